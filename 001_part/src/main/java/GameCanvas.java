import java.util.Timer;

// Arms one tick of the card game (GameLoopTask) on the card screen
public final class GameCanvas
{

	public GameCanvas(GameState canvas1)
	{
		canvas = canvas1;
		canvas1.zamanlayici = new Timer();
		canvas1.zamanlayiciCalisiyor = true;
		canvas1.zamanlayici.schedule(new GameLoopTask(this), 20L);
	}

	final GameState getCanvas()
	{
		return canvas;
	}

	private final GameState canvas;
}
