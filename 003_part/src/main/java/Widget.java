/**
 * The base of the screens' parts: bounds, an anchor (ImageIds.value, a keypad position) that
 * places the part's content inside its bounds, colour, paint, visibility and enabled state.
 */
public class Widget {
    public static boolean layoutDebug = false;

    Rect bounds = new Rect();
    ImageIds anchor = ImageIds.STANDARD;
    ImageIds gravity = ImageIds.STANDARD;
    ImageIds color = ImageIds.NORMAL;
    Filter effect = new Filter();
    boolean visible = true;
    boolean enabled = true;

    public Rect getBounds() {
        return new Rect(bounds);
    }

    public void setBounds(Rect r) {
        bounds = new Rect(r);
    }

    public void setAnchor(ImageIds a) {
        anchor = a;
    }

    public void setGravity(ImageIds g) {
        gravity = g;
    }

    public void setColor(ImageIds c) {
        color = c;
    }

    public void setEffect(Filter e) {
        effect = e;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean e) {
        enabled = e;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The top-left point of a box of size sz placed in r at the keypad position a.value. */
    public static Touch computeAnchorPosition(Rect r, Dimension sz, ImageIds a) {
        Touch p = new Touch(r.x, r.y);
        int col = (a.value - 1) % 3;
        int row = (a.value - 1) / 3;
        if (col == 1) {
            p.x += (r.width - sz.width) / 2;
        } else if (col == 2) {
            p.x += r.width - sz.width;
        }
        if (row == 1) {
            p.y += (r.height - sz.height) / 2;
        } else if (row == 2) {
            p.y += r.height - sz.height;
        }
        return p;
    }
}
