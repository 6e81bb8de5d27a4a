/**
 * A column, row pair (an image size or an image position).
 */
public class Point {
    public int col = 0;
    public int row = 0;

    public Point() {
    }

    public Point(int col, int row) {
        this.col = col;
        this.row = row;
    }
}
