import java.util.TimerTask;

public final class TitleTask extends TimerTask
{
	private final TitleTimerStarter s;

	public TitleTask(TitleTimerStarter s1)
	{
		s = s1;
	}

	// Stops the timer and moves the card screen's title one step down
	public final void run()
	{
		s.me.zamanlayici.cancel();
		s.me.zamanlayiciCalisiyor = false;
		s.me.baslik_y += 4;
		s.me.repaint();
	}
}
