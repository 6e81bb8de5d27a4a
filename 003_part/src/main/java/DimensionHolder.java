/**
 * Holds one Dimension, size, which stays null until a caller sets it.
 */
public class DimensionHolder {
    public Dimension size = null;
}
