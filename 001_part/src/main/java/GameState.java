/*
 * Runs the card-drawing screen. start loads the images and resets the deal. paint draws the tiled
 * background, the title, the deck and the moving card, and it also arms the one-shot timers that
 * keep the animation going. While durum is 0, paint re-arms a TitleTimerStarter so the title
 * slides down, and the keys either leave for the menu or begin the deal. In states 1 and 2, paint
 * arms a GameCanvas tick, whose task reaches the private fields through the static accessors.
 * endGame fills a TarotReadingCanvas with distinct card numbers below 78, one per slot of
 * cardIndices, and shows it.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The card screen (gameCanvas and game): state 0 waits for the select key, in state 1 a card
// moves from the deck to the spread, states 2 and 3 end the deal and open the reading
// (GameLoopTask drives 1 -> 2 -> 3 through the accessors below)
public final class GameState extends AppTimerHost
{
	/**
	 * The menu sets this false before start, and showNotify restarts the music only while it is
	 * false.
	 */
	public boolean loaded;
	public int sessionIndex;
	/**
	 * start copies it into konum, so it is the x at which the moving card begins each deal.
	 */
	public int cardOffset;
	private MobileTarotII makale;
	/**
	 * durum is the screen state 0 to 4, konum the moving card's x, sinir the screen width, and pay
	 * the distance back from sinir to the outlined target slot.
	 */
	private int durum, konum, sinir, pay;
	/**
	 * The images are the tiled background, the bottom bar, the font grid, and a strip with two
	 * 16x10 soft-key icons stacked vertically.
	 */
	private Image menu_imaj1, menu_imaj7, menu_imaj9, menuyukseklik_imaj;

	public GameState(MobileTarotII makale1)
	{
		makale = makale1;
	}

	public final void start()
	{
		// An IOException is swallowed, so a failed load leaves that field as it was.
		try
		{
			menu_imaj1 = Image.createImage(makale.arkaplanresmi);
			menu_imaj9 = Image.createImage(makale.altcubuk2resmi);
			menu_imaj7 = Image.createImage(makale.font2resmi);
			menuyukseklik_imaj = Image.createImage("/resimler/menusecim3.png");
		}
		catch(IOException ioexception) { }
		// Stretches the bottom bar to the screen width and keeps its own height.
		menu_imaj9 = ImageScaler.scale(menu_imaj9, makale.ekraneni, menu_imaj9.getHeight());
		durum = 0;
		konum = cardOffset;
		sinir = makale.ekraneni;
		pay = 46;
		// The title starts 10 px above the top edge and moves down 4 px per title tick until paint
		// stops re-arming at 30, which takes 10 ticks: -10, -6, and so on up to 30.
		baslik_y = -10;
		repaint();
	}

	public final void paint(Graphics g)
	{
		int en = getWidth();
		int boy = getHeight();
		// en / width + 1 columns cover a partial last tile; for example, width 240 with 50 px
		// tiles gives 5 columns that reach 250.
		for(int i = 0; i < en / menu_imaj1.getWidth() + 1; i++)
		{
			for(int j = 0; j < boy / menu_imaj1.getHeight() + 1; j++)
				g.drawImage(menu_imaj1, i * menu_imaj1.getWidth(), j * menu_imaj1.getHeight(), 20);
		}
		// Anchor 36 is BOTTOM|LEFT, so the bar sits on the bottom edge.
		g.drawImage(menu_imaj9, 0, boy, 36);
		String yazi = "YOUR CARDS";
		// Centres the text: (width - characters * glyph width) / 2.
		GameTimerHost.yaz(g, makale, menu_imaj7, yazi, (en - yazi.length() * makale.font1genisligi) / 2, baslik_y);
		g.setColor(96, 96, 96);
		// The outline at sinir - pay marks where the moving card is headed, and the filled card at
		// x 10 is the deck.
		g.drawRect(sinir - pay, 120, 36, 60);
		g.setColor(120, 0, 0);
		g.fillRect(10, 120, 36, 60);
		if(durum > 0)
			g.fillRect(konum, 120, 36, 60);
		if(durum == 0)
		{
			yazi = "Draw your seven cards";
			GameTimerHost.yaz(g, makale, menu_imaj7, yazi, (en - yazi.length() * makale.font1genisligi) / 2, 220);
			// Anchor 36 pins the left icon bottom-left at x 1, and anchor 40 (BOTTOM|RIGHT) pins
			// the right icon at the right edge.
			g.drawRegion(menuyukseklik_imaj, 0, 0, 16, 10, 0, 1, boy - 2, 36);
			g.drawRegion(menuyukseklik_imaj, 0, 10, 16, 10, 0, en, boy - 2, 40);
			// Re-arms the title slide only while the title is above 30 and no timer is pending.
			if(baslik_y < 30 && !zamanlayiciCalisiyor)
				new TitleTimerStarter(this);
		}
		// Each paint in states 1 and 2 arms the next deal tick once the previous timer has cleared
		// the flag.
		if((durum == 1 || durum == 2) && !zamanlayiciCalisiyor)
			new GameCanvas(this);
	}

	protected final void keyPressed(int keyCode)
	{
		// Once the deal begins, keys are ignored.
		if(durum != 0)
			return;
		// The right soft key or # returns to the menu; aktif is set first so the menu accepts keys
		// again.
		if(keyCode == makale.sagSoftTusu || keyCode == KEY_POUND)
		{
			makale.anaMenu.aktif = true;
			makale.anaMenu.setFullScreenMode(true);
			Display.getDisplay(makale).setCurrent(makale.anaMenu);
			makale.anaMenu.baslat();
			return;
		}
		// The left soft key, * or FIRE moves to state 1, and the repaint that follows arms the
		// first deal tick.
		if(keyCode == makale.solSoftTusu || keyCode == KEY_STAR || getGameAction(keyCode) == FIRE)
		{
			durum = 1;
			repaint();
		}
	}

	protected final void showNotify()
	{
		if(!loaded && makale.muzikdurumu)
			try
			{
				// A loop count of -1 repeats the music indefinitely; any player error is ignored.
				makale.muzikcalar.setLoopCount(-1);
				makale.muzikcalar.start();
			}
			catch(Exception exception) { }
		repaint();
	}

	// One step of the deal: the moving card goes on toward the spread
	static int advance(GameState canvas)
	{
		// The card moves 8 px per tick, and only in state 1; other states return the position
		// unchanged.
		if(canvas.durum == 1)
			canvas.konum += 8;
		return canvas.konum;
	}

	static Timer getTimer(GameState canvas)
	{
		return canvas.zamanlayici;
	}

	static void setBusy(GameState canvas, boolean busy)
	{
		canvas.zamanlayiciCalisiyor = busy;
	}

	static int getState(GameState canvas)
	{
		return canvas.durum;
	}

	static int getPosition(GameState canvas)
	{
		return canvas.konum;
	}

	static int getLimit(GameState canvas)
	{
		return canvas.sinir;
	}

	static int getMargin(GameState canvas)
	{
		return canvas.pay;
	}

	static void setState(GameState canvas, int durum)
	{
		canvas.durum = durum;
	}

	// Draws seven distinct cards 0-77 and shows their reading
	static void endGame(GameState canvas)
	{
		// Only state 3 proceeds, and it is moved to 4 at once, so repeated calls open one reading
		// only.
		if(canvas.durum != 3)
			return;
		canvas.durum = 4;
		TarotReadingCanvas okuma = new TarotReadingCanvas(canvas.makale);
		Random random = new Random();
		for(int i = 0; i < okuma.cardIndices.length; i++)
		{
			// Rejection sampling: a number already held by an earlier slot makes i-- redo this
			// slot. For example, if slot 2 draws 15 and slot 0 holds 15, i drops to 1, the loop
			// step brings it back to 2, and slot 2 draws again.
			okuma.cardIndices[i] = random.nextInt(78);
			for(int j = 0; j < i; j++)
				if(okuma.cardIndices[j] == okuma.cardIndices[i])
				{
					i--;
					break;
				}
		}
		okuma.setFullScreenMode(true);
		// The reading is loaded before it becomes the current screen.
		okuma.loadReading();
		Display.getDisplay(canvas.makale).setCurrent(okuma);
	}
}
