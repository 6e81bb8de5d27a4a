/*
 * Maps the client's text keys to display strings. An unknown key comes back unchanged, so get("x")
 * yields "x".
 */
package unnamed;

import java.util.Hashtable;

/** The client's own user-visible texts by key. */
public final class Messages {
	private static final Hashtable texts=new Hashtable();
	static {
		texts.put("error", "Error");
		texts.put("loading", "Loading...");
		texts.put("incoming_SMS", "Incoming SMS");
	}

	public static String get(String key) {
		String s=(String)texts.get(key);
		return (s==null ? key : s);
	}
}
