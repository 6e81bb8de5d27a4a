import java.util.Timer;

public interface TimerSetup {
    public void configure(Timer timer);
}
