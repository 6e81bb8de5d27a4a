package unnamed;

import javax.microedition.lcdui.Graphics;

/** A framed text that can take the focus and runs its action. */
public final class ButtonWidget extends Widget {
	boolean isFocusable() {
		return true;
	}

	void paint(Graphics g) {
		g.setColor(0xe0e0e0);
		g.fillRect(x, y, width, height);
		g.setColor(0x000000);
		g.drawRect(x, y, width - 1, height - 1);
		drawText(g, text, true);
	}
}
