import javax.microedition.lcdui.Image;

/**
 * An image to draw, with its size.
 */
public class Bitmap {
    public Image image;

    public Bitmap(Image image) {
        this.image = image;
    }

    public Dimension getSize() {
        return new Dimension(image.getWidth(), image.getHeight());
    }
}
