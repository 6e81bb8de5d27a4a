/**
 * Plain mutable holder for one image buffer: its bytes, dimensions, bit depth and format.
 */
public class FrameInfo {

    public byte[] data = null;
    public long width = 0L;
    public long height = 0L;
    public long bitsPerPixel = 0L;
    public Kind format = Kind.KIND_0;

}
