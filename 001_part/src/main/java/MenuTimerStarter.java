import java.util.Timer;

public final class MenuTimerStarter
{

	public MenuTimerStarter(GameTimerHost me1)
	{
		me = me1;
		me1.zamanlayici = new Timer();
		me1.zamanlayici.schedule(new MenuTask(this), 10L);
		me1.zamanlayiciCalisiyor = true;
	}

	final GameTimerHost me;
}
