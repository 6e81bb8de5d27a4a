/**
 * Five fixed Mode constants with codes 0 to 4; the package-private constructor keeps other
 * packages from making more.
 */
public class Mode {

    public int code = 0;
    public static final Mode NORMAL = new Mode(0);
    public static final Mode FAST = new Mode(1);
    public static final Mode SLOW = new Mode(2);
    public static final Mode OFF = new Mode(3);
    public static final Mode PREFERRED = new Mode(4);

    Mode(int code) {
        super();
        this.code = code;
    }
}
