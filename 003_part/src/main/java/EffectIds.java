/**
 * The preset paints of the screens.
 */
public class EffectIds {
    /**
     * Presets that share a value are still separate Filter objects, so comparing two of them by
     * identity gives false.
     */
    public static final Filter DEFAULT_FILTER = new Filter(0x000000);
    public static final Filter BODY = new Filter(0x202020);
    public static final Filter TEXT = new Filter(0x202020);
    /**
     * PANEL, MESSAGE, MENU and BUTTON_EFFECT all use 0x404040.
     */
    public static final Filter PANEL = new Filter(0x404040);
    public static final Filter MESSAGE = new Filter(0x404040);
    public static final Filter MENU = new Filter(0x404040);
    public static final Filter BUTTON_EFFECT = new Filter(0x404040);
    public static final Filter BORDER = new Filter(0x808080);
    public static final Filter OUTLINE = new Filter(0x808080);
    public static final Filter FILL = new Filter(0x202020);
    public static final Filter LIST_FRAME = new Filter(0x808080);
    public static final Filter LIST_ITEM = new Filter(0x202020);
    public static final Filter LIST_NORMAL = new Filter(0x202020);
    /**
     * LIST_SELECTED is the only preset whose three bytes differ; each other preset repeats one
     * byte three times.
     */
    public static final Filter LIST_SELECTED = new Filter(0x3060A0);
}
