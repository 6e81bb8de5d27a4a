package unnamed;

/** A piece of page script: its source and, once run, what the script engine made of it. */
public final class Page {
	public final String script;
	/** the engine's compiled form, set by ScriptBridge */
	public Object compiled;

	public Page(String script) { this.script=script; }
}
