/**
 * Single-selection list of ItemButton rows, painted as numbered labels cut down with "..." to fit,
 * with the selected row marked by the highlighter or a cursorStyle panel. Keys, pointer presses,
 * releases and drags, and the inherited up and down buttons all change selectedIndex.
 * scrollToSelection then moves firstVisible so the selection stays within visibleCount rows and
 * refreshes the buttons. Handlers return 0 when they ignore an event, 15016 after most selection
 * changes and button taps, and 15013 for key 1002 on a valid selection or for a release over the
 * row that was pressed.
 */
public class SelectionList extends ScrollList
{
    /**
     * Index into items, or -1 while nothing is selected; bindItems sets 0 on the first add and
     * onItemRemoved pulls it back when it passes the end.
     */
    int selectedIndex;
    Filter normalStyle;
    Filter focusStyle;
    Filter cursorStyle;
    Placer font;
    Placer boldFont;
    int paddingX;
    int paddingY;
    ImageIds bgColor;
    ImageIds fgColor;
    IconItem highlighter;
    /**
     * Prefix length from the last label shortening, shared by every row, so each paint starts its
     * search from the previous row's result.
     */
    int wrapStart;
    /**
     * Pointer y at the press, moved by whole line heights while dragging so only the remainder
     * counts toward the next step.
     */
    int dragY;
    /**
     * Row under the last press that hit one, -1 before any; a release over that same row returns
     * 15013.
     */
    int pressedIndex;
    
    public SelectionList() {
        this.selectedIndex = -1;
        this.normalStyle = new Filter();
        this.focusStyle = new Filter();
        this.cursorStyle = new Filter();
        this.font = null;
        this.boldFont = null;
        this.paddingX = 0;
        this.paddingY = 0;
        this.bgColor = ImageIds.NORMAL;
        this.fgColor = ImageIds.HIGHLIGHT;
        this.highlighter = null;
        this.wrapStart = 0;
        this.dragY = 0;
        this.pressedIndex = -1;
    }
    
    @Override
    public void refresh() {
        super.refresh();
        this.updateLayout();
    }
    
    /**
     * Pulls the selection back one when it now points past the end: with 3 items and index 2
     * selected, a removal leaves 2 items and index 1; removing the only item leaves -1.
     */
    @Override
    public void onItemRemoved(final int index) {
        super.onItemRemoved(index);
        if (this.selectedIndex >= this.items.size()) {
            --this.selectedIndex;
        }
        this.updateLayout();
        this.scrollToSelection();
    }
    
    /**
     * Each call appends one ItemButton built from kind and textBuffer plus a new empty buffer;
     * only the first add moves the selection from -1 to 0.
     */
    public void bindItems(final ResultKind kind, final TextBuffer textBuffer) {
        this.addItem(new ItemButton(this, kind, textBuffer, new TextBuffer()));
        if (this.selectedIndex < 0) {
            this.selectedIndex = 0;
        }
        this.updateLayout();
    }
    
    public void setCursorStyle(final Filter cursorStyle) {
        this.cursorStyle = cursorStyle;
    }
    
    /**
     * paintItem reads padding, colours and styles when it runs, so these setters need no relayout;
     * only setFonts triggers one.
     */
    public void setPadding(final int paddingX, final int paddingY) {
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }
    
    public void setColors(final ImageIds bgColor, final ImageIds fgColor) {
        this.bgColor = bgColor;
        this.fgColor = fgColor;
    }
    
    public void setStyles(final Filter normalStyle, final Filter focusStyle) {
        this.normalStyle = normalStyle;
        this.focusStyle = focusStyle;
    }
    
    public void setFonts(final Placer font, final Placer boldFont) {
        this.font = font;
        this.boldFont = boldFont;
        this.updateLayout();
    }
    
    /**
     * The count comes from Config entry 21, written into a holder that starts at 0, not from
     * items.size().
     */
    @Override
    int getItemCount() {
        final IntValue intValue = new IntValue(0);
        Config.getInstance().create(21, intValue);
        return intValue.value;
    }
    
    /**
     * Indexes outside items draw nothing. The selected row's marker is drawn first, under the
     * text: the highlighter over rect when one is set, otherwise a panel in cursorStyle.
     */
    @Override
    void paintItem(final ViewFactory viewFactory, final int index, final Rect rect) {
        final boolean flag = ListFlags.flag;
        if (index < 0 || index >= this.items.size()) {
            return;
        }
        if (index == this.selectedIndex) {
            if (this.highlighter != null) {
                this.highlighter.setBounds(rect);
                this.highlighter.paint(viewFactory);
                if (flag) {
                    viewFactory.createPanelView(rect, this.cursorStyle);
                }
            }
            else {
                viewFactory.createPanelView(rect, this.cursorStyle);
            }
        }
        final ItemButton itemButton = (ItemButton)this.items.get(index);
        final Rect textRect = new Rect(rect);
        // The label is the 1-based position plus the item text: index 2 with text Foo gives " 3.
        // Foo".
        TextBuffer label = new TextBuffer();
        label.append(" ");
        label.append(index + 1);
        label.append(". ");
        label.append(itemButton.text);
        // Shifting by the padding and then shrinking by it gives the text area used for width
        // checks; the icon below still uses the full rect.
        textRect.translate(new Dimension(this.paddingX, this.paddingY));
        textRect.inflate(new Dimension(-this.paddingX, -this.paddingY));
        if (itemButton.icon != null) {
            itemButton.icon.setBounds(rect);
            itemButton.icon.paint(viewFactory);
        }
        final TextBuffer ellipsis = new TextBuffer("...");
        final IntValue width = new IntValue(0);
        // font is dereferenced here, so setFonts must be called before any row is painted.
        this.font.resolveWith(label, width);
        // cut the label and append "..." until it fits the text area
        if (width.value > textRect.width && label.getLength() > ellipsis.getLength()) {
            // The search starts from the previous fit or, with none, from the longest prefix that
            // leaves room for the ellipsis; a 20-character label starts at 17.
            int length = this.getWrapStart();
            if (length == 0) {
                length = label.getLength() - ellipsis.getLength();
            }
            // Grows the prefix while prefix plus "..." still fits, stepping back one at the first
            // overflow.
            while (length < label.getLength() - ellipsis.getLength()) {
                TextBuffer candidate = label.left(length);
                candidate.append(ellipsis);
                this.font.resolveWith(candidate, width);
                if (width.value > textRect.width) {
                    --length;
                    if (!flag) {
                        break;
                    }
                }
                ++length;
                if (flag) {
                    break;
                }
            }
            // Walks down to the first prefix whose shortened label fits, stores it as wrapStart
            // and draws it; if none fits, the full label is drawn.
            while (length > 0) {
                TextBuffer candidate = label.left(length);
                candidate.append(ellipsis);
                this.font.resolveWith(candidate, width);
                if (width.value <= textRect.width) {
                    label = candidate;
                    this.setWrapStart(length);
                    if (!flag) {
                        break;
                    }
                }
                --length;
                if (flag) {
                    break;
                }
            }
        }
        viewFactory.createTextView(label, textRect, this.bgColor, this.normalStyle, this.font, HorizontalAlignment.ALIGN_START);
    }
    
    void setWrapStart(final int wrapStart) {
        this.wrapStart = wrapStart;
    }
    
    int getWrapStart() {
        return this.wrapStart;
    }
    
    public int getSelectedIndex() {
        return this.selectedIndex;
    }
    
    /**
     * Out-of-range values, -1 included, are ignored, so this cannot clear the selection.
     */
    public void setSelectedIndex(final int selectedIndex) {
        if (selectedIndex >= 0 && selectedIndex < this.items.size()) {
            this.selectedIndex = selectedIndex;
            this.scrollToSelection();
        }
    }
    
    @Override
    public int onKeyEvent(final KeyCode keyCode) {
        if (!this.focused) {
            return 0;
        }
        // Code 1005 steps toward index 0 and 1006 toward the end, both stopping at the ends yet
        // returning 15016 even when nothing moved; 1002 returns 15013 only with a valid selection,
        // and any other code returns 0.
        switch (keyCode.code) {
            case 1005: {
                if (!this.focused) {
                    return 0;
                }
                if (this.selectedIndex > 0) {
                    --this.selectedIndex;
                    this.scrollToSelection();
                }
                return 15016;
            }
            case 1006: {
                if (!this.focused) {
                    return 0;
                }
                if (this.selectedIndex < this.items.size() - 1) {
                    ++this.selectedIndex;
                    this.scrollToSelection();
                }
                return 15016;
            }
            case 1002: {
                if (this.focused && this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
                    return 15013;
                }
                break;
            }
        }
        return 0;
    }
    
    void scrollToSelection() {
        // Keeps selectedIndex within firstVisible to firstVisible + visibleCount − 1: a selection
        // above the window becomes its first row and one below becomes its last; visibleCount 5,
        // selection 7 and firstVisible 0 give firstVisible 3.
        if (this.firstVisible > this.selectedIndex) {
            this.firstVisible = this.selectedIndex;
            if (!ListFlags.flag) {
                this.updateScrollButtons();
                return;
            }
        }
        if (this.firstVisible < this.selectedIndex - this.visibleCount + 1) {
            this.firstVisible = this.selectedIndex - this.visibleCount + 1;
        }
        this.updateScrollButtons();
    }
    
    @Override
    void updateScrollButtons() {
        super.updateScrollButtons();
        // Enablement follows the selection, not the scroll position: up while an item lies above
        // the selection, down while one lies below it.
        if (this.upButton != null && this.downButton != null) {
            this.upButton.setEnabled(this.selectedIndex > 0);
            this.downButton.setEnabled(this.selectedIndex < this.items.size() - 1);
        }
    }
    
    @Override
    public int onTouchEvent(final KeyCode keyCode, final int x, final int y) {
        final boolean flag = ListFlags.flag;
        // Unfocused lists ignore touches. itemViews must hold a ListItem at each index of items,
        // since every hit-test loop casts and reads it up to items.size().
        if (!this.focused) {
            return 0;
        }
        if (keyCode == KeyCode.POINTER_RELEASED || keyCode == KeyCode.POINTER_HELD) {
            // A release over a row selects it and returns 15013 only if that row was the pressed
            // one, else 15016; a release or hold elsewhere falls through to the up and down
            // buttons, which step the selection like the keys.
            if (keyCode == KeyCode.POINTER_RELEASED) {
                for (int i = 0; i < this.items.size(); ++i) {
                    if (((ListItem)this.itemViews.get(i)).bounds.contains(new Touch(x, y))) {
                        this.selectedIndex = i;
                        if (this.pressedIndex != i) {
                            return 15016;
                        }
                        return 15013;
                    }
                    if (flag) {
                        break;
                    }
                }
            }
            if (this.upButton != null && this.downButton != null) {
                if (this.upButton.isVisible() && this.upButton.getBounds().contains(new Touch(x, y))) {
                    if (this.selectedIndex > 0) {
                        --this.selectedIndex;
                        this.scrollToSelection();
                        DecoderUtil.checkDecoderResult();
                    }
                    return 15016;
                }
                if (this.downButton.isVisible() && this.downButton.getBounds().contains(new Touch(x, y))) {
                    if (this.selectedIndex < this.items.size() - 1) {
                        ++this.selectedIndex;
                        this.scrollToSelection();
                        DecoderUtil.checkDecoderResult();
                    }
                    return 15016;
                }
            }
        }
        else {
            // A press records dragY and, over a row, selects it and stores it in pressedIndex; a
            // press on no row returns 0 and leaves both indexes unchanged.
            if (keyCode == KeyCode.POINTER_PRESSED) {
                this.dragY = y;
                int index = 0;
                while (index < this.items.size()) {
                    if (((ListItem)this.itemViews.get(index)).bounds.contains(new Touch(x, y))) {
                        this.pressedIndex = index;
                        this.selectedIndex = index;
                        return 15016;
                    }
                    ++index;
                    if (flag) {
                        break;
                    }
                }
                if (!flag) {
                    return 0;
                }
            }
            // Dragging over a row selects it directly; off the rows, the vertical distance from
            // dragY is measured against the font's line height.
            if (keyCode == KeyCode.POINTER_DRAGGED) {
                for (int j = 0; j < this.items.size(); ++j) {
                    if (((ListItem)this.itemViews.get(j)).bounds.contains(new Touch(x, y))) {
                        this.selectedIndex = j;
                        this.scrollToSelection();
                        return 15016;
                    }
                    if (flag) {
                        break;
                    }
                }
                final IntValue lineHeight = new IntValue();
                this.font.resolve(lineHeight);
                final int deltaY = y - this.dragY;
                // dragging by a full line moves the selection by one item
                if (deltaY <= -lineHeight.value && this.upButton != null && this.upButton.isVisible()) {
                    // dragY moves by one line, not to y, so the leftover distance carries: line
                    // height 20, dragY 100 and y 75 give deltaY −25, dragY 80 and one step up.
                    this.dragY -= lineHeight.value;
                    --this.selectedIndex;
                    this.scrollToSelection();
                    return 15016;
                }
                // Each step needs the matching scroll button to be present and visible.
                if (deltaY >= lineHeight.value && this.downButton != null && this.downButton.isVisible()) {
                    this.dragY += lineHeight.value;
                    ++this.selectedIndex;
                    this.scrollToSelection();
                    return 15016;
                }
            }
        }
        return 0;
    }
}
