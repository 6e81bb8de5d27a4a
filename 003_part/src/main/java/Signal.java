// What a camera session reports to its SessionListener.
public class Signal {

    /**
     * The number a listener compares; the five shared instances hold 1 through 5, so none of them
     * has code 0.
     */
    public int code;
    public static final Signal CLOSED = new Signal(1);
    public static final Signal ERROR = new Signal(2);
    public static final Signal CONVERT_ERROR = new Signal(3);
    public static final Signal DONE = new Signal(4);
    public static final Signal SNAPSHOT_RECEIVED = new Signal(5);

    Signal(int code) {
        super();
        this.code = code;
    }
}
