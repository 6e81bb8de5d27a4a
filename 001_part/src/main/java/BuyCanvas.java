/*
 * Shows a two-page purchase screen. baslat reads the selling options from the application
 * descriptor, checks them and builds the text pages. paint draws the current page with a bitmap
 * font over a tiled background. keyPressed scrolls, flips pages, and finally either sends an SMS
 * or opens the purchase URL before ending the app. The page index as_say and the scroll offset
 * kaydirmaislemi are the state that paint and keyPressed share. baslat must run before paint,
 * because paint uses the images and line arrays that baslat fills, and hideNotify drops those
 * images again.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class BuyCanvas extends Canvas
{
	private MobileTarotII makale;
	private int ekraneni, ekranboyu;
	public boolean gecici_repaint;
	/**
	 * Index of the first visible line on the current page, kept between 0 and the page's line
	 * count minus the visible line count.
	 */
	private int kaydirmaislemi;
	private int menusatirsayisi;
	private int satir_boyu;
	private Image menu_imaj1, menuyukseklik_imaj;
	private String baslik;
	private int baslik_boyutu, baslik_y;
	/**
	 * Line count for each page, indexed by as_say; buysatirlar2 holds the lines themselves, and
	 * its rows may be longer than these counts.
	 */
	private int buysatirlar[];
	private String buysatirlar2[][];
	/**
	 * Checked selling options, in the order of the property names in baslat: method, URL, SMS
	 * number, SMS text, price flag, price, currency, seller flag and seller.
	 */
	private String ayarlar[];
	private int y_boyutu, x_kaydirma;
	private int satir_say;
	private int as_say;
	private String funttakiharfler;
	private int funtgenislik, funtyukseklik, satirdakiharfsayisi;
	/**
	 * Main menu mode captured when this canvas is built, and restored when the user leaves this
	 * screen.
	 */
	public int buydonecagimod;
	private Image menu_imaj8;
	private Image menu_imaj9;
	private Image key_yukari_asagi;
	/**
	 * Set just before switching back to the main menu, so that hideNotify leaves the music
	 * playing.
	 */
	private boolean cikis_yolunda;

	public BuyCanvas(MobileTarotII makale1)
	{
		makale = makale1;
		ekraneni = makale.ekraneni;
		ekranboyu = makale.ekranboyu;
		kaydirmaislemi = 0;
		menusatirsayisi = 15;
		buydonecagimod = makale.anaMenu.mod;
		baslik = "HOW TO BUY";
		satir_boyu = 15;
		funttakiharfler = makale.font1harfleri;
		funtgenislik = makale.font1genisligi;
		funtyukseklik = makale.font1yuksekligi;
		satirdakiharfsayisi = makale.font1satirindakiharfadedi;
	}

	public final void baslat()
	{
		cikis_yolunda = false;
		as_say = 0;
		if(makale.eskiEkran != null)
			makale.eskiEkran = null;
		try
		{
			menu_imaj1 = Image.createImage(makale.arkaplanresmi);
			menu_imaj9 = Image.createImage(makale.altcubuk2resmi);
			menu_imaj8 = Image.createImage(makale.font1resmi);
			menuyukseklik_imaj = Image.createImage("/resimler/menusecim3.png");
			key_yukari_asagi = Image.createImage("/resimler/oklar.png");
		}
		catch(IOException ioexception)
		{
			javax.microedition.lcdui.Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);
			alert.setTimeout(-2);
			javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(makale);
			display.setCurrent(alert);
		}
		menu_imaj9 = ImageScaler.scale(menu_imaj9, ekraneni , menu_imaj9.getHeight());
		// Selling options are read from the application descriptor
		String s[] = new String[9];
		s[0] = "Selling-Method";
		s[1] = "Httpc-URL";
		s[2] = "Short-SMS-Number";
		s[3] = "SMS-Text";
		s[4] = "Show-Price";
		s[5] = "Price";
		s[6] = "Currency";
		s[7] = "Show-Seller";
		s[8] = "Seller";
		ayarlar = new String[s.length];
		for(int i = 0; i < s.length; i++)
		{
			ayarlar[i] = "";
			try
			{
				// getAppProperty returns null for a missing property, so toString throws and the
				// catch leaves the entry empty.
				ayarlar[i] = (new StringBuffer()).append(ayarlar[i]).append(makale.getAppProperty(s[i]).toString()).toString();
			}
			catch(Exception exception)
			{
				ayarlar[i] = "";
			}
		}
		// The method must be 0 (web page) or 1 (SMS); any other value falls back to the web page
		// with the default URL.
		if(!ayarlar[0].equals("0") && !ayarlar[0].equals("1"))
		{
			ayarlar[0] = "0";
			ayarlar[1] = "http://www.vendor.example";
		}
		if(ayarlar[1].equals(""))
			ayarlar[1] = "http://www.vendor.example";
		// SMS selling needs both a number and a text; otherwise it falls back to the web page.
		if(ayarlar[0].equals("1") && (ayarlar[2].equals("") || ayarlar[3].equals("")))
			ayarlar[0] = "0";
		if(!ayarlar[4].equals("0") && !ayarlar[4].equals("1"))
			ayarlar[4] = "0";
		// The price is shown only when both the amount and the currency are present.
		if(ayarlar[4].equals("1") && (ayarlar[5].equals("") || ayarlar[6].equals("")))
			ayarlar[4] = "0";
		if(!ayarlar[7].equals("0") && !ayarlar[7].equals("1"))
			ayarlar[7] = "0";
		if(ayarlar[8].equals(""))
			ayarlar[8] = "Vendor";
		String s1[] = new String[22];
		s1[0] = "You can buy the full";
		s1[1] = "version of Mobile Tarot";
		s1[2] = "from ";
		if(ayarlar[7].equals("1"))
			s1[2] = (new StringBuffer()).append(s1[2]).append(ayarlar[8]).toString();
		s1[3] = "right now.";
		s1[4] = " ";
		s1[5] = "This is the demo version";
		s1[6] = "of Mobile Tarot and has";
		s1[7] = "some restrictions.";
		s1[8] = " ";
		s1[9] = "The full version of the";
		s1[10] = "game includes:";
		s1[11] = "- The readings of all 7";
		s1[12] = "cards,";
		s1[13] = "- Ability of saving the";
		s1[14] = "reading and";
		s1[15] = "- Individual card images";
		s1[16] = "and their meanings.";
		s1[17] = " ";
		s1[18] = "The price of the full";
		s1[19] = "version of Mobile Tarot";
		s1[20] = "is ";
		if(ayarlar[4].equals("1"))
			s1[20] = (new StringBuffer()).append(s1[20]).append(ayarlar[6]).append(" ").append(ayarlar[5]).append(".").toString();
		s1[21] = " ";
		// Page 0 holds the purchase information, page 1 the confirmation text
		int j = s1.length;
		// Page width starts at 22 lines, loses 1 when the seller line is hidden and 4 when lines
		// s1[18..21] are dropped; hiding both gives 22 - 1 - 4 = 17. Page 1 shares this width, and
		// its 9 lines always fit.
		if(ayarlar[7].equals("0"))
			j--;
		if(ayarlar[4].equals("0"))
			j -= 4;
		buysatirlar2 = new String[2][j];
		buysatirlar = new int[2];
		buysatirlar[0] = 0;
		for(int k = 0; k < 2; k++)
		{
			buysatirlar2[0][buysatirlar[0]] = s1[k];
			buysatirlar[0]++;
		}
		if(ayarlar[7].equals("1"))
		{
			buysatirlar2[0][buysatirlar[0]] = s1[2];
			buysatirlar[0]++;
		}
		// Without a price the copy stops before s1[18] and adds s1[3..17] (15 lines); with a price
		// it adds all of s1[3..21] (19 lines).
		int k = 22;
		if(ayarlar[4].equals("0"))
			k = 18;
		for(int l = 3; l < k; l++)
		{
			buysatirlar2[0][buysatirlar[0]] = s1[l];
			buysatirlar[0]++;
		}
		buysatirlar2[1][0] = "Thank you for buying";
		buysatirlar2[1][1] = "Mobile Tarot.";
		buysatirlar2[1][2] = " ";
		buysatirlar2[1][3] = "The application will";
		buysatirlar2[1][4] = "send a sms message";
		if(ayarlar[0].equals("0"))
			buysatirlar2[1][4] = "open a wap page";
		buysatirlar2[1][5] = "now. Then you will";
		buysatirlar2[1][6] = "receive the download";
		buysatirlar2[1][7] = "link of the full";
		buysatirlar2[1][8] = "version of the game.";
		// Only these 9 entries of page 1 are counted; its remaining slots stay null and are never
		// drawn.
		buysatirlar[1] = 9;
		gecici_repaint = false;
		repaint();
	}

	public final void paint(Graphics g)
	{
		int x_boyu = ekraneni - 20;
		int y_yukseklik = ekranboyu - 70;
		y_boyutu = 50;
		// Visible lines come from the text area height. For example, a 208-pixel-high screen gives
		// (138 - 50) / 15 + 1 = 6 lines. The count is then clamped to the page's line count, so a
		// short page is never read past its end.
		menusatirsayisi = (y_yukseklik - y_boyutu) / satir_boyu + 1;
		if(menusatirsayisi >= buysatirlar[as_say])
			menusatirsayisi = buysatirlar[as_say];
		// Tiles the background across the screen, with one extra column and row to cover partial
		// tiles.
		for(int i = 0; i < ekraneni / menu_imaj1.getWidth() + 1; i++)
		{
			for(int j = 0; j < ekranboyu / menu_imaj1.getHeight() + 1; j++)
				g.drawImage(menu_imaj1, i * menu_imaj1.getWidth(), j * menu_imaj1.getHeight(), 20);

		}

		// Draws the bottom bar at the bottom-left, and the two 10-pixel rows of menuyukseklik_imaj
		// as soft-key icons in the bottom corners.
		g.drawImage(menu_imaj9, 0, getHeight(), 36);
		g.drawRegion(menuyukseklik_imaj, 0, 10, 16, 10, 0, ekraneni, ekranboyu - 2, 40);
		g.drawRegion(menuyukseklik_imaj, 0, 0, 16, 10, 0, 1, ekranboyu - 2, 36);
		// Arrows are greyed out when the text cannot scroll further
		int ai[] = new int[2];
		ai[0] = 0;
		if(kaydirmaislemi <= 0)
			ai[0] = 1;
		ai[1] = 0;
		if(kaydirmaislemi >= buysatirlar[as_say] - menusatirsayisi)
			ai[1] = 1;
		// The arrow strip is cut into quarter-width frames: the enabled up and down arrows sit in
		// the first half, and ai = 1 shifts each one half a strip width to the right.
		g.drawRegion(key_yukari_asagi, ai[0] * (key_yukari_asagi.getWidth() >> 1), 0, key_yukari_asagi.getWidth() >> 2, key_yukari_asagi.getHeight(), 0, (ekraneni >> 1) - 8, ekranboyu - 2, 33);
		g.drawRegion(key_yukari_asagi, (key_yukari_asagi.getWidth() >> 2) + ai[1] * (key_yukari_asagi.getWidth() >> 1), 0, key_yukari_asagi.getWidth() >> 2, key_yukari_asagi.getHeight(), 0, (ekraneni >> 1) + 8, ekranboyu - 2, 33);
		g.setColor(0, 0, 0);
		g.fillRect(10, 20, x_boyu, y_yukseklik);
		g.setColor(96, 96, 96);
		g.drawRect(10, 20, x_boyu, y_yukseklik);
		baslik_boyutu = 25;
		// baslik_y is the x start that centres the title, and baslik_boyutu is its y.
		baslik_y = (ekraneni - baslik.length() * funtgenislik) / 2;
		for(int k = 0; k < baslik.length(); k++)
		{
			// A character's index in the font string gives its glyph column (index % letters per
			// row) and row (index / letters per row); for example, index 23 with 10 per row is
			// column 3, row 2.
			int i1 = funttakiharfler.indexOf(baslik.substring(k, k + 1).toUpperCase());
			int i2 = i1 % satirdakiharfsayisi;
			int j2 = i1 / satirdakiharfsayisi;
			g.drawRegion(menu_imaj8, i2 * funtgenislik, j2 * funtyukseklik, funtgenislik, funtyukseklik, 0, baslik_y + k * funtgenislik, baslik_boyutu, 20);
		}

		for(int j1 = 0; j1 < menusatirsayisi; j1++)
		{
			// Drawing starts at the scroll offset, and each line sits satir_boyu pixels below the
			// previous one, from y = 50.
			String s = buysatirlar2[as_say][kaydirmaislemi + j1];
			x_kaydirma = 20;
			satir_say = y_boyutu + j1 * satir_boyu;
			for(int j3 = 0; j3 < s.length(); j3++)
			{
				int k3 = funttakiharfler.indexOf(s.substring(j3, j3 + 1).toUpperCase());
				int i5 = k3 % satirdakiharfsayisi;
				int i6 = k3 / satirdakiharfsayisi;
				g.drawRegion(menu_imaj8, i5 * funtgenislik, i6 * funtyukseklik, funtgenislik, funtyukseklik, 0, x_kaydirma + j3 * funtgenislik, satir_say, 20);
			}

		}

		String s2 = "Press   to buy the game";
		if(as_say == 1)
			s2 = "Press   to proceed";
		// The prompt is centred horizontally and sits 2 pixels above the bottom bar.
		int k2 = (ekraneni - s2.length() * funtgenislik) >> 1;
		int l2 = ekranboyu - menu_imaj9.getHeight() - 2;
		for(int l3 = 0; l3 < s2.length(); l3++)
		{
			int j4 = funttakiharfler.indexOf(s2.substring(l3, l3 + 1).toUpperCase());
			int j5 = j4 % satirdakiharfsayisi;
			int j6 = j4 / satirdakiharfsayisi;
			g.drawRegion(menu_imaj8, j5 * funtgenislik, j6 * funtyukseklik, funtgenislik, funtyukseklik, 0, k2 + l3 * funtgenislik, l2, 36);
		}

		// Key icon drawn into the gap of the prompt text
		g.drawRegion(menuyukseklik_imaj, 0, 0, 16, 10, 0, (k2 + 4) + 5 * funtgenislik, l2 - ((funtyukseklik - menuyukseklik_imaj.getHeight() / 3) + 2 + 3), 36);
	}

	protected final void keyPressed(int i)
	{
		int j = getGameAction(i);
		// The right soft key or '#' (35) steps back: from the confirmation page to the info page,
		// or from the info page to the main menu.
		if(i == makale.sagSoftTusu || i == 35)
		{
			if(as_say > 0)
			{
				as_say--;
				kaydirmaislemi = 0;
				repaint();
				serviceRepaints();
				return;
			}
			// Set first, because the display switch triggers hideNotify, which must not stop the
			// music.
			cikis_yolunda = true;
			makale.anaMenu.mod = buydonecagimod;
			makale.anaMenu.sonMod = buydonecagimod;
			makale.anaMenu.aktif = true;
			makale.anaMenu.setFullScreenMode(true);
			javax.microedition.lcdui.Display.getDisplay(makale).setCurrent(makale.anaMenu);
			makale.anaMenu.baslat();
			return;
		}
		// The left soft key or '*' (42) is treated like FIRE (game action 8).
		if(i == makale.solSoftTusu || i == 42)
			j = 8;
		switch(j)
		{
		case 6: // '\006'
			// DOWN (6) scrolls one line; the step is undone if it would pass the last full screen
			// of lines.
			kaydirmaislemi++;
			if(kaydirmaislemi > buysatirlar[as_say] - menusatirsayisi)
				kaydirmaislemi--;
			repaint();
			serviceRepaints();
			break;

		case 1: // '\001'
			// UP (1) scrolls back one line, but never above the first line.
			kaydirmaislemi--;
			if(kaydirmaislemi < 0)
				kaydirmaislemi = 0;
			repaint();
			serviceRepaints();
			break;

		case 8: // '\b'
			// The first confirm opens the confirmation page; a second confirm on that page carries
			// out the purchase.
			if(as_say == 0)
			{
				as_say = 1;
				kaydirmaislemi = 0;
				repaint();
				serviceRepaints();
				return;
			}
			if(ayarlar[0].equals("1"))
			{
				Thread thread = new Thread();
				thread.start();
				try
				{
					// Sends the configured text to the short number over an SMS client connection;
					// any failure is swallowed, and the app exits anyway.
					MessageConnection messageconnection = (MessageConnection)Connector.open((new StringBuffer()).append("sms://").append(ayarlar[2]).toString());
					String s = (new StringBuffer()).append("sms://").append(ayarlar[2]).toString();
					TextMessage textmessage = (TextMessage)messageconnection.newMessage("text");
					textmessage.setAddress(s);
					textmessage.setPayloadText(ayarlar[3]);
					messageconnection.send(textmessage);
					messageconnection.close();
				}
				catch(Exception exception) { }
			} else
			{
				try
				{
					// Asks the platform to open the purchase URL; any failure is ignored.
					makale.platformRequest(ayarlar[1]);
				}
				catch(Exception exception1) { }
			}
			// The app ends after either purchase path, whether or not the purchase succeeded.
			makale.destroyApp(false);
			makale.notifyDestroyed();
			break;
		}
	}

	protected final void showNotify()
	{
		// While gecici_repaint is false, becoming visible restarts the looped music if music is
		// enabled, then redraws.
		if(!gecici_repaint)
		{
			if(makale.muzikdurumu)
				try
				{
					makale.muzikcalar.setLoopCount(-1);
					makale.muzikcalar.start();
					makale.muzikdurumu = true;
				}
				catch(Exception exception) { }
			repaint();
		}
	}

	protected final void hideNotify()
	{
		if(makale.muzikdurumu && !cikis_yolunda)
		{
			try
			{
				makale.muzikcalar.stop();
			}
			catch(Exception exception) { }
		}
		// The images are released while the canvas is hidden, so baslat must run again before the
		// next paint.
		menu_imaj1 = null;
		menu_imaj9 = null;
		menu_imaj8 = null;
		menuyukseklik_imaj = null;
		key_yukari_asagi = null;
		cikis_yolunda = false;
	}
}
