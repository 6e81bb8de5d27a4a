/**
 * A plain holder for a left offset, a top offset and an extent.
 */
public class SizeInfo {
    public int left;
    public int top;
    public int extent;
}
