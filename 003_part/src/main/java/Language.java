import java.io.InputStream;
import java.util.Hashtable;

/**
 * A string table read from a resource of lines in the form
 *   #define KEY "text"
 * (UTF-8). The text is the first quoted literal on the line; \" \\ and \n inside it stand for a
 * quote, a backslash and a line break. Other lines are skipped. A key the table lacks gives null.
 */
public class Language {
    Hashtable strings = new Hashtable();

    public Language(String path) {
        try {
            InputStream in = Language.class.getResourceAsStream(path);
            if (in != null) {
                byte[] data = DecoderUtil.readAll(in);
                in.close();
                parse(new String(data, "UTF-8"));
            }
        } catch (Throwable t) {
            System.out.println(new StringBuffer().append("Language: ").append(t.toString()).toString());
        }
    }

    void parse(String text) {
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) end = text.length();
            parseLine(text.substring(start, end).trim());
            start = end + 1;
        }
    }

    void parseLine(String line) {
        if (!line.startsWith("#define")) return;
        int keyStart = 7;
        while (keyStart < line.length() && line.charAt(keyStart) <= ' ') keyStart++;
        int keyEnd = keyStart;
        while (keyEnd < line.length() && line.charAt(keyEnd) > ' ') keyEnd++;
        int quote = line.indexOf('"', keyEnd);
        if (keyEnd == keyStart || quote < 0) return;
        StringBuffer value = new StringBuffer();
        for (int i = quote + 1; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                strings.put(line.substring(keyStart, keyEnd), value.toString());
                return;
            }
            if (c == '\\' && i + 1 < line.length()) {
                c = line.charAt(++i);
                if (c == 'n') c = '\n';
            }
            value.append(c);
        }
    }

    public String getString(String key) {
        return (String) strings.get(key);
    }
}
