// A product code.
public class ProductElement extends ScanResult {

    public TextBuffer data = new TextBuffer();

    public ProductElement(TextBuffer text, TextBuffer data) {
        super(ResultKind.PRODUCT, text);
        if (data != null) this.data = new TextBuffer(data);
    }
}
