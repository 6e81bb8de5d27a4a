// A contact (vCard or MECARD); every part is empty until the parser fills it.
public class RecordElement extends ScanResult {

    public TextBuffer source = new TextBuffer();
    public TextBuffer header = new TextBuffer();
    public TextBuffer trailer = new TextBuffer();
    public TextBuffer body = new TextBuffer();
    public TextBuffer extra = new TextBuffer();
    public TextBuffer top = new TextBuffer();
    public TextBuffer bottom = new TextBuffer();
    public TextBuffer padding = new TextBuffer();
    public TextBuffer center = new TextBuffer();
    public TextBuffer prefix = new TextBuffer();
    public TextBuffer suffix = new TextBuffer();
    public RecordDate params = new RecordDate();

    public RecordElement(TextBuffer text, TextBuffer source) {
        super(ResultKind.CONTACT, text);
        if (source != null) this.source = new TextBuffer(source);
    }
}
