/*
 * Stacks the children in a column, each at the inner width, with 2 px between children of non-zero
 * height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Holds other elements, stacked top to bottom. */
public class ContainerWidget extends Widget {
	int layout(int x, int y, int maxWidth) {
		super.layout(x, y, maxWidth);
		int h = 0;
		for (int i = 0; i < children.size(); i++) {
			int childHeight = ((Widget) children.elementAt(i)).layout(x + inset(), y + inset() + h, width - 2 * inset());
			if (childHeight > 0) h += childHeight + 2;
		}
		// Only a negative prefHeight lets content set the height; for example, children 20 and 30
		// high give 54.
		if (prefHeight < 0) height = h + 2 * inset();
		return height;
	}

	int inset() {
		return 0;
	}

	void paint(Graphics g) {
		for (int i = 0; i < children.size(); i++) ((Widget) children.elementAt(i)).paint(g);
	}
}
