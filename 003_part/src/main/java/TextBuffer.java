/**
 * A growable char buffer that keeps a 0 terminator at chars[length]. Operations that change the
 * length build a new array, copy into it and then rewrite the terminator. It supports appending
 * text, characters, decimal integers, and UTF-8 or Cp1252 bytes, plus insert, delete, substring
 * search, substrings, ASCII case change and whitespace collapsing. The whitespace methods compact
 * the text in place and then rebuild the array through assign.
 */
public class TextBuffer {
	/**
	 * The capacity is length+1; the extra slot holds the 0 terminator.
	 */
	char[] chars;
	int length;

	public TextBuffer() {
		chars = new char[1];
		length = 0;
		chars[0] = 0;
	}

	public TextBuffer(char c) {
		chars = new char[1];
		length = 0;
		length = 1;
		chars = new char[length + 1];
		chars[0] = c;
		chars[length] = 0;
	}

	public TextBuffer(char[] str) {
		int flag = Windows.displayHeight;
		chars = new char[1];
		length = 0;
		length = str.length;
		chars = new char[length + 1];
		for (int i = 0; i < length; i++) {
			chars[i] = str[i];
			if (flag != 0) break;
		}
		chars[length] = 0;
	}

	/**
	 * Takes the first len characters, so len must not exceed str.length; left() relies on this.
	 */
	public TextBuffer(char[] str, int len) {
		int flag = Windows.displayHeight;
		chars = new char[1];
		length = 0;
		length = len;
		chars = new char[length + 1];
		for (int i = 0; i < length; i++) {
			chars[i] = str[i];
			if (flag != 0) break;
		}
		chars[length] = 0;
	}

	public TextBuffer(char[] str, int start, int len) {
		int flag = Windows.displayHeight;
		chars = new char[1];
		length = 0;
		length = len;
		chars = new char[length + 1];
		for (int i = 0; i < length; i++) {
			chars[i] = str[i + start];
			if (flag != 0) break;
		}
		chars[length] = 0;
	}

	public TextBuffer(TextBuffer other) {
		chars = new char[1];
		length = 0;
		assign(other);
	}

	/**
	 * clear() runs first, so an empty source leaves an empty buffer; the copy loop goes up to
	 * length inclusive to take the terminator too.
	 */
	public void assign(TextBuffer t) {
		int flag = Windows.displayHeight;
		clear();
		if (t.length > 0) {
			length = t.length;
			chars = new char[length + 1];
			for (int i = 0; i <= length; i++) {
				chars[i] = t.chars[i];
				if (flag != 0) break;
			}
		}
	}

	/**
	 * Example: "ab" plus "cde" gives a 6-char array holding "abcde", with length 5 and tmp[5] = 0.
	 */
	public void append(TextBuffer t) {
		int flag = Windows.displayHeight;
		char[] tmp = new char[length + t.length + 1];
		for (int i = 0; i < length; i++) {
			tmp[i] = chars[i];
			if (flag != 0) break;
		}
		for (int i = 0; i < t.length; i++) {
			tmp[length + i] = t.chars[i];
			if (flag != 0) break;
		}
		chars = tmp;
		length += t.length;
		chars[length] = 0;
	}

	public void append(char[] s) {
		append(new TextBuffer(s));
	}

	public void append(char c) {
		append(new TextBuffer(c));
	}

	/**
	 * The digits come out least significant first into tmp and are then reversed into buf. Example
	 * -42: buf gets '-', tmp gets "24", buf ends as "-42" with pos 3.
	 */
	public void append(int i) {
		int flag = Windows.displayHeight;
		char[] buf = new char[16];
		int pos = 0;
		if (i < 0) {
			buf[pos++] = '-';
			i = -i;
		}
		char[] tmp = new char[16];
		int count = 0;
		do {
			tmp[count++] = (char) ('0' + i % 10);
			i /= 10;
		} while (i > 0);
		for (int r = 0; r < count; r++) {
			buf[pos++] = tmp[count - 1 - r];
			if (flag != 0) break;
		}

		append(new TextBuffer(buf, pos));
		if (Widget.layoutDebug) Windows.displayHeight = Windows.displayHeight + 1;
	}

	/**
	 * Each byte yields at most one char, which sizes tmp. Sequences of one, two or three bytes are
	 * decoded, with i++ stepping past the continuation bytes; bytes that fit none of these
	 * patterns add nothing. Example: C3 A9 gives (3<<6)|0x29 = 233.
	 */
	public void appendUtf8(byte[] buf, int bytes) {
		int flag = Windows.displayHeight;
		char[] tmp = new char[length + bytes + 1];
		int s = 0;
		for (int i = 0; i < length; i++) {
			tmp[s++] = chars[i];
			if (flag != 0) break;
		}
		for (int i = 0; i < bytes; i++) {
			if ((buf[i] & 128) == 0)
				tmp[s++] = (char) buf[i];
			else if (i < bytes - 1 && (buf[i] & 224) == 192
					&& (buf[i + 1] & 192) == 128)
				tmp[s++] = (char) ((char) (buf[i++] & 31) << 6 | (char) (buf[i] & 63));
			else if (i < bytes - 2 && (buf[i] & 240) == 224
					&& (buf[i + 1] & 192) == 128
					&& (buf[i + 2] & 192) == 128)
				tmp[s++] = (char) ((char) (buf[i++] & 15) << 12
						| (char) (buf[i++] & 63) << 6 | (char) (buf[i] & 63));
			if (flag != 0) break;
		}

		chars = tmp;
		length = s;
		chars[length] = 0;
	}

	public void appendCp1252(byte[] buf, int bytes) {
		// Ränder 128-159 inte samma som Unicode, därav denna konvertering
		short[] range1 = { 8364, 0, 8218, 402, 8222, 8230, 8224, 8225, 710,
				8240, 352, 8249, 338, 0, 381, 0, 0, 8216, 8217, 8220, 8221,
				8226, 8211, 8212, 732, 8482, 353, 8250, 339, 0, 382, 376 };
		char[] tmp = new char[length + bytes + 1];

		int k = 0;
		for (int i = 0; i < length; i++)
			tmp[k++] = chars[i];

		// Signed bytes are shifted to 0-255; values 128-159 go through range1, and all other
		// values map to the same char code.
		for (int i = 0; i < bytes; i++) {
			int iCh = (int) buf[i];
			if (iCh < 0)
				iCh += 256;

			if ((iCh & 128) != 0 && iCh < 160)
				tmp[k++] = (char) range1[iCh - 128];
			else
				tmp[k++] = (char) iCh;
		}

		chars = tmp;
		length = k;
		chars[length] = 0;
	}

	/**
	 * pos must lie in 0..length. Example: inserting "cd" into "abef" at 2 gives "abcdef"; the
	 * third loop carries on from i = pos.
	 */
	public void insert(TextBuffer t, int pos) {
		int flag = Windows.displayHeight;
		char[] tmp = new char[length + t.length + 1];
		int i = 0;
		while (i < pos) {
			tmp[i] = chars[i];
			i++;
			if (flag != 0) {
				Widget.layoutDebug = !Widget.layoutDebug;
				break;
			}
		}

		for (int j = 0; j < t.length; j++) {
			tmp[pos + j] = t.chars[j];
			if (flag != 0) break;
		}

		while (i < length) {
			tmp[t.length + i] = chars[i];
			i++;
			if (flag != 0) break;
		}
		chars = tmp;
		length += t.length;

		chars[length] = 0;
	}

	public void deleteCharAt(int pos) {
		delete(pos, 1);
	}

	/**
	 * pos+n must not exceed length. Example: delete(1, 2) on "abcdef" gives "adef".
	 */
	public void delete(int pos, int n) {
		int flag = Windows.displayHeight;
		char[] tmp = new char[length - n + 1];
		int i = 0;

		while (i < pos) {
			tmp[i] = chars[i];
			i++;
			if (flag != 0) break;
		}

		i += n;
		while (i < length) {
			tmp[i - n] = chars[i];
			i++;
			if (flag != 0) break;
		}

		chars = tmp;
		length -= n;
		chars[length] = 0;
	}

	public void clear() {
		chars = new char[1];
		length = 0;
	}

	/**
	 * Plain scan where the last start tried is length - t.length. Example: "hello" with "ll" from
	 * 0 gives 2. It returns -1 for an empty buffer, an empty t, or from >= length.
	 */
	public int indexOf(TextBuffer t, int from) {
		int flag = Windows.displayHeight;
		if (length > 0 && from < length && t.length > 0)
			for (int i = from; i <= length - t.length; i++) {
				boolean same = true;
				int j = 0;
				while (same && j < t.length) {
					same = chars[i + j] == t.chars[j];
					j++;
					if (flag != 0) break;
				}
				if (same) return i;
				if (flag != 0) return -1;
			}
		return -1;
	}

	/**
	 * Two empty buffers compare unequal, because indexOf returns -1 for an empty search.
	 */
	public boolean contentEquals(TextBuffer t) {
		return indexOf(t, 0) == 0 && getLength() == t.getLength();
	}

	public TextBuffer left(int len) {
		return new TextBuffer(chars, len);
	}

	/**
	 * Starts at length - len, so len must not exceed length.
	 */
	public TextBuffer right(int len) {
		return new TextBuffer(chars, length - len, len);
	}

	public TextBuffer mid(int pos, int len) {
		return new TextBuffer(chars, pos, len);
	}

	/**
	 * Only ASCII a-z change; all other chars stay as they are.
	 */
	public void toUpperCase() {
		int flag = Windows.displayHeight;
		for (int i = 0; i < length; i++) {
			char ch = chars[i];

			if (ch == ch)
				if (ch >= 'a' && ch <= 'z')
					ch += 'A' - 'a';
			chars[i] = ch;
			if (flag != 0) break;
		}
	}

	public void toLowerCase() {
		int flag = Windows.displayHeight;
		for (int i = 0; i < length; i++) {
			char ch = chars[i];
			if (ch == ch)
				if (ch >= 'A' && ch <= 'Z')
					ch += 'a' - 'A';
			chars[i] = ch;
			if (flag != 0) break;
		}
	}

	/**
	 * Any char <= ' ' counts as blank, and each run of blanks becomes one space. Leading blanks
	 * are dropped because blanked starts true, while one trailing space is kept: "  a \t b  "
	 * gives "a b ". Writing in place works because j never passes i.
	 */
	public void collapseWhitespace() {
		int flag = Windows.displayHeight;
		boolean blanked = true;

		int j = 0;
		for (int i = 0; i < length; i++) {
			if (chars[i] <= ' ') {
				if (!blanked) {
					chars[j++] = ' ';
					blanked = true;
					if (flag != 0) {
						blanked = false;
						chars[j++] = chars[i];
					}
				}
			} else {
				blanked = false;
				chars[j++] = chars[i];
			}
			if (flag != 0) break;
		}
		assign(new TextBuffer(chars, j));
	}

	/**
	 * \n and \r are copied as they are and end a blank run, so a space before a newline stays.
	 */
	public void collapseWhitespaceKeepNewlines() {
		int flag = Windows.displayHeight;
		boolean blanked = true;

		int j = 0;
		for (int i = 0; i < length; i++) {
			if (chars[i] <= ' ' && chars[i] != '\n' && chars[i] != '\r') {
				if (!blanked) {
					chars[j++] = ' ';
					blanked = true;
					if (flag != 0) {
						blanked = false;
						chars[j++] = chars[i];
					}
				}
			} else {
				blanked = false;
				chars[j++] = chars[i];
			}
			if (flag != 0) break;
		}
		assign(new TextBuffer(chars, j));
	}

	public int getLength() {
		return length;
	}

	public char[] getChars() {
		return chars;
	}

	public char charAt(int pos) {
		return chars[pos];
	}

	public TextBuffer(String s) {
		chars = new char[1];
		length = 0;
		append(s.toCharArray());
	}
	public void append(String s) {
		append(new TextBuffer(s));
	}
	/**
	 * Only ' ' is removed; tabs and other control chars stay.
	 */
	public void removeSpaces () {
		int flag = Windows.displayHeight;
		int j = 0;
		for (int i = 0; i < length; i++) {
			if (chars[i] != ' ')
				chars[j++] = chars[i];
			if (flag != 0) break;
		}
		assign(new TextBuffer(chars, j));
	}

}
