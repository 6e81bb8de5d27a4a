/*
 * Gives the host a new Timer, schedules one TitleTask after 10 ms, and marks the timer as running.
 */
import java.util.Timer;

public final class TitleTimerStarter
{

	public TitleTimerStarter(AppTimerHost ekran1)
	{
		ekran = ekran1;
		ekran1.zamanlayici = new Timer();
		ekran1.zamanlayici.schedule(new TitleTask(this), 10L);
		ekran1.zamanlayiciCalisiyor = true;
	}

	final AppTimerHost ekran;
}
