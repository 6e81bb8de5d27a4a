// Receives the text an HTTP fetch got, or null.
public interface HttpListener {
    void paint(HttpRequest source, TextBuffer text);
}
