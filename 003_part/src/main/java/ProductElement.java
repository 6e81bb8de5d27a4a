// A product code.
public class ProductElement extends ScanResult {

    public TextBuffer code = new TextBuffer();

    public ProductElement(TextBuffer text, TextBuffer code) {
        super(ResultKind.PRODUCT, text);
        // A non-null code builds a new TextBuffer from it; null keeps the empty default.
        if (code != null) this.code = new TextBuffer(code);
    }
}
