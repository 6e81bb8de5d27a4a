/*
 * Feeds Language.parse a text of #define lines and checks which names get a string, then checks
 * that string ids 1 to 114 all have non-empty text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LanguageTest {
    @Test
    public void parsesDefinesWithEscapesAndSkipsOtherLines() {
        Language l = new Language("/no/such/file.h");
        // Leading spaces, CRLF, a trailing // comment and escaped quote, backslash and newline are
        // all accepted; an unquoted value and a line without #define give no entry, and empty
        // quotes give an empty string.
        l.parse("// strings\n#define EN_T_OK \"OK\"\r\n  #define   EN_T_Q \"say \\\"hi\\\" \\\\ now\\nnext\" // c\n"
                + "#define EN_T_BROKEN no quotes\nEN_T_X \"not a define\"\n#define EN_T_EMPTY \"\"\n#define EN_T_DE \"Grüße €\"");
        assertEquals("OK", l.getString("EN_T_OK"));
        assertEquals("Grüße €", DecoderUtil.toJavaString(DecoderUtil.toTextBuffer(l.getString("EN_T_DE")))); // as shown
        assertEquals("say \"hi\" \\ now\nnext", l.getString("EN_T_Q"));
        assertEquals("", l.getString("EN_T_EMPTY"));
        assertNull(l.getString("EN_T_BROKEN"));
        assertNull(l.getString("EN_T_X"));
    }

    @Test
    public void everyKeyConfig2NamesHasAText() {
        for (int i = 1; i <= 114; i++) {
            String text = ConfigTables.getString(i);
            if (text == null || text.length() == 0) {
                throw new AssertionError("no text for string id " + i);
            }
        }
    }
}
