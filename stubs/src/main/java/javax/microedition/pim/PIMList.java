/* Stand-in for the JSR-75 PIM API's list (javax.microedition.pim). */
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {
	Enumeration items() throws PIMException;

	int getFieldDataType(int field);

	void close() throws PIMException;
}
