/*
 * Stand-in for the phone's push registry (MIDP 2.0 javax.microedition.io.PushRegistry); it shadows
 * MicroEmulator's, which lists no connections and refuses every alarm. The push connections are the
 * JAD's MIDlet-Push-n entries ("connection, MIDlet class, filter"); a connection of the sms scheme
 * has a message waiting while the SMS stand-in's inbox (the file named by -Dsms.inbox) exists.
 * Alarms are kept for the time the program runs.
 */
package javax.microedition.io;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.microemu.MIDletBridge;

public class PushRegistry {

	private static final Hashtable alarms = new Hashtable();

	public static String[] listConnections(boolean available) {
		Vector found = new Vector();
		String entry;
		for (int n = 1; (entry = MIDletBridge.getAppProperty("MIDlet-Push-" + n)) != null; n++) {
			String connection = entry.substring(0, entry.indexOf(',')).trim();
			if (!available || (connection.startsWith("sms:") && hasMessage())) {
				found.addElement(connection);
			}
		}
		String[] list = new String[found.size()];
		found.copyInto(list);
		return list;
	}

	private static boolean hasMessage() {
		String inbox = System.getProperty("sms.inbox");
		return inbox != null && new File(inbox).exists();
	}

	/** keeps the alarm time for the MIDlet class and returns the one it had before, or 0 */
	public static long registerAlarm(String midlet, long time) throws ClassNotFoundException, ConnectionNotFoundException {
		Long before = (Long) alarms.put(midlet, new Long(time));
		return before == null ? 0 : before.longValue();
	}
}
