// Stand-in for a device camera (JSR-135 "capture://video"): a player that starts and stops at once, tells its
// listeners so, and offers a CameraVideoControl.
package javax.microedition.media;

import java.util.Vector;

/**
 * Calls its listeners on the caller's thread, before start, stop or close returns.
 */
public class CameraPlayer implements Player {

    int state = UNREALIZED;
    Vector listeners = new Vector();
    CameraVideoControl video = new CameraVideoControl();

    public void realize() throws MediaException {
        if (state == CLOSED) throw new IllegalStateException("closed");
        if (state == UNREALIZED) state = REALIZED;
    }

    public void prefetch() throws MediaException {
        realize();
        if (state == REALIZED) state = PREFETCHED;
    }

    public void start() throws MediaException {
        prefetch();
        if (state != STARTED) {
            state = STARTED;
            notifyListeners(PlayerListener.STARTED);
        }
    }

    public void stop() throws MediaException {
        if (state == STARTED) {
            state = PREFETCHED;
            notifyListeners(PlayerListener.STOPPED);
        }
    }

    public void deallocate() {
        if (state == PREFETCHED) state = REALIZED;
    }

    public void close() {
        if (state != CLOSED) {
            state = CLOSED;
            notifyListeners(PlayerListener.CLOSED);
        }
    }

    /**
     * Event data is always null here, whereas JSR-135 gives STARTED and STOPPED the media time as
     * a Long.
     */
    void notifyListeners(String event) {
        for (int i = 0; i < listeners.size(); i++) {
            ((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, null);
        }
    }

    /**
     * Ignores the time asked for and always returns 0.
     */
    public long setMediaTime(long now) throws MediaException {
        return 0;
    }

    public long getMediaTime() {
        return TIME_UNKNOWN;
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return TIME_UNKNOWN;
    }

    public String getContentType() {
        return "video/raw";
    }

    public void setLoopCount(int count) {
    }

    public void addPlayerListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.addElement(listener);
    }

    public void removePlayerListener(PlayerListener listener) {
        listeners.removeElement(listener);
    }

    public Control[] getControls() {
        return new Control[] { video };
    }

    public Control getControl(String type) {
        if ("VideoControl".equals(type) || "javax.microedition.media.control.VideoControl".equals(type)) {
            return video;
        }
        return null;
    }
}
