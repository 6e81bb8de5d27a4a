/**
 * Mutable holder of one Mode, starting at Mode.NORMAL, changed in place.
 */
public class ModeHolder {
    public Mode value = Mode.NORMAL;
}
