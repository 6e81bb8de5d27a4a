import java.util.Timer;

public final class TitleTimerStarter
{

	public TitleTimerStarter(AppTimerHost me1)
	{
		me = me1;
		me1.zamanlayici = new Timer();
		me1.zamanlayici.schedule(new TitleTask(this), 10L);
		me1.zamanlayiciCalisiyor = true;
	}

	final AppTimerHost me;
}
