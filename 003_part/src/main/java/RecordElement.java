// A contact (vCard or MECARD); every part is empty until the parser fills it.
public class RecordElement extends ScanResult {

    public TextBuffer source = new TextBuffer();
    public TextBuffer name = new TextBuffer();
    public TextBuffer nickname = new TextBuffer();
    public TextBuffer telephone = new TextBuffer();
    public TextBuffer videoTelephone = new TextBuffer();
    public TextBuffer email = new TextBuffer();
    public TextBuffer secondEmail = new TextBuffer();
    public TextBuffer url = new TextBuffer();
    public TextBuffer address = new TextBuffer();
    public TextBuffer organization = new TextBuffer();
    public TextBuffer note = new TextBuffer();
    /**
     * The birthday counts as absent until its day, month or year becomes non-zero, as
     * RecordDate.isSet checks.
     */
    public RecordDate birthday = new RecordDate();

    public RecordElement(TextBuffer text, TextBuffer source) {
        super(ResultKind.CONTACT, text);
        // A null source keeps the empty buffer from the field initializer; otherwise a new
        // TextBuffer is built from it.
        if (source != null) this.source = new TextBuffer(source);
    }
}
