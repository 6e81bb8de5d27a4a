package unnamed;

import javax.microedition.lcdui.Graphics;

/** A soft key label and action: the page's first Softkey is the left soft key, the second the right. The PageView draws them in its bottom bar. */
public final class SoftkeyWidget extends Widget {
	boolean isFocusable() {
		return false;
	}

	int layout(int x, int y, int maxWidth) {
		return 0;
	}

	void paint(Graphics g) {
	}
}
