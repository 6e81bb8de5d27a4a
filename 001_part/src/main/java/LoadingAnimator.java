import java.util.Timer;
import java.util.TimerTask;

// One loading frame's extra repaint on the reading's timer, which the leave key cancels
public final class LoadingAnimator extends TimerTask
{
	private final TarotReadingCanvas ekran;
	private final Timer zamanlayici;

	public LoadingAnimator(TarotReadingCanvas ekran1)
	{
		ekran = ekran1;
		Timer eski = TarotReadingCanvas.getTimer(ekran1);
		if(eski != null)
			eski.cancel();
		zamanlayici = TarotReadingCanvas.setTimer(ekran1, new Timer());
		zamanlayici.schedule(this, 50L);
	}

	public final void run()
	{
		zamanlayici.cancel();
		ekran.repaint();
	}
}
