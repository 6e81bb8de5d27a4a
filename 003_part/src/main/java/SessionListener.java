// Listener of a camera session.
public interface SessionListener {
    void onCommand(Session source, Signal signal);
}
