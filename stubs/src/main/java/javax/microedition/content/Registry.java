/*
 * Stand-in for the device's content handler registry (JSR-211, javax.microedition.content), which no
 * served package holds. The handlers are the lines of the file named by the system property
 * content.handlers: a handler's name, then the URI endings (".pdf") and MIME types
 * ("application/pdf") it opens, separated by spaces; '#' starts a comment line. A handler takes the
 * invocation beside the caller (it prints "content handler NAME opens ..."; no other program runs
 * here), and invoke answers false; a name ending in '!' ("player! .mp3") is a handler that the
 * device starts only once the caller has exited, and invoke answers true. With no handler invoke
 * throws an IOException, as the device does. A handler beside the caller is done a second later,
 * and the listener then hears its response.
 */
package javax.microedition.content;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class Registry {

	private ResponseListener listener;

	public static Registry getRegistry(String classname) {
		return new Registry();
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public boolean invoke(Invocation invocation) throws IOException {
		String handler = handlerOf(invocation);
		String what = invocation.url != null ? invocation.url : invocation.type;
		if (handler == null) {
			throw new IOException("no content handler for " + what);
		}
		System.out.println("content handler " + handler + " opens " + what);
		boolean mustExit = handler.endsWith("!");
		if (invocation.responseRequired && listener != null && !mustExit) {
			final ResponseListener l = listener;
			new Thread() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// respond now
					}
					l.invocationResponseNotify(Registry.this);
				}
			}.start();
		}
		return mustExit;
	}

	private static String handlerOf(Invocation invocation) throws IOException {
		String file = System.getProperty("content.handlers");
		if (file == null) {
			return null;
		}
		BufferedReader in = new BufferedReader(new FileReader(file));
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] words = line.trim().split("\\s+");
				for (int i = 1; i < words.length && !line.startsWith("#"); i++) {
					if (words[i].equals(invocation.type) || (invocation.url != null && invocation.url.endsWith(words[i]))) {
						return words[0];
					}
				}
			}
		} finally {
			in.close();
		}
		return null;
	}
}
