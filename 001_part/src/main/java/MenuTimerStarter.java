/*
 * Gives the host a new Timer, schedules one MenuTask after 10 ms, and marks the timer as running.
 */
import java.util.Timer;

public final class MenuTimerStarter
{

	public MenuTimerStarter(GameTimerHost menu1)
	{
		menu = menu1;
		menu1.zamanlayici = new Timer();
		menu1.zamanlayici.schedule(new MenuTask(this), 10L);
		menu1.zamanlayiciCalisiyor = true;
	}

	final GameTimerHost menu;
}
