import java.util.Timer;

// Arms one tick of the card game (GameLoopTask) on the card screen
public final class GameCanvas
{

	public GameCanvas(GameState me1)
	{
		me = me1;
		me1.zamanlayici = new Timer();
		me1.zamanlayiciCalisiyor = true;
		me1.zamanlayici.schedule(new GameLoopTask(this), 20L);
	}

	final GameState getCanvas()
	{
		return me;
	}

	private final GameState me;
}
