// Plain text.
public class TextResult extends BaseSprite {

    public TextResult(TextBuffer text) {
        super(Kind2.KIND_1, text);
    }
}
