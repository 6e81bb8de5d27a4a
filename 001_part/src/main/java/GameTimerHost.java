/*
 * Draws and drives the main menu. It has two screens of four lines each: the main list (mod 0) and
 * the settings (mod 1). Up and down move secim, and fire or the left soft key runs the line
 * through sec. The drawn bar cubuk_y lags behind secim. Whenever the two differ while aktif is set
 * and no timer is pending, paint arms a MenuTimerStarter, and adim then moves the bar up to 5 px
 * per tick, so the bar glides over several repaints. keyPressed does nothing unless aktif is set,
 * and sec clears aktif before handing the display to the card or buy screen. yaz is the
 * bitmap-font writer shared with GameState.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The main menu (anaMenu): mod 0 is the main list, mod 1 the settings; sonMod is the mode the
// back key returns to
public final class GameTimerHost extends Canvas
{
	Timer zamanlayici;
	boolean zamanlayiciCalisiyor;
	/**
	 * The back key sets mod to sonMod; sec stores the current mode here before opening the
	 * settings.
	 */
	public int mod, sonMod;
	/**
	 * keyPressed ignores every key while this is false, and paint stops arming the bar glide.
	 */
	public boolean aktif;
	private MobileTarotII makale;
	private int secim;
	// drawn y of the selection bar; MenuTask moves it to the selected line
	private int cubuk_y;
	private Image menu_imaj1, menu_imaj8, menu_imaj7, menu_imaj9, menuyukseklik_imaj;
	private static final int ILK_SATIR = 80, SATIR_BOYU = 20;

	public GameTimerHost(MobileTarotII makale1)
	{
		makale = makale1;
	}

	public final void baslat()
	{
		try
		{
			menu_imaj1 = Image.createImage(makale.arkaplanresmi);
			menu_imaj9 = Image.createImage(makale.altcubuk2resmi);
			menu_imaj8 = Image.createImage(makale.font1resmi);
			menu_imaj7 = Image.createImage(makale.font2resmi);
			menuyukseklik_imaj = Image.createImage("/resimler/menusecim3.png");
		}
		catch(IOException ioexception) { }
		menu_imaj9 = ImageScaler.scale(menu_imaj9, makale.ekraneni, menu_imaj9.getHeight());
		// Snaps the bar onto the current selection, so the menu opens without a glide.
		cubuk_y = ILK_SATIR + secim * SATIR_BOYU;
		repaint();
	}

	private final String[] satirlar()
	{
		// There are always four lines, matching the 0 to 3 range that keyPressed allows for secim.
		String satirlar[] = new String[4];
		if(mod == 1)
		{
			// The labels are rebuilt on each paint, so a toggle shows on the next repaint.
			satirlar[0] = "Music: " + (makale.muzikdurumu ? "On" : "Off");
			satirlar[1] = "Card Names: " + (makale.kartisimdurumu ? "On" : "Off");
			satirlar[2] = "Card Pictures: " + (makale.kartresimdurumu ? "On" : "Off");
			satirlar[3] = "Back";
			return satirlar;
		}
		satirlar[0] = "New Reading";
		satirlar[1] = "How To Buy";
		satirlar[2] = "Settings";
		satirlar[3] = "Exit";
		return satirlar;
	}

	// Writes yazi with the bitmap font whose glyph grid is font, top-left at x, y
	static final void yaz(Graphics g, MobileTarotII makale, Image font, String yazi, int x, int y)
	{
		for(int i = 0; i < yazi.length(); i++)
		{
			// Glyphs are looked up by their upper-case form; for example, 'b' is found as "B" at
			// index 2, after the space at 0 and A at 1.
			int harf = makale.font1harfleri.indexOf(yazi.substring(i, i + 1).toUpperCase());
			// Column is the index modulo the glyphs per row, and row is the index divided by it.
			// For example, '0' at index 27 with 16 per row gives column 11, row 1, so the source
			// is x 88, y 10.
			int sutun = harf % makale.font1satirindakiharfadedi;
			int satir = harf / makale.font1satirindakiharfadedi;
			// Font1 metrics serve both font images; startApp gives font2 the same values.
			g.drawRegion(font, sutun * makale.font1genisligi, satir * makale.font1yuksekligi, makale.font1genisligi, makale.font1yuksekligi, 0, x + i * makale.font1genisligi, y, 20);
		}
	}

	final void adim()
	{
		// Steps 5 px toward the selected line and stops on it. For example, a bar at 80 with
		// target 120 reaches it in 8 ticks. When the bar already equals the target, the else
		// branch leaves it there.
		int hedef = ILK_SATIR + secim * SATIR_BOYU;
		if(cubuk_y < hedef)
			cubuk_y = Math.min(cubuk_y + 5, hedef);
		else
			cubuk_y = Math.max(cubuk_y - 5, hedef);
	}

	public final void paint(Graphics g)
	{
		int en = getWidth();
		int boy = getHeight();
		for(int i = 0; i < en / menu_imaj1.getWidth() + 1; i++)
		{
			for(int j = 0; j < boy / menu_imaj1.getHeight() + 1; j++)
				g.drawImage(menu_imaj1, i * menu_imaj1.getWidth(), j * menu_imaj1.getHeight(), 20);
		}
		g.drawImage(menu_imaj9, 0, boy, 36);
		// The left icon is drawn always; the right one only when back would change the mode.
		g.drawRegion(menuyukseklik_imaj, 0, 0, 16, 10, 0, 1, boy - 2, 36);
		if(mod != sonMod)
			g.drawRegion(menuyukseklik_imaj, 0, 10, 16, 10, 0, en, boy - 2, 40);
		String baslik = mod == 1 ? "SETTINGS" : "MOBILE TAROT";
		yaz(g, makale, menu_imaj7, baslik, (en - baslik.length() * makale.font1genisligi) / 2, 40);
		g.setColor(96, 96, 96);
		// The bar starts 4 px above the line's text and is 18 px tall.
		g.fillRect(10, cubuk_y - 4, en - 20, SATIR_BOYU - 2);
		String satirlar[] = satirlar();
		for(int k = 0; k < satirlar.length; k++)
			yaz(g, makale, k == secim ? menu_imaj7 : menu_imaj8, satirlar[k], 20, ILK_SATIR + k * SATIR_BOYU);
		// Starts one glide tick only while the bar is off its target, and the MenuTask repaint
		// re-arms it until the bar arrives.
		if(aktif && cubuk_y != ILK_SATIR + secim * SATIR_BOYU && !zamanlayiciCalisiyor)
			new MenuTimerStarter(this);
	}

	protected final void keyPressed(int keyCode)
	{
		if(!aktif)
			return;
		int gameAction = getGameAction(keyCode);
		// Back restores sonMod and puts the selection on the first line.
		if(keyCode == makale.sagSoftTusu || keyCode == KEY_POUND)
		{
			mod = sonMod;
			secim = 0;
			repaint();
			return;
		}
		if(keyCode == makale.solSoftTusu || keyCode == KEY_STAR)
			gameAction = FIRE;
		switch(gameAction)
		{
		case UP:
			if(secim > 0)
				secim--;
			break;

		case DOWN:
			// secim is kept within 0 to 3.
			if(secim < 3)
				secim++;
			break;

		case FIRE:
			sec();
			break;
		}
		// The repaint after any key lets paint start the bar glide toward the new line.
		repaint();
	}

	private final void sec()
	{
		Display display = Display.getDisplay(makale);
		if(mod == 0)
		{
			switch(secim)
			{
			case 0:
				aktif = false;
				// loaded is cleared so the card screen's showNotify restarts the music if it is
				// on; start runs after setCurrent.
				makale.yenioyunbasladi = true;
				makale.gameCanvas.loaded = false;
				makale.gameCanvas.setFullScreenMode(true);
				display.setCurrent(makale.gameCanvas);
				makale.gameCanvas.start();
				break;

			case 1:
				aktif = false;
				BuyCanvas buy = new BuyCanvas(makale);
				buy.setFullScreenMode(true);
				buy.baslat();
				display.setCurrent(buy);
				break;

			case 2:
				// Remembers the main list for the back key and opens the settings on their first
				// line.
				sonMod = mod;
				mod = 1;
				secim = 0;
				break;

			case 3:
				// destroyApp closes the player before notifyDestroyed ends the MIDlet.
				makale.destroyApp(false);
				makale.notifyDestroyed();
				break;
			}
			return;
		}
		switch(secim)
		{
		case 0:
			try
			{
				// The flag flips before the player call, so it changes even if the call throws;
				// the exception is ignored.
				if(makale.muzikdurumu)
				{
					makale.muzikdurumu = false;
					makale.muzikcalar.stop();
				} else
				{
					makale.muzikdurumu = true;
					makale.muzikcalar.setLoopCount(-1);
					makale.muzikcalar.start();
				}
			}
			catch(Exception exception) { }
			break;

		case 1:
			makale.kartisimdurumu = !makale.kartisimdurumu;
			break;

		case 2:
			makale.kartresimdurumu = !makale.kartresimdurumu;
			break;

		case 3:
			mod = sonMod;
			secim = 2;
			break;
		}
	}
}
