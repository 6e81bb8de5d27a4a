/*
 * Asks at startup whether music should play, and also learns the device's soft-key codes for the
 * rest of the app. baslat scans the key codes for soft-key names and stores them in the shared
 * MobileTarotII object. paint records the screen size there and draws the prompt. keyPressed
 * records the choice, starts the player if music is wanted, and hands the display to the main
 * menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MusicPromptCanvas extends Canvas
{
	/**
	 * The screen size is static, refreshed on each paint, and copied to makale for the canvases
	 * that use it later.
	 */
	private static int ekraneni;
	private static int ekranboyu;
	private Image menu_imaj1;
	private Image menuyukseklik_imaj;
	private Image menu_imaj9;
	private Image menu_imaj7;
	private Image menu_imaj8;
	private boolean muzik_acik;
	private boolean secim_yapildi;
	private MobileTarotII makale;
	private int funtgenislik;
	private int funtyukseklik;
	private int satirdakiharfsayisi;
	private String funttakiharfler;

	public MusicPromptCanvas(MobileTarotII makale1)
	{
		makale = makale1;
		funttakiharfler = makale.font2harfleri;
		funtgenislik = makale.font2genisligi;
		funtyukseklik = makale.font2yuksekligi;
		satirdakiharfsayisi = makale.font2satirindakiharfadedi;
	}

	public final void baslat()
	{
		int adiVar = 0;
		// Common defaults, kept when no key name contains SOFT.
		makale.solSoftTusu = -6;
		makale.sagSoftTusu = -7;
		// Soft key codes are detected from the device's key names
		for(int j = -127; j < 127; j++)
		{
			adiVar = 1;
			try
			{
				// getKeyName throws for codes the device does not know; adiVar marks the codes
				// that have a name.
				getKeyName(j);
			}
			catch(Exception exception)
			{
				adiVar = 0;
			}
			if(adiVar != 0 && getKeyName(j).toUpperCase().indexOf("SOFT") >= 0)
			{
				// A soft key whose name contains 1 or L becomes the left key; one with 2 or R
				// becomes the right key. A later match in the scan overwrites an earlier one.
				if(getKeyName(j).indexOf("1") >= 0 || getKeyName(j).indexOf("L") >= 0)
					makale.solSoftTusu = j;
				else
				if(getKeyName(j).indexOf("2") >= 0 || getKeyName(j).indexOf("R") >= 0)
					makale.sagSoftTusu = j;
			}
		}

		muzik_acik = true;
		secim_yapildi = false;
		repaint();
		serviceRepaints();
	}

	public final void paint(Graphics g)
	{
		ekraneni = getWidth();
		ekranboyu = getHeight();
		makale.ekraneni = ekraneni;
		makale.ekranboyu = ekranboyu;
		try
		{
			// Images are reloaded on every paint and released after drawing.
			menu_imaj1 = Image.createImage(makale.arkaplanresmi);
			menu_imaj9 = Image.createImage(makale.altcubuk2resmi);
			menu_imaj7 = Image.createImage("/resimler/ilkresim.png");
			menuyukseklik_imaj = Image.createImage("/resimler/menusecim3.png");
			menu_imaj8 = Image.createImage(makale.font2resmi);
		}
		catch(IOException ioexception)
		{
			javax.microedition.lcdui.Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);
			alert.setTimeout(Alert.FOREVER);
			javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(makale);
			display.setCurrent(alert);
			return;
		}
		menu_imaj9 = ImageScaler.scale(menu_imaj9, ekraneni, menu_imaj9.getHeight());
		g.setColor(118, 118, 118);
		g.fillRect(0, 0, ekraneni, ekranboyu);
		for(int i = 0; i < ekraneni / menu_imaj1.getWidth() + 1; i++)
		{
			for(int j = 0; j < ekranboyu / menu_imaj1.getHeight() + 1; j++)
				g.drawImage(menu_imaj1, i * menu_imaj1.getWidth(), j * menu_imaj1.getHeight(), 20);

		}

		menu_imaj1 = null;
		g.drawImage(menu_imaj9, 0, ekranboyu, 36);
		// The splash image is centred in the area above the bottom bar and raised by 10 pixels.
		g.drawImage(menu_imaj7, ekraneni / 2, (ekranboyu - menu_imaj9.getHeight()) / 2 - 10, 3);
		menu_imaj7 = null;
		int yaziY = ekranboyu - menu_imaj9.getHeight() - 15 + 3;
		String yazi = "Enable music?";
		int yaziX = (ekraneni - yazi.length() * funtgenislik) / 2;
		for(int i = 0; i < yazi.length(); i++)
		{
			// Glyph lookup uses the second font sheet: column is index % letters per row, and row
			// is index / letters per row.
			int harf = funttakiharfler.indexOf(yazi.substring(i, i + 1).toUpperCase());
			int sutun = harf % satirdakiharfsayisi;
			int satir = harf / satirdakiharfsayisi;
			g.drawRegion(menu_imaj8, sutun * funtgenislik, satir * funtyukseklik, funtgenislik, funtyukseklik, 0, yaziX + i * funtgenislik, yaziY + 1, 20);
		}

		g.setColor(255, 255, 255);
		g.drawRegion(menuyukseklik_imaj, 0, 0, 16, 10, 0, 1, ekranboyu - 2, 36);
		g.drawRegion(menuyukseklik_imaj, 0, 10, 16, 10, 0, ekraneni, ekranboyu - 2, 40);
		menu_imaj9 = null;
		menuyukseklik_imaj = null;
	}

	protected final void keyPressed(int keyCode)
	{
		int gameAction = getGameAction(keyCode);
		switch(gameAction)
		{
		// FIRE, the left soft key or '*' all mean yes; the right soft key or '#' means no.
		case FIRE:
			muzik_acik = true;
			secim_yapildi = true;
			makale.muzikdurumu = true;
			break;
		}
		if(keyCode == makale.sagSoftTusu || keyCode == KEY_POUND)
		{
			muzik_acik = false;
			secim_yapildi = true;
			makale.muzikdurumu = false;
		} else
		if(keyCode == makale.solSoftTusu || keyCode == KEY_STAR)
		{
			muzik_acik = true;
			secim_yapildi = true;
			makale.muzikdurumu = true;
		}
		if(secim_yapildi)
		{
			if(muzik_acik)
			{
				makale.muzikdurumu = true;
				try
				{
					// A loop count of -1 makes the player repeat until stopped. Failures are
					// ignored, and the menu still starts.
					makale.muzikcalar.setLoopCount(-1);
					makale.muzikcalar.start();
					makale.muzikdurumu = true;
				}
				catch(Exception exception) { }
			}
			// The splash reference is dropped before the main menu is shown.
			if(makale.acilisEkrani != null)
				makale.acilisEkrani = null;
			makale.anaMenu.setFullScreenMode(true);
			makale.anaMenu.baslat();
			javax.microedition.lcdui.Display.getDisplay(makale).setCurrent(makale.anaMenu);
			makale.anaMenu.aktif = true;
		}
	}
}
