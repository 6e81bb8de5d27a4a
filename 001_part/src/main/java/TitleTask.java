import java.util.TimerTask;

public final class TitleTask extends TimerTask
{
	private final TitleTimerStarter starter;

	public TitleTask(TitleTimerStarter starter1)
	{
		starter = starter1;
	}

	// Stops the timer and moves the card screen's title one step down
	public final void run()
	{
		starter.ekran.zamanlayici.cancel();
		starter.ekran.zamanlayiciCalisiyor = false;
		starter.ekran.baslik_y += 4;
		starter.ekran.repaint();
	}
}
