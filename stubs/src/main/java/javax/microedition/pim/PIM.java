/*
 * Stand-in for the JSR-75 PIM API's entry point (javax.microedition.pim), which neither MicroEmulator
 * nor a served package has: the phone's contact list is the file that ContactFile reads.
 */
package javax.microedition.pim;

public class PIM {
	public static final int CONTACT_LIST = 1;
	public static final int READ_WRITE = 3;

	private static final PIM instance = new PIM();

	public static PIM getInstance() {
		return instance;
	}

	public PIMList openPIMList(int type, int mode) throws PIMException {
		return new ContactFile();
	}
}
