import java.io.InputStream;

/** Finds a resource of the application jar by its path. */
public class ResourceIndex {
    /** Returns the path if the resource exists, else null. */
    public static TextBuffer find(TextBuffer path) {
        try {
            InputStream in = ResourceIndex.class.getResourceAsStream(DecoderUtil.toJavaString(path));
            if (in == null) return null;
            in.close();
            return path;
        } catch (Throwable t) {
            return null;
        }
    }
}
