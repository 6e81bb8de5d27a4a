/**
 * Four alignment constants, start, center, end and fill, carrying the values 0 to 3.
 */
public class Alignment3 {

    public int value = 0;

    public static final Alignment3 ALIGN_START    = new Alignment3(0);
    public static final Alignment3 ALIGN_CENTER   = new Alignment3(1);
    public static final Alignment3 ALIGN_END      = new Alignment3(2);
    public static final Alignment3 ALIGN_FILL     = new Alignment3(3);

    Alignment3(int value_in) {
        value = value_in;
    }

}
