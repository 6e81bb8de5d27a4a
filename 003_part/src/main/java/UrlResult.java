public class UrlResult extends BaseSprite {

    public TextBuffer url = new TextBuffer();

    public UrlResult(TextBuffer text, TextBuffer url) {
        super(Kind2.KIND_2, text);
        if(url != null) {
            this.url = new TextBuffer(url);
        }
    }
}
