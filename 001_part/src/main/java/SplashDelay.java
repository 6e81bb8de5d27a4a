/*
 * Gives the splash canvas a new Timer and schedules one SplashTask 2000 ms later, in stage 0 or 1.
 */
import java.util.Timer;

public final class SplashDelay
{

	public SplashDelay(SplashCanvas splash1)
	{
		splash = splash1;
		splash1.zamanlayici = new Timer();
		if(splash1.asama == 0)
			splash1.zamanlayici.schedule(new SplashTask(this), 2000L);
		if(splash1.asama == 1)
			splash1.zamanlayici.schedule(new SplashTask(this), 2000L);
	}

	final SplashCanvas splash;
}
