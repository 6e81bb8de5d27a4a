import java.util.Timer;

public final class SplashDelay
{

	public SplashDelay(SplashCanvas me1)
	{
		me = me1;
		me1.zamanlayici = new Timer();
		if(me1.asama == 0)
			me1.zamanlayici.schedule(new SplashTask(this), 2000L);
		if(me1.asama == 1)
			me1.zamanlayici.schedule(new SplashTask(this), 2000L);
	}

	final SplashCanvas me;
}
