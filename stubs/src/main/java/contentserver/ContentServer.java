/*
 * Stand-in for the content server that the programs fetch their files from: a small HTTP server on
 * this machine (loopback only) that serves the files of one folder. A GET of /PATH answers the file
 * FOLDER/PATH with status 200, or 404 when there is none.
 * Start: java -cp stubs/target/classes contentserver.ContentServer PORT FOLDER
 */
package contentserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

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
		File file = new File(folder, exchange.getRequestURI().getPath());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, file.length());
		InputStream in = new FileInputStream(file);
		OutputStream out = exchange.getResponseBody();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		ContentServer server = new ContentServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("serving " + args[1] + " on http://127.0.0.1:" + server.getPort() + "/");
	}
}
