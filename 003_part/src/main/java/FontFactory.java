import javax.microedition.lcdui.Font;

/**
 * Makes a Placer over the system font of a style and size.
 */
public class FontFactory {
    public static Placer create(FontFace face, FontSize size) {
        return new Placer(Font.getFont(Font.FACE_SYSTEM, face.value, size.value));
    }
}
