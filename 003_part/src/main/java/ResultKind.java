/**
 * A fixed set of result kinds, each an int code from 0 to 13: TEXT 1, URL 2, SMS 3, PHONE 4,
 * CONTACT 5, EMAIL 6 and PRODUCT 12 are named, and the rest are numbered. The constructor is
 * package-private, and callers branch on code, as ItemButton's switch does to pick a list icon.
 */
public class ResultKind {

    public int code;
    public static final ResultKind KIND_0 = new ResultKind(0);
    public static final ResultKind TEXT = new ResultKind(1);
    public static final ResultKind URL = new ResultKind(2);
    public static final ResultKind SMS = new ResultKind(3);
    public static final ResultKind PHONE = new ResultKind(4);
    public static final ResultKind CONTACT = new ResultKind(5);
    public static final ResultKind EMAIL = new ResultKind(6);
    public static final ResultKind KIND_7 = new ResultKind(7);
    public static final ResultKind KIND_8 = new ResultKind(8);
    public static final ResultKind KIND_9 = new ResultKind(9);
    public static final ResultKind KIND_10 = new ResultKind(10);
    public static final ResultKind KIND_11 = new ResultKind(11);
    public static final ResultKind PRODUCT = new ResultKind(12);
    public static final ResultKind KIND_13 = new ResultKind(13);

    ResultKind(int code) {
        super();
        this.code = 0;
        this.code = code;
    }
}
