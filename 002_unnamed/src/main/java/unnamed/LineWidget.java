package unnamed;

import javax.microedition.lcdui.Graphics;

/** A line from the top left to the bottom right of its box; a flat rule unless a height is given. */
public final class LineWidget extends Widget {
	int contentHeight() {
		return 1;
	}

	void paint(Graphics g) {
		g.setColor(0x000000);
		g.drawLine(x, y, x + width - 1, y + height - 1);
	}
}
