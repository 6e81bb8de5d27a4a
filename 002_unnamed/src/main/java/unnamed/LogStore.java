/*
 * Keeps script log lines in one static list shared by every instance. write joins its arguments
 * with spaces, stores the line and echoes it to standard output. read returns every line, each
 * followed by a newline, as one result, and clear empties the list.
 */
package unnamed;

import java.util.Vector;

/** The "log" manager: scripts write lines (log.write(text...)), read them back (log.read()) and clear them (log.clear()). */
public final class LogStore implements CommandHandler {
	private static Vector lines=new Vector();

	/** starts an empty log */
	public static void init() { lines=new Vector(); }

	public final void handleRequest(NavRequest request, AppController context) {
		if ("write".equals(request.command)) {
			StringBuffer text=new StringBuffer();
			// Null args store an empty line; arguments 1 and "a" store "1 a".
			for (int i=0;request.args!=null && i<request.args.length;i++) { if (i>0) text.append(' '); text.append(request.args[i].toString()); }
			lines.addElement(text.toString());
			System.out.println("LOG: "+text);
		} else if ("read".equals(request.command)) {
			StringBuffer text=new StringBuffer();
			for (int i=0;i<lines.size();i++) text.append(lines.elementAt(i)).append('\n');
			request.result=new Argument(text.toString());
		} else if ("clear".equals(request.command)) {
			lines.removeAllElements();
		}
	}

	public final void onDone() { }
}
