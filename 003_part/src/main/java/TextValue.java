/**
 * A mutable holder for one TextBuffer, null until something assigns it.
 */
public class TextValue {
    public TextBuffer value = null;
}
