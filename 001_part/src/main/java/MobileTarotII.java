/*
 * The MIDlet entry point. startApp does its setup once, guarded by basladi. It fills the shared
 * font metrics, image paths, soft-key codes and option flags that the screens read from it. It
 * then creates the music player, the menu and the card screen, and shows the splash. Both fonts
 * share one character table and cell size. pauseApp stops the player and destroyApp closes it, and
 * both ignore any error.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public final class MobileTarotII extends MIDlet
{
	public int ekraneni, ekranboyu;
	public String font1harfleri, font2harfleri;
	public int font1genisligi, font1yuksekligi, font1satirindakiharfadedi;
	public int font2genisligi, font2yuksekligi, font2satirindakiharfadedi;
	public String arkaplanresmi, altcubuk2resmi, font1resmi, font2resmi;
	public int solSoftTusu, sagSoftTusu;
	public boolean muzikdurumu;
	public Player muzikcalar;
	public Displayable acilisEkrani, eskiEkran;
	public GameTimerHost anaMenu;
	public GameState gameCanvas;
	public boolean kartisimdurumu, kartresimdurumu;
	public boolean yenioyunbasladi;
	public String durdurmakaydi;
	private boolean basladi;

	public final void startApp()
	{
		// startApp runs again after a pause, and this guard keeps the existing screens and
		// settings.
		if(basladi)
			return;
		basladi = true;
		font1harfleri = " ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,'-():;?!/&+%";
		font1genisligi = 8;
		font1yuksekligi = 10;
		font1satirindakiharfadedi = 16;
		font2harfleri = font1harfleri;
		font2genisligi = font1genisligi;
		font2yuksekligi = font1yuksekligi;
		font2satirindakiharfadedi = font1satirindakiharfadedi;
		arkaplanresmi = "/resimler/arkaplan.png";
		altcubuk2resmi = "/resimler/altcubuk2.png";
		font1resmi = "/resimler/font1.png";
		font2resmi = "/resimler/font2.png";
		// The screens compare raw key codes against these values.
		solSoftTusu = -6;
		sagSoftTusu = -7;
		kartisimdurumu = true;
		kartresimdurumu = true;
		// Card names and pictures start on; muzikdurumu is left false here.
		durdurmakaydi = "0";
		try
		{
			// The player is realized once here; later start, stop and close calls each sit in a
			// try that ignores exceptions.
			muzikcalar = Manager.createPlayer(getClass().getResourceAsStream("/muzik.mid"), "audio/midi");
			muzikcalar.realize();
		}
		catch(Exception exception) { }
		// The menu and card screen exist before the splash is shown, so later screens find them on
		// this object.
		anaMenu = new GameTimerHost(this);
		gameCanvas = new GameState(this);
		SplashCanvas splash = new SplashCanvas(this);
		acilisEkrani = splash;
		splash.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(splash);
		splash.baslat();
	}

	public final void pauseApp()
	{
		try
		{
			muzikcalar.stop();
		}
		catch(Exception exception) { }
	}

	public final void destroyApp(boolean unconditional)
	{
		try
		{
			muzikcalar.close();
		}
		catch(Exception exception) { }
	}
}
