import javax.microedition.lcdui.Image;

/**
 * An image to draw, with its size.
 */
public class Image2 {
    public Image image;

    public Image2(Image image) {
        this.image = image;
    }

    public Dimension getSize() {
        return new Dimension(image.getWidth(), image.getHeight());
    }
}
