/*
 * Wrapped lines are cached in lines, and each setter that changes the text, title, font, bounds or
 * outline width drops that cache so getLines rebuilds it on next use. firstLine is the scroll
 * offset that paint starts from. scroll keeps it between 0 and the line count minus visibleLines.
 * paint draws the panel fill, then the outline frames, then the title and the visible lines, then
 * the scroll icons when the text overflows. handleKey and handleTouch only move firstLine, so the
 * caller must repaint when they answer 15016.
 */
import java.util.Vector;

/**
 * A text box: a title line and a text wrapped at spaces and line breaks to the box's width,
 * painted over its panel paint (effect) with an optional outline. When the text has more lines
 * than the box shows, the up/down keys or a touch on the scroll icons move it a line at a time
 * (handleKey/handleTouch answer 15016, "repaint").
 */
public class BorderLayer extends Widget {
    public static boolean scanning = false;
    public static boolean debugMode = false;

    TextBuffer text = new TextBuffer();
    TextBuffer title = null;
    Placer font = FontFactory.create(FontFace.PLAIN, FontSize.SMALL);
    HorizontalAlignment alignment = HorizontalAlignment.ALIGN_START;
    VerticalAlignment verticalAlignment = VerticalAlignment.TOP;
    ImageIds background = ImageIds.BACKGROUND;
    boolean fill = true;
    Filter outline = null;
    int outlineWidth = 0;
    IconItem upIcon = null;
    IconItem downIcon = null;
    Vector lines = null;
    int firstLine = 0;

    public void setText(TextBuffer t) {
        // A null text becomes an empty buffer, and scrolling returns to the first line.
        text = (t != null) ? new TextBuffer(t) : new TextBuffer();
        firstLine = 0;
        lines = null;
    }

    public void setTextId(int id) {
        setText(TextResources.getInstance().getBuffer(id));
    }

    public void setMessageId(int id) {
        setTextId(id);
    }

    public void setTitle(TextBuffer t) {
        title = t;
        lines = null;
    }

    public void setFont(Placer p) {
        // A null font keeps the current one, but the line cache is dropped either way.
        if (p != null) {
            font = p;
        }
        lines = null;
    }

    /** The font, whose measure gives the line height. */
    public Placer getFont() {
        return font;
    }

    public void setBounds(Rect r) {
        super.setBounds(r);
        lines = null;
    }

    public void setAlignment(HorizontalAlignment a) {
        alignment = a;
    }

    public void setAlignment(VerticalAlignment a) {
        setVerticalAlignment(a);
    }

    public void setVerticalAlignment(VerticalAlignment a) {
        verticalAlignment = a;
    }

    public void setForeground(ImageIds c) {
        setColor(c);
    }

    public void setBackground(ImageIds c) {
        background = c;
    }

    public void setBackgroundColor(ImageIds c) {
        setBackground(c);
    }

    public void enableEffect(Filter e, boolean on) {
        fill = on;
    }

    public void setEffectWidth(Filter e, int width, boolean on) {
        // Turning the outline off clears both the filter and its width, so textArea falls back to
        // a 2 pixel margin.
        outline = on ? e : null;
        outlineWidth = on ? width : 0;
        lines = null;
    }

    /** The scroll icons (image ids; 0 = none), centred in the upper and lower half of area. */
    public void setScrollIcons(int upId, int downId, Rect area) {
        upIcon = null;
        downIcon = null;
        // Both ids must be non-zero, or neither icon is kept; handleTouch and paint test only
        // upIcon because the two are always set together.
        if (upId != 0 && downId != 0) {
            IconItem[] icons = ScrollList.arrowIcons(upId, downId, area);
            upIcon = icons[0];
            downIcon = icons[1];
        }
    }

    Rect textArea() {
        Rect r = new Rect(bounds);
        // The margin is the outline width plus 2 on each side; bounds 100 by 60 with a 1 pixel
        // outline leave a 94 by 54 area.
        int m = outlineWidth + 2;
        r.x += m;
        r.width -= 2 * m;
        r.y += m;
        r.height -= 2 * m;
        return r;
    }

    int lineHeight() {
        IntValue h = new IntValue();
        font.resolve(h);
        return h.value;
    }

    int visibleLines() {
        int h = lineHeight();
        // Integer division drops a partial line; a 54 pixel area with 12 pixel lines shows 4
        // lines, or 3 when a title takes one.
        int n = (h > 0) ? textArea().height / h : 0;
        return (title != null) ? n - 1 : n;
    }

    /** Splits the text into lines that fit the text area. */
    Vector getLines() {
        if (lines != null) {
            return lines;
        }
        lines = new Vector();
        int width = textArea().width;
        IntValue w = new IntValue();
        char[] c = text.getChars();
        int n = text.getLength();
        int start = 0;
        // Each outer pass builds one line from start. The inner loop measures the growing prefix
        // and always accepts its first character, so a character wider than the box still makes
        // progress.
        while (start < n) {
            int end = start;
            int lastBreak = -1;
            while (end < n && c[end] != '\n') {
                font.resolveWith(new TextBuffer(c, start, end + 1 - start), w);
                if (w.value > width && end > start) {
                    break;
                }
                if (c[end] == ' ') {
                    lastBreak = end;
                }
                end++;
            }
            // This applies only when the loop stopped on overflow. The line is then cut at the
            // last space, so "ab cd" with room for four characters gives "ab"; with no space the
            // word is cut where it overflowed.
            if (end < n && c[end] != '\n' && lastBreak > start) {
                end = lastBreak;
            }
            lines.addElement(new TextBuffer(c, start, end - start));
            // One newline or space that ended the line is skipped, so the next line does not start
            // with it. A final newline adds no empty line, and empty text gives no lines.
            start = (end < n && (c[end] == '\n' || c[end] == ' ')) ? end + 1 : end;
        }
        return lines;
    }

    public boolean isScrollable() {
        return getLines().size() > visibleLines();
    }

    boolean scroll(int delta) {
        // max goes negative when everything fits; the second clamp then holds firstLine at 0.
        int max = getLines().size() - visibleLines();
        int next = firstLine + delta;
        if (next > max) {
            next = max;
        }
        if (next < 0) {
            next = 0;
        }
        boolean moved = next != firstLine;
        firstLine = next;
        return moved;
    }

    public int handleKey(KeyCode key) {
        if (!enabled || !isScrollable()) {
            return 0;
        }
        if (key == KeyCode.UP) {
            scroll(-1);
            // 15016 is returned even when the clamp leaves firstLine unchanged at an edge.
            return 15016;
        }
        if (key == KeyCode.DOWN) {
            scroll(1);
            return 15016;
        }
        return 0;
    }

    public int handleTouch(KeyCode event, int x, int y) {
        // Only pointer releases scroll, and a null upIcon means no icons were set.
        if (!enabled || event != KeyCode.POINTER_RELEASED || upIcon == null || !isScrollable()) {
            return 0;
        }
        if (upIcon.getBounds().contains(new Touch(x, y))) {
            scroll(-1);
            return 15016;
        }
        if (downIcon.getBounds().contains(new Touch(x, y))) {
            scroll(1);
            return 15016;
        }
        return 0;
    }

    public void paint(ViewFactory f) {
        if (!visible) {
            return;
        }
        if (fill) {
            f.createPanelView(bounds, effect);
        }
        if (outline != null) {
            // The outline is drawn as outlineWidth nested one pixel frames, each inset by i and
            // made of four createListView calls.
            for (int i = 0; i < outlineWidth; i++) {
                f.createListView(new Touch(bounds.x + i, bounds.y + i),
                        new Touch(bounds.x + bounds.width - 1 - i, bounds.y + i), outline);
                f.createListView(new Touch(bounds.x + i, bounds.y + bounds.height - 1 - i),
                        new Touch(bounds.x + bounds.width - 1 - i, bounds.y + bounds.height - 1 - i), outline);
                f.createListView(new Touch(bounds.x + i, bounds.y + i),
                        new Touch(bounds.x + i, bounds.y + bounds.height - 1 - i), outline);
                f.createListView(new Touch(bounds.x + bounds.width - 1 - i, bounds.y + i),
                        new Touch(bounds.x + bounds.width - 1 - i, bounds.y + bounds.height - 1 - i), outline);
            }
        }
        Rect area = textArea();
        int h = lineHeight();
        Vector all = getLines();
        int count = visibleLines();
        // Near the end of the text, fewer lines remain than fit in the area.
        if (count > all.size() - firstLine) {
            count = all.size() - firstLine;
        }
        int used = ((title != null) ? count + 1 : count) * h;
        Rect line = new Rect(area.x, area.y, area.width, h);
        // Only MIDDLE centres the block, title included; 3 lines of 12 in a 54 pixel area start 9
        // pixels down. Any other alignment starts at the top.
        if (verticalAlignment.value == VerticalAlignment.MIDDLE.value) {
            line.y += (area.height - used) / 2;
        }
        if (title != null) {
            f.createTextView(title, line, color, effect, font, alignment);
            line.y += h;
        }
        for (int i = 0; i < count; i++) {
            f.createTextView((TextBuffer) all.elementAt(firstLine + i), line, color, effect, font, alignment);
            line.y += h;
        }
        if (upIcon != null && isScrollable()) {
            upIcon.paint(f);
            downIcon.paint(f);
        }
    }
}
