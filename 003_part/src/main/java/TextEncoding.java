// Character encoding of a fetched text.
public class TextEncoding {

    public int code;
    public static final TextEncoding DEFAULT = new TextEncoding(0);

    TextEncoding(int code) {
        super();
        this.code = code;
    }
}
