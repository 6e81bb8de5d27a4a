/*
 * Drives the started scanner through scans of drawn QR codes, then checks the history, favourites
 * and share tiles reached by number keys from the main menu. Lists are read back through the
 * engine's ScanList objects, and an entry's text is rebuilt from its stored key with the same
 * formatter the screens use. Popups are read as text, so assertions compare them against
 * ConfigTables strings or literal prompts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.google.zxing.BarcodeFormat;

import testkit.MidletRunner;

/** History, favourites and share, reached from the menu after scans. */
public class ListsTest {
    static final int FIRE = -5, DOWN = -2, LSK = -6, RSK = -7;
    MidletRunner r;

    @Before
    public void start() {
        r = BarCodeDecoderTest.toViewfinder(MidletRunner.start("BarCodeDecoder", "BarCodeDecoder.jad"));
    }

    @After
    public void stop() {
        r.stop();
        // Cleared so a later test does not start with this picture already set as the camera
        // image.
        System.clearProperty("camera.image");
    }

    /** Scans a QR code holding text from the viewfinder, and goes back to it from the result. */
    void scan(String text) throws Exception {
        ScanTest.scanToResult(r, ScanTest.picture(BarcodeFormat.QR_CODE, text, 200, 200));
        // Back to the viewfinder, so the next scan or open starts from there.
        r.press(RSK);
    }

    /** Opens a menu tile by its number key (4 History, 5 Share, 6 Favourites). */
    ScanMenuScreen open(int tile) {
        // '0' + tile is the character code of that digit key, e.g. 4 gives '4'.
        PanelsTest.toMenu(r).press('0' + tile);
        return (ScanMenuScreen) BarCodeDecoderTest.screen();
    }

    static String item(ScanList list, int i) {
        // Rebuilds the entry's text from its stored key via Engine.toForm, the same path
        // ResultParserTest uses for a decoded code.
        return DecoderUtil.toJavaString(ResultParser.formatResultSimple(Engine.toForm(list.getItem(i).key)));
    }

    static String empty(ScanMenuScreen list) {
        // A list with entries has a menuList; only an empty one shows its message, otherwise null
        // is returned.
        return list.menuList == null ? DecoderUtil.toJavaString(list.backgroundLayer.text) : null;
    }

    void messageCloses() {
        r.waitUntil("the message closes by itself", new MidletRunner.Check() {
            public boolean holds() {
                return PanelsTest.popup() == null;
            }
        }, 5000);
    }

    @Test
    public void scansLandInTheHistoryInOrderStayAfterARestartAndOneIsOpenedAddedToFavouritesAndDeleted()
            throws Exception {
        scan("first");
        scan("second");
        BarCodeDecoder.getEngine().history = null; // the window is closed: no destroyApp writes the history
        r = r.restart();
        open(4);
        ScanList history = BarCodeDecoder.getEngine().getHistory();
        // Newest first: the second scan is at index 0 after the restart.
        assertEquals(Arrays.asList("second", "first"), Arrays.asList(item(history, 0), item(history, 1)));
        r.press(DOWN);
        r.press(FIRE);
        DialogWidget view = (DialogWidget) BarCodeDecoderTest.screen();
        assertEquals("first", DecoderUtil.toJavaString(((TextResult) view.result).text));
        r.press(RSK); // back to the list, on the same item
        r.press(LSK); // options
        r.press(FIRE); // Add to favourites
        assertEquals(ConfigTables.getString(89), PanelsTest.popup());
        assertEquals("first", item(BarCodeDecoder.getEngine().getSavedList(), 0));
        messageCloses();
        r.press(LSK);
        r.press(DOWN);
        r.press(FIRE); // Delete from history: asked first
        r.press(LSK);
        assertNull(PanelsTest.popup());
        // Confirming with LSK removes the entry both from the list and from the screen's items.
        assertEquals(Arrays.asList("second"), Arrays.asList(item(history, 0)));
        assertEquals(1, ((ScanMenuScreen) BarCodeDecoderTest.screen()).menuList.items.size());
    }

    @Test
    public void aScanAddedToFullFavouritesIsAskedAboutFirstAndTheOldestGoes() throws Exception {
        scan("new");
        ScanList favourites = BarCodeDecoder.getEngine().getSavedList();
        // Fills the favourites to capacity with entries from 'old 0' upwards before the scan is
        // added.
        for (int i = 0; i < favourites.capacity(); i++) {
            byte[] old = ("old " + i).getBytes();
            favourites.add(new ByteString(old, old.length, StateCode.MATRIX, 0), new ScanEntry());
        }
        open(4);
        r.press(LSK);
        r.press(FIRE); // Add to favourites
        assertEquals("Add this item to favourites?", PanelsTest.popup());
        r.press(LSK);
        // Index 19 holding old 1 fits a capacity of 20 kept newest first: new, then old 19 down to
        // old 1, with old 0, the oldest, dropped.
        assertEquals(Arrays.asList("new", "old 1"), Arrays.asList(item(favourites, 0), item(favourites, 19)));
    }

    @Test
    public void emptyListsShowTheirMessageAndAFavouriteIsDeletedAfterACancel() throws Exception {
        // Nothing has been scanned yet, so the history shows its empty message.
        assertEquals(ConfigTables.getString(65), empty(open(4)));
        // Two Backs: list to menu, then menu to viewfinder, where a scan must start.
        r.press(RSK);
        r.press(RSK);
        scan("kept");
        ScanMenuScreen list = open(4);
        r.press(LSK);
        r.press(RSK); // Back closes the options only
        assertSame(list, BarCodeDecoderTest.screen());
        assertFalse(list.optionsShown);
        r.press(LSK);
        r.press(FIRE); // Add to favourites
        messageCloses();
        r.press(RSK);
        // '6' opens the favourites tile straight from the menu that the Back returned to.
        r.press('6');
        r.press(LSK);
        r.press(FIRE); // Delete from favourites: asked first
        assertEquals("Delete this Text?", PanelsTest.popup());
        r.press(RSK); // Cancel
        assertNull(PanelsTest.popup());
        assertEquals(1, BarCodeDecoder.getEngine().getSavedList().size());
        r.press(LSK);
        r.press(FIRE);
        r.press(LSK);
        assertEquals(ConfigTables.getString(66), empty((ScanMenuScreen) BarCodeDecoderTest.screen()));
        // Deleting the favourite leaves the history entry of the same scan untouched.
        assertEquals(1, BarCodeDecoder.getEngine().getHistory().size());
    }

    @Test
    public void aPickedHistoryItemIsSharedBySmsToTheTypedNumberAnEMailAsItsAddress() throws Exception {
        File outbox = File.createTempFile("outbox", ".txt");
        // Deleted so the file holds only what the share writes.
        outbox.delete();
        System.setProperty("sms.outbox", outbox.getPath());
        scan("mailto:ann@example.com");
        PanelsTest.toMenu(r).press('5');
        r.press(LSK); // Select: from history (the first choice)
        r.press(FIRE); // picks the item
        // getClass, not instanceof: the screen must be exactly this type, not a subclass.
        assertSame(SimpleDialogWidget.class, BarCodeDecoderTest.screen().getClass());
        r.press(FIRE); // Enter a mobile number
        for (int key : new int[] { '5', '5', '5' }) {
            r.press(key);
        }
        r.press(LSK); // Share
        assertEquals(ConfigTables.getString(81), PanelsTest.popup());
        assertEquals(Arrays.asList("sms://555\tann@example.com"), Files.readAllLines(outbox.toPath()));
    }
}
