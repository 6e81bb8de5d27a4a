// A product code.
public class ProductElement extends BaseSprite {

    public TextBuffer code = new TextBuffer();

    public ProductElement(TextBuffer text, TextBuffer code) {
        super(Kind2.KIND_12, text);
        if (code != null) this.code = new TextBuffer(code);
    }
}
