// A phone number.
public class TelResult extends ScanResult {

    /**
     * Starts empty, so a null number in the constructor leaves an empty buffer, not null.
     */
    public TextBuffer number = new TextBuffer();

    public TelResult(TextBuffer text, TextBuffer number) {
        super(ResultKind.PHONE, text);
        if (number != null) this.number = new TextBuffer(number);
    }
}
