// A parsed scan result: its kind and its title text.
public class ScanResult {

    ResultKind state;
    public TextBuffer text = new TextBuffer();

    public ScanResult(ResultKind state, TextBuffer text) {
        this.state = state;
        if (text != null) {
            this.text = new TextBuffer(text);
        }
    }

    public ResultKind getState() {
        return state;
    }
}
