import java.util.TimerTask;

public final class MenuTask extends TimerTask
{
	private final MenuTimerStarter starter;

	public MenuTask(MenuTimerStarter starter1)
	{
		starter = starter1;
	}

	// Stops the timer and moves the menu's selection bar one step
	public final void run()
	{
		starter.menu.zamanlayici.cancel();
		starter.menu.zamanlayiciCalisiyor = false;
		starter.menu.adim();
		starter.menu.repaint();
	}
}
