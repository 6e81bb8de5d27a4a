public class Request extends ScanResult {

    public TextBuffer payload = new TextBuffer();

    public Request(TextBuffer text, TextBuffer payload) {
        super(ResultKind.URL, text);
        if(payload != null) {
            this.payload = new TextBuffer(payload);
        }
    }
}
