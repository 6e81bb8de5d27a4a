import javax.microedition.lcdui.Image;

/**
 * Loads an image resource by its path; null when it cannot be read.
 */
public class ImageFactory {
    public static Image2 create(TextBuffer path, Object options) {
        try {
            return new Image2(Image.createImage(DecoderUtil.toJavaString(path)));
        } catch (Exception e) {
            return null;
        }
    }
}
