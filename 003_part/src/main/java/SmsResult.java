// An SMS: number and message.
public class SmsResult extends BaseSprite {

    public TextBuffer first = new TextBuffer();
    public TextBuffer second = new TextBuffer();

    public SmsResult(TextBuffer text, TextBuffer first, TextBuffer second) {
        super(Kind2.KIND_3, text);
        if (first != null) this.first = new TextBuffer(first);
        if (second != null) this.second = new TextBuffer(second);
    }
}
