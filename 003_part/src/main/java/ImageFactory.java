import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Loads an image resource by its path, once: later calls for the same path get the same Image2.
 * null when it cannot be read.
 */
public class ImageFactory {
    static final Hashtable cache = new Hashtable();

    public static Image2 create(TextBuffer path, Object options) {
        String name = DecoderUtil.toJavaString(path);
        synchronized (cache) {
            Image2 image = (Image2) cache.get(name);
            if (image == null) {
                try {
                    image = new Image2(Image.createImage(name));
                } catch (Exception e) {
                    return null;
                }
                cache.put(name, image);
            }
            return image;
        }
    }
}
