public class Kind2 {

    public int code;
    public static final Kind2 KIND_0 = new Kind2(0);
    public static final Kind2 KIND_1 = new Kind2(1);
    public static final Kind2 KIND_2 = new Kind2(2);
    public static final Kind2 KIND_3 = new Kind2(3);
    public static final Kind2 KIND_4 = new Kind2(4);
    public static final Kind2 KIND_5 = new Kind2(5);
    public static final Kind2 KIND_6 = new Kind2(6);
    public static final Kind2 KIND_7 = new Kind2(7);
    public static final Kind2 KIND_8 = new Kind2(8);
    public static final Kind2 KIND_9 = new Kind2(9);
    public static final Kind2 KIND_10 = new Kind2(10);
    public static final Kind2 KIND_11 = new Kind2(11);
    public static final Kind2 KIND_12 = new Kind2(12);
    public static final Kind2 KIND_13 = new Kind2(13);

    Kind2(int code) {
        super();
        this.code = 0;
        this.code = code;
    }
}
