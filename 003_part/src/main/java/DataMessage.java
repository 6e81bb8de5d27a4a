/**
 * One entry of a list handed to the camera session: a region of the view.
 */
public class DataMessage extends BaseControl {
    public Region region;

    public DataMessage(Region region) {
        this.region = region;
    }
}
