// Pixel format of a frame.
public class Kind {

    public int code;
    public static final Kind KIND_0 = new Kind(0);
    public static final Kind KIND_1 = new Kind(1);

    Kind(int code) {
        super();
        this.code = code;
    }
}
