package unnamed;

public interface CommandHandler {

    void handleRequest(NavRequest nr, AppController context);

    void onDone();
}
