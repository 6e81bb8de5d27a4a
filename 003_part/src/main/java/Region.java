/**
 * A rectangle as its edges: left and top inclusive, right and bottom exclusive.
 */
public class Region {
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;

    public Region(int x, int y, int w, int h) {
        left = x;
        top = y;
        right = x + w;
        bottom = y + h;
    }

    public int width() {
        return right - left;
    }

    public int height() {
        return bottom - top;
    }
}
