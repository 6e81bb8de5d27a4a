package unnamed;

import javax.microedition.lcdui.Graphics;

/** A video's place on the page: a dark frame naming its src (the host has no video control to play it in). */
public final class VideoWidget extends Widget {
	int contentHeight() {
		return 4 * FONT.getHeight();
	}

	void paint(Graphics g) {
		g.setColor(0x202020);
		g.fillRect(x, y, width, height);
		g.setColor(0xffffff);
		g.drawString(src != null ? src : text, x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
	}
}
