/**
 * One resource the preload reads in a background thread (its image id). close() marks the read
 * as ended; closedCount() tells how many have ended, which the progress bar shows.
 */
public class DataStream {
    public int id;

    /** The reads that have ended since the program started. */
    static int closed = 0;
    static final Object closedLock = new Object();

    public DataStream(int id) {
        this.id = id;
    }

    public void close() {
        synchronized (closedLock) {
            closed++;
            closedLock.notifyAll();
        }
    }

    public static int closedCount() {
        synchronized (closedLock) {
            return closed;
        }
    }

    /** Waits until a read ends, at most ms milliseconds. */
    public static void waitAny(long ms) {
        synchronized (closedLock) {
            try {
                closedLock.wait(ms);
            } catch (InterruptedException e) {
            }
        }
    }
}
