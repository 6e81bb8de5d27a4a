// What a camera session is showing.
public class Phase {

    public int code;
    public static final Phase NONE = new Phase(0);
    public static final Phase CAMERA = new Phase(1);
    public static final Phase READY = new Phase(2);

    Phase(int code) {
        super();
        this.code = code;
    }
}
