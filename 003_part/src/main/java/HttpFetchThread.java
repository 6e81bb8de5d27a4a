/*
 * Runs one HTTP request on its own thread. It opens the fetcher's url, reads the whole body only
 * on a 200 response and decodes it as UTF-8 into a TextBuffer. It then always calls the fetcher's
 * deliver, with null for any other status or any error.
 */
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// Fetches the fetcher's address over HTTP and hands the text (or null) back to the fetcher.
public class HttpFetchThread extends Thread {

    HttpFetcher fetcher;

    public HttpFetchThread(HttpFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void run() {
        TextBuffer text = null;
        HttpConnection c = null;
        InputStream in = null;
        try {
            c = (HttpConnection) Connector.open(fetcher.url);
            if (c.getResponseCode() == HttpConnection.HTTP_OK) {
                in = c.openInputStream();
                byte[] data = DecoderUtil.readAll(in);
                text = new TextBuffer();
                text.appendUtf8(data, data.length);
            }
        } catch (Throwable t) {
            System.out.println("HttpFetchThread: " + t);
            text = null;
        } finally {
            // Errors while closing are ignored so that deliver still runs.
            try {
                if (in != null) in.close();
                if (c != null) c.close();
            } catch (Throwable t2) {
            }
        }
        fetcher.deliver(text);
    }
}
