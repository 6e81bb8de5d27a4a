/**
 * Mutable box for one int, starting at zero or the given value.
 */
public class IntValue {
    public int value;

    public IntValue() {
        value = 0;
    }

    public IntValue(int v) {
        value = 0;
        value = v;
    }
}
