/**
 * A process-wide boolean in one static field, false at start.
 */
public class ImageProcessor {
    public static boolean aborted = false;
}
