// Plain text.
public class TextResult extends BaseSprite {

    public TextResult(TextBuffer text) {
        super(ResultKind.TEXT, text);
    }
}
