import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the screens on GameCanvas's Graphics. The Graphics is valid only inside the canvas's
 * paint: beginPaint takes it, endPaint drops it, and the draw calls outside a paint do nothing.
 * repaint asks the canvas for a new paint.
 */
public class Renderer implements ViewFactory {
    Graphics g = null;

    public Attribute beginPaint() {
        g = GameCanvas.getInstance().getGraphics();
        return Attribute.OK;
    }

    public Attribute endPaint() {
        g = null;
        return Attribute.OK;
    }

    public Attribute repaint() {
        GameCanvas.getInstance().repaint();
        return Attribute.OK;
    }

    public Attribute createLayoutView(Rect bounds) {
        GameCanvas.getInstance().repaint(bounds.x, bounds.y, bounds.width, bounds.height);
        return Attribute.OK;
    }

    public Attribute createNullView() {
        return Attribute.OK;
    }

    public Attribute createButtonView(Bitmap image, Rect bounds, ImageIds anchor) {
        if (g == null || image == null || bounds == null) {
            return Attribute.FAILURE;
        }
        Touch p = Widget.computeAnchorPosition(bounds, image.getSize(), anchor);
        g.drawImage(image.image, p.x, p.y, Graphics.TOP | Graphics.LEFT);
        return Attribute.OK;
    }

    /** One line of text in the colour of color, the font of placer, centred vertically in bounds. */
    public Attribute createTextView(TextBuffer text, Rect bounds, ImageIds color, Filter filter, Placer placer,
            HorizontalAlignment alignment) {
        if (g == null || text == null || bounds == null) {
            return Attribute.FAILURE;
        }
        Font font = (placer != null) ? placer.font : Font.getDefaultFont();
        int w = font.charsWidth(text.getChars(), 0, text.getLength());
        int x = bounds.x;
        if (alignment == HorizontalAlignment.ALIGN_CENTER) {
            x += (bounds.width - w) / 2;
        } else if (alignment == HorizontalAlignment.ALIGN_END) {
            x += bounds.width - w;
        }
        int y = bounds.y + (bounds.height - font.getHeight()) / 2;
        g.setFont(font);
        g.setColor(color.color);
        g.drawChars(text.getChars(), 0, text.getLength(), x, y, Graphics.TOP | Graphics.LEFT);
        return Attribute.OK;
    }

    public Attribute createPanelView(Rect bounds, Filter filter) {
        if (g == null || bounds == null) {
            return Attribute.FAILURE;
        }
        g.setColor(filter.color);
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        return Attribute.OK;
    }

    public Attribute createListView(Touch from, Touch to, Filter filter) {
        if (g == null) {
            return Attribute.FAILURE;
        }
        g.setColor(filter.color);
        g.drawLine(from.x, from.y, to.x, to.y);
        return Attribute.OK;
    }
}
