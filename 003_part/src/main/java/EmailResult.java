// An e-mail address with subject and body.
public class EmailResult extends ScanResult {

    /**
     * Each field starts as an empty TextBuffer, so a null argument leaves that field empty rather
     * than null.
     */
    public TextBuffer address = new TextBuffer();
    public TextBuffer subject = new TextBuffer();
    public TextBuffer body = new TextBuffer();

    public EmailResult(TextBuffer text, TextBuffer address, TextBuffer subject, TextBuffer body) {
        super(ResultKind.EMAIL, text);
        // A new TextBuffer is built from each argument that is present.
        if (address != null) this.address = new TextBuffer(address);
        if (subject != null) this.subject = new TextBuffer(subject);
        if (body != null) this.body = new TextBuffer(body);
    }
}
