/*
 * Static helpers that convert between the program's TextBuffer and Java String, read a stream to
 * its end, and pass shutdown, vibration and backlight calls on to BarCodeDecoder. Both conversions
 * catch every Throwable and print it instead of throwing. checkDecoderResult reads a boolean
 * config value and vibrates for 50 ms when it is set, and ScanMenuScreen calls it when a tapped
 * row opens a detail.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecoderUtil {
    static ValueHolder primaryBuffer = null;
    static ValueHolder secondaryBuffer = null;
    public static int errorCount = 0;
    public static int FLAG = 0;
    public static int mode = 0;

    /**
     * A null buffer gives null, length 0 gives an empty String, and any other buffer gives its
     * first getLength() chars; if anything fails, the error is printed and null is returned.
     */
    public static String toJavaString(TextBuffer text) {
        String result = null;
        try {
            if (text != null) {
                if (text.getLength() > 0) {
                    result = new String(text.getChars(), 0, text.getLength());
                } else {
                    result = new String();
                }
            }
        } catch (Throwable th) {
            System.out.println(
                    new StringBuffer()
                            .append("C3gvStr2String: ")
                            .append(th.toString())
                            .toString());
        }
        return result;
    }

    /** All the bytes of a stream up to its end; the caller closes it. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        // The loop stops when read returns 0 or -1; for example, a 2500-byte stream is copied in
        // pieces of 1024, 1024 and 452 bytes.
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    /**
     * The text is encoded as UTF-8 and appended; null input or a failure gives an empty buffer,
     * never null.
     */
    public static TextBuffer toTextBuffer(String text) {
        TextBuffer result = new TextBuffer();
        try {
            if (text != null) {
                byte[] utf8 = text.getBytes("UTF-8");
                result.appendUtf8(utf8, utf8.length);
            }
        } catch (Throwable th) {
            System.out.println(
                    new StringBuffer()
                            .append("String2C3gvStr: ")
                            .append(th.toString())
                            .toString());
        }
        return result;
    }

    public static void destroyDecoder() {
        BarCodeDecoder decoder = BarCodeDecoder.getInstance();
        decoder.destroyApp(true);
        decoder.notifyDestroyed();
    }

    public static void vibrate(int ms) {
        BarCodeDecoder.getStore().vibrate(ms);
    }

    public static void setBacklight(boolean enabled) {
        BarCodeDecoder.getStore().setBacklight(enabled);
    }

    public static void checkDecoderResult() {
        BoolHolder bh = new BoolHolder();
        Config.getInstance().create(bh);
        if (bh.value) {
            DecoderUtil.vibrate(50);
        }
    }
}
