public class UrlResult extends BaseSprite {

    public TextBuffer payload = new TextBuffer();

    public UrlResult(TextBuffer text, TextBuffer payload) {
        super(Kind2.KIND_2, text);
        if(payload != null) {
            this.payload = new TextBuffer(payload);
        }
    }
}
