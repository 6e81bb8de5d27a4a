/**
 * Holds one TextBuffer, value, which stays null until a caller fills it.
 */
public class DeviceName {
    public TextBuffer value = null;
}
