// Listener of a camera session.
public interface Flag {
    void onCommand(Session source, Signal signal);
}
