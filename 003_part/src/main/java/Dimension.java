/**
 * A mutable pair of width and height; the copy constructor and copyFrom take both fields from
 * another Dimension.
 */
public class Dimension {
    public int width = 0;
    public int height = 0;

    public Dimension() {
    }

    public Dimension(Dimension o) {
        copyFrom(o);
    }

    public void copyFrom(Dimension o) {
        width = o.width;
        height = o.height;
    }

    public Dimension(int w, int h) {
        width = w;
        height = h;
    }
}
