import java.util.TimerTask;

public final class MenuTask extends TimerTask
{
	private final MenuTimerStarter s;

	public MenuTask(MenuTimerStarter s1)
	{
		s = s1;
	}

	// Stops the timer and moves the menu's selection bar one step
	public final void run()
	{
		s.me.zamanlayici.cancel();
		s.me.zamanlayiciCalisiyor = false;
		s.me.adim();
		s.me.repaint();
	}
}
