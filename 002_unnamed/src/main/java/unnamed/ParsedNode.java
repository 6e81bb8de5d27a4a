package unnamed;

/** A node of a parsed page, as the Parser builds it. */
public interface ParsedNode {
	void setAttribute(String name, Argument value);

	void addChild(ParsedNode child);
}
