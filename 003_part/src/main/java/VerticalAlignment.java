/**
 * Vertical alignment of a text in its box: value 0 top, 1 middle.
 */
public class VerticalAlignment {
    public int value = 0;

    public static final VerticalAlignment TOP = new VerticalAlignment(0);
    public static final VerticalAlignment MIDDLE = new VerticalAlignment(1);
    public static final VerticalAlignment TEXT = new VerticalAlignment(0);
    public static final VerticalAlignment PANEL = new VerticalAlignment(1);

    VerticalAlignment(int v) {
        value = v;
    }
}
