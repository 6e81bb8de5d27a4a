/**
 * A vertical list that shows visibleCount of its items from firstVisible on, one row each of the
 * height getItemCount() gives, with up/down arrow icons that show when there is more above or
 * below. The subclass paints the rows and handles the keys.
 */
public class ScrollList extends Widget {
    ItemList items = new ItemList();
    ItemList itemViews = new ItemList();
    int firstVisible = 0;
    int visibleCount = 0;
    IconItem upButton = null;
    IconItem downButton = null;
    boolean focused = true;
    Filter normalEffect = new Filter();
    Filter selectedEffect = new Filter();
    boolean highlight = false;
    Filter itemEffect = new Filter();
    Filter focusEffect = new Filter();
    Filter filter = new Filter();
    boolean filterOn = false;
    ImageIds foreground = ImageIds.TEXT;

    public void refresh() {
        updateScrollButtons();
    }

    public void onItemRemoved(int index) {
        items.removeAt(index);
    }

    /** The row height. */
    int getItemCount() {
        return 0;
    }

    void paintItem(ViewFactory f, int index, Rect r) {
    }

    public int onKeyEvent(KeyCode key) {
        return 0;
    }

    public int handleKey(KeyCode key) {
        return onKeyEvent(key);
    }

    public int onTouchEvent(KeyCode event, int x, int y) {
        return 0;
    }

    public int handlePointer(KeyCode event, int x, int y) {
        return onTouchEvent(event, x, y);
    }

    public void addItem(BaseControl item) {
        items.add(item);
    }

    public void setBounds(Rect r) {
        super.setBounds(r);
        updateLayout();
    }

    public void updateLayout() {
        int h = getItemCount();
        visibleCount = (h > 0) ? bounds.height / h : 0;
        if (firstVisible + visibleCount > items.size()) {
            firstVisible = items.size() - visibleCount;
        }
        if (firstVisible < 0) {
            firstVisible = 0;
        }
        updateScrollButtons();
    }

    /** Places the rows from firstVisible on and shows the arrows that have something to scroll to. */
    void updateScrollButtons() {
        int h = getItemCount();
        itemViews.clear();
        for (int i = 0; i < items.size(); i++) {
            Rect r = new Rect();
            if (i >= firstVisible && i < firstVisible + visibleCount) {
                r = new Rect(bounds.x, bounds.y + (i - firstVisible) * h, bounds.width, h);
            }
            itemViews.add(new ListItem(this, r));
        }
        if (upButton != null && downButton != null) {
            upButton.setVisible(firstVisible > 0);
            downButton.setVisible(firstVisible + visibleCount < items.size());
        }
    }

    public void paint(ViewFactory f) {
        if (!visible) {
            return;
        }
        for (int i = firstVisible; i < items.size() && i < firstVisible + visibleCount; i++) {
            paintItem(f, i, ((ListItem) itemViews.get(i)).bounds);
        }
        if (upButton != null && downButton != null) {
            upButton.paint(f);
            downButton.paint(f);
        }
    }

    /** The arrow icons (image ids), centred in the upper and the lower half of area. */
    public void setIcons(int upId, int downId, Rect area) {
        IconItem[] icons = arrowIcons(upId, downId, area);
        upButton = icons[0];
        downButton = icons[1];
        updateScrollButtons();
    }

    /** An up and a down arrow icon, centred in the upper and the lower half of area. */
    static IconItem[] arrowIcons(int upId, int downId, Rect area) {
        Rect half = new Rect(area);
        half.height = area.height / 2;
        IconItem[] icons = { new IconItem(upId), new IconItem(downId) };
        for (int i = 0; i < 2; i++) {
            icons[i].setBounds(half);
            icons[i].setAnchor(ImageIds.OVERLAY);
            half.y += half.height;
        }
        return icons;
    }

    public void setFocusable(boolean f) {
        focused = f;
    }

    public void setHighlightEffects(Filter normal, Filter selected, boolean on) {
        normalEffect = normal;
        selectedEffect = selected;
        highlight = on;
    }

    public void setEffects(Filter item, Filter focus) {
        itemEffect = item;
        focusEffect = focus;
    }

    public void setFilter(Filter f, boolean on) {
        filter = f;
        filterOn = on;
    }

    public void setForeground(ImageIds c) {
        foreground = c;
    }
}
