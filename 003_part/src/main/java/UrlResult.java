/**
 * A URL scan result: kind URL, the text, and the address, left empty when null is given.
 */
public class UrlResult extends ScanResult {

    public TextBuffer url = new TextBuffer();

    public UrlResult(TextBuffer text, TextBuffer url) {
        super(ResultKind.URL, text);
        if(url != null) {
            this.url = new TextBuffer(url);
        }
    }
}
