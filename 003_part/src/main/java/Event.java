// What a camera session is asked to do.
public class Event {

    public int code;
    public static final Event TRIGGER = new Event(1);
    public static final Event PAUSE = new Event(2);

    Event(int code) {
        super();
        this.code = code;
    }
}
