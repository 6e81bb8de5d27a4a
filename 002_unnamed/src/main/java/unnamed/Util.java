package unnamed;

/** Shared helpers; also the base of what a page can focus, which carries the action it runs. */
public class Util {
	/** The script run when this element is chosen (executefocused), or null. */
	public PendingCommand action;

	public static boolean parseBoolean(String s) {
		return s != null && "true".equalsIgnoreCase(s.trim());
	}
}
