/**
 * Anchor and colour ids. value is a keypad position inside a rectangle (1 top-left, 2 top,
 * 3 top-right, 4 left, 5 centre, 6 right, 7 bottom-left, 8 bottom, 9 bottom-right); color is the
 * 0xRRGGBB colour of a text or a fill.
 */
public class ImageIds {
    public int value = 0;
    public int color = 0;

    public static final ImageIds DEFAULT = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds STANDARD = new ImageIds(1, 0xFFFFFF);
    public static final ImageIds OVERLAY = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds SLOT_ANCHOR = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds SLOT_GRAVITY = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds BUTTON_GRAVITY = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds NORMAL = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds HIGHLIGHT = new ImageIds(5, 0xFFCC33);
    public static final ImageIds ERROR = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds TEXT = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds BACKGROUND = new ImageIds(5, 0x202020);
    public static final ImageIds DEFAULT_ID = new ImageIds(5, 0xFFFFFF);
    public static final ImageIds ALTERNATE_ID = new ImageIds(5, 0xFFCC33);

    ImageIds(int value, int color) {
        this.value = value;
        this.color = color;
    }
}
