package unnamed;

import javax.microedition.lcdui.Graphics;

/** A text field: a white box with its text. */
public final class InputWidget extends Widget {
	boolean isFocusable() {
		return true;
	}

	void paint(Graphics g) {
		g.setColor(0x000000);
		g.drawRect(x, y, width - 1, height - 1);
		drawText(g, text, false);
	}
}
