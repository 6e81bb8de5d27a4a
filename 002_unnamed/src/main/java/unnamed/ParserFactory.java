package unnamed;

/** Hands out the page parser. */
public final class ParserFactory {
	public static Parser getParser() {
		return new Parser();
	}
}
