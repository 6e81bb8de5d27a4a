/*
 * Lets scripts walk the device contact list through the PIM API as a cursor. handleRequest maps
 * request actions onto one static PimList: "first" loads the enumeration, "hasMore" and "next"
 * move through it, and the getters read the current contact into request.result. Because the list
 * is static, cursor state persists across handler instances and requests, so calls must come in
 * that order. Unknown actions set the result to null.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;

import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;
import javax.microedition.pim.PIMList;

public final class cl implements CommandHandler {
	/** Holds references to Contacts manager specific contact data */
	static final class PimList {

	   private PIM pim;
	   private PIMList pimList;
	   private Enumeration items;
	   private Contact currentContact;
	    
	    {
	    	// Opens the contact list read-write once, at construction. If opening fails, pimList
	    	// stays null, loadItems leaves items null and hasMore reports false.
	    	pim = PIM.getInstance();
			try {
		    	pimList = pim.openPIMList(javax.microedition.pim.PIM.CONTACT_LIST, 
		                      javax.microedition.pim.PIM.READ_WRITE);
			}catch(PIMException pe) {
				pe.printStackTrace();
				
			}
	    }
		public PimList() {}
		
		public final void loadItems() {
			try {
				items = pimList == null ? null : pimList.items();
			}catch(PIMException pe) {
				items = null;
			}
		}
		
		public final boolean hasMore() {
			if(items!=null&&items.hasMoreElements()) { return true; }
			return false;
		}
		
		public final void next() {
			// Call only after hasMore has returned true. The new contact is the one all getters
			// read.
			currentContact = (Contact) items.nextElement();
		}
		
		public final String getFullName() {
			// Both getters return the first value of their field, or an empty string when the
			// contact has none.
			return currentContact.countValues(Contact.FORMATTED_NAME) > 0 ? currentContact.getString(Contact.FORMATTED_NAME,0) : "";
		}
		
		public final String getTelephone() {
			return currentContact.countValues(Contact.TEL) > 0 ? currentContact.getString(Contact.TEL,0) : "";
		}

		public final  String getField(int fieldId) {
			// Formats the first value according to the list's data type for the field. Booleans
			// become "Yes" or "No", binary data shows its length (12 bytes gives "Binary [12
			// bytes]"), and dates use Date.toString. String arrays become bracketed elements, so
			// {"a","b"} gives "[a][b]". The result is empty when the field has no values or its
			// type is not handled.
			String result = "";
			if (currentContact.countValues(fieldId) == 0) return result;
			int dataType = pimList.getFieldDataType(fieldId);
			switch(dataType) {
			case PIMItem.BOOLEAN:
				result += currentContact.getBoolean(fieldId,0)?"Yes":"No";
				break;
			case PIMItem.BINARY:
				byte binaryArr[] =  currentContact.getBinary(fieldId, 0);
				result += "Binary ["+binaryArr.length+" bytes]";
				break;
			case PIMItem.DATE:
				Date date = new Date(currentContact.getDate(fieldId, 0));
				result += date.toString();
				break;
			case PIMItem.INT:
				result += currentContact.getInt(fieldId, 0);
				break;
			case PIMItem.STRING:
				result += currentContact.getString(fieldId, 0);
				// get the content
				break;
			case PIMItem.STRING_ARRAY:
				String element;
				String[] elements = currentContact.getStringArray(fieldId,0);
				for(int j=0;j<elements.length;j++) {
					element = elements[j];
					result+="["+element+"]";
				}
			}
			return result;
		}
	}

	public final static PimList contacts=new PimList();

	public cl() { }

	public final void handleRequest(final NavRequest request, AppController controller) {
		System.out.println(this + request.action);
		// "first" and "next" only move the cursor and set no result.
		if    ("first".equals(request.action)) { contacts.loadItems(); }
		else if    ("hasMore".equals(request.action)) { request.result=contacts.hasMore()?Argument.TRUE:Argument.FALSE; }
		else if    ("next".equals(request.action)) { contacts.next(); }
		else if    ("getFullName".equals(request.action)) { request.result=new Argument(contacts.getFullName()); }
		else if    ("getTelephone".equals(request.action)) { request.result=new Argument(contacts.getTelephone()); }
		else if    ("getField".equals(request.action)) {
			// The result defaults to an empty string when no field id argument is given.
			request.result=new Argument("");
			if(request.args.length>0) {   
				try {
					int fieldId = request.args[0].intValue;
					request.result=new Argument(contacts.getField(fieldId));
				}catch( NumberFormatException nfe) {
				}
			}
		}
		else { request.result=null; }
	}

	public final void onDone() { }
}
