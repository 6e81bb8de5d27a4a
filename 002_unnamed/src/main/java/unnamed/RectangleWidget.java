/*
 * Draws a black outline of its box, 20 pixels tall unless a height is given.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** The outline of its box. */
public final class RectangleWidget extends Widget {
	int contentHeight() {
		return 20;
	}

	void paint(Graphics g) {
		g.setColor(0x000000);
		g.drawRect(x, y, width - 1, height - 1);
	}
}
