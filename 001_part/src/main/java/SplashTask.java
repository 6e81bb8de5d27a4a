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
		zamanlayici = gecikme1.me.zamanlayici;
		asama = gecikme1.me.asama;
	}

	// Stage 0 (mes.png) goes on to stage 1 (logo.png), stage 1 to the music prompt
	public final void run()
	{
		SplashCanvas me = gecikme.me;
		zamanlayici.cancel();
		if(me.asama != asama)
			return;
		if(asama == 0)
		{
			me.asama = 1;
			me.repaint();
			return;
		}
		me.asama = 2;
		// The logo stays while stage 1 shows, since the canvas may be painted again
		me.menu_imaj3 = null;
		MusicPromptCanvas muzikEkrani = new MusicPromptCanvas(me.makale);
		muzikEkrani.setFullScreenMode(true);
		muzikEkrani.baslat();
		Display.getDisplay(me.makale).setCurrent(muzikEkrani);
	}
}
