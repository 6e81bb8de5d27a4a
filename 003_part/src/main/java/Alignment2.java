/**
 * Vertical alignment of a text in its box: value 0 top, 1 middle.
 */
public class Alignment2 {
    public int value = 0;

    public static final Alignment2 TOP = new Alignment2(0);
    public static final Alignment2 MIDDLE = new Alignment2(1);
    public static final Alignment2 TEXT = new Alignment2(0);
    public static final Alignment2 PANEL = new Alignment2(1);

    Alignment2(int v) {
        value = v;
    }
}
