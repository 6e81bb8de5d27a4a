/*
 * Wraps the platform Font size values for small and medium, passed to Font.getFont.
 */
import javax.microedition.lcdui.Font;

/**
 * Font sizes.
 */
public class FontSize {
    public int value = 0;

    public static final FontSize SMALL = new FontSize(Font.SIZE_SMALL);
    public static final FontSize MEDIUM = new FontSize(Font.SIZE_MEDIUM);

    FontSize(int v) {
        value = v;
    }
}
