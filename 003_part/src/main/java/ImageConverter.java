import javax.microedition.lcdui.Image;

/**
 * Wraps a device image (e.g. a camera snapshot) as an Bitmap.
 */
public class ImageConverter {
    public static Bitmap convert(Image image) {
        return new Bitmap(image);
    }
}
