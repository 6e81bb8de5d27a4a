// An HTTP fetch: the address, its listener, then start.
public interface HttpRequest {
    Attribute layout(TextBuffer url, TextBuffer meta, TextEncoding charset);

    Attribute findChild(HttpListener listener);

    Attribute getChildAt(int timeoutMs);

    Attribute start2();

    Attribute snapshot();
}
