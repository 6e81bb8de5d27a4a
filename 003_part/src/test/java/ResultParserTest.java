/*
 * Parses decoded code texts into results without starting the midlet, and checks the kind code and
 * the lines the result view would show for each supported format. The device profile is set first,
 * then Config and TextResources are created once for the whole class; the product line uses
 * ConfigTables string 69.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultParserTest {
    @BeforeClass
    public static void resources() {
        BarCodeDecoder.store = new DeviceProfile(null, 240, 320, null);
        Config.create();
        TextResources.create();
    }

    /** The kind and the result view's text of a decoded 2D (or 1D) code. */
    static String view(String code, StateCode family) throws Exception {
        byte[] b = code.getBytes("UTF-8");
        // The bytes are the UTF-8 text; family tells a 1D symbol from a 2D one.
        ScanResult form = Engine.toForm(new ByteString(b, b.length, family, 0));
        return form.getState().code + " " + DecoderUtil.toJavaString(ResultParser.formatResult(form, false));
    }

    @Test
    public void eachKindIsParsedAndShownLineByLine() throws Exception {
        assertEquals("5 Smith;John\n+441234567",
                view("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Smith;John\r\nTEL:+441234567\r\nEND:VCARD", StateCode.MATRIX));
        assertEquals("5 Doe,Jane\n123", view("MECARD:N:Doe,Jane;TEL:123;;", StateCode.MATRIX));
        // BDAY 19800312 is shown day/month/year as 12/3/1980, with the month's leading zero
        // dropped.
        assertEquals("5 Doe,Jane\n12/3/1980", view("MECARD:N:Doe,Jane;BDAY:19800312;;", StateCode.MATRIX));
        assertEquals("3 +123\nhello there", view("SMSTO:+123:hello there", StateCode.MATRIX));
        assertEquals("2 http://a.b/c", view("URL:http://a.b/c", StateCode.MATRIX));
        assertEquals("4 +4412345", view("TEL:+4412345", StateCode.MATRIX));
        // TELTO keeps only the number after the name, spaces removed: +44 12345 becomes +4412345.
        assertEquals("4 +4412345", view("TELTO:Anna Berg:+44 12345", StateCode.MATRIX));
        assertEquals("6 ann@example.com", view("mailto:ann@example.com", StateCode.MATRIX));
        assertEquals("12 " + ConfigTables.getString(69) + "\n5901234123457", view("5901234123457", StateCode.LINEAR));
        assertEquals("1 just text", view("just text", StateCode.MATRIX));
        // A leading quote and @ still parse as plain text.
        assertEquals("1 \"@home", view("\"@home", StateCode.MATRIX));
        byte[] mail = "ann@example.com".getBytes();
        assertEquals("ann@example.com", DecoderUtil.toJavaString(ResultParser.formatResultBrief(
                Engine.toForm(new ByteString(mail, mail.length, StateCode.MATRIX, 0)))));
    }
}
