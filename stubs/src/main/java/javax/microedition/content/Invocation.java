/* Stand-in for the JSR-211 content handler API's invocation (javax.microedition.content): a URI or a MIME type to open. */
package javax.microedition.content;

public class Invocation {
	String url, type;
	boolean responseRequired = true;

	public Invocation() {
	}

	public Invocation(String url) {
		this.url = url;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setResponseRequired(boolean responseRequired) {
		this.responseRequired = responseRequired;
	}
}
