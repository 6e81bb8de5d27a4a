// Result of a call: one instance per outcome, so OK, SUCCESS and READY are the same value, as are FAILED and FAILURE.
public class Attribute {

    public int code;
    public static final Attribute OK = new Attribute(0);
    public static final Attribute SUCCESS = OK;
    public static final Attribute READY = OK;
    public static final Attribute FAILED = new Attribute(1);
    public static final Attribute FAILURE = FAILED;
    public static final Attribute NULL_ARGUMENT = new Attribute(2);
    public static final Attribute INVALID_ARGUMENT = new Attribute(3);
    public static final Attribute PLAYBACK_ERROR = new Attribute(4);

    Attribute(int code) {
        super();
        this.code = code;
    }
}
