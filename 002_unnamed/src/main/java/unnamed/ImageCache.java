package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/** The decoded images by path. */
public final class ImageCache extends Hashtable {
	public final void put(String path, Image image) { super.put(path, image); }

	/** drops every image and frees their memory */
	public final void flush() { clear(); System.gc(); }
}
