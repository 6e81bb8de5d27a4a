/**
 * Four alignment constants, start, center, end and fill, carrying the values 0 to 3.
 */
public class HorizontalAlignment {

    public int value = 0;

    public static final HorizontalAlignment ALIGN_START    = new HorizontalAlignment(0);
    public static final HorizontalAlignment ALIGN_CENTER   = new HorizontalAlignment(1);
    public static final HorizontalAlignment ALIGN_END      = new HorizontalAlignment(2);
    public static final HorizontalAlignment ALIGN_FILL     = new HorizontalAlignment(3);

    HorizontalAlignment(int value_in) {
        value = value_in;
    }

}
