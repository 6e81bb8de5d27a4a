/**
 * Lists the saved entries instead of the history, and otherwise reuses the menu screen's layout,
 * key handling, dialogs and empty-state layer from ScanMenuScreen. The inherited layout calls this
 * buildMenu override, which fills the list from host.getSavedList() and gives the options menu a
 * single command placed by config keys 39, 40, 17 and 18. openDetail, askDelete and deleteSelected
 * also index the saved list, so a row number on screen is the same as a saved-list index. The
 * empty-state layer shows message 66, taken from getMenuId.
 */
public class AltScanMenuScreen extends ScanMenuScreen {

    /**
     * The superclass constructor has already passed 36 to showExtraPanel, so 34 is the last panel
     * value this screen requests.
     */
    public AltScanMenuScreen(int selectedIndex) {
        super(selectedIndex);
        showExtraPanel(34);
    }

    /**
     * The history version differs only in its source list, font resource 11 and its two commands.
     */
    void buildMenu() {
        boolean exit = highlightEnabled;
        handleMove(KeyCode.CODE_15000,
                1, KeyCode.RIGHT_SOFT_KEY);
        ScanList itemlist = host.getSavedList();
        if (itemlist.size() > 0) {
            menuList = new SelectionList();
            // The list rectangle starts one pixel higher and is one pixel taller, so its bottom
            // edge stays where the content area ends; for example y=40, height=200 becomes y=39,
            // height=201.
            Rect layoutRect = new Rect(contentBounds);
            layoutRect.y--;
            layoutRect.height++;
            menuList.setBounds(layoutRect);
            IntValue padTop = new IntValue();
            // create fills the passed holder with the config value for that key, so each setting
            // needs its own IntValue before it is read.
            Config.getInstance().create(37, padTop);
            IntValue padBottom = new IntValue();
            Config.getInstance().create(38, padBottom);
            menuList.setPadding(padTop.value, padBottom.value);
            menuList.setHighlightEffects(EffectIds.LIST_NORMAL, EffectIds.LIST_SELECTED, true);
            menuList.setFilter(new Filter(), false);
            menuList.setEffects(EffectIds.LIST_ITEM,
                    EffectIds.LIST_ITEM);
            menuList.setFonts(
                    host.getResource(16),
                    host.getResource(16));
            menuList.setEffect(EffectIds.LIST_FRAME);
            // Each saved key is turned into a ScanResult and bound as one row with its state and
            // short text, so row i always matches saved item i.
            for (int i = 0; i < itemlist.size(); i++) {
                ScanResult form = Engine.toForm((itemlist.getItem(i)).key);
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
            // selectedIndex is the value given to the constructor, so a rebuilt list reopens on
            // that row.
            menuList.setSelectedIndex(selectedIndex);
            boolean flag = true;
            // In either pick mode the left soft key carries command 15013 with label 43, and the
            // options menu is not built, so commandMenu stays as it was.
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
                // Only one command is added, so only item 0 is repositioned below.
                commandMenu.addCommand(15006, 5, 8, 9);
                commandMenu.select(0);
                IntValue offsetX = new IntValue();
                Config.getInstance().create(39, offsetX);
                IntValue offsetY = new IntValue();
                Config.getInstance().create(40, offsetY);
                commandMenu.setOffset(offsetX.value, offsetY.value);
                IntValue menuTop = new IntValue();
                Config.getInstance().create(17, menuTop);
                // The menu uses the screen's width and height, but its top comes from config key
                // 17.
                Rect bounds = new Rect(this.bounds);
                bounds.y = menuTop.value;
                commandMenu.setBounds(bounds);
                // Item 0 takes its top from config key 18, while the history screen uses keys 19
                // and 20 for its two items.
                Rect subRect1 = new Rect(commandMenu.getItem(0).getBounds());
                IntValue itemTop1 = new IntValue();
                Config.getInstance().create(18, itemTop1);
                subRect1.y = itemTop1.value;
                commandMenu.getItem(0).setBounds(subRect1);
            }
            if (exit) {
                buildEmptyMenu();
            }
        } else {
            // With no saved entries only the message layer is built.
            buildEmptyMenu();
        }
        // This runs on both branches so that the options menu and soft key 1 follow optionsShown.
        updateSoftkeys();
        if (renderer != null) {
            renderer.repaint();
        }
    }

    /**
     * The empty-state layer shows message 66 here instead of the history screen's 65.
     */
    int getMenuId() {
        return 66;
    }

    /**
     * The selected saved entry becomes the host's current entry before the command is sent, so
     * whatever handles 15015 or 15031 works on that entry.
     */
    public void openDetail() {
        int cmd = 15015;
        ScanList itemlist = host.getSavedList();
        host.setCurrent(itemlist.getItem(menuList.getSelectedIndex()).key);
        if (host.getMode() == ListMode.PICK || host.getMode() == ListMode.PICK_AND_RETURN) {
            cmd = 15031;
            if (highlightEnabled) {
                cmd = 15015;
            }
        }
        sendCommand(cmd);
    }

    /**
     * The row is removed from the saved list and from the view at the same index, which keeps row
     * i matched to saved item i.
     */
    public void deleteSelected() {
        int index = menuList.getSelectedIndex();
        ScanList itemlist = host.getSavedList();
        itemlist.remove(index);
        menuList.onItemRemoved(index);
        optionsShown = false;
        // After the last entry is removed, both views are dropped and the message layer replaces
        // them, and paint and input then skip the null views.
        if (itemlist.size() == 0) {
            menuList = null;
            commandMenu = null;
            buildEmptyMenu();
        }
        updateSoftkeys();
        // The saved list is written only after the screen state is updated.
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
        TextBuffer info = ResultParser.getResultCode(
                Engine.toForm(host.getSavedList().getItem(index).key));
        TextBuffer prefix = TextResources.getInstance().getBuffer(
                90);
        if (prefix != null) {
            TextBuffer msg;
            msg = prefix;
            msg.append(new TextBuffer(" "));
            msg.append(info);
            msg.append(new TextBuffer("?"));
            showText(msg, KeyCode.CODE_15005, 10,
                    KeyCode.CODE_15011, 8,
                    true);
            // While the question is open, the options menu and list are hidden or disabled;
            // cancelPending brings them back.
            commandMenu.select(-1);
            commandMenu.setVisible(false);
            commandMenu.setEnabled(false);
            menuList.setEnabled(false);
            if (renderer != null) {
                renderer.repaint();
            }
        }
    }
}
