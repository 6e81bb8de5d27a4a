/**
 * Callback given the TimerHandle that fired, so one listener can serve several timers.
 */
public interface TimerListener {
    public void onTimerFired(TimerHandle handle);
}
