// A phone number.
public class TelResult extends BaseSprite {

    public TextBuffer number = new TextBuffer();

    public TelResult(TextBuffer text, TextBuffer number) {
        super(Kind2.KIND_4, text);
        if (number != null) this.number = new TextBuffer(number);
    }
}
