// An HTTP fetch: the address, its listener, then start.
public interface HttpRequest {
    Attribute setAddress(TextBuffer url, TextBuffer meta, TextEncoding charset);

    Attribute setListener(HttpListener listener);

    Attribute send(int timeoutMs);

    Attribute start();

    Attribute cancel();
}
