/*
 * Callback a timer task calls with its Timer on each run.
 */
import java.util.Timer;

public interface TimerCallback {
    public void onTimer(Timer timer);
}
