// Receives the text an HTTP fetch got, or null.
public interface HttpListener {
    void onAnswer(HttpRequest source, TextBuffer text);
}
