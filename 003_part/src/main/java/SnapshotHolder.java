// Carries the snapshot image a camera session hands back.
public class SnapshotHolder {
    public Bitmap cell = null;
}
