/*
 * Wraps the platform Font style values for plain and bold, passed to Font.getFont.
 */
import javax.microedition.lcdui.Font;

/**
 * Font styles.
 */
public class FontFace {
    public int value = 0;

    public static final FontFace PLAIN = new FontFace(Font.STYLE_PLAIN);
    public static final FontFace BOLD = new FontFace(Font.STYLE_BOLD);

    FontFace(int v) {
        value = v;
    }
}
