/**
 * A mutable rectangle: x, y, width, height. offset/translate move it, resize/inflate grow its
 * size (negative values shrink it), the corners are Touch points, contains tests a point.
 */
public class Rect {
    public int x = 0;
    public int y = 0;
    public int width = 0;
    public int height = 0;

    public Rect() {
    }

    /**
     * Takes the four fields from o, which must not be null.
     */
    public Rect(Rect o) {
        copyFrom(o);
    }

    public Rect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    public Rect(Touch p, Dimension d) {
        this(p.x, p.y, d.width, d.height);
    }

    public void copyFrom(Rect o) {
        x = o.x;
        y = o.y;
        width = o.width;
        height = o.height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Only the origin moves and the size stays; translate makes this same call.
     */
    public void offset(Dimension d) {
        x += d.width;
        y += d.height;
    }

    public void translate(Dimension d) {
        offset(d);
    }

    public void resize(Dimension d) {
        width += d.width;
        height += d.height;
    }

    public void inflate(Dimension d) {
        resize(d);
    }

    public Touch topLeft() {
        return new Touch(x, y);
    }

    public Touch topRight() {
        // Corners are inclusive pixels, so the right and bottom edges sit at x+width-1 and
        // y+height-1; a 10 by 4 rect at 0,0 has bottomRight 9,3.
        return new Touch(x + width - 1, y);
    }

    public Touch bottomLeft() {
        return new Touch(x, y + height - 1);
    }

    public Touch bottomRight() {
        return new Touch(x + width - 1, y + height - 1);
    }

    /**
     * Right and bottom are exclusive, matching the inclusive corners: with x=0 and width=10, p.x=9
     * is inside and 10 is not; a zero or negative size contains no point.
     */
    public boolean contains(Touch p) {
        return p.x >= x && p.y >= y && p.x < x + width && p.y < y + height;
    }
}
