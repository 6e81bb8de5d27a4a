/**
 * A scan state as shared constant instances, each holding an int code: IDLE 0, ACTIVE 1.
 */
public class ScanState {

    public int code;
    public static final ScanState IDLE = new ScanState(0);
    public static final ScanState ACTIVE = new ScanState(1);

    ScanState(int code) {
        super();
        this.code = code;
    }
}
