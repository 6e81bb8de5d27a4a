import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Loads an image resource by its path, once: later calls for the same path get the same Bitmap.
 * null when it cannot be read.
 */
public class ImageFactory {
    static final Hashtable cache = new Hashtable();

    public static Bitmap create(TextBuffer path, Object options) {
        String name = DecoderUtil.toJavaString(path);
        synchronized (cache) {
            Bitmap image = (Bitmap) cache.get(name);
            if (image == null) {
                try {
                    image = new Bitmap(Image.createImage(name));
                } catch (Exception e) {
                    return null;
                }
                cache.put(name, image);
            }
            return image;
        }
    }
}
