/* Stand-in for the JSR-75 PIM API's contact (javax.microedition.pim): the field numbers its callers name. */
package javax.microedition.pim;

public interface Contact extends PIMItem {
	int FORMATTED_NAME = 105;
	int TEL = 115;
}
