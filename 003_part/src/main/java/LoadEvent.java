// What a sound reports to its LoadListener.
public class LoadEvent {

    public int type;
    public static final LoadEvent STARTED = new LoadEvent(1);
    public static final LoadEvent STOPPED = new LoadEvent(2);

    LoadEvent(int type) {
        super();
        this.type = type;
    }
}
