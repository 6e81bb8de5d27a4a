/*
 * Stand-in for the content server that the programs fetch their files from: a small HTTP server on
 * this machine (loopback only) that serves the files of one folder. A GET of /PATH answers the file
 * FOLDER/PATH with status 200, or 404 when there is none.
 * The page client's update exchange: a POST (to any path, e.g. /sync) whose body lists the client's files, a
 * line "name TAB checksum" each (CacheStore's checksum), is answered with the names of the folder's files (those
 * under ?segment=PREFIX when given) that the client lacks or holds with another checksum, one a line; the client
 * then fetches each by GET.
 * Start: java -cp stubs/target/classes contentserver.ContentServer PORT FOLDER
 */
package contentserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ContentServer implements HttpHandler {

	private final File folder;
	private final HttpServer server;

	/** Starts a server for the folder on the port (0: a free one) of the loopback address. */
	public ContentServer(int port, String folder) throws IOException {
		this.folder = new File(folder);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException {
		if ("POST".equals(exchange.getRequestMethod())) {
			answerChanged(exchange);
			return;
		}
		File file = new File(folder, exchange.getRequestURI().getPath());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		send(exchange, Files.readAllBytes(file.toPath()));
	}

	private void answerChanged(HttpExchange exchange) throws IOException {
		Hashtable held = new Hashtable();
		BufferedReader in = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8"));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			int tab = line.indexOf('\t');
			if (tab > 0) {
				held.put(line.substring(0, tab), line.substring(tab + 1));
			}
		}
		String query = exchange.getRequestURI().getQuery();
		String segment = query != null && query.startsWith("segment=") ? query.substring(8) : "";
		StringBuffer changed = new StringBuffer();
		addChanged(folder, "", segment, held, changed);
		send(exchange, changed.toString().getBytes("UTF-8"));
	}

	/** appends the names of the files below dir (named from prefix on) that the client lacks or holds with another checksum */
	private static void addChanged(File dir, String prefix, String segment, Hashtable held, StringBuffer changed)
			throws IOException {
		String[] names = dir.list();
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			File file = new File(dir, names[i]);
			String name = prefix + names[i];
			if (file.isDirectory()) {
				addChanged(file, name + "/", segment, held, changed);
			} else if (name.startsWith(segment)
					&& !String.valueOf(checksum(Files.readAllBytes(file.toPath()))).equals(held.get(name))) {
				changed.append(name).append('\n');
			}
		}
	}

	private static void send(HttpExchange exchange, byte[] data) throws IOException {
		exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
		exchange.getResponseBody().write(data);
		exchange.close();
	}

	/** the page client's checksum: the XOR of the content's 4-byte words, bytes sign-extended as they are or-ed in */
	private static int checksum(byte[] data) {
		int hash = 0;
		for (int i = 0; i < data.length; i += 4) {
			int value = 0;
			for (int k = i; k < i + 4; k++) {
				value = value << 8;
				if (k >= data.length) {
					break;
				}
				value = value | data[k];
			}
			hash = hash ^ value;
		}
		return hash;
	}

	public static void main(String[] args) throws IOException {
		ContentServer server = new ContentServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("serving " + args[1] + " on http://127.0.0.1:" + server.getPort() + "/");
	}
}
