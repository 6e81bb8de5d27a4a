package unnamed;

import java.util.Vector;

/** The "log" manager: scripts write lines (log.write(text...)), read them back (log.read()) and clear them (log.clear()). */
public final class LogStore implements CommandHandler {
	private static Vector lines=new Vector();

	/** starts an empty log */
	public static void init() { lines=new Vector(); }

	public final void handleRequest(NavRequest nr, AppController context) {
		if ("write".equals(nr.command)) {
			StringBuffer b=new StringBuffer();
			for (int i=0;nr.args!=null && i<nr.args.length;i++) { if (i>0) b.append(' '); b.append(nr.args[i].toString()); }
			lines.addElement(b.toString());
			System.out.println("LOG: "+b);
		} else if ("read".equals(nr.command)) {
			StringBuffer b=new StringBuffer();
			for (int i=0;i<lines.size();i++) b.append(lines.elementAt(i)).append('\n');
			nr.result=new Argument(b.toString());
		} else if ("clear".equals(nr.command)) {
			lines.removeAllElements();
		}
	}

	public final void onDone() { }
}
