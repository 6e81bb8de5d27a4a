package unnamed;

import javax.microedition.lcdui.Image;

/** Turns a decoded image into the one shown for its path. */
public final class ImageProcessor {
	/** the image as shown: the client draws images at their own size */
	public static Image process(Image image, String path) { return image; }
}
