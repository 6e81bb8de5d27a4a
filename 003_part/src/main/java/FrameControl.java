public class FrameControl
        extends BaseControl {
    private final Owner owner;
    public SelectionHolder frame =
            null;

    FrameControl(Owner owner, SelectionHolder frame) {
        this.owner = owner;
        this.frame = frame;
    }
}
