/* Stand-in for the JSR-75 PIM API's contact (javax.microedition.pim): the field numbers its callers name. */
package javax.microedition.pim;

public interface Contact extends PIMItem {
	int EMAIL = 103;
	int FORMATTED_ADDR = 104;
	int FORMATTED_NAME = 105;
	int NICKNAME = 107;
	int NOTE = 108;
	int ORG = 109;
	int TEL = 115;
	int URL = 118;
}
