/**
 * Mutable holder for one Alignment, null until a caller sets it.
 */
public class AlignmentHolder {
    public Alignment value = null;
}
