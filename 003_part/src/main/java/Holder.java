// Carries the snapshot image a camera session hands back.
public class Holder {
    public Image2 cell = null;
}
