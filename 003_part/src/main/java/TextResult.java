// Plain text.
public class TextResult extends ScanResult {

    /**
     * Plain text needs no parsed fields: only kind TEXT and the whole text.
     */
    public TextResult(TextBuffer text) {
        super(ResultKind.TEXT, text);
    }
}
