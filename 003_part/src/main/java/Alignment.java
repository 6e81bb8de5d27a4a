/**
 * A fixed set of orientation constants with values 0 to 7. The constructor is package-private, so
 * code in other packages can only use these shared instances.
 */
public class Alignment {   
    public int value = 0;

    public static final Alignment NORMAL       = new Alignment(0);
    public static final Alignment ROTATED_90   = new Alignment(1);
    public static final Alignment ROTATED_180  = new Alignment(2);
    public static final Alignment ROTATED_270  = new Alignment(3);
    public static final Alignment FLIPPED = new Alignment(4);
    public static final Alignment FLIPPED_90 = new Alignment(5);

    public static final Alignment PORTRAIT     = new Alignment(6);
    public static final Alignment LANDSCAPE    = new Alignment(7);
    
    Alignment(int value_in) {
      value = value_in;
    }

}
