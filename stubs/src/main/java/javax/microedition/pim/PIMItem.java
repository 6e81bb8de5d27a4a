/* Stand-in for the JSR-75 PIM API's item (javax.microedition.pim): the field data types and typed getters. */
package javax.microedition.pim;

public interface PIMItem {
	int BINARY = 0;
	int BOOLEAN = 1;
	int DATE = 2;
	int INT = 3;
	int STRING = 4;
	int STRING_ARRAY = 5;
	int ATTR_NONE = 0;

	byte[] getBinary(int field, int index);

	boolean getBoolean(int field, int index);

	long getDate(int field, int index);

	int getInt(int field, int index);

	String getString(int field, int index);

	int countValues(int field);

	String[] getStringArray(int field, int index);

	void addString(int field, int attributes, String value);

	void commit() throws PIMException;
}
