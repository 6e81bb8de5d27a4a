// An SMS: number and message.
public class SmsResult extends ScanResult {

    /**
     * Both fields start as empty buffers, so a null argument leaves an empty number or message
     * rather than null.
     */
    public TextBuffer number = new TextBuffer();
    public TextBuffer message = new TextBuffer();

    public SmsResult(TextBuffer text, TextBuffer number, TextBuffer message) {
        super(ResultKind.SMS, text);
        if (number != null) this.number = new TextBuffer(number);
        if (message != null) this.message = new TextBuffer(message);
    }
}
