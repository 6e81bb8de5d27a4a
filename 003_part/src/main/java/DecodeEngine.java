/*
 * Turns one camera frame into a grey buffer, decodes it with one MultiFormatReader shared by every
 * instance, and leaves the text in result and the outcome in session. The session's family bits
 * limit which formats the next frame tries. release resets and drops the shared reader, and the
 * next addNewImage builds a new one.
 */
import java.util.Hashtable;
import java.util.Vector;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

// The decode engine: reads a 1D or 2D symbol from a grey frame with ZXing.
public class DecodeEngine {

    static MultiFormatReader reader = null;

    ImageDecoder job;
    public EngineSession session = new EngineSession();
    // the symbol's text as UTF-8, one char per byte
    public String result = null;

    public DecodeEngine(ImageDecoder job) {
        this.job = job;
    }

    public static void release() {
        if (reader != null) reader.reset();
        reader = null;
    }

    // the image holds 7-bit grey values of the picture turned 90 degrees, rows stored bottom-up;
    // it is turned back to the picture as the camera took it
    public void addNewImage(ImageBuffer image, boolean fast) {
        result = null;
        // Status stays 1 unless the decode succeeds, and result is cleared so a failed frame
        // leaves null.
        session.status = 1;
        int w = image.height;
        int h = image.width;
        byte[] grey = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Output pixel (x,y) reads source row w-1-x, column h-1-y. For example, with w=2
                // and h=3, output (0,0) comes from row 1, column 2. The left shift doubles each
                // 7-bit value, so 127 becomes 254.
                grey[y * w + x] = (byte) (image.data[(w - 1 - x) * image.stride + h - 1 - y] << 1);
            }
        }
        Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(session.family));
        // A fast pass leaves out TRY_HARDER.
        if (!fast) hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (reader == null) reader = new MultiFormatReader();
        try {
            Result found = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(grey, w, h, 0, 0, w, h, false))), hints);
            byte[] bytes = found.getText().getBytes("UTF-8");
            StringBuffer text = new StringBuffer(bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns each UTF-8 byte into one char from 0 to 255, so "é" becomes the
                // two chars 0xC3 and 0xA9.
                text.append((char) (bytes[i] & 0xFF));
            }
            result = text.toString();
            // After a QR read, family becomes 2, so later frames search only 2D formats until
            // something resets it.
            session.family = is2D(found.getBarcodeFormat()) ? 2 : 1;
            session.format = found.getBarcodeFormat().ordinal();
            session.status = 0;
        } catch (Exception e) {
            session.status = 1;
        }
    }

    static boolean is2D(BarcodeFormat f) {
        return f == BarcodeFormat.QR_CODE || f == BarcodeFormat.DATA_MATRIX || f == BarcodeFormat.AZTEC
                || f == BarcodeFormat.PDF_417 || f == BarcodeFormat.MAXICODE;
    }

    static Vector formats(int mask) {
        Vector v = new Vector();
        BarcodeFormat[] all = BarcodeFormat.values();
        for (int i = 0; i < all.length; i++) {
            // Bit 2 selects the 2D formats and bit 1 the rest, so a mask of 3 takes every format
            // and 0 takes none.
            if ((is2D(all[i]) ? (mask & 2) : (mask & 1)) != 0) v.addElement(all[i]);
        }
        return v;
    }
}
