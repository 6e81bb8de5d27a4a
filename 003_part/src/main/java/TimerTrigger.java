import java.util.Timer;
import java.util.TimerTask;

/**
 * The task a Timer runs: each run hands the timer to its owner's onTimer.
 */
public class TimerTrigger extends TimerTask {
    Timer timer;
    TimerCallback owner;

    public TimerTrigger(Timer timer, TimerCallback owner) {
        this.timer = timer;
        this.owner = owner;
    }

    public void run() {
        owner.onTimer(timer);
    }
}
