import javax.microedition.io.Connector;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMItem;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * The application controller (the MIDlet's engine): owns the renderer and the current screen,
 * routes keys and pointer events from GameCanvas to that screen, paints it, acts on the commands
 * the screens send, and is the owner ScanController reports to. run() preloads the images
 * behind the splash's progress bar and then shows the camera viewfinder.
 */
public class Engine implements Runnable {
    /** Result kinds the parser accepts for 2D and for 1D codes (ResultParser's format bits). */
    static final ResultParser parser = new ResultParser(4 | 16 | 32 | 64 | 256 | 4096 | 8192 | 16384, 32 | 256);

    Renderer renderer = null;
    BaseScreen current = null;
    ScanController scanner = null;
    Preferences preferences = null;
    ScanList history = null;
    ScanList savedList = null;
    ListMode mode = ListMode.DEFAULT;
    ByteString currentItem = null;
    int menuSelection = -1;
    /** The list the shown item was opened from (its Back returns there), or null. */
    ScanMenuScreen itemList = null;

    /** The splash while the images load: background, logo, progress bar. */
    IconItem[] splashIcons = null;
    LayoutBox progressBar = null;

    public Engine() {
        renderer = new Renderer();
    }

    /** Started by the MIDlet once the canvas is up: preload with progress, then the viewfinder. */
    public void run() {
        Resources res = TextResources.getInstance();
        int base = DataStream.closedCount();
        int count = res.getCount();
        int size = res.getSize();
        // the splash's own images first
        for (int i = 0; i < count; i++) {
            res.setMode(i);
        }
        waitLoaded(base + count);
        synchronized (BarCodeDecoder.lock) {
            splashIcons = new IconItem[3];
            for (int i = 0; i < 3; i++) {
                splashIcons[i] = new IconItem(i + 1);
                splashIcons[i].setBounds(BarCodeDecoder.getStore().screen);
                splashIcons[i].setAnchor(ImageIds.DEFAULT);
            }
            Query barRect = new Query();
            Config.getInstance().create(14, barRect);
            splashIcons[2].setBounds(barRect.rect);
            progressBar = new LayoutBox();
            progressBar.setBounds(barRect.rect);
            progressBar.setAnchor(ImageIds.STANDARD);
            progressBar.setPaint(new Filter(ImageIds.HIGHLIGHT.color));
            progressBar.setProgress(0, size);
            renderer.repaint();
        }
        for (int i = 0; i < size; i++) {
            res.setState(i);
            waitLoaded(base + count + i + 1);
            synchronized (BarCodeDecoder.lock) {
                progressBar.setProgress(i + 1, size);
                renderer.repaint();
            }
        }
        synchronized (BarCodeDecoder.lock) {
            preferences = new Preferences(102, 201, 301);
            preferences.restoreState();
            history = new ScanList("history", 20);
            savedList = new ScanList("favourites", 20);
            scanner = new ScanController(this);
            splashIcons = null;
            progressBar = null;
            showViewfinder();
        }
    }

    /** Waits until n preload reads have ended. */
    static void waitLoaded(int n) {
        while (DataStream.closedCount() < n) {
            DataStream.waitAny(100);
        }
    }

    public static ScanResult toForm(ByteString key) {
        return parser.parse(key);
    }

    public void paint(Rect clip) {
        if (current != null) {
            current.paint(clip);
        } else if (splashIcons != null) {
            renderer.beginPaint();
            for (int i = 0; i < splashIcons.length; i++) {
                splashIcons[i].paint(renderer);
            }
            progressBar.draw(renderer);
            renderer.endPaint();
        }
    }

    public void onKeyCommand(KeyCode key) {
        if (current != null) current.onKeyCommand(key);
    }

    public boolean onKeyEvent(KeyCode event, int x, int y) {
        if (current != null) return current.onKeyEvent(event, x, y);
        return false;
    }

    /** Acts on a command a screen sends. */
    public void sendCommand(int command) {
        boolean onMenu = current instanceof MenuScreen;
        switch (command) {
        case 15000: // Exit on the viewfinder; Back: from the main menu it resumes the viewfinder
            if (current instanceof ViewfinderScreen) {
                DecoderUtil.destroyDecoder();
            } else if (onMenu) {
                showViewfinder();
            } else if (current instanceof ScanMenuScreen && ((ScanMenuScreen) current).hideOptions()) {
                // a list's options close
            } else {
                showMenu();
            }
            break;
        case 15007: // Back from a result: to the list it was opened from, else to the viewfinder
            if (current instanceof DialogWidget && ((DialogWidget) current).takeRedraw()) {
                break; // Back first leaves the whole text that More showed
            }
            if (itemList != null) {
                itemList.selectedIndex = itemList.getSelectedIndex();
                setScreen(itemList);
            } else {
                showViewfinder();
            }
            break;
        case 15008: // Menu on the viewfinder
            scanner.reset();
            showMenu();
            break;
        case 15013: // Select
            if (onMenu) ((MenuScreen) current).activateSelected();
            else if (current instanceof ScanMenuScreen) ((ScanMenuScreen) current).openDetail();
            break;
        case 15024: // History
            rememberMenu();
            mode = ListMode.DEFAULT;
            setScreen(new ScanMenuScreen(0));
            break;
        case 15032: // Favourites
            rememberMenu();
            mode = ListMode.DEFAULT;
            setScreen(new AltScanMenuScreen(0));
            break;
        case 15015: // an item opened from a list: the result view
            showItem(new DialogWidget(toForm(currentItem), false), (ScanMenuScreen) current);
            break;
        case 15001: // the list's options
            ((ScanMenuScreen) current).showOptions();
            break;
        case 15002: // Add to favourites: asked first when the favourites are full
            ((ScanMenuScreen) current).askAddToFavourites();
            break;
        case 15003:
            ((ScanMenuScreen) current).addToFavourites();
            break;
        case 15004: // Delete (history), 15006 (favourites): asked first
        case 15006:
            ((ScanMenuScreen) current).askDelete();
            break;
        case 15005:
            ((ScanMenuScreen) current).deleteSelected();
            current.cancelPending();
            break;
        case 15011: // Cancel a question: back to the list
            ((ScanMenuScreen) current).cancelPending();
            ((ScanMenuScreen) current).cancelEdit();
            break;
        case 15031: // Share: a list is chosen, an item picked from it, then the number its text goes to
            if (current instanceof ScanMenuScreen) {
                showItem(new SimpleDialogWidget(toForm(currentItem)), (ScanMenuScreen) current);
            } else if (current instanceof BasePanelScreen && ((BasePanelScreen) current).input != null) {
                sendToNumber((BasePanelScreen) current, ResultParser.formatResultSimple(toForm(currentItem)), 81);
            } else if (current instanceof BasePanelScreen) {
                mode = ListMode.PICK;
                int from = ((BasePanelScreen) current).getFocused().getActiveId();
                setScreen(from == 39 ? new ScanMenuScreen(0) : new AltScanMenuScreen(0));
            } else {
                BasePanelScreen share = panel(31, TextResources.getInstance().getBuffer(32), KeyCode.CODE_15031, 16);
                SelectionModel lists = new SelectionModel();
                lists.setIndex(21);
                lists.addEntry(39, 39);
                lists.addEntry(40, 40);
                lists.selectIndex(0);
                share.add(new ViewBinding(share, lists));
                setScreen(share);
            }
            break;
        case 15017: // Help: the help text, scrolling
            setScreen(panel(35, TextResources.getInstance().getHelpText(), null, 0));
            break;
        case 15021: // Settings: a choice for each of the sound, history and website check settings
            BasePanelScreen settings = panel(37, null, null, 0);
            for (int i = 1; i <= 3; i++) {
                settings.add(new ViewBinding(settings, setting(new Setting(i))));
            }
            setScreen(settings);
            break;
        case 15022: // a setting changed: it is kept, and a sound plays when one is chosen
            preferences.saveState();
            SelectionModel sound = setting(Setting.SOUND);
            Chunk chunk = TextResources.getInstance().getSound(sound.getActiveId() - 101);
            if (chunk != null && sound == ((BasePanelScreen) current).getFocused()) chunk.play();
            break;
        case 15023: // About: the vendor's texts and the version
            BasePanelScreen about = panel(29, null, null, 0);
            for (int id = 26; id < 29; id++) {
                about.add(new TextHolder(about, TextResources.getInstance().getBuffer(id)));
            }
            about.add(new TextHolder(about, versionText()));
            setScreen(about);
            break;
        case 15029: // Invite: the invitation goes by SMS to the number typed
            setScreen(numberPanel(TextResources.getInstance().getBuffer(30), KeyCode.CODE_15019, 18));
            break;
        case 15019: // Invite's send
            sendInvite((BasePanelScreen) current);
            break;
        case 15030: // Update: asks the update address whether a newer version exists
            setScreen(panel(33, TextResources.getInstance().getBuffer(31), KeyCode.CODE_15020, 17));
            break;
        case 15020: // Update's check
            checkForUpdate((BasePanelScreen) current);
            break;
        case 15018: // Type code: a number entry; its Done sends 15018 again and shows the typed code's result
            if (current instanceof BasePanelScreen) {
                showTyped((BasePanelScreen) current);
                break;
            }
            BasePanelScreen type = panel(6, TextResources.getInstance().getBuffer(33), KeyCode.CODE_15018, 98);
            type.input = new TextHolder(type, new TextBuffer());
            type.add(type.input);
            setScreen(type);
            break;
        case 15012: // More: the whole text of the result
            ((DialogWidget) current).requestRedraw();
            break;
        case 15033: // Dial the phone number
        case 15034: // Dial the contact's number
            dial(((DialogWidget) current).result);
            break;
        case 15035: // Save the phone number to the contacts
        case 15036: // Save the contact
            current.showMessage(saveContact(((DialogWidget) current).result) ? 36 : 37, false);
            break;
        case 15037: // Send the SMS to its number; on the share view, Enter a mobile number
            if (current instanceof SimpleDialogWidget) {
                setScreen(numberPanel(null, KeyCode.CODE_15031, 43));
                break;
            }
            SmsResult sms = (SmsResult) ((DialogWidget) current).result;
            current.showMessage(sendSms(DecoderUtil.toJavaString(sms.number), DecoderUtil.toJavaString(sms.message))
                    ? 83 : 84, false);
            break;
        case 15038: // the product page
        case 15039: // the web address (the check screen's timer may end after its Back)
            if (current instanceof DialogWidget) goOnline((DialogWidget) current);
            break;
        case 15048: // the website check asks the address
            checkWebsite((ScanScreen) current);
            break;
        case 15052: // Don't ask again: the website check is turned off, and the address opens
            setting(Setting.WEBSITE_CHECK).selectId(302);
            preferences.saveState();
            // and it goes on as Continue does
        case 15051: // Continue to the site
            ((ScanScreen) current).showPreview();
            break;
        default:
            break;
        }
    }

    /** A panel screen opened from the menu: its title image, a text and a left soft key (null: none). */
    BasePanelScreen panel(int titleImage, TextBuffer text, KeyCode command, int commandLabel) {
        rememberMenu();
        BasePanelScreen panel = new BasePanelScreen(titleImage, command, commandLabel);
        if (text != null) panel.add(new TextHolder(panel, text));
        return panel;
    }

    /** A panel with a text (or none), "Enter a mobile number" and the field the number is typed in. */
    BasePanelScreen numberPanel(TextBuffer text, KeyCode command, int commandLabel) {
        BasePanelScreen panel = panel(31, text, command, commandLabel);
        panel.add(new TextHolder(panel, TextResources.getInstance().getBuffer(35)));
        panel.input = new TextHolder(panel, new TextBuffer());
        panel.add(panel.input);
        return panel;
    }

    /** "Version" and the MIDlet's own version. */
    static TextBuffer versionText() {
        TextBuffer text = TextResources.getInstance().getBuffer(29);
        text.append(' ');
        text.append(BarCodeDecoder.getInstance().getAppProperty("MIDlet-Version"));
        return text;
    }

    /** Sends the invitation to the typed number. */
    void sendInvite(BasePanelScreen screen) {
        TextBuffer text = TextResources.getInstance().getBuffer(49);
        text.append(' ');
        text.append(TextResources.getInstance().getBuffer(50));
        sendToNumber(screen, text, 79);
    }

    /** Sends text to the number typed on screen, and tells how it went (text sentId, or the next one); an empty number is asked for. */
    void sendToNumber(BasePanelScreen screen, TextBuffer text, int sentId) {
        if (screen.input.text.getLength() == 0) {
            screen.showMessage(35, false);
            return;
        }
        boolean sent = sendSms(DecoderUtil.toJavaString(screen.input.text), DecoderUtil.toJavaString(text));
        screen.showMessage(sent ? sentId : sentId + 1, false);
    }

    /** Sends a text message through the phone's SMS service; false when it could not be sent. */
    static boolean sendSms(String number, String text) {
        try {
            MessageConnection c = (MessageConnection) Connector.open("sms://" + number);
            TextMessage m = (TextMessage) c.newMessage(MessageConnection.TEXT_MESSAGE);
            m.setPayloadText(text);
            c.send(m);
            c.close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The model of the setting (SOUND, HISTORY or WEBSITE_CHECK). */
    SelectionModel setting(Setting mode) {
        SelectionHolder holder = new SelectionHolder();
        preferences.fetchTarget(mode, holder);
        return holder.model;
    }

    /** Asks the address over HTTP; answer gets the text that came back (null: none). False when no request could start. */
    static boolean ask(String address, HttpListener answer) {
        HttpRequest fetcher = HttpFetcher.create();
        fetcher.setAddress(DecoderUtil.toTextBuffer(address), null, TextEncoding.DEFAULT);
        fetcher.setListener(answer);
        return fetcher.send(20000) == Attribute.OK;
    }

    /** Asks the address of the JAD property Update-URL for the newest version; showUpdate gets the answer. */
    void checkForUpdate(final BasePanelScreen screen) {
        screen.showMessage(105, false);
        if (!ask(BarCodeDecoder.getInstance().getAppProperty("Update-URL"), new HttpListener() {
            public void onAnswer(HttpRequest source, TextBuffer answer) {
                showUpdate(screen, answer);
            }
        })) showUpdate(screen, null);
    }

    /** The update address's answer (the newest version's number, or null when none came) on the screen. */
    void showUpdate(BasePanelScreen screen, TextBuffer answer) {
        if (current != screen) return;
        if (answer == null) {
            screen.showMessage(85, false);
        } else if (isNewer(DecoderUtil.toJavaString(answer).trim(),
                BarCodeDecoder.getInstance().getAppProperty("MIDlet-Version"))) {
            screen.showMessage(38, false);
        } else {
            screen.openPopup(versionText(), true);
        }
    }

    /** True when the version a (numbers with dots) is above b. */
    static boolean isNewer(String a, String b) {
        int i = 0;
        int j = 0;
        while (i < a.length() || j < b.length()) {
            int x = 0;
            int y = 0;
            for (; i < a.length() && a.charAt(i) != '.'; i++) x = x * 10 + a.charAt(i) - '0';
            for (; j < b.length() && b.charAt(j) != '.'; j++) y = y * 10 + b.charAt(j) - '0';
            if (x != y) return x > y;
            i++;
            j++;
        }
        return false;
    }

    /** The typed number's result view, as a scanned linear code's; one that is no product code is not valid. */
    void showTyped(BasePanelScreen screen) {
        byte[] code = DecoderUtil.toJavaString(screen.input.text).getBytes();
        ByteString frame = new ByteString(code, code.length, StateCode.LINEAR, 0);
        if (toForm(frame).getState() != ResultKind.PRODUCT) {
            screen.showMessage(88, false);
        } else {
            showFrame(frame);
        }
    }

    /** Dials the phone result's number, or the contact's first one. */
    void dial(ScanResult result) {
        TextBuffer number = (result instanceof TelResult) ? ((TelResult) result).number : ((RecordElement) result).telephone;
        try {
            BarCodeDecoder.getInstance().platformRequest("tel:" + DecoderUtil.toJavaString(number));
        } catch (Exception e) {
            current.showMessage(86, false);
        }
    }

    /** Adds the phone number, or the contact with its fields, to the phone's contacts; false when it failed. */
    static boolean saveContact(ScanResult result) {
        int[] fields = { Contact.TEL };
        TextBuffer[] values = { (result instanceof TelResult) ? ((TelResult) result).number : null };
        if (result instanceof RecordElement) {
            RecordElement r = (RecordElement) result;
            fields = new int[] { Contact.FORMATTED_NAME, Contact.NICKNAME, Contact.TEL, Contact.TEL, Contact.EMAIL,
                    Contact.EMAIL, Contact.URL, Contact.FORMATTED_ADDR, Contact.ORG, Contact.NOTE };
            values = new TextBuffer[] { r.name, r.nickname, r.telephone, r.videoTelephone, r.email, r.secondEmail, r.url, r.address,
                    r.organization, r.note };
        }
        try {
            ContactList list = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
            Contact contact = list.createContact();
            for (int i = 0; i < fields.length; i++) {
                if (values[i].getLength() > 0) {
                    contact.addString(fields[i], PIMItem.ATTR_NONE, DecoderUtil.toJavaString(values[i]));
                }
            }
            contact.commit();
            list.close();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The address a web or product result opens: its URL, or the JAD's Product-URL and the code (null: none). */
    static String address(ScanResult result) {
        if (result instanceof UrlResult) return DecoderUtil.toJavaString(((UrlResult) result).url);
        String page = BarCodeDecoder.getInstance().getAppProperty("Product-URL");
        return (page == null) ? null : page + DecoderUtil.toJavaString(((ProductElement) result).code);
    }

    /** Opens the result's address; with the website check on, the check screen comes first. */
    void goOnline(DialogWidget view) {
        if (setting(Setting.WEBSITE_CHECK).getActiveId() == 301 && !(view instanceof ScanScreen)) {
            setScreen(new ScanScreen(view.result, false));
            return;
        }
        boolean online = address(view.result) != null;
        try {
            if (online) BarCodeDecoder.getInstance().platformRequest(address(view.result));
        } catch (Exception e) {
            online = false;
        }
        view.showMessage(online ? 69 : 87, false);
    }

    /** Asks the result's address over HTTP: when it answers, the screen asks whether to open it. */
    void checkWebsite(final ScanScreen screen) {
        if (!ask(address(screen.result), new HttpListener() {
            public void onAnswer(HttpRequest source, TextBuffer answer) {
                if (current != screen) return;
                if (answer == null) {
                    screen.showMessage(87, false);
                } else {
                    screen.showResultView();
                }
            }
        })) screen.showMessage(87, false);
    }

    void rememberMenu() {
        if (current instanceof MenuScreen) menuSelection = ((MenuScreen) current).getSelectedIndex();
    }

    void showMenu() {
        mode = ListMode.DEFAULT;
        setScreen(new MenuScreen(menuSelection));
    }

    /** The camera viewfinder, the home screen: the camera starts anew. */
    void showViewfinder() {
        scanner.reset();
        mode = ListMode.DEFAULT;
        setScreen(new ViewfinderScreen());
        scanner.begin();
    }

    /** A message on the viewfinder; closing it starts the camera again. */
    void showCameraMessage(int textId) {
        if (current instanceof ViewfinderScreen) current.showMessage(textId, false);
    }

    public void setScreen(BaseScreen screen) {
        if (current != null) current.clearPending();
        current = screen;
        screen.layout();
        renderer.repaint();
    }

    /** pauseApp: the camera stops. */
    void pause() {
        if (scanner != null) scanner.reset();
    }

    /** destroyApp: settings and lists are written. */
    void save() {
        if (scanner != null) scanner.reset();
        if (preferences != null) preferences.saveState();
        if (history != null) history.save();
        if (savedList != null) savedList.save();
    }

    public ScanList getHistory() { return history; }
    public ScanList getSavedList() { return savedList; }
    public ListMode getMode() { return mode; }
    public ListMode getPhase() { return mode; }
    public void setCurrent(ByteString key) { currentItem = key; }
    public Placer getResource(int id) { return TextResources.getInstance().getFont(id); }
    public Placer getFont(int id) { return getResource(id); }
    public Preferences getPreferences() { return preferences; }
    public Renderer getRenderer() { return renderer; }

    // ScanController's reports: the camera turned off after 45 s, failed, or read no code.
    public void onAbort() { showCameraMessage(45); }
    public void onTimeout() { showCameraMessage(46); }
    /** The camera has started. */
    public void onCameraStarted() {
        if (current instanceof ViewfinderScreen) ((ViewfinderScreen) current).showHint(101);
    }
    public void onSuccess() { }
    public void onError() { showCameraMessage(102); }

    /** A decoded symbol: parsed, kept in the history when it is on, and shown. */
    public void showFrame(ByteString frame) {
        if (setting(Setting.HISTORY).getActiveId() == 201) {
            history.add(frame, new ScanEntry());
            history.save();
        }
        setCurrent(frame);
        showItem(new DialogWidget(toForm(frame), true), null);
    }

    /** Shows the current item's view; its Back leads to list, or to the viewfinder when list is null. */
    void showItem(DialogWidget view, ScanMenuScreen list) {
        setScreen(view);
        itemList = list;
    }
    public void showResult(TextBuffer text) { }
    public void showResult(Bitmap image) { }
}
