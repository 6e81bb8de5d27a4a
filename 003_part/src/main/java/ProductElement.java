// A product code.
public class ProductElement extends BaseSprite {

    public TextBuffer data = new TextBuffer();

    public ProductElement(TextBuffer text, TextBuffer data) {
        super(Kind2.KIND_12, text);
        if (data != null) this.data = new TextBuffer(data);
    }
}
