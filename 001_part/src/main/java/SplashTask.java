import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;

public final class SplashTask extends TimerTask
{
	private final SplashDelay gecikme;
	private final Timer zamanlayici;
	private final int asama;

	public SplashTask(SplashDelay gecikme1)
	{
		gecikme = gecikme1;
		zamanlayici = gecikme1.splash.zamanlayici;
		asama = gecikme1.splash.asama;
	}

	// Stage 0 (mes.png) goes on to stage 1 (logo.png), stage 1 to the music prompt
	public final void run()
	{
		SplashCanvas splash = gecikme.splash;
		zamanlayici.cancel();
		if(splash.asama != asama)
			return;
		if(asama == 0)
		{
			splash.asama = 1;
			splash.repaint();
			return;
		}
		splash.asama = 2;
		// The logo stays while stage 1 shows, since the canvas may be painted again
		splash.menu_imaj3 = null;
		MusicPromptCanvas muzikEkrani = new MusicPromptCanvas(splash.makale);
		muzikEkrani.setFullScreenMode(true);
		muzikEkrani.baslat();
		Display.getDisplay(splash.makale).setCurrent(muzikEkrani);
	}
}
