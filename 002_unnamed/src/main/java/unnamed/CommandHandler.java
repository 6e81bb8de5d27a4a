/*
 * Contract for handlers that act on a request with the controller, plus a completion hook.
 */
package unnamed;

public interface CommandHandler {

    void handleRequest(NavRequest request, AppController controller);

    void onDone();
}
