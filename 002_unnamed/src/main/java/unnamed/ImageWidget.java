/*
 * Shows an image that is requested from the resource store when src is set. A later event carrying
 * an Image replaces it and has the page laid out again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A picture loaded from its src through the cache store; shown when the store reports it loaded. */
public final class ImageWidget extends Widget implements EventHandler {
	private Image image;

	public void setAttribute(String name, Argument value) {
		super.setAttribute(name, value);
		if ("src".equals(name) && src != null) {
			Image loaded = AppController.resources.loadImage(src, this);
			// An image this widget already holds is not replaced, such as one handed to
			// handleEvent during the load call.
			if (image == null) image = loaded;
		}
	}

	public void handleEvent(byte event, String key, Object value) {
		if (event == 3 && value instanceof Image) {
			image = (Image) value;
			PageView.getInstance().invalidate();
		}
	}

	int contentWidth(int maxWidth) {
		// Without an image, the box takes the whole width it is offered.
		return (image != null) ? image.getWidth() : maxWidth;
	}

	int contentHeight() {
		return (image != null) ? image.getHeight() : super.contentHeight();
	}

	void paint(Graphics g) {
		if (image != null) g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
