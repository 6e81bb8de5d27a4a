/* Stand-in for the JSR-75 PIM API's exception (javax.microedition.pim), which no served package holds. */
package javax.microedition.pim;

public class PIMException extends Exception {
	public PIMException(String message) {
		super(message);
	}
}
