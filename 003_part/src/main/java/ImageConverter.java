import javax.microedition.lcdui.Image;

/**
 * Wraps a device image (e.g. a camera snapshot) as an Image2.
 */
public class ImageConverter {
    public static Image2 convert(Image image) {
        return new Image2(image);
    }
}
