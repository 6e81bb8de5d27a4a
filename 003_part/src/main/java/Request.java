public class Request extends BaseSprite {

    public TextBuffer payload = new TextBuffer();

    public Request(TextBuffer text, TextBuffer payload) {
        super(Kind2.KIND_2, text);
        if(payload != null) {
            this.payload = new TextBuffer(payload);
        }
    }
}
