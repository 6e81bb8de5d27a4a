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
			KXmlParser p = new KXmlParser();
			p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			p.setInput(in, null);
			ParsedNode root = null;
			Stack open = new Stack();
			int skip = 0;
			for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG) {
					Widget w = null;
					if (skip == 0) {
						String ns = p.getNamespace();
						w = ns.length() > 0 ? PageLoader.createElement(ns + ":" + p.getName()) : PageLoader.createElementByName(p.getName());
					}
					if (w == null) { skip++; continue; }
					for (int i = 0; i < p.getAttributeCount(); i++) w.setAttribute(p.getAttributeName(i), new Argument(p.getAttributeValue(i)));
					if (open.isEmpty()) root = w;
					else ((ParsedNode) open.peek()).addChild(w);
					open.push(w);
				} else if (e == XmlPullParser.END_TAG) {
					if (skip > 0) skip--;
					else open.pop();
				} else if (e == XmlPullParser.TEXT && skip == 0 && !open.isEmpty() && !p.isWhitespace()) {
					((ParsedNode) open.peek()).setAttribute("text", new Argument(p.getText().trim()));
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
