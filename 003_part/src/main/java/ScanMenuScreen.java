/**
 * Shows the scan history as a selectable list, with an options menu of commands for each entry and
 * a message layer when the list is empty. layout calls buildMenu, which creates the SelectionList
 * and CommandMenu from the host's history and config offsets; subclasses override buildMenu and
 * getMenuId to show another list. The optionsShown flag is the shared state: updateSoftkeys,
 * cancelPending and enableAllKeys set the options menu and soft key 1 from it. Confirmation
 * dialogs hide the options menu and disable both views until cancelPending restores them, and
 * input goes to the base screen first, then to an active options menu, then to the list.
 */
public class ScanMenuScreen extends BaseScreen {
    /**
     * This is the empty-state message layer, set only by buildEmptyMenu and painted beneath the
     * list.
     */
    BorderLayer backgroundLayer = null;
    SelectionList menuList = null;
    /**
     * This is the row to select whenever buildMenu recreates the list.
     */
    int selectedIndex = 0;
    CommandMenu commandMenu = null;
    /**
     * Set while the options menu is open; updateSoftkeys shows the menu and hides soft key 1
     * according to it.
     */
    boolean optionsShown = false;

    public ScanMenuScreen(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        showExtraPanel(36);
    }

    /**
     * Every layout recreates the list and options menu through buildMenu instead of adjusting the
     * existing ones.
     */
    public void layout() {
        super.layout();
        buildMenu();
    }

    /**
     * The right soft key always gets command 15000 with label 1; a non-empty history gets one row
     * per entry, and outside the pick modes the options menu offers 15002 and 15004.
     */
    void buildMenu() {
        boolean exit = highlightEnabled;
        handleMove(KeyCode.CODE_15000, 1, KeyCode.RIGHT_SOFT_KEY);
        ScanList history = host.getHistory();
        if (history.size() > 0) {
            menuList = new SelectionList();
            Rect layoutRect = new Rect(contentBounds);
            // The one-pixel shift up, with one pixel of extra height, keeps the bottom edge in
            // place; for example y=40, height=200 becomes y=39, height=201.
            layoutRect.y--;
            layoutRect.height++;
            menuList.setBounds(layoutRect);
            IntValue padTop = new IntValue();
            Config.getInstance().create(37, padTop);
            IntValue padBottom = new IntValue();
            Config.getInstance().create(38, padBottom);
            menuList.setPadding(padTop.value, padBottom.value);
            menuList.setHighlightEffects(EffectIds.LIST_NORMAL, EffectIds.LIST_SELECTED, true);
            menuList.setFilter(new Filter(), false);
            menuList.setEffects(EffectIds.LIST_ITEM,
                    EffectIds.LIST_ITEM);
            menuList.setFonts(
                    host.getResource(11),
                    host.getResource(11));
            menuList.setEffect(EffectIds.LIST_FRAME);
            // Row i is bound from history item i, which is why askAddToFavourites, askDelete and
            // deleteSelected index the history by the list's selected index.
            for (int i = 0; i < history.size(); i++) {
                ScanResult form = Engine.toForm((history.getItem(i)).key);
                ResultKind kind = form.getState();
                TextBuffer descr = ResultParser.formatResultBrief(form);
                menuList.bindItems(kind, descr);
                if (exit) {
                    break;
                }
            }
            menuList.setForeground(ImageIds.TEXT);
            menuList.setColors(ImageIds.HIGHLIGHT,
                    ImageIds.HIGHLIGHT);
            menuList.setIcons(
                    57,
                    56, iconBounds);
            menuList.setSelectedIndex(selectedIndex);
            boolean flag = true;
            // In a pick mode the left soft key gets 15013 with label 43 in place of the options
            // menu, so commandMenu is not created here.
            if (host.getMode() == ListMode.PICK || host.getMode() == ListMode.PICK_AND_RETURN) {
                handleMove(KeyCode.CODE_15013, 43, KeyCode.LEFT_SOFT_KEY);
                if (!exit) {
                    flag = false;
                }
            }
            if (flag) {
                handleMove(KeyCode.CODE_15001, 2, KeyCode.LEFT_SOFT_KEY);
                commandMenu = new CommandMenu();
                commandMenu.setRowHeight(32);
                commandMenu.setBackground(ImageIds.BACKGROUND);
                commandMenu.setEffect(
                        EffectIds.MENU);
                commandMenu.setFont(host.getResource(
                        7));
                commandMenu.setAlignment(HorizontalAlignment.ALIGN_CENTER);
                commandMenu.setForeground(ImageIds.TEXT);
                // Two commands are added, so items 0 and 1 are both repositioned below.
                commandMenu.addCommand(15002, 3, 8, 9);
                commandMenu.addCommand(15004, 4, 8, 9);
                commandMenu.select(0);
                IntValue offsetX = new IntValue();
                Config.getInstance().create(39, offsetX);
                IntValue offsetY = new IntValue();
                Config.getInstance().create(40, offsetY);
                commandMenu.setOffset(offsetX.value, offsetY.value);
                IntValue menuTop = new IntValue();
                Config.getInstance().create(17, menuTop);
                // This local copy hides the field of the same name; only its top is replaced with
                // config key 17, so width and height stay those of the screen.
                Rect bounds = new Rect(this.bounds);
                bounds.y = menuTop.value;
                commandMenu.setBounds(bounds);
                Rect subRect1 = new Rect(commandMenu.getItem(0).getBounds());
                IntValue itemTop1 = new IntValue();
                // Items 0 and 1 take their tops from config keys 19 and 20, independently of the
                // menu's own top.
                Config.getInstance().create(19, itemTop1);
                subRect1.y = itemTop1.value;
                commandMenu.getItem(0).setBounds(subRect1);
                Rect subRect2 = new Rect(commandMenu.getItem(1).getBounds());
                IntValue itemTop2 = new IntValue();
                Config.getInstance().create(20, itemTop2);
                subRect2.y = itemTop2.value;
                commandMenu.getItem(1).setBounds(subRect2);
            }
            if (exit) {
                buildEmptyMenu();
            }
        } else {
            // An empty history builds only the message layer.
            buildEmptyMenu();
        }
        updateSoftkeys();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /**
     * The layer covers the content area extended upward by the extra panel's height; for example,
     * contentBounds y=60, height=200 with a 30-high panel gives y=30, height=230. Its text comes
     * from getMenuId, so subclasses show their own message.
     */
    void buildEmptyMenu() {
        if (backgroundLayer != null) {
            backgroundLayer = null;
        }
        backgroundLayer = new BorderLayer();
        Rect r = new Rect(extraPanel.getBounds());
        backgroundLayer.setBounds(new Rect(
                contentBounds.x,
                contentBounds.y - r.getHeight(),
                contentBounds.getWidth(),
                contentBounds.getHeight() + r.getHeight()));
        backgroundLayer.setBackground(ImageIds.BACKGROUND);
        backgroundLayer.setAlignment(HorizontalAlignment.ALIGN_CENTER);
        backgroundLayer.setEffect(
                EffectIds.MESSAGE);
        backgroundLayer.setFont(host.getResource(
                11));
        backgroundLayer.setVerticalAlignment(VerticalAlignment.MIDDLE);
        backgroundLayer.setForeground(ImageIds.TEXT);
        backgroundLayer.setMessageId(getMenuId());
    }

    /**
     * This is the empty-state message for the history; AltScanMenuScreen returns 66.
     */
    int getMenuId() {
        return 65;
    }

    /**
     * Only the flag changes here; updateSoftkeys turns it into the menu's visibility and the soft
     * key state.
     */
    public void showOptions() {
        optionsShown = true;
        updateSoftkeys();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /**
     * Returns true only when an open menu was closed, so the caller can tell whether the back
     * action was used up.
     */
    public boolean hideOptions() {
        if (optionsShown) {
            optionsShown = false;
            updateSoftkeys();
            if (renderer != null) {
                renderer.repaint();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * If the saved list still has room or already holds this key, 15003 is sent without a
     * question; only a full list without the key gets the text-91 question, for example size 10 of
     * capacity 10.
     */
    public void askAddToFavourites() {
        int index = menuList.getSelectedIndex();
        ByteString key = (host.getHistory().getItem(index)).key;
        ScanList itemlist = host.getSavedList();
        if (itemlist.size() < itemlist.capacity() || itemlist.contains(key)) {
            sendCommand(15003);
            if (!highlightEnabled) {
                return;
            }
        }
        TextBuffer question = TextResources.getInstance().getBuffer(
                91);
        if (question != null) {
            question.append("?");
            // The yes answer maps to 15003 (label 9) and the no answer to 15011 (label 8); the
            // options menu and list stay disabled until cancelPending.
            showText(question, KeyCode.CODE_15003, 9,
                    KeyCode.CODE_15011, 8,
                    true);
            commandMenu.select(-1);
            commandMenu.setVisible(false);
            commandMenu.setEnabled(false);
            menuList.setEnabled(false);
            if (renderer != null) {
                renderer.repaint();
            }
        }
    }

    /**
     * The selected history key is stored with a fresh ScanEntry, then message 89 is shown with the
     * options menu hidden and the list disabled, and only then is the saved list written.
     */
    public void addToFavourites() {
        int index = menuList.getSelectedIndex();
        ByteString key = (host.getHistory().getItem(index)).key;
        ScanList itemlist = host.getSavedList();
        itemlist.add(key, new ScanEntry());
        optionsShown = false;
        updateSoftkeys();
        showMessage(
                89, true);
        commandMenu.select(-1);
        commandMenu.setVisible(false);
        commandMenu.setEnabled(false);
        menuList.setEnabled(false);
        itemlist.save();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /**
     * The question is text 90, a space, the entry's result code and a question mark; the answers
     * map to 15005 (label 10) and 15011 (label 8).
     */
    public void askDelete() {
        int index = menuList.getSelectedIndex();
        TextBuffer line = ResultParser.getResultCode(
                Engine.toForm((host.getHistory().getItem(index)).key));
        TextBuffer prefix = TextResources.getInstance().getBuffer(
                90);
        if (prefix != null) {
            TextBuffer msg = prefix;
            msg.append(new TextBuffer(" "));
            msg.append(line);
            msg.append(new TextBuffer("?"));
            showText(msg, KeyCode.CODE_15005, 10,
                    KeyCode.CODE_15011, 8,
                    true);
            commandMenu.select(-1);
            commandMenu.setVisible(false);
            commandMenu.setEnabled(false);
            menuList.setEnabled(false);
            if (renderer != null) {
                renderer.repaint();
            }
        }
    }

    /**
     * Menu item 0 is selected before the row goes away, and the row is removed from the history
     * and the view at the same index to keep them in step.
     */
    public void deleteSelected() {
        commandMenu.select(0);
        int index = menuList.getSelectedIndex();
        ScanList history = host.getHistory();
        history.remove(index);
        menuList.onItemRemoved(index);
        // When the last entry is deleted, both views become null and the message layer takes over,
        // and getSelectedIndex then returns -1.
        if (history.size() == 0) {
            menuList = null;
            commandMenu = null;
            buildEmptyMenu();
        }
        optionsShown = false;
        updateSoftkeys();
        // The history is saved after the screen is updated.
        history.save();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /**
     * This closes the options menu without running a command.
     */
    public void cancelEdit() {
        optionsShown = false;
        updateSoftkeys();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /**
     * This undoes a dialog's changes: the options menu goes back to matching optionsShown with
     * item 0 selected, and the list is enabled again before the base handling runs.
     */
    public void cancelPending() {
        if (commandMenu != null) {
            commandMenu.setVisible(optionsShown);
            commandMenu.setEnabled(optionsShown);
            commandMenu.select(0);
        }
        if (menuList != null) {
            menuList.setEnabled(true);
        }
        super.cancelPending();
    }

    /**
     * The options menu stays enabled only while it is open, whatever the base class then enables.
     */
    public void enableAllKeys() {
        if (commandMenu != null) {
            commandMenu.setEnabled(optionsShown);
        }
        super.enableAllKeys();
    }

    public void clearPending() {
        super.clearPending();
    }

    /**
     * The drawing order gives the stacking: base layers, message layer, list, then the options
     * menu if it has items, with the popup on top; nothing is drawn without a renderer.
     */
    public void paint(Rect clip) {
        if (renderer == null) {
            return;
        }
        renderer.beginPaint();
        paintLayers(clip);
        if (backgroundLayer != null) {
            backgroundLayer.paint(renderer);
        }
        if (menuList != null) {
            menuList.paint(renderer);
        }
        if ((commandMenu != null) && (commandMenu.getItemCount() > 0)) {
            commandMenu.paint(renderer);
        }
        paintPopup(clip);
        renderer.endPaint();
    }

    /**
     * When an options menu exists, only one of it and soft key 1 is shown at a time, and the list
     * loses focus while the menu is open. The list is re-enabled in every case, which undoes the
     * disabling done by dialogs.
     */
    void updateSoftkeys() {
        if (commandMenu != null) {
            commandMenu.setVisible(optionsShown);
            commandMenu.setEnabled(optionsShown);
            softKeys.getKey(1)
                    .setVisible(!optionsShown);
            softKeys.getKey(1)
                    .setEnabled(!optionsShown);
            if (menuList != null) {
                menuList.setFocusable(!optionsShown);
            }
        }
        if (menuList != null) {
            menuList.setEnabled(true);
        }
    }

    /**
     * The selected history entry becomes the host's current entry before the command is sent;
     * normal mode sends 15015 and the pick modes send 15031 unless highlightEnabled is set.
     */
    public void openDetail() {
        ScanList history = host.getHistory();
        host.setCurrent(history.getItem(menuList.getSelectedIndex()).key);
        int cmd = 15015;
        if (host.getMode() == ListMode.PICK || host.getMode() == ListMode.PICK_AND_RETURN) {
            cmd = 15031;
            if (highlightEnabled) {
                cmd = 15015;
            }
        }
        sendCommand(cmd);
    }

    /**
     * The key goes to the base screen first, then to an active options menu, then to the list.
     * From the menu, 15014 only repaints, any other non-zero id is sent as a command, and 0 passes
     * on unless highlightEnabled is set. From the list, 15013 opens the detail, 15016 repaints and
     * anything else returns false.
     */
    public boolean onKeyCommand(KeyCode keyId) {
        if (super.onKeyCommand(keyId)) {
            return true;
        }
        if ((commandMenu != null) && (commandMenu.isActive())) {
            int cmdId = commandMenu.handleKey(keyId);
            switch (cmdId) {
                case 0:
                    if (highlightEnabled) {
                        sendCommand(cmdId);
                        return true;
                    }
                    break;
                case 15014:
                    renderer.repaint();
                    return true;
                default:
                    sendCommand(cmdId);
                    return true;
            }
        }
        if (menuList != null) {
            int cmdId = menuList.handleKey(keyId);
            switch (cmdId) {
                case 15013: {
                    openDetail();
                }
                return true;
                case 15016:
                    renderer.repaint();
                    return true;
            }
        }
        return false;
    }

    /**
     * This is the pointer version of onKeyCommand; the order is the same and the menu results are
     * the same. A list result other than 0, 15013 and 15016 is sent as a command, and a tap that
     * opens a detail first runs checkDecoderResult for the optional vibration.
     */
    public boolean onKeyEvent(KeyCode keyId, int x, int y) {
        boolean exit = highlightEnabled;
        if (super.onKeyEvent(keyId, x, y)) {
            return true;
        }
        if ((commandMenu != null) && (commandMenu.isActive())) {
            int cmdId = commandMenu.handlePointer(keyId,
                    x, y);
            switch (cmdId) {
                case 0:
                    if (exit) {
                        renderer.repaint();
                        sendCommand(cmdId);
                        return true;
                    }
                    break;
                case 15014:
                    renderer.repaint();
                    return true;
                default:
                    renderer.repaint();
                    sendCommand(cmdId);
                    return true;
            }
        }
        if (menuList != null) {
            int cmdId = menuList.handlePointer(keyId,
                    x, y);
            switch (cmdId) {
                case 0:
                    if (exit)
                        break;
                    return false;
                case 15013:
                    DecoderUtil.checkDecoderResult();
                    openDetail();
                    return true;
                case 15016:
                    renderer.repaint();
                    return true;
            }
            sendCommand(cmdId);
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when there is no list, such as when the history was empty at build time or its
     * last entry was deleted.
     */
    public int getSelectedIndex() {
        if (menuList != null) {
            return menuList.getSelectedIndex();
        }
        return -1;
    }
}
