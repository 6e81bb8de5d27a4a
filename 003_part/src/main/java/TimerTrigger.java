import java.util.Timer;
import java.util.TimerTask;

/**
 * The task a Timer runs: each run hands the timer to its owner's configure.
 */
public class TimerTrigger extends TimerTask {
    Timer timer;
    TimerSetup owner;

    public TimerTrigger(Timer timer, TimerSetup owner) {
        this.timer = timer;
        this.owner = owner;
    }

    public void run() {
        owner.configure(timer);
    }
}
