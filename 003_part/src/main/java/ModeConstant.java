public class ModeConstant {
    public int code;
    public static final ModeConstant MODE_ZERO = new ModeConstant(0);
    public static final ModeConstant MODE_ONE = new ModeConstant(1);
    public static final ModeConstant MODE_TWO = new ModeConstant(2);
    public static final ModeConstant MODE_THREE = new ModeConstant(3);

    public ModeConstant(int value) {
        code = 0;
        code = value;
    }
}
