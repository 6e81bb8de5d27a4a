import java.util.Vector;

/**
 * The base of the panel screens (settings, help, about, invite, update): a title image and a
 * column of entries under it, each in a text box as high as its lines; the box that does not fit
 * takes the room left, and up/down scroll the last one when there is no choice. A TextHolder is a
 * text wrapped to the width. A ViewBinding is a choice: its model's title and chosen entry; up/down
 * move the focus between the choices (which follow each other), and left/right/FIRE change the
 * focused one and send 15022. The input TextHolder, when there is one, is the last entry: a framed
 * field that the keypad fills (digits; the clear key deletes one). Back (right soft key) sends
 * 15000; command, when given, is the left soft key (label commandLabel).
 */
public class BasePanelScreen extends BaseScreen {
    ItemList entries = new ItemList();
    Vector boxes = new Vector();
    TextHolder input = null;
    int focus = -1;
    KeyCode command = null;
    int commandLabel = 0;

    public BasePanelScreen(int titleImage, KeyCode command, int commandLabel) {
        showExtraPanel(titleImage);
        this.command = command;
        this.commandLabel = commandLabel;
    }

    public void add(BaseControl entry) {
        if (focus < 0 && entry instanceof ViewBinding) {
            focus = entries.size();
        }
        entries.add(entry);
    }

    public void layout() {
        super.layout();
        handleMove(KeyCode.CODE_15000, 1, KeyCode.RIGHT_SOFT_KEY);
        if (command != null) {
            handleMove(command, commandLabel, KeyCode.LEFT_SOFT_KEY);
        }
        boxes.removeAllElements();
        Rect r = new Rect(contentBounds);
        for (int i = 0; i < entries.size(); i++) {
            BorderLayer box = new BorderLayer();
            box.setFont(host.getFont(2));
            box.setBounds(r);
            boxes.addElement(box);
            update(i);
            int lines = box.getLines().size() + (box.title != null ? 1 : 0);
            int h = Math.min(Math.max(lines, 1) * box.lineHeight() + 6, r.height);
            box.setBounds(new Rect(r.x, r.y, r.width, h));
            box.setScrollIcons(57, 56, iconBounds);
            r.y += h;
            r.height -= h;
        }
    }

    /** Fills box i from its entry: a text, or a choice's title and chosen entry. */
    void update(int i) {
        BaseControl entry = entries.get(i);
        BorderLayer box = (BorderLayer) boxes.elementAt(i);
        box.enableEffect(EffectIds.LIST_SELECTED, i == focus);
        box.setEffect(EffectIds.LIST_SELECTED);
        box.setForeground(ImageIds.TEXT);
        if (entry instanceof TextHolder) {
            box.setText(((TextHolder) entry).text);
            box.setEffectWidth(EffectIds.OUTLINE, 1, entry == input);
            return;
        }
        SelectionModel model = ((ViewBinding) entry).content;
        box.setTitle(TextResources.getInstance().getBuffer(model.getIndex()));
        TextBuffer value = new TextBuffer("< ");
        value.append(TextResources.getInstance().getBuffer(model.getSelectedValue()));
        value.append(" >");
        box.setText(value);
    }

    /** The focused choice's model, or null. */
    public SelectionModel getFocused() {
        return focus < 0 ? null : ((ViewBinding) entries.get(focus)).content;
    }

    public void paint(Rect clip) {
        renderer.beginPaint();
        paintLayers(clip);
        for (int i = 0; i < boxes.size(); i++) {
            ((BorderLayer) boxes.elementAt(i)).paint(renderer);
        }
        paintPopup(clip);
        renderer.endPaint();
    }

    public boolean onKeyCommand(KeyCode key) {
        if (super.onKeyCommand(key) || popup != null) {
            return true;
        }
        if (input != null && (key == KeyCode.CLEAR
                || (key.code >= KeyCode.NUM0.code && key.code <= KeyCode.NUM9.code))) {
            if (key != KeyCode.CLEAR) {
                input.text.append((char) ('0' + key.code - KeyCode.NUM0.code));
            } else if (input.text.getLength() > 0) {
                input.text.deleteCharAt(input.text.getLength() - 1);
            }
            update(entries.size() - 1);
        } else if (focus >= 0 && (key == KeyCode.UP || key == KeyCode.DOWN)) {
            int next = focus + ((key == KeyCode.UP) ? -1 : 1);
            if (next < 0 || next >= entries.size() || !(entries.get(next) instanceof ViewBinding)) {
                return false;
            }
            int last = focus;
            focus = next;
            update(last);
            update(focus);
        } else if (focus >= 0 && (key == KeyCode.FIRE || key == KeyCode.LEFT || key == KeyCode.RIGHT)) {
            SelectionModel model = getFocused();
            int step = (key == KeyCode.LEFT) ? model.size() - 1 : 1;
            model.selectIndex((model.findSelectedIndex() + step) % model.size());
            update(focus);
            sendCommand(15022);
        } else if (focus >= 0 || boxes.isEmpty()
                || ((BorderLayer) boxes.lastElement()).handleKey(key) != 15016) {
            return false;
        }
        renderer.repaint();
        return true;
    }
}
