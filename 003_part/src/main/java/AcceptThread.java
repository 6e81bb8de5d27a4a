/**
 * Reads a data stream's image through the resources in a background thread, then closes the
 * stream.
 */
public class AcceptThread extends Thread {
    Resources resources;
    DataStream stream;

    public AcceptThread(Resources resources, DataStream stream) {
        this.resources = resources;
        this.stream = stream;
    }

    public void run() {
        try {
            resources.getImage(stream.id);
        } catch (Throwable t) {
            System.out.println(new StringBuffer().append("preload ").append(stream.id).append(": ").append(t.toString()).toString());
        }
        stream.close();
    }
}
