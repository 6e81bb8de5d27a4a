/**
 * A control that holds a Preferences owner and a public SelectionHolder, both set at construction.
 */
public class FrameControl
        extends BaseControl {
    private final Preferences owner;
    public SelectionHolder frame =
            null;

    FrameControl(Preferences owner, SelectionHolder frame) {
        this.owner = owner;
        this.frame = frame;
    }
}
