package unnamed;

import javax.microedition.lcdui.Graphics;

/** An embedded object: a dashed frame with its text. */
public final class ObjectWidget extends Widget {
	void paint(Graphics g) {
		g.setStrokeStyle(Graphics.DOTTED);
		g.setColor(0x808080);
		g.drawRect(x, y, width - 1, height - 1);
		g.setStrokeStyle(Graphics.SOLID);
		drawText(g, text, false);
	}
}
