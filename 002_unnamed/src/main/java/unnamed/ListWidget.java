package unnamed;

import javax.microedition.lcdui.Graphics;

/** A framed list of elements; the focus moves through its items. */
public final class ListWidget extends ContainerWidget {
	int inset() {
		return 2;
	}

	void paint(Graphics g) {
		g.setColor(0x808080);
		g.drawRect(x, y, width - 1, height - 1);
		super.paint(g);
	}
}
