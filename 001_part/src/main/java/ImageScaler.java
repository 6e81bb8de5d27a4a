/*
 * Resamples an image through its ARGB pixels; the menu and card screens use it to stretch the
 * bottom bar.
 */
import javax.microedition.lcdui.Image;

public final class ImageScaler
{
	// Nearest-neighbour scale of the image to the asked width and height
	public static Image scale(Image resim, int genislik, int yukseklik)
	{
		int en = resim.getWidth();
		int boy = resim.getHeight();
		int kaynak[] = new int[en * boy];
		resim.getRGB(kaynak, 0, en, 0, 0, en, boy);
		int hedef[] = new int[genislik * yukseklik];
		for(int y = 0; y < yukseklik; y++)
		{
			// A target pixel takes source pixel (x*en/genislik, y*boy/yukseklik); for example,
			// going from 100 to 240 wide maps x 120 to 50.
			int satir = (y * boy / yukseklik) * en;
			for(int x = 0; x < genislik; x++)
				hedef[y * genislik + x] = kaynak[satir + x * en / genislik];
		}
		return Image.createRGBImage(hedef, genislik, yukseklik, true);
	}
}
