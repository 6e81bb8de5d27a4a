/*
 * Shows two timed splash screens. Stage 0 draws an image centred on black and also loads the logo.
 * Stage 1 draws that logo centred on white. The paint for each stage starts a SplashDelay, whose
 * SplashTask is scheduled 2 seconds later. asama selects the stage, and stage 1 depends on the
 * logo loaded in stage 0.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas
{
	private int ekraneni, ekranboyu;
	MobileTarotII makale;
	Timer zamanlayici;
	int asama;
	private Image menu_imaj2;
	Image menu_imaj3;

	public SplashCanvas(MobileTarotII makale1)
	{
		makale = makale1;
	}

	public final void baslat()
	{
		asama = 0;
		repaint();
	}

	public final void paint(Graphics g)
	{
		ekraneni = getWidth();
		ekranboyu = getHeight();
		Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		g.setFont(font);
		if(asama == 0)
		{
			try
			{
				menu_imaj2 = Image.createImage("/resimler/mes.png");
				menu_imaj3 = Image.createImage("/resimler/logo.png");
			}
			catch(IOException ioexception)
			{
				javax.microedition.lcdui.Alert alert = new Alert("Error:", "Can't open image file.(1)", null, null);
				alert.setTimeout(Alert.FOREVER);
				javax.microedition.lcdui.Display display = javax.microedition.lcdui.Display.getDisplay(makale);
				display.setCurrent(alert);
				return;
			}
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, ekraneni, ekranboyu);
			g.setColor(255, 255, 255);
			int x = (ekraneni - menu_imaj2.getWidth()) / 2;
			int y = (ekranboyu - menu_imaj2.getHeight()) / 2;
			// An image larger than the screen is pinned to the top-left corner rather than given a
			// negative offset.
			if(x < 0)
				x = 0;
			if(y < 0)
				y = 0;
			g.drawImage(menu_imaj2, x, y, 20);
			// Only the logo is kept, for use in stage 1.
			menu_imaj2 = null;
			new SplashDelay(this);
		}
		if(asama == 1)
		{
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, ekraneni, ekranboyu);
			g.setColor(0);
			int x = (ekraneni - menu_imaj3.getWidth()) / 2;
			int y = (ekranboyu - menu_imaj3.getHeight()) / 2;
			if(x < 0)
				x = 0;
			if(y < 0)
				y = 0;
			g.drawImage(menu_imaj3, x, y, 20);
			new SplashDelay(this);
		}
	}
}
