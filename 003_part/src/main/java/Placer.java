import javax.microedition.lcdui.Font;

/**
 * A font: resolve gives its line height, resolveWith the width of a text in it.
 */
public class Placer {
    public Font font;

    public Placer(Font font) {
        this.font = font;
    }

    public void resolve(IntValue height) {
        height.value = font.getHeight();
    }

    public void measure(IntValue height) {
        resolve(height);
    }

    public void resolveWith(TextBuffer text, IntValue width) {
        width.value = font.charsWidth(text.getChars(), 0, text.getLength());
    }
}
