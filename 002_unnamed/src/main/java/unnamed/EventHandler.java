/*
 * Declares one callback that receives an event code, a string key and an arbitrary value.
 */
package unnamed;

public interface EventHandler {
	public void handleEvent(byte event, String key, Object value);
}
