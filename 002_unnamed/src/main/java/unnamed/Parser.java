/*
 * Builds a widget tree from an XML stream. Each start tag becomes a widget made by PageLoader,
 * looked up by namespace-qualified name when the tag has a namespace. The widget gets its
 * attributes and is attached to the innermost open element, which a stack tracks. Non-blank text
 * becomes the open element's text attribute. Parse and I/O failures surface as
 * IllegalArgumentException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads an SKML page into its widget tree, over the kXML2 pull parser. Unknown elements are skipped with their content. */
public final class Parser {
	public ParsedNode parse(InputStream in) {
		try {
			KXmlParser parser = new KXmlParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(in, null);
			ParsedNode root = null;
			Stack open = new Stack();
			// skip counts how deep the parser is inside an unknown element; while it is above
			// zero, no widgets are made and end tags only decrement it.
			int skip = 0;
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					Widget w = null;
					if (skip == 0) {
						String namespace = parser.getNamespace();
						w = namespace.length() > 0 ? PageLoader.createElement(namespace + ":" + parser.getName()) : PageLoader.createElementByName(parser.getName());
					}
					if (w == null) { skip++; continue; }
					for (int i = 0; i < parser.getAttributeCount(); i++) w.setAttribute(parser.getAttributeName(i), new Argument(parser.getAttributeValue(i)));
					// The first widget made becomes the root; null is returned when there is none.
					if (open.isEmpty()) root = w;
					else ((ParsedNode) open.peek()).addChild(w);
					open.push(w);
				} else if (event == XmlPullParser.END_TAG) {
					if (skip > 0) skip--;
					else open.pop();
				} else if (event == XmlPullParser.TEXT && skip == 0 && !open.isEmpty() && !parser.isWhitespace()) {
					((ParsedNode) open.peek()).setAttribute("text", new Argument(parser.getText().trim()));
				}
			}
			return root;
		} catch (XmlPullParserException e) {
			throw new IllegalArgumentException(e.getMessage());
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
