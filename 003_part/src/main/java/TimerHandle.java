/**
 * Start and stop controls for one timer, each returning an Attribute status.
 */
public interface TimerHandle {
    public Attribute start();
    public Attribute startDelayed(int delay);
    public Attribute stop();
}
