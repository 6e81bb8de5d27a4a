package unnamed;

/** Content updates from the content server. Declared for the start; the update itself is the content-update job (C9). */
public final class Updater {
	private final AppController controller;

	public Updater(AppController controller) { this.controller=controller; }

	public static boolean isBusy() { return false; }

	public final void doUpdate(NavRequest req) { }

	public final void doUpdateCopy(NavRequest req) { }

	public final void requestUpdate(NavRequest req) { }
}
