/* Stand-in for the JSR-211 content handler API's response listener (javax.microedition.content). */
package javax.microedition.content;

public interface ResponseListener {
	void invocationResponseNotify(Registry registry);
}
