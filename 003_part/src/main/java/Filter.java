/**
 * A paint: the 0xRRGGBB colour a panel is filled or a line is drawn with.
 */
public class Filter {
    public int color = 0;

    public Filter() {
    }

    public Filter(int color) {
        this.color = color;
    }
}
