/**
 * The base of the full screens. layout() places the layers: the background, the header strip at
 * the top, an optional extra panel (a title image) under it, and the soft key bar at the bottom
 * (menu rect 46); contentBounds is the room left between them. The soft keys are the commands
 * added with addMove/handleMove: each is sent through sendCommand to the host when its key is
 * pressed or its label is touched. showText/showMessage open a pop-up text that takes the keys
 * until cancelPending closes it.
 */
public class BaseScreen implements TimerListener {
    public static boolean highlightEnabled = false;
    public static boolean controlFlag = false;

    Engine host = null;
    Renderer renderer = null;
    Rect bounds = new Rect();
    Rect contentBounds = new Rect();
    Rect iconBounds = new Rect();
    Rect keyBarBounds = new Rect();
    CommandMenu softKeys = new CommandMenu();
    IconItem extraPanel = null;
    IconItem rightPanel = null;
    IconItem background = null;
    IconItem header = null;
    IconItem keyBar = null;
    boolean softKeysEnabled = true;

    BorderLayer popup = null;
    CommandMenu popupKeys = null;
    boolean popupModal = false;
    TimerHandle popupTimer = null;

    public BaseScreen() {
        host = BarCodeDecoder.getEngine();
        renderer = host.getRenderer();
    }

    public void layout() {
        bounds = new Rect(BarCodeDecoder.getStore().screen);
        Query bar = new Query();
        Config.getInstance().create(46, bar);
        keyBarBounds = new Rect(bar.rect);
        iconBounds = new Rect(bar.rect);
        background = new IconItem(1);
        background.setBounds(bounds);
        header = new IconItem(4);
        header.setBounds(bounds);
        keyBar = new IconItem(7);
        keyBar.setBounds(keyBarBounds);
        int top = bounds.y + header.getBounds().height;
        contentBounds = new Rect(bounds.x, top, bounds.width, keyBarBounds.y - top);
        if (extraPanel != null) {
            extraPanel.setBounds(contentBounds);
            int h = extraPanel.getBounds().height;
            contentBounds.y += h;
            contentBounds.height -= h;
        }
        softKeys = new CommandMenu();
    }

    /** Shows the title image id under the header; layout() makes room for it. */
    public void showExtraPanel(int id) {
        extraPanel = new IconItem(id);
    }

    public void addMove(KeyCode command, int label, KeyCode key) {
        addKey(softKeys, command, label, key);
    }

    public void handleMove(KeyCode command, int label, KeyCode key) {
        addMove(command, label, key);
    }

    /** Adds the soft key key (1000 left, 1001 right) with its label; a key given twice is replaced. */
    void addKey(CommandMenu keys, KeyCode command, int label, KeyCode key) {
        LayoutCell cell = new LayoutCell(command.code, key.code);
        cell.setText(TextResources.getInstance().getBuffer(label));
        Rect r = new Rect(keyBarBounds);
        r.width = r.width / 2;
        if (key == KeyCode.RIGHT_SOFT_KEY) {
            r.x += r.width;
        }
        cell.setBounds(r);
        for (int i = 0; i < keys.size(); i++) {
            if (keys.getItem(i).keyCode == key.code) {
                keys.items.removeAt(i);
                keys.items.insert(new CellHolder(keys, cell), i);
                return;
            }
        }
        keys.addItem(cell);
    }

    public void sendCommand(int command) {
        host.sendCommand(command);
    }

    public void paint(Rect clip) {
        renderer.beginPaint();
        paintLayers(clip);
        paintPopup(clip);
        renderer.endPaint();
    }

    public void paintLayers(Rect clip) {
        renderer.createPanelView(bounds, new Filter(ImageIds.BACKGROUND.color));
        background.paint(renderer);
        header.paint(renderer);
        if (extraPanel != null) {
            extraPanel.paint(renderer);
        }
        keyBar.paint(renderer);
        CommandMenu keys = (popup != null && popupKeys != null) ? popupKeys : softKeys;
        for (int i = 0; i < keys.size(); i++) {
            LayoutCell cell = keys.getItem(i);
            if (cell.isVisible()) {
                Rect r = cell.getBounds();
                r.x += 4;
                r.width -= 8;
                renderer.createTextView(cell.getText(), r, ImageIds.TEXT, cell.effect, host.getFont(1),
                        cell.keyCode == KeyCode.RIGHT_SOFT_KEY.code ? HorizontalAlignment.ALIGN_END : HorizontalAlignment.ALIGN_START);
            }
        }
    }

    public void paintPopup(Rect clip) {
        if (popup != null) {
            popup.paint(renderer);
        }
    }

    /** A pop-up text with two soft keys: command1 (label1) on the left, command2 (label2) on the right. */
    public void showText(TextBuffer text, KeyCode command1, int label1, KeyCode command2, int label2,
            boolean modal) {
        openPopup(text, modal);
        popupKeys = new CommandMenu();
        addKey(popupKeys, command1, label1, KeyCode.LEFT_SOFT_KEY);
        addKey(popupKeys, command2, label2, KeyCode.RIGHT_SOFT_KEY);
    }

    /** A pop-up message (text id); timed closes it after two seconds, else any key closes it. */
    public void showMessage(int textId, boolean timed) {
        openPopup(TextResources.getInstance().getBuffer(textId), true);
        popupKeys = null;
        if (timed) {
            popupTimer = TimerController.create(2000, false, this);
            popupTimer.start();
        }
    }

    void openPopup(TextBuffer text, boolean modal) {
        clearPending();
        popup = new BorderLayer();
        Rect r = new Rect(contentBounds);
        r.x += 10;
        r.width -= 20;
        r.y += r.height / 4;
        r.height = r.height / 2;
        popup.setBounds(r);
        popup.setBackground(ImageIds.BACKGROUND);
        popup.setEffect(EffectIds.MESSAGE);
        popup.setForeground(ImageIds.TEXT);
        popup.setAlignment(HorizontalAlignment.ALIGN_CENTER);
        popup.setVerticalAlignment(VerticalAlignment.MIDDLE);
        popup.setFont(host.getFont(2));
        popup.setText(text);
        popupModal = modal;
        disableSoftKeys();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /** Closes the pop-up and gives the keys back to the screen. */
    public void cancelPending() {
        clearPending();
        enableSoftKeys();
        enableAllKeys();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /** Drops the pop-up and its timer (also when the screen is left). */
    public void clearPending() {
        if (popupTimer != null) {
            popupTimer.stop();
            popupTimer = null;
        }
        popup = null;
        popupKeys = null;
    }

    public void enableAllKeys() {
        softKeysEnabled = true;
    }

    public void disableSoftKeys() {
        softKeysEnabled = false;
    }

    public void enableSoftKeys() {
        softKeysEnabled = true;
    }

    public boolean isBusy() {
        return false;
    }

    public boolean onKeyCommand(KeyCode key) {
        if (popup != null) {
            if (popupKeys == null) {
                cancelPending();
                return true;
            }
            for (int i = 0; i < popupKeys.size(); i++) {
                LayoutCell cell = popupKeys.getItem(i);
                if (cell.keyCode == key.code) {
                    sendCommand(cell.getCommand());
                    return true;
                }
            }
            if (popup.handleKey(key) == 15016) {
                renderer.repaint();
                return true;
            }
            return popupModal;
        }
        if (!softKeysEnabled) {
            return false;
        }
        for (int i = 0; i < softKeys.size(); i++) {
            LayoutCell cell = softKeys.getItem(i);
            if (cell.isEnabled() && cell.isVisible() && cell.keyCode == key.code) {
                sendCommand(cell.getCommand());
                return true;
            }
        }
        return false;
    }

    public boolean onKeyEvent(KeyCode event, int x, int y) {
        CommandMenu keys = softKeysEnabled ? softKeys : null;
        if (popup != null) {
            keys = popupKeys;
            if (keys == null) {
                if (event == KeyCode.POINTER_RELEASED) {
                    cancelPending();
                }
                return true;
            }
        }
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                LayoutCell cell = keys.getItem(i);
                int command = cell.isVisible() ? cell.handleTouch(event, x, y) : 0;
                if (command != 0) {
                    sendCommand(command);
                    return true;
                }
            }
        }
        return (popup != null) && popupModal;
    }

    public void onTimerFired(TimerHandle t) {
        if (t == popupTimer) {
            cancelPending();
        }
    }
}
