// An HTTP fetch: the address, its listener, then start.
public interface SizeProvider {
    Attribute layout(TextBuffer url, TextBuffer meta, TextEncoding charset);

    Attribute findChild(Painter listener);

    Attribute getChildAt(int timeoutMs);

    Attribute start2();

    Attribute snapshot();
}
