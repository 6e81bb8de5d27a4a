/**
 * A widget that draws an image loaded by resource id and reports bounds sized to that image.
 */
public class IconItem extends Widget {
    Bitmap image = null;

    public IconItem(int resId) {
        loadIcon(resId);
    }

    public void paint(ViewFactory f) {
        if ((image != null) && visible) {
            f.createButtonView(image, bounds, anchor);
        }
    }

    public void loadIcon(int id) {
        image = null;
        image = TextResources.getInstance().getImage(id);
    }

    /**
     * A dimension is clipped only when its bound is positive; for example, a 40x20 image in 30x0
     * bounds gives 30x20, which is then placed by the anchor.
     */
    public Rect getBounds() {
        Dimension sz = new Dimension(image.getSize());
        if ((sz.width > bounds.width) && (bounds.width > 0)) {
            sz.width = bounds.width;
        }
        if ((sz.height > bounds.height) && (bounds.height > 0)) {
            sz.height = bounds.height;
        }
        Touch p = computeAnchorPosition(bounds, sz, anchor);
        return new Rect(p, sz);
    }
}
