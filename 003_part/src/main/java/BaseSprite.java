// A parsed scan result: its kind and its title text.
public class BaseSprite {

    Kind2 state;
    public TextBuffer text = new TextBuffer();

    public BaseSprite(Kind2 state, TextBuffer text) {
        this.state = state;
        if (text != null) {
            this.text = new TextBuffer(text);
        }
    }

    public Kind2 getState() {
        return state;
    }
}
