/**
 * Names a preference by its int code: 0 for MODE_ZERO, then 1 to 3 for SOUND, HISTORY and
 * WEBSITE_CHECK.
 */
public class Setting {
    public int code;
    public static final Setting MODE_ZERO = new Setting(0);
    public static final Setting SOUND = new Setting(1);
    public static final Setting HISTORY = new Setting(2);
    public static final Setting WEBSITE_CHECK = new Setting(3);

    public Setting(int value) {
        code = 0;
        code = value;
    }
}
