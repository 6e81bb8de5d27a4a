// An SMS: number and message.
public class TripleElement extends ScanResult {

    public TextBuffer first = new TextBuffer();
    public TextBuffer second = new TextBuffer();

    public TripleElement(TextBuffer text, TextBuffer first, TextBuffer second) {
        super(ResultKind.SMS, text);
        if (first != null) this.first = new TextBuffer(first);
        if (second != null) this.second = new TextBuffer(second);
    }
}
