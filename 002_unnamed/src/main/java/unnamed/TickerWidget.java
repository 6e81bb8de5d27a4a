package unnamed;

import javax.microedition.lcdui.Graphics;

/** A line of text that scrolls from right to left (the PageView repaints while a ticker is shown). */
public final class TickerWidget extends Widget {
	void paint(Graphics g) {
		int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		int span = width + FONT.stringWidth(text);
		int offset = (int) ((System.currentTimeMillis() / 40) % span);
		g.clipRect(x, y, width, height);
		g.setFont(FONT);
		g.setColor(0x000000);
		g.drawString(text, x + width - offset, y + (height - FONT.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
