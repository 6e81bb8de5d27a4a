/**
 * A one-column SelectionGroup of command buttons: each row is a LayoutCell with a button image,
 * its focused image and a caption, and sends its command id when it is chosen. Rows are
 * rowHeight high, spacingY apart, spacingX in from the sides of the menu's bounds.
 */
public class CommandMenu extends SelectionGroup {
    int rowHeight = 0;
    int spacingX = 0;
    int spacingY = 0;
    Placer font = null;
    HorizontalAlignment alignment = HorizontalAlignment.ALIGN_CENTER;
    ImageIds textColor = ImageIds.HIGHLIGHT;
    ImageIds background = ImageIds.BACKGROUND;

    public CommandMenu() {
        super(1);
    }

    /** Adds the command with the caption text id label, image ids image and focused image. */
    public void addCommand(int command, int label, int image, int focusImage) {
        LayoutCell cell = new LayoutCell(command, 0);
        cell.setSkin(TextResources.getInstance().getImage(image), false, false);
        cell.setSkin(TextResources.getInstance().getImage(focusImage), true, false);
        cell.setText(TextResources.getInstance().getBuffer(label));
        cell.setFont(font);
        cell.setAnchor(alignment);
        cell.setAnchor(ImageIds.OVERLAY);
        addItem(cell);
        layoutItems();
    }

    public void addItem(int command, int label, int image, int focusImage) {
        addCommand(command, label, image, focusImage);
    }

    public void select(int index) {
        selectItem(index);
    }

    public LayoutCell get(int index) {
        return getItem(index);
    }

    public LayoutCell getKey(int index) {
        return getItem(index);
    }

    public int getItemCount() {
        return size();
    }

    public int getCount() {
        return size();
    }

    public int handlePointer(KeyCode event, int x, int y) {
        return handleTouch(event, x, y);
    }

    public boolean isActive() {
        return visible && enabled && size() > 0;
    }

    /** Draws the rows, each caption on its button. */
    public void paint(ViewFactory f) {
        if (!visible) {
            return;
        }
        for (int i = 0; i < size(); i++) {
            LayoutCell cell = getItem(i);
            Rect r = cell.getBounds();
            cell.setBounds(r, r);
        }
        render(f);
    }

    public void setBounds(Rect r) {
        super.setBounds(r);
        layoutItems();
    }

    /** The menu's bounds, down to the foot of its lowest row. */
    public Rect getBounds() {
        Rect r = new Rect(bounds);
        r.height = 0;
        for (int i = 0; i < size(); i++) {
            r.height = Math.max(r.height, getItem(i).getBounds().y + rowHeight - r.y);
        }
        return r;
    }

    void layoutItems() {
        for (int i = 0; i < size(); i++) {
            getItem(i).setBounds(new Rect(bounds.x + spacingX, bounds.y + i * (rowHeight + spacingY),
                    bounds.width - 2 * spacingX, rowHeight));
        }
    }

    public void setRowHeight(int h) {
        rowHeight = h;
        layoutItems();
    }

    public void setSpacing(int x, int y) {
        spacingX = x;
        spacingY = y;
        layoutItems();
    }

    public void setSpacing(int y) {
        setSpacing(spacingX, y);
    }

    public void setOffset(int x, int y) {
        setSpacing(x, y);
    }

    public void setFont(Placer p) {
        font = p;
        for (int i = 0; i < size(); i++) {
            getItem(i).setFont(p);
        }
    }

    public void setAlignment(HorizontalAlignment a) {
        alignment = a;
        for (int i = 0; i < size(); i++) {
            getItem(i).setAnchor(a);
        }
    }

    public void setTextColor(ImageIds c) {
        textColor = c;
    }

    public void setForeground(ImageIds c) {
        setTextColor(c);
    }

    public void setBackground(ImageIds c) {
        background = c;
    }
}
