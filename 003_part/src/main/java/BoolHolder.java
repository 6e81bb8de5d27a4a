/**
 * A mutable boolean that a caller can pass for another method to set.
 */
public class BoolHolder {
    public boolean value = false;

    public BoolHolder() {
    }

    public BoolHolder(boolean value) {
        this.value = value;
    }
}
