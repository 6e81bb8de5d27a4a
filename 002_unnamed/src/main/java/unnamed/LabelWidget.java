package unnamed;

import javax.microedition.lcdui.Graphics;

/** A line of text. */
public final class LabelWidget extends Widget {
	void paint(Graphics g) {
		drawText(g, text, false);
	}
}
