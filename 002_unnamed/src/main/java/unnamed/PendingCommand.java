package unnamed;

/** A command waiting to run: a label, its script (as a Page) and the object it runs for. */
public final class PendingCommand {
	public final String label;
	public final byte type;
	public final int priority;
	/** the script as a JavaScript string literal */
	public final String encoded;
	/** the script text */
	public final String text;
	/** the script to run */
	public Page page;
	/** what the script runs for (the widget, or this command) */
	public Object context;

	public PendingCommand(String label, byte type, int priority, String encoded, String text, Object context) {
		this.label=label;
		this.type=type;
		this.priority=priority;
		this.encoded=encoded;
		this.text=text;
		this.page=(text==null ? null : new Page(text));
		this.context=(context==null ? this : context);
	}
}
