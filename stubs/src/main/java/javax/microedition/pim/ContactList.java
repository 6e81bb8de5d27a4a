/* Stand-in for the JSR-75 PIM API's contact list (javax.microedition.pim): it makes the contacts a program saves. */
package javax.microedition.pim;

public interface ContactList extends PIMList {
	Contact createContact();
}
