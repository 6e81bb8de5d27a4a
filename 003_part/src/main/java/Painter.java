// Receives the text an HTTP fetch got, or null.
public interface Painter {
    void paint(SizeProvider source, TextBuffer text);
}
