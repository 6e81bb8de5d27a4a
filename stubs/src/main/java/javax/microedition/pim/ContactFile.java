/*
 * Stand-in for the phone's contact list (JSR-75 PIM): the contacts are the lines of the file named
 * by the system property pim.contacts; with no such file the list is empty. It holds no contact of
 * its own. The file is UTF-8, one contact a line; '#' starts a comment line. A contact's fields are
 * separated by TABs, each written "field=value" with the field's JSR-75 number (105 the formatted
 * name, 115 a telephone number, 103 an e-mail address, 106 the name parts, 101 the birthday, ...);
 * a field written again gives it another value. A DATE value is milliseconds since 1970, the
 * elements of a STRING_ARRAY are separated by ';', a BINARY value's data are the bytes of its text.
 * For example:  105=Anna Berg<TAB>115=+46701234567<TAB>106=Berg;Anna
 * A contact made with createContact is appended to the file as such a line when it is committed.
 */
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ContactFile implements ContactList {

	public Enumeration items() throws PIMException {
		Vector contacts = new Vector();
		String name = System.getProperty("pim.contacts");
		if (name == null || !new File(name).exists()) {
			return contacts.elements();
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(name), "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.trim().length() > 0 && !line.startsWith("#")) {
					contacts.addElement(new Entry(line));
				}
			}
			in.close();
		} catch (IOException e) {
			throw new PIMException(e.getMessage());
		}
		return contacts.elements();
	}

	public int getFieldDataType(int field) {
		switch (field) {
		case 101: case 114: return PIMItem.DATE;          // BIRTHDAY, REVISION
		case 100: case 106: return PIMItem.STRING_ARRAY;  // ADDR, NAME
		case 110: case 112: return PIMItem.BINARY;        // PHOTO, PUBLIC_KEY
		case 102: return PIMItem.INT;                     // CLASS
		default: return PIMItem.STRING;
		}
	}

	public Contact createContact() {
		return new Entry("");
	}

	public void close() {
	}

	/** One contact: each field number's values as text. */
	static class Entry implements Contact {
		final Hashtable fields = new Hashtable();

		Entry(String line) {
			String[] parts = line.split("\t");
			for (int i = 0; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				if (eq > 0) {
					Integer id = Integer.valueOf(parts[i].substring(0, eq).trim());
					if (!fields.containsKey(id)) {
						fields.put(id, new Vector());
					}
					((Vector) fields.get(id)).addElement(parts[i].substring(eq + 1));
				}
			}
		}

		/** the value's text; a field the contact lacks has no value at any index */
		public String getString(int field, int index) {
			Vector values = (Vector) fields.get(Integer.valueOf(field));
			return (String) (values == null ? new Vector() : values).elementAt(index);
		}

		public int countValues(int field) {
			Vector values = (Vector) fields.get(Integer.valueOf(field));
			return values == null ? 0 : values.size();
		}

		public byte[] getBinary(int field, int index) {
			return getString(field, index).getBytes();
		}

		public boolean getBoolean(int field, int index) {
			return "true".equals(getString(field, index));
		}

		public long getDate(int field, int index) {
			return Long.parseLong(getString(field, index));
		}

		public int getInt(int field, int index) {
			return Integer.parseInt(getString(field, index));
		}

		public String[] getStringArray(int field, int index) {
			return getString(field, index).split(";", -1);
		}

		public void addString(int field, int attributes, String value) {
			Integer id = Integer.valueOf(field);
			if (!fields.containsKey(id)) {
				fields.put(id, new Vector());
			}
			((Vector) fields.get(id)).addElement(value);
		}

		/** appends the contact's line to the file */
		public void commit() throws PIMException {
			StringBuffer line = new StringBuffer();
			for (Enumeration ids = fields.keys(); ids.hasMoreElements();) {
				Object id = ids.nextElement();
				Vector values = (Vector) fields.get(id);
				for (int i = 0; i < values.size(); i++) {
					line.append(line.length() > 0 ? "\t" : "").append(id).append('=').append(values.elementAt(i));
				}
			}
			try {
				Writer out = new OutputStreamWriter(new FileOutputStream(System.getProperty("pim.contacts"), true), "UTF-8");
				out.write(line.append('\n').toString());
				out.close();
			} catch (Exception e) {
				throw new PIMException(String.valueOf(e));
			}
		}
	}
}
