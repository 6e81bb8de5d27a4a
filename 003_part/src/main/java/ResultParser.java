/**
 * Turns the decoded text of a scan into a typed result and renders results as display text. parse
 * decodes the raw bytes as UTF-8 and offers the chars to a fixed chain of parsers. Each parser is
 * gated by supportsFormat against the 1D and 2D masks given to the constructor, and the first
 * non-null result is kept. Every parser finds its keys through indexOfPrefix, a case-insensitive
 * search over a slice of the array, then walks char by char with the character-class helpers to
 * find where a value starts and stops. The static format methods switch on the result's state code
 * and fetch labels and icons by number through lookupString. Many methods copy the shared
 * Decoder.interrupted flag into a local at entry and check that copy in their loops and switch
 * cases.
 */
public class ResultParser
{
	final int limit = 32;

	/**
	 * Formats enabled for state type 2, and together with mask1D for type 3. supportsFormat ANDs a
	 * parser's format bit against it.
	 */
	int mask2D 		= 0;
	/**
	 * Formats enabled for state type 1, and together with mask2D for type 3.
	 */
	int mask1D 		= 0;

	public ResultParser(int mask2D, int mask1D)
	{
		this.mask2D = mask2D;
		this.mask1D = mask1D;
	}

	/**
	 * Returns a record only when a BEGIN:VCARD marker is followed by an END:VCARD marker and at
	 * least one of name, telephone, email, note or URL has a non-empty value; otherwise it returns
	 * null. Fields are looked up only between the two markers. Each field takes the first
	 * case-insensitive match of its key, so later repeats of a key are ignored.
	 */
	RecordElement parseVCard(char input[], final int inputLen)
	{
		// The shared flag is read once, and every loop below checks this copy, so a change to
		// Decoder.interrupted during the call is not seen here.
		boolean interrupted = Decoder.interrupted;

		RecordElement result = null;

		TextBuffer begin = new TextBuffer("BEGIN:VCARD");
		TextBuffer end = new TextBuffer("END:VCARD");

		int posBegin = indexOfPrefix(input, 0, inputLen, begin, true);
		int posEnd;

		// The end search starts at posBegin, so a miss yields posBegin - 1 and the comparison
		// rejects it. An END:VCARD that appears only before the BEGIN marker does not count.
		if(posBegin < 0 || (posEnd = indexOfPrefix(input, posBegin, inputLen, end, true)) < posBegin)
		{
			return result;
		}

		// The field search window runs from just past the begin marker up to the start of the end
		// marker. For "BEGIN:VCARD\nN:Ann\nEND:VCARD", posBegin is 0, startA is 11 and endA is 18.
		final int startA = posBegin+begin.getLength();
		final int endA = posEnd;

		// The key includes the preceding newline so that N: matches only at the start of a line
		// and not inside a key such as FN:. A name on the line right after BEGIN:VCARD is still
		// found, because that newline sits at startA.
		TextBuffer N = new TextBuffer("\nN:");
		TextBuffer name = new TextBuffer(null, 0);
		int pos;

		if ((pos = indexOfPrefix(input, startA, endA, N, true)) >= startA)
		{
			// Spaces and tabs between the key and its value are skipped, so "N:  Ann" reads "Ann".
			int posStart = pos + N.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			// The value runs up to the next CR, LF or U+2028, or up to endA. In the example above
			// pos stops at 17, giving "Ann".
			while (pos < endA) if (!isLineBreak(input[pos]))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			// A key followed directly by a line break leaves pos equal to posStart, and the field
			// stays the empty buffer created above.
			if (pos > posStart)
			{
				name = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		// The same skip-blanks-then-read-to-line-end steps repeat for TEL:, EMAIL:, NOTE: and
		// URL:. Only a key with its colon right after the name matches, so a key written with
		// parameters before its colon is not found.
		TextBuffer TEL = new TextBuffer("TEL:");
		TextBuffer telephone = new TextBuffer(null, 0);
		if ((pos = indexOfPrefix(input, startA, endA, TEL, true)) >= startA)
		{
			int posStart = pos + TEL.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!isLineBreak(input[pos]))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				telephone = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		TextBuffer EMAIL = new TextBuffer("EMAIL:");
		TextBuffer email = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, EMAIL, true)) >= startA)
		{
			int posStart = pos + EMAIL.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!isLineBreak(input[pos]))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				email = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		TextBuffer NOTE = new TextBuffer("NOTE:");
		TextBuffer note = new TextBuffer(null, 0);
		if ((pos = indexOfPrefix(input, startA, endA, NOTE, true)) >= startA)
		{
			int posStart = pos + NOTE.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!isLineBreak(input[pos]))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				note = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		TextBuffer URL = new TextBuffer("URL:");
		TextBuffer url = new TextBuffer(null, 0);
		if ((pos = indexOfPrefix(input, startA, endA, URL, true)) >= startA)
		{
			int posStart = pos + URL.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!isLineBreak(input[pos]))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				url = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		// The raw span covers the whole card, from the B of BEGIN:VCARD through the last char of
		// END:VCARD. In the example its length is 18 - 0 + 9 = 27.
		TextBuffer underlying = new TextBuffer(input, posBegin, posEnd-posBegin+end.getLength());

		// A card with both markers but no non-empty field yields null, so later parsers in parse
		// can still try the same text.
		if ((name.getLength() > 0) || (telephone.getLength() > 0) || (email.getLength() > 0) || (note.getLength() > 0) || (url.getLength() > 0))
		{
			result = new RecordElement(new TextBuffer(), underlying);

			result.name = name;
			result.telephone = telephone;
			result.email = email;
			result.note = note;
			result.url = url;
		}
		return result;
	}

	/**
	 * Works like parseVCard, but the card runs from MECARD: to the first ";;" after it, and each
	 * value also ends at a ';', the field separator of this format. Nine keys are read. Both
	 * telephone values get a leading "00" rewritten, and the birthday digits are split into
	 * numbers.
	 */
	RecordElement parseMeCard(char input[], final int inputLen)
	{
		boolean interrupted = Decoder.interrupted;

		TextBuffer begin = new TextBuffer("MECARD:");
		TextBuffer end = new TextBuffer(";;");

		RecordElement result = null;

		int posBegin = indexOfPrefix(input, 0, inputLen, begin, true);
		int posEnd;

		// As in parseVCard, a missing ";;" gives posBegin - 1, so an unterminated MECARD returns
		// null here.
		if(posBegin < 0 || (posEnd = indexOfPrefix(input, posBegin, inputLen, end, true)) < posBegin)
		{
			return result;
		}
		
		final int startA = posBegin+begin.getLength();
		final int endA = posEnd;

		// There is no leading newline, because fields share one line separated by ';'. For
		// "MECARD:N:Ann;TEL:123;;", startA is 7, endA is 20 and N: is found at 7.
		TextBuffer N = new TextBuffer("N:");
		TextBuffer name = new TextBuffer(null, 0);
		int pos;
		if ((pos = indexOfPrefix(input, startA, endA, N, true)) >= startA)
		{
			int posStart = pos + N.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			// A value stops at a line break, at ';' or at endA. In the example the name stops at
			// index 12 and TEL stops at endA, giving "Ann" and "123".
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				name = new TextBuffer(input, posStart, pos - posStart);
			}
		}
		
		TextBuffer NICKNAME = new TextBuffer("NICKNAME:");
		TextBuffer nickname = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, NICKNAME, true)) >= startA)
		{
			int posStart = pos + NICKNAME.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				nickname = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		// TEL: does not match inside TEL-AV:, because the char after TEL there is '-', so the two
		// numbers are read independently.
		TextBuffer TEL = new TextBuffer("TEL:");
		TextBuffer telephone = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, TEL, true)) >= startA)
		{
			int posStart = pos + TEL.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				// buffer is sized to the raw value. When the prefix rewrite applies, only length -
				// 1 chars are filled, and length is reduced to match before the array is wrapped.
				int outCount = 0;
				int copyStart = posStart;
				int length = pos - posStart;
				char buffer[] = new char[length];
				// A leading "00" is written as "+"
				if ((length >= 2) && (input[posStart] == '0') && (input[posStart+1] == '0'))
				{
					// For "0044123", length drops from 7 to 6, buffer gets '+', and copying starts
					// at "44123", so the stored number is "+44123".
					length--;
					copyStart += 2;
					buffer[outCount++] = '+';
				}

				int copyPos = copyStart;
				// outCount ends equal to the final length in both branches: length chars without
				// the rewrite, or 1 + (raw length - 2) with it.
				while (copyPos < pos)
				{
					buffer[outCount++] = input[copyPos];
					copyPos++;
					if (interrupted) break;
				}

				telephone = new TextBuffer(buffer, length);
			}
		}

		// The same steps as the TEL: block, including the "00" rewrite, are applied to the TEL-AV:
		// key.
		TextBuffer TELAV = new TextBuffer("TEL-AV:");
		TextBuffer teleav = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, TELAV, true)) >= startA)
		{
			int posStart = pos + TELAV.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				int outCount = 0;
				int copyStart = posStart;
				int length = pos - posStart;
				char buffer[] = new char[length];
				// A leading "00" is written as "+"
				if ((length >= 2) && (input[posStart] == '0') && (input[posStart+1] == '0'))
				{
					length--;
					copyStart += 2;
					buffer[outCount++] = '+';
				}

				int copyPos = copyStart;
				while (copyPos < pos)
				{
					buffer[outCount++] = input[copyPos];
					copyPos++;
					if (interrupted) break;
				}

				teleav = new TextBuffer(buffer, length);
			}
		}

		TextBuffer EMAIL = new TextBuffer("EMAIL:");
		TextBuffer email = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, EMAIL, true)) >= startA)
		{
			int posStart = pos + EMAIL.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				email = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		// The raw birthday text is kept only until the record is built; its digits are converted
		// into numbers below.
		TextBuffer BDAY = new TextBuffer("BDAY:");
		TextBuffer bday = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, BDAY, true)) >= startA)
		{
			int posStart = pos + BDAY.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				bday = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		TextBuffer ADR = new TextBuffer("ADR:");
		TextBuffer adr = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, ADR, true)) >= startA)
		{
			int posStart = pos + ADR.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				adr = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		TextBuffer URL = new TextBuffer("URL:");
		TextBuffer url = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, URL, true)) >= startA)
		{
			int posStart = pos + URL.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				url = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		TextBuffer NOTE = new TextBuffer("NOTE:");
		TextBuffer note = new TextBuffer(null, 0);

		if ((pos = indexOfPrefix(input, startA, endA, NOTE, true)) >= startA)
		{
			int posStart = pos + NOTE.getLength();
			while (posStart < endA) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < endA) if (!(isLineBreak(input[pos]) || (input[pos] == ';')))
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			if (pos > posStart)
			{
				note = new TextBuffer(input, posStart, pos - posStart);
			}
		}

		TextBuffer underlying = new TextBuffer(input, posBegin, posEnd-posBegin+end.getLength());

		// A card whose keys are all missing or have empty values yields null.
		if ((name.getLength() > 0) || (nickname.getLength() > 0) || (telephone.getLength() > 0) || (teleav.getLength() > 0) || (email.getLength() > 0) || (note.getLength() > 0) || (url.getLength() > 0) || (bday.getLength() > 0) || (adr.getLength() > 0) || (url.getLength() > 0))
		{
			result = new RecordElement(new TextBuffer(), underlying);

			result.name = name;
			result.telephone = telephone;
			result.address = adr;
			result.nickname = nickname;
			result.email = email;
			result.note = note;
			result.url = url;
			result.videoTelephone = teleav;
			// The birthday is written YYYYMMDD
			int date = 0;
			// Non-digit chars are skipped, so "1234-56-78" and "12345678" give the same number.
			for (int i = 0; i < bday.getLength(); i++)
			{
				char c = bday.charAt(i);
				if ((c >= '0') && (c <= '9')) date = date * 10 + c - '0';
			}
			// For 12345678 the split gives year 1234, month 56 and day 78. An empty or digit-free
			// BDAY leaves date at 0, so all three parts are 0.
			result.birthday.year = date / 10000;
			result.birthday.month = date / 100 % 100;
			result.birthday.day = date % 100;
		}

		return result;
	}

	/**
	 * Reads "SMSTO:" followed by a number, a ':' and a message, with the key allowed anywhere in
	 * the input. The number is the text from the first non-blank char after the key up to the
	 * first ':'. The message is everything after that colon to the end of input, line breaks
	 * included. For "SMSTO:+123:Hi" this gives number "+123" and message "Hi".
	 */
	SmsResult parseSms(char input[], final int inputLen)
	{
		boolean interrupted = Decoder.interrupted;

		SmsResult result = null;

		TextBuffer SMSTO = new TextBuffer("SMSTO:");
		int pos;
		if ((pos = indexOfPrefix(input, 0, inputLen, SMSTO, true)) >= 0)
		{
			int posStart = pos + SMSTO.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < inputLen) if (input[pos] != ':')
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			// posSecond is fixed at the end of input. When no ':' follows the number, pos also
			// reaches inputLen, the test below fails and the message stays empty: "SMSTO:+123"
			// gives number "+123" and an empty message.
			int posSecond = inputLen;
			TextBuffer secondBuf = new TextBuffer();

			// A ':' right after the key, or right after its blanks, leaves pos equal to posStart,
			// and null is returned.
			if (pos > posStart)
			{
				TextBuffer firstBuf = new TextBuffer(input, posStart, pos - posStart);
				if (posSecond > pos)
				{
					secondBuf = new TextBuffer(input, pos+1, posSecond - pos - 1);
					return new SmsResult(new TextBuffer(), firstBuf, secondBuf);
				}
				else
				{
					result = new SmsResult(new TextBuffer(), firstBuf, secondBuf);
				}
			}
		}

		return result;
	}

	/**
	 * Tries TEL: first and then TELTO:, each only while no result exists. In both, the number is
	 * read as a run of phone chars and then passed to removeSpaces.
	 */
	TelResult parseTel(char input[], final int inputLen)
	{
		boolean interrupted = Decoder.interrupted;

		TelResult result = null;

		TextBuffer TEL = new TextBuffer("TEL:");
		int pos;

		// A TELTO: input does not match this search, because its fourth char is 'T' and not ':'.
		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, TEL, true)) >= 0))
		{
			int posStart = pos + TEL.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			// The number is the longest run of phone chars. Spaces belong to that set, so in
			// "TEL:+1 555 0100;x" the run is "+1 555 0100" and stops at ';' before it goes to
			// removeSpaces.
			while (pos < inputLen) if (isPhoneChar(input[pos]))
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			if (pos > posStart)
			{
				TextBuffer telephone = new TextBuffer(input, posStart, pos - posStart);
				telephone.removeSpaces();
				result = new TelResult(new TextBuffer(), telephone);
			}
		}

		TextBuffer TELTO = new TextBuffer("TELTO:");
		// The format is TELTO:name:number. If a ':' follows the key, the text before it is the
		// name and a run of phone chars after it is the number. With no ':', the run right after
		// the key is read as a bare number.
		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, TELTO, true)) >= 0))
		{
			int posStart = pos + TELTO.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			final char checkChar = ':';
			pos = posStart;
			while (pos < inputLen) if (input[pos] != checkChar)
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			// A ':' was found. With the flag clear, the method returns here even when no phone
			// char follows the colon; result is then still null and the bare-number reading below
			// is not tried.
			if (pos < inputLen)
			{
				int posSecond = pos+1;
				while (posSecond < inputLen) if (isPhoneChar(input[posSecond]))
				{
					posSecond++;
					if (interrupted) break;
				} 
				else
				{
					break;
				}

				// Example: in "TELTO:Home:555" the name is "Home" (posStart 6 to pos 10) and the
				// number is "555".
				if (posSecond > pos+1)
				{
					TextBuffer telephone = new TextBuffer(input, pos+1, posSecond-pos-1);
					TextBuffer nameBuf = new TextBuffer(input, posStart, pos - posStart);
					telephone.removeSpaces();
					result = new TelResult(nameBuf, telephone);
				}
				if (!interrupted) return result;
			}

			pos = posStart;
			while (pos < inputLen) if (isPhoneChar(input[pos]))
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			if (pos > posStart)
			{
				TextBuffer simpleBuf = new TextBuffer(input, posStart, pos - posStart);
				simpleBuf.removeSpaces();
				result = new TelResult(new TextBuffer(), simpleBuf);
			}
			return result;
		}

		return result;
	}

	/**
	 * Tries URLTO:title:uri first and then URL:value. Both keys are searched anywhere in the
	 * input, case-insensitively, and the second runs only when the first built nothing.
	 */
	UrlResult parseUri(char input[], final int inputLen)
	{
		boolean interrupted = Decoder.interrupted;

		UrlResult result = null;

		TextBuffer URLTO = new TextBuffer("URLTO:");
		int pos;

		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, URLTO, true)) >= 0))
		{
			int posStart = pos + URLTO.getLength();

			// Only line breaks, not spaces, are skipped after URLTO:, so a title may begin with
			// blanks.
			while (posStart < inputLen) if (isLineBreak(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			final char checkChar = ':';
			pos = posStart;
			while (pos < inputLen) if (input[pos] != checkChar)
			{
				pos++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			int posSecond = pos;

			while (posSecond < inputLen) if (!isLineBreak(input[posSecond]))
			{
				posSecond++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			// With no ':', pos and posSecond both reach inputLen and nothing is built, so the URL:
			// branch can still run.
			if (posSecond > pos)
			{
				TextBuffer uri = new TextBuffer(input, pos+1, posSecond-pos-1);
				TextBuffer title = new TextBuffer(input, posStart, pos-posStart);
				TextBuffer res = (title.getLength() == 0) ? uri : title;
				result = new UrlResult(res, uri);
			}
		}

		TextBuffer URL = new TextBuffer("URL:");
		// URL: does not match inside URLTO:, where the char after URL is 'T'.
		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, URL, true)) >= 0))
		{
			int posStart = pos + URL.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < inputLen) if(!isLineBreak(input[pos]))
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			// Trailing spaces and tabs before the line end are trimmed, so "URL: a.b  \n" yields
			// "a.b". The same text is used as both title and url.
			while (pos > posStart)
			{
				if ((isBlank(input[pos-1])))
				{
					pos--;
				}
				else
				{
					break;
				}
				if (interrupted) break;
			}

			if (pos > posStart)
			{
				TextBuffer nameBuf = new TextBuffer(input, posStart, pos - posStart);
				result = new UrlResult(nameBuf, nameBuf);
			}
			return result;
		}

		return result;
	}

	UrlResult parseBareUrl(char input[], final int inputLen)
	{
		boolean interrupted = Decoder.interrupted;

		int posStart = 0;
		int posEnd = inputLen;
		UrlResult result = null;
		int pos;

		TextBuffer SSEP = new TextBuffer("://");
	
		// Try most accurate pattern first
		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, SSEP, true)) > 0))
		{
			int protocolStart = pos;
			while ((protocolStart > 0) && !isBlank(input[protocolStart-1]) && !isLineBreak(input[protocolStart-1]) && !isDelimiter(input[protocolStart-1]))
			{
				protocolStart--;
				if (interrupted) break;
			}
			int end = pos+SSEP.getLength();

			while ((end < inputLen) && !isBlank(input[end]) && !isLineBreak(input[end]))
			{
				end++;
				if (interrupted) break;
			}

			if (end > protocolStart)
			{
				TextBuffer uri = new TextBuffer(input, protocolStart, end - protocolStart);
				result = new UrlResult(uri, uri);
			}
		}

		// Try second most accurate 
		TextBuffer WWWSEP = new TextBuffer("www.");

		while ((result == null) && ((pos = indexOfPrefix(input, posStart, posEnd, WWWSEP, true)) >= posStart)
				&& ((pos == posStart) || isBlank(input[pos-1]) || isLineBreak(input[pos-1]) || isDelimiter(input[pos-1])))
		{
			int protocolStart = pos;
			int end = protocolStart;

			while ((end < posEnd) && !isBlank(input[end]) && !isLineBreak(input[end]) && !isDelimiter(input[end]))
			{
				end++;
				if (interrupted) break;
			}

			if (end > protocolStart)
			{
				TextBuffer uri = new TextBuffer(input, protocolStart, end - pos);
				result = new UrlResult(uri, uri);
				if (!interrupted) break;
			}

			posStart = pos + WWWSEP.getLength();
			if (interrupted) break;
		}

		// Try third most accurate 
		TextBuffer CCTLDSEP = new TextBuffer(".mobi");
		// ".mobi" must sit after posStart, so at least one char precedes it. It must also be
		// followed by the end of the range, a blank, a line break or a delimiter.
		while ((result == null) && ((pos = indexOfPrefix(input, posStart, posEnd, CCTLDSEP, true)) > posStart)
				&& (((pos+CCTLDSEP.getLength()) >= posEnd) || isBlank(input[pos+CCTLDSEP.getLength()]) || isLineBreak(input[pos+CCTLDSEP.getLength()]) || isDelimiter(input[pos+CCTLDSEP.getLength()])))
		{
			int end = pos+CCTLDSEP.getLength();
			int protocolStart = pos;

			// The start walks back to the previous boundary but not below posStart. For "visit
			// shop.mobi", pos is 10 and protocolStart stops at 6, giving "shop.mobi".
			while ((protocolStart > posStart) && !isBlank(input[protocolStart-1]) && !isLineBreak(input[protocolStart-1]) && !isDelimiter(input[protocolStart-1]))
			{
				protocolStart--;
				if (interrupted) break;
			}

			if (end > protocolStart)
			{
				TextBuffer uri = new TextBuffer(input, protocolStart, end - protocolStart);
				result = new UrlResult(uri, uri);
				if (!interrupted) return result;
			}

			posStart = pos + CCTLDSEP.getLength();
			if (interrupted) return result;
		}

		return result;
	}

	/**
	 * Scans each '@' in turn and returns the first whose surrounding text forms an address: a
	 * local part of 1 to 64 chars and a host of 1 to 255 chars, neither starting nor ending with
	 * '.'. A candidate that fails is skipped by restarting the search just past its '@'.
	 */
	EmailResult parseBareEmail(char input[], final int inputLen)
	{
		boolean interrupted = Decoder.interrupted;

		int posEnd = inputLen;
		EmailResult result = null;
		int pos;

		TextBuffer SEP = new TextBuffer("@");

		// startPointX also bounds the backward walk, so a local part never reaches back past an
		// '@' already rejected.
		for (int startPointX = 0; (result == null) && ((pos = indexOfPrefix(input, startPointX, posEnd, SEP, true)) >= startPointX); startPointX = (pos + SEP.getLength()))
		{
			int protocolStart = pos;

			// Walk backwards
			while ((protocolStart > startPointX) && isUriChar(input[protocolStart-1], true))
			{
				protocolStart--;
				if (interrupted) break;
			}
			
			// Quoted local part
			if ((protocolStart == pos) && (protocolStart > startPointX) && (input[protocolStart-1] == '"'))
			{
				// Reached only when the char right before '@' is '"', which the extended set
				// excludes. The scan looks back for the opening quote, and protocolStart then
				// points at it, so the text "a b"@c.d gives a 5-char local part that includes both
				// quotes. If no opening quote is found, protocolStart stays at pos, the local part
				// is empty and the candidate fails.
				int quoteStart = protocolStart - 1;

				while ((quoteStart > startPointX) && (input[quoteStart-1] != '"'))
				{
					quoteStart--;
					if (interrupted) break;
				}

				if (quoteStart > startPointX)
				{
					protocolStart = quoteStart - 1;
				}
			}

			// The host uses only the basic set (letters, digits, '_', '-', '.'), so it ends at the
			// first other char. In the example end stops at 12 and the host is "c.d".
			int end = pos + 1;

			// Walk forward
			while ((end < posEnd) && isUriChar(input[end], false))
			{
				end++;
				if (interrupted) break;
			}

			TextBuffer user = new TextBuffer(input, protocolStart, pos - protocolStart);
			TextBuffer host = new TextBuffer(input, pos+1, end-pos-1);

			// Both lengths are tested before charAt is used, so an empty part never leads to an
			// index out of range.
			if ((user.getLength() > 0) && (user.getLength() <= 64) && (user.charAt(0) != '.') && (user.charAt(user.getLength()-1) != '.') && (host.getLength() > 0) && (host.getLength() <= 255) && (host.charAt(0) != '.') && (host.charAt(host.getLength()-1) != '.'))
			{
				TextBuffer email = new TextBuffer(input, protocolStart, end-protocolStart);
				return new EmailResult(new TextBuffer(), email, new TextBuffer(), new TextBuffer());
			}
		}

		return result;
	}

	/**
	 * Tries the keys EMAILTO:, MAILTO:, EMAIL: and MAIL: in that order, each only while no address
	 * has been found. The value is the text from the first non-blank char after the key up to the
	 * next blank or line break, and its shape is not checked.
	 */
	EmailResult parseEmail(char input[], final int inputLen)
	{
		boolean interrupted = Decoder.interrupted;

		EmailResult result = null;

		int posStart = 0;

		TextBuffer EMAILTO = new TextBuffer("EMAILTO:");
		int pos;

		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, EMAILTO, true)) >= 0))
		{
			posStart = pos + EMAILTO.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < inputLen) if (!(isBlank(input[pos]) || isLineBreak(input[pos])))
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			if (pos > posStart)
			{
				TextBuffer email = new TextBuffer(input, posStart, pos - posStart);
				result = new EmailResult(new TextBuffer(), email, new TextBuffer(), new TextBuffer());
			}
		}

		TextBuffer MAILTO = new TextBuffer("MAILTO:");
		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, MAILTO, true)) >= 0))
		{
			posStart = pos + MAILTO.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < inputLen) if (!(isBlank(input[pos]) || isLineBreak(input[pos])))
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			if (pos > posStart)
			{
				TextBuffer email = new TextBuffer(input, posStart, pos - posStart);
				result = new EmailResult(new TextBuffer(), email, new TextBuffer(), new TextBuffer());
			}
		}

		TextBuffer EMAIL = new TextBuffer("EMAIL:");
		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, EMAIL, true)) >= 0))
		{
			posStart = pos + EMAIL.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < inputLen) if (!(isBlank(input[pos]) || isLineBreak(input[pos])))
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			if (pos > posStart)
			{
				TextBuffer email = new TextBuffer(input, posStart, pos - posStart);
				result = new EmailResult(new TextBuffer(), email, new TextBuffer(), new TextBuffer());
			}
		}

		TextBuffer MAIL = new TextBuffer("MAIL:");
		if ((result == null) && ((pos = indexOfPrefix(input, 0, inputLen, MAIL, true)) >= 0))
		{
			posStart = pos + MAIL.getLength();
			while (posStart < inputLen) if (isBlank(input[posStart]))
			{
				posStart++;
				if (interrupted) break;
			}
			else
			{
				break;
			}

			pos = posStart;
			while (pos < inputLen) if (!(isBlank(input[pos]) || isLineBreak(input[pos])))
			{
				pos++;
				if (interrupted) break;
			} 
			else
			{
				break;
			}

			if (pos > posStart)
			{
				TextBuffer email = new TextBuffer(input, posStart, pos - posStart);
				result = new EmailResult(new TextBuffer(), email, new TextBuffer(), new TextBuffer());
			}
			return result;
		}

		return result;
	}

	/**
	 * Accepts only input made wholly of ASCII digits, 1 to 32 of them, and wraps it as the product
	 * code. Empty input passes isDigits but is turned away by the length check below, so it gives
	 * null.
	 */
	ProductElement parseProduct(char input[], final int inputLen)
	{
		if (!isDigits(input, inputLen))
		{
			return null;
		}

		ProductElement result;

		if (inputLen > 0)
		{
			TextBuffer inputBuf = new TextBuffer(input, inputLen);
			result = new ProductElement(new TextBuffer(), inputBuf);
		}
		else
		{
			result = null;
		}

		return result;
	}

	public ScanResult parse(ByteString rawResult)
	{
		boolean interrupted = Decoder.interrupted;

		StateCode state 	=	rawResult.getFamily();

		TextBuffer bd 	= 	new TextBuffer();
		// The bytes are decoded as UTF-8, so keys and values are matched as chars rather than
		// bytes.
		bd.appendUtf8((byte[])rawResult.getData(), rawResult.getLength());
		char resultChars[] 	= 	bd.getChars();
		int  resultLength	=	bd.getLength();

		ScanResult result = null;

		// The card formats come before the single-key parsers, so a card that contains TEL: or
		// EMAIL: is kept as one record rather than read as just a number or address. The keyed URL
		// and email parsers run before the bare-text searches, and plain text comes last.
		if(result == null && supportsFormat(state, 4096))
		{
			result = parseVCard(resultChars, resultLength);
		}

		if(result == null && supportsFormat(state, 8192))
		{
			result = parseMeCard(resultChars, resultLength);
		}

		if(result == null && supportsFormat(state, 4))
		{
			result = parseSms(resultChars, resultLength);
		}

		if(result == null && supportsFormat(state, 16))
		{
			result = parseUri(resultChars, resultLength);
		}

		if(result == null && supportsFormat(state, 64))
		{
			result = parseTel(resultChars, resultLength);
		}

		if(result == null && supportsFormat(state, 16384))
		{
			result = parseEmail(resultChars, resultLength);
		}

		// The bare URL and bare email searches reuse the format bits of their keyed parsers, so
		// one bit enables both forms.
		if(result == null && supportsFormat(state, 16))
		{
			result = parseBareUrl(resultChars, resultLength);
		}

		if(result == null && supportsFormat(state, 16384))
		{
			result = parseBareEmail(resultChars, resultLength);
		}

		if(result == null && supportsFormat(state, 32))
		{
			result = parseProduct(resultChars, resultLength);
		}

		// parseText never returns null, so when bit 256 is enabled every input ends with a result;
		// without it, result can still be null here.
		if(result == null && supportsFormat(state, 256))
		{
			result = parseText(resultChars, resultLength);
		}

		if (Widget.layoutDebug) Decoder.interrupted = !interrupted;

		return result;
	}

	/**
	 * Chooses the mask by the state's type: 1 uses mask1D, 2 uses mask2D, 3 accepts a bit set in
	 * either, and any other type accepts nothing. With mask1D 32 and mask2D 0, bit 32 is accepted
	 * for types 1 and 3 and refused for type 2.
	 */
	boolean supportsFormat(StateCode resultState, int desiredFormat)
	{
		switch (resultState.type)
		{
			case 1:
				return (desiredFormat & mask1D) != 0;
			case 2:
				return (desiredFormat & mask2D) != 0;
			case 3:
				return ((desiredFormat & mask1D) != 0) || ((desiredFormat & mask2D) != 0);
			default:
				return false;
		}
	}

	/**
	 * Fetches a text resource by number and falls back to a new empty buffer when the lookup
	 * returns null, so callers can append the result without a null check.
	 */
	static TextBuffer lookupString(int rid)
	{
		TextBuffer tb= new TextBuffer();
		TextBuffer res =  TextResources.getInstance().getBuffer(rid);
		if(res != null) tb = res;
		return tb; 
	}

	/**
	 * Builds the multi-line display text for a result by its state code; a code with no case gives
	 * an empty buffer. For records, each non-empty field goes on its own line. richText adds a
	 * label from lookupString before fields and shows secondary values in parentheses. Whitespace
	 * in the finished text is collapsed with newlines kept.
	 */
	public static TextBuffer formatResult(ScanResult result, boolean richText)
	{
		boolean interrupted = Decoder.interrupted;

		TextBuffer resultString = new TextBuffer();

		resultFound:
		switch (result.getState().code)
		{
			case 6:
				resultString.append(((EmailResult)result).address);
				break resultFound;

			case 1:
			{
				// resultString now refers to the result's own text buffer rather than a new one,
				// so the collapse call at the end acts on that same object.
				resultString = ((TextResult)result).text;
				if (!interrupted) break resultFound;
			}

			case 3:
			{
				// Only the rich form puts a label before the SMS number. Number and message are
				// always split by a newline.
				if (richText) resultString.append(lookupString(70));
				resultString.append(((SmsResult)result).number);
				resultString.append("\n");
				resultString.append(((SmsResult)result).message);
				if (!interrupted) break resultFound;
			}

			case 2:
			{
				resultString.append(((UrlResult)result).url);
				if (!interrupted) break resultFound;
			}

			case 12:
			{
				resultString.append(lookupString(69));
				resultString.append("\n");
				resultString.append(((ProductElement)result).code);
				if (!interrupted) break resultFound;
			}

			case 4:
			{
				resultString.append(((TelResult)result).number);
				if (!interrupted) break resultFound;
			}

			case 5:
			{
				// Record fields are written in a fixed order: name, nickname, phone, video phone,
				// email, second email, URL, birthday, address, organization, note. A newline is
				// added only when text is already present, so no line starts empty.
				if (((RecordElement)result).name.getLength() > 0) resultString.append(((RecordElement)result).name);
				// The nickname is shown when richText is set or the name is empty. It stands alone
				// if there is no name; otherwise it goes in parentheses right after the name, so
				// name "X" and nickname "Y" in rich mode give "X(Y)".
				if ((richText || (((RecordElement)result).name.getLength() == 0)) && (((RecordElement)result).nickname.getLength() > 0))
				{
					if (((RecordElement)result).name.getLength() == 0)
					{
						resultString.append(((RecordElement)result).nickname);
						if (interrupted)
						{
							resultString.append("(");
							resultString.append(((RecordElement)result).nickname);
							resultString.append(")");
						}
					}
					else
					{
						resultString.append("(");
						resultString.append(((RecordElement)result).nickname);
						resultString.append(")");
					}
				}

				if (((RecordElement)result).telephone.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append("\n");
					if (richText) resultString.append(lookupString(71));
					resultString.append(((RecordElement)result).telephone);
				}

				// The video phone, and the second email below, follow the same rule as the
				// nickname, with the main phone or email in place of the name. In rich mode the
				// value in parentheses is appended on the same line.
				if ((richText || (((RecordElement)result).telephone.getLength() == 0)) && (((RecordElement)result).videoTelephone.getLength() > 0))
				{
					if (((RecordElement)result).telephone.getLength() == 0)
					{
						if (resultString.getLength() > 0) resultString.append("\n");
						if (richText) resultString.append(lookupString(71));
						resultString.append(((RecordElement)result).videoTelephone);
						if (interrupted)
						{
							resultString.append("(");
							resultString.append(((RecordElement)result).videoTelephone);
							resultString.append(")");
						}
					}
					else
					{
						resultString.append("(");
						resultString.append(((RecordElement)result).videoTelephone);
						resultString.append(")");
					}
				}

				if (((RecordElement)result).email.getLength() > 0)
				{
					if (resultString.getLength() > 0)  resultString.append("\n");
					if (richText) resultString.append(lookupString(72));
					resultString.append(((RecordElement)result).email);
				}

				if ((richText || (((RecordElement)result).email.getLength() == 0)) && (((RecordElement)result).secondEmail.getLength() > 0))
				{
					if (((RecordElement)result).email.getLength() == 0)
					{
						if (resultString.getLength() > 0) resultString.append("\n");
						if (richText) resultString.append(lookupString(72));
						resultString.append(((RecordElement)result).secondEmail);
						if (interrupted)
						{
							resultString.append("(");
							resultString.append(((RecordElement)result).secondEmail);
							resultString.append(")");
						}
					}
					else
					{
						resultString.append("(");
						resultString.append(((RecordElement)result).secondEmail);
						resultString.append(")");
					}
				}

				if (((RecordElement)result).url.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append("\n");
					if (richText) resultString.append(lookupString(73));
					resultString.append(((RecordElement)result).url);
				}

				// The birthday is written as day, '/', month, '/', year, using the numbers split
				// in parseMeCard.
				if (((RecordElement)result).birthday.isSet())
				{
					if (resultString.getLength() > 0) resultString.append("\n");
					if (richText) resultString.append(lookupString(77));
					resultString.append(((RecordElement)result).birthday.day);
					resultString.append("/");
					resultString.append(((RecordElement)result).birthday.month);
					resultString.append("/");
					resultString.append(((RecordElement)result).birthday.year);
				}

				if (((RecordElement)result).address.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append("\n");
					if (richText) resultString.append(lookupString(74));
					resultString.append(((RecordElement)result).address);
				}

				if (((RecordElement)result).organization.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append("\n");
					if (richText) resultString.append(lookupString(75));
					resultString.append(((RecordElement)result).organization);
				}

				if (((RecordElement)result).note.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append("\n");
					if (richText) resultString.append(lookupString(76));
					resultString.append(((RecordElement)result).note);
				}
				break resultFound;
			}

			default:
			break resultFound;
		}

		resultString.collapseWhitespaceKeepNewlines();
		return resultString;
	}

	/**
	 * Builds a single-line summary. SMS number and message are joined by a space, as are a
	 * record's name, phone and email, and a product code follows text resource 78. The record case
	 * has no break of its own and ends in the default case, which only breaks.
	 */
	public static TextBuffer formatResultBrief(ScanResult result)
	{
		boolean interrupted = Decoder.interrupted;

		TextBuffer resultString = new TextBuffer();

		resultFound:
		switch (result.getState().code)
		{
			case 6:
				resultString.append(((EmailResult)result).address);
				break resultFound;

			case 1:
			{
				resultString = ((TextResult)result).text;
				if (!interrupted) break resultFound;
			}

			case 3:
			{
				resultString.append(((SmsResult)result).number);
				resultString.append(" ");
				resultString.append(((SmsResult)result).message);
				if (!interrupted) break resultFound;
			}

			case 12:
			{
				// The product code follows the resource text directly; no separator is added here.
				resultString.append(lookupString(78));
				resultString.append(((ProductElement)result).code);
				if (!interrupted) break resultFound;
			}

			case 2:
			{
				resultString.append(((UrlResult)result).url);
				if (!interrupted) break resultFound;
			}

			case 4:
			{
				resultString.append(((TelResult)result).number);
				if (!interrupted) break resultFound;
			}

			case 5:
			{
				// Only name, phone and email appear for a record, joined by single spaces and each
				// skipped when empty.
				if (((RecordElement)result).name.getLength() > 0) resultString.append(((RecordElement)result).name);
				if (((RecordElement)result).telephone.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append(" ");
					resultString.append(((RecordElement)result).telephone);
				}

				if (((RecordElement)result).email.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append(" ");
					resultString.append(((RecordElement)result).email);
				}
			}

			default:
			break resultFound;
		}

		resultString.collapseWhitespace();
		return resultString;
	}

	/**
	 * Produces the same output as formatResultBrief: its cases, separators and resource numbers
	 * match line for line, so a change to one form needs the same change in the other.
	 */
	public static TextBuffer formatResultSimple(ScanResult result)
	{
		boolean interrupted = Decoder.interrupted;

		TextBuffer resultString = new TextBuffer();

		resultFound:
		switch (result.getState().code)
		{
			case 6:
				resultString.append(((EmailResult)result).address);
				break resultFound;

			case 1:
			{
				resultString = ((TextResult)result).text;
				if (!interrupted) break resultFound;
			}

			case 3:
			{
				resultString.append(((SmsResult)result).number);
				resultString.append(" ");
				resultString.append(((SmsResult)result).message);
				if (!interrupted) break resultFound;
			}

			case 12:
			{
				resultString.append(lookupString(78));
				resultString.append(((ProductElement)result).code);
				if (!interrupted) break resultFound;
			}

			case 2:
			{
				resultString.append(((UrlResult)result).url);
				if (!interrupted) break resultFound;
			}

			case 4:
			{
				resultString.append(((TelResult)result).number);
				if (!interrupted) break resultFound;
			}

			case 5:
			{
				if (((RecordElement)result).name.getLength() > 0) resultString.append(((RecordElement)result).name);
				if (((RecordElement)result).telephone.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append(" ");
					resultString.append(((RecordElement)result).telephone);
				}

				if (((RecordElement)result).email.getLength() > 0)
				{
					if (resultString.getLength() > 0) resultString.append(" ");
					resultString.append(((RecordElement)result).email);
				}
			}

			default:
			break resultFound;
		}

		resultString.collapseWhitespace();
		return resultString;
	}

	// Get state related iconic value
	public static TextBuffer getResultCode(ScanResult result)
	{
		boolean interrupted = Decoder.interrupted;

		// symbolic holds a text resource number chosen by the state code. It stays 0 when no case
		// matches, and then lookupString is not called and an empty buffer is returned.
		int symbolic = 0; 

		resultFound:
		switch (result.getState().code)
		{
			case 1:
			{
				symbolic = 97;
				if (!interrupted) break resultFound;
			}

			case 3:
			{
				symbolic = 95;
				if (!interrupted) break resultFound;
			}

			case 12:
			{
				symbolic = 93;
				if (!interrupted) break resultFound;
			}

			case 2:
			{
				symbolic = 92;
				if (!interrupted) break resultFound;
			}

			case 4:
			{
				symbolic = 96;
				if (!interrupted) break resultFound;
			}

			case 5:
			{
				symbolic = 94;
			}
		}

		TextBuffer resultSymbol = new TextBuffer();

		if (symbolic != 0)
		{
			resultSymbol = lookupString(symbolic);
		}

		resultSymbol.collapseWhitespace();
		return resultSymbol;
	}

	/**
	 * CR, LF and U+2028 count as line ends. A CRLF pair is two line-break chars, and the value
	 * scans stop at the first of them.
	 */
	static boolean isLineBreak(char c)
	{
		return ((c == '\r') || (c == '\n') || (c == '\u2028'));
	}

	/**
	 * Only space and tab are blanks; other whitespace, such as form feed, is neither blank nor
	 * line break here.
	 */
	static boolean isBlank(char c)
	{
		return ((c == ' ') || (c == '\t'));
	}

	static boolean isDelimiter(char c)
	{
		return ((c == ':') || (c == '(') || (c == ')') || (c == '<') || (c == '>') || (c == '[') || (c == ']') || (c == '{') || (c == '}'));
	}

	boolean isUriChar(char c, boolean allowExtended)
	{
		if (((c >= 'a') && (c <= 'z')) || ((c >= 'A') && (c <= 'Z')) || ((c >= '0') && (c <= '9')) || (c == '_') || (c == '-') || (c == '.'))
		{
			return true;
		}

		if (!allowExtended)
		{
			return false;
		}

		return (c == ',') || (c == '!') || (c == '#') || (c == '$') || (c == '%') || (c == '&') || (c == '\'') || (c == '*') || (c == '+') || (c == '/') || (c == '=') || (c == '?') || (c == '^') || (c == '`') || (c == '{') || (c == '|') || (c == '}') || (c == '~');
	}

	/**
	 * Accepts digits, '*', '#', '+', the letters p, t and w in either case, and space. Space is
	 * included so that grouped numbers are read in one run before the caller passes them to
	 * removeSpaces.
	 */
	boolean isPhoneChar(char c)
	{
		return ((c >= '0') && (c <= '9')) || (c == '*') || (c == '#') || (c == '+') || (c == 'p') || (c == 'P') || (c == 't') || (c == 'T') || (c == 'w') || (c == 'W') || (c == ' ');
	}

	/**
	 * Returns false for a null array or for more than 32 chars, and true for count 0, because the
	 * loop then never runs. Only ASCII '0' to '9' pass, and the loop stops at the first other
	 * char.
	 */
	boolean isDigits(char arrayInput[], int count)
	{
		boolean interrupted = Decoder.interrupted;

		if (!(arrayInput != null && count <= 32))
		{
			return false;
		}

		boolean isValid = true;

		int getIndex = 0;
		while (isValid && getIndex < count)
		{
			char c = arrayInput[getIndex];
			isValid = ((c >= '0') && (c <= '9'));
			++getIndex;
			if (interrupted) break;
		}

		return isValid;
	}

	/**
	 * Serves as the final fallback in parse: it wraps the whole decoded input, whatever it holds,
	 * and never returns null.
	 */
	TextResult parseText(char arrayInput[], final int inputLen)
	{
		TextResult res = null;

		TextBuffer bufferData = new TextBuffer(arrayInput, inputLen);
		res = new TextResult(bufferData);

		return res;
	}

	// Case-insensitive search; returns startSearch - 1 when nothing is found
	int indexOfPrefix(char arrayData[], final int startSearch, final int stopSearch, TextBuffer bufferPrefix, boolean anywhere)
	{
		// The match index is relative to the slice, so startSearch is added to give a position in
		// the whole array. For key "TEL:" in "x TEL:1" the result is 2 with startSearch 0 and also
		// 2 with startSearch 1 (match 1 + 1).
		TextBuffer bufferData = new TextBuffer(arrayData, startSearch, stopSearch - startSearch);
		bufferData.toLowerCase();

		TextBuffer bufferPrefixTargeted = new TextBuffer(bufferPrefix);
		bufferPrefixTargeted.toLowerCase();

		int posFirst = bufferData.indexOf(bufferPrefixTargeted, 0);

		// With anywhere false, only a match at the very start of the slice counts; every caller in
		// this class passes true.
		if (posFirst > 0 && !anywhere)
		{
			posFirst = -1;
		}
		return posFirst + startSearch;
	}
}
