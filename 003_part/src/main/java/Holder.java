// Carries the snapshot image a camera session hands back.
public class Holder {
    public Bitmap cell = null;
}
