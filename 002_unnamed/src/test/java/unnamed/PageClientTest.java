/*
 * Starts the real MIDlet for each test and drives it with key presses and page scripts. The tests
 * check the shown page, focus, history, error alerts, record padding and the media manager. onPage
 * polls until the page view is current and shows the wanted page id, and script runs code through
 * the script bridge. Both are static so the other test classes reuse them. The key constants are
 * the negative codes the page view reads for fire, down and the two soft keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import com.sk.jclient.Main;

import testkit.MidletRunner;

/** The page client through the real MIDlet: start, pages, navigation, scripts. */
public class PageClientTest {
    private static final int FIRE = -5, DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private MidletRunner r;

    @Before
    public void start() {
        r = MidletRunner.start("com.sk.jclient.Main", "Main.jad");
        onPage("start");
    }

    @After
    public void stop() {
        r.stop();
    }

    private void onPage(String id) {
        onPage(r, id);
    }

    /** waits until the page with that id is shown */
    static void onPage(final MidletRunner r, final String id) {
        r.waitUntil("page " + id + " is shown", new MidletRunner.Check() {
            public boolean holds() {
                // The page view is one shared instance, so the check compares the display's
                // current screen with it and then the shown page's id.
                PageView v = PageView.getInstance();
                return r.current() == v && v.currentPage != null && id.equals(v.currentPage.id);
            }
        }, 5000);
    }

    static Object script(String code) {
        return ScriptBridge.getInstance().execute(code);
    }

    @Test
    public void startRunsStartScriptAndShowsStartPageThenExits() {
        assertTrue(ScriptBridge.getInstance().hasFunction("onKey"));
        assertNotNull(Main.instance.getProperty("started")); // System.setAppProperty in startup.js
        String[] ids = { "title", "logo", "tob", "box", "list", "input", "ticker", "video", "object", "line", "rect", "ellipse", "left" };
        for (int i = 0; i < ids.length; i++) assertNotNull(ids[i], PageView.getInstance().findWidget(ids[i]));
        try {
            r.press(RIGHT_SOFT); // navigator.exit()
        } catch (AssertionError e) {
            // the MIDlet ended on keyPressed, so the runner cannot send keyReleased
        }
        r.waitUntil("exit", new MidletRunner.Check() { public boolean holds() { return r.destroyed(); } }, 5000);
    }

    @Test
    public void nextBackRefreshWalkTheHistory() {
        r.press(FIRE); onPage("b");          // the focused button's action
        r.press(FIRE); onPage("c");
        // Because b returns to its earlier history entry, two later backs go from d to b and then
        // to start.
        r.press(FIRE); onPage("b");          // revisited: keeps start before it
        r.press(DOWN); r.press(FIRE); onPage("d");
        r.press(LEFT_SOFT); onPage("b");
        // Back restores b with the focus it had when d was opened.
        assertEquals("tod", PageView.getInstance().getFocusedId());
        r.press(RIGHT_SOFT); onPage("b");    // refresh
        r.press(LEFT_SOFT); onPage("start");
        // copyFile writes into the store so that navigator.next can load a page that was not
        // shipped; it shows as c because its content is c.xml.
        script("System.copyFile('/CA/c.xml', 'CA/files.xml'); navigator.next('files.xml')"); onPage("c"); // relative to /CA/
    }

    @Test
    public void keyCallbackConsumesKeys() {
        r.press(DOWN); r.press(FIRE); onPage("keys");
        r.press(FIRE);                       // setKeyCallback('onKey')
        r.press(LEFT_SOFT);                  // would go back: consumed
        r.press('5');
        // keys counts the presses the callback received, here the back key and 5, so 2.
        assertEquals(2, ((Number) script("keys")).intValue());
        assertEquals("keys", PageView.getInstance().currentPage.id);
        // With the callback still set, 0 is the key that leaves the keys page.
        r.press('0'); onPage("start");
    }

    @Test
    public void brokenPageShowsErrorAndNextStillWorks() {
        // The third focusable entry on the start page leads to the broken page, whose load error
        // shows an Alert.
        r.press(DOWN); r.press(DOWN); r.press(FIRE);
        r.waitFor(Alert.class, 5000);
        script("navigator.next('/CA/b.xml')");
        onPage("b");
        script("navigator.next('http://localhost/CA/c.xml')"); // remote pages are refused
        script("navigator.next('/CA/c.xml')");
        onPage("c");
    }

    @Test
    public void softKeyErrorShowsTheAlertWhoseDismissShowsTheFirstPage() {
        // Replacing the soft key's action with a dialNumber call that has no number makes the
        // key's script fail.
        PageView.getInstance().findWidget("left").setAttribute("action", new Argument("System.dialNumber()"));
        r.press(LEFT_SOFT);
        Alert alert = (Alert) r.waitFor(Alert.class, 5000);
        // Dismiss is sent through the emulator's display access, as if the user chose the alert's
        // command.
        MIDletBridge.getMIDletAccess(r.midlet()).getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
        onPage("start");
        r.press(FIRE); onPage("b");
    }

    @Test
    public void fileSavedAfterThePaddingReadsBackAsItsData() throws Exception {
        // Opening dlData before the script saves lets the test set the parity of the next record
        // id.
        RecordStore rs = RecordStore.openRecordStore("dlData", true);
        if (rs.getNextRecordID() % 2 == 1) rs.addRecord(new byte[1], 0, 1); // the next path record needs padding
        rs.closeRecordStore();
        script("System.setAppProperty('padded', 'data')");
        assertEquals("data", script("System.getAppProperty('padded')"));
    }

    @Test
    public void pageScriptPlaysPausesAndStopsASound() throws Exception {
        script("navigator.next('/CA/d.xml')"); onPage("d");
        r.press(DOWN); r.press(DOWN); r.press(DOWN); r.press(FIRE);       // Play sound
        // getManager returns the manager registered as multimedia, which is bh, so its player
        // field can be read directly.
        final bh media = (bh) Main.instance.controller.getManager("multimedia");
        assertEquals(Player.STARTED, media.player.getState());
        MIDletAccess app = MIDletBridge.getMIDletAccess(r.midlet());
        // pauseApp stops a started player, which leaves it PREFETCHED; startApp starts it again.
        app.pauseApp();
        assertEquals(Player.PREFETCHED, media.player.getState());
        app.startApp();
        assertEquals(Player.STARTED, media.player.getState());
        r.press(DOWN); r.press(FIRE);                                      // Stop sound
        assertNull(media.player);
        // Playing a missing file raises an error event, which the page script counts in errors.
        script("multimedia.play('/CA/missing.mid')");
        assertEquals(1, ((Number) script("errors")).intValue());
    }
}
