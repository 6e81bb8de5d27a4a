/*
 * Draws a black ellipse outline inside its box; its content height is 20.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** The ellipse inside its box. */
public final class EllipseWidget extends Widget {
	int contentHeight() {
		return 20;
	}

	void paint(Graphics g) {
		g.setColor(0x000000);
		g.drawArc(x, y, width - 1, height - 1, 0, 360);
	}
}
