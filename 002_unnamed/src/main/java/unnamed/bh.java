package unnamed;

/** The "multimedia" manager. Declared for the manager table; playing media for pages is the multimedia job (C11). */
public final class bh implements CommandHandler {
	public final void handleRequest(NavRequest nr, AppController context) { }

	public final void onDone() { }

	public final void setPaused(boolean pause) { }
}
