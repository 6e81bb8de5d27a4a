/*
 * Opens the main menu's panel tiles by number key on a freshly started scanner and checks their
 * boxes, popups, sent SMS and stored settings. Tests that need a network answer serve files from a
 * temporary folder with a local ContentServer and give the scanner a copy of its JAD pointing
 * there. The static helpers toMenu, popup, setting, websiteCheckAnswers and opened are shared with
 * the other test classes. Each test sets r itself through open or toMenu, and stop ends the runner
 * and any server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import contentserver.ContentServer;
import testkit.MidletRunner;

public class PanelsTest {
    static final int FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, LSK = -6;
    MidletRunner r;
    ContentServer server;

    @After
    public void stop() {
        r.stop();
        // server is set only by jad(), so tests without a local server skip this.
        if (server != null) {
            server.stop();
        }
    }

    /** Waits for the started scanner's main menu: the one place that knows how the menu is reached. */
    static MidletRunner toMenu(MidletRunner started) {
        // The left soft key on the viewfinder opens the main menu.
        BarCodeDecoderTest.toViewfinder(started).press(BarCodeDecoderTest.LSK);
        return started;
    }

    /** Opens a menu tile by its number key (1 Update, 2 Invite, 7 Help, 8 Settings, 9 About). */
    BasePanelScreen open(String jad, int tile) {
        r = toMenu(MidletRunner.start("BarCodeDecoder", jad));
        r.press('0' + tile);
        return (BasePanelScreen) BarCodeDecoderTest.screen();
    }

    static String box(BasePanelScreen panel, int i) {
        return DecoderUtil.toJavaString(((BorderLayer) panel.boxes.elementAt(i)).text);
    }

    static String popup() {
        BorderLayer popup = BarCodeDecoderTest.screen().popup;
        return popup == null ? null : DecoderUtil.toJavaString(popup.text);
    }

    static int setting(int mode) {
        SelectionHolder holder = new SelectionHolder();
        // A new Setting with the same code as the shared constant asks for the stored preference;
        // the result is the id of its active choice.
        BarCodeDecoder.getEngine().getPreferences().fetchTarget(new Setting(mode), holder);
        return holder.model.getActiveId();
    }

    @Test
    public void settingsChangeWithWrapAroundAndAreThereAfterARestart() {
        BasePanelScreen panel = open("BarCodeDecoder.jad", 8);
        // The first setting shows its current choice between arrows; RIGHT then LEFT returns to
        // it.
        assertEquals("< Abracadabra >", box(panel, 0));
        r.press(RIGHT);
        r.press(LEFT);
        r.press(LEFT); // Off
        // LEFT from the first choice, Off, wraps to the last one.
        r.press(LEFT); // wraps to the last sound
        assertEquals("< Katmandu >", box(panel, 0));
        r.press(DOWN);
        r.press(FIRE);
        r.press(DOWN);
        r.press(RIGHT);
        r.press(DOWN); // stays on the last setting
        assertEquals("< Disabled >", box(panel, 1));
        assertEquals("< Off >", box(panel, 2));
        // The three stored choices, asserted again after a restart to show that they were saved.
        assertEquals(Arrays.asList(107, 202, 302), Arrays.asList(setting(1), setting(2), setting(3)));
        r = toMenu(r.restart());
        assertEquals(Arrays.asList(107, 202, 302), Arrays.asList(setting(1), setting(2), setting(3)));
    }

    @Test
    public void helpShowsTheHelpTextScrolling() {
        BasePanelScreen panel = open("BarCodeDecoder.jad", 7);
        assertEquals(DecoderUtil.toJavaString(TextResources.getInstance().getHelpText()), box(panel, 0));
        BorderLayer text = (BorderLayer) panel.boxes.elementAt(0);
        assertTrue(text.isScrollable());
        r.press(DOWN);
        r.press(DOWN);
        r.press(UP);
        // Two DOWNs then one UP leave the first shown line at 2 - 1 = 1.
        assertEquals(1, text.firstLine);
    }

    @Test
    public void aboutShowsTheVendorTextsAndTheVersion() {
        BasePanelScreen panel = open("BarCodeDecoder.jad", 9);
        for (int i = 0; i < 3; i++) {
            // Boxes 0 to 2 hold strings 26, 27 and 28 in order.
            assertEquals(ConfigTables.getString(26 + i), box(panel, i));
        }
        assertEquals("Version 1.0.0", box(panel, 3));
    }

    @Test
    public void inviteSendsTheInvitationToTheTypedNumber() throws Exception {
        File outbox = File.createTempFile("outbox", ".txt");
        // Deleted so that only the invitation's line ends up in the file.
        outbox.delete();
        System.setProperty("sms.outbox", outbox.getPath());
        BasePanelScreen panel = open("BarCodeDecoder.jad", 2);
        // 'c' deletes the last digit: 5, 55, 559, back to 55, then 555.
        for (int key : new int[] { '5', '5', '9', 'c', '5' }) {
            r.press(key);
        }
        assertEquals("555", box(panel, 2));
        r.press(LSK);
        assertEquals(ConfigTables.getString(79), popup());
        assertEquals(Arrays.asList("sms://555\tTry the barcode scanner: Get it on your phone."),
                Files.readAllLines(outbox.toPath()));
    }

    @Test
    public void inviteAsksForANumberAndTellsWhenTheMessageFails() throws Exception {
        System.setProperty("sms.outbox", System.getProperty("java.io.tmpdir")); // a folder: no message can be written
        open("BarCodeDecoder.jad", 2);
        // Done with no number typed yet asks for one.
        r.press(LSK);
        assertEquals(ConfigTables.getString(35), popup());
        r.press('1'); // closes the message only
        // This '1' becomes the number, so the next Done tries to send and fails on the folder.
        r.press('1');
        r.press(LSK);
        assertEquals(ConfigTables.getString(80), popup());
    }

    /** A JAD whose address property names path in folder, served on this machine. */
    String jad(File folder, String property, String path) throws Exception {
        // The address written below uses whatever port getPort reports for this server.
        server = new ContentServer(0, folder.getPath());
        File jad = new File(folder, "test.jad");
        String text = new String(Files.readAllBytes(new File("BarCodeDecoder.jad").toPath()));
        text = text.replaceAll(property + ": .*", property + ": http://127.0.0.1:" + server.getPort() + path);
        Files.write(jad.toPath(), text.getBytes());
        return jad.getPath();
    }

    void check(final String answer) {
        r.press(LSK);
        // LSK sends the request; the answer arrives later, so the popup is polled for up to 20
        // seconds.
        r.waitUntil("the answer " + answer, new MidletRunner.Check() {
            public boolean holds() {
                return answer.equals(popup());
            }
        }, 20000);
    }

    @Test
    public void updateCheckFindsANewerVersionShowsTheOwnWhenNoneIsNewerAndAnErrorWithoutAnswer() throws Exception {
        File folder = Files.createTempDirectory("update").toFile();
        File version = new File(folder, "version.txt");
        // 1.0.10 is newer than the running 1.0.0, so string 38 is expected; 0.9.9 is older, so the
        // own version is shown; with the file gone there is no answer and string 85 shows.
        Files.write(version.toPath(), "1.0.10\n".getBytes());
        open(jad(folder, "Update-URL", "/version.txt"), 1);
        check(ConfigTables.getString(38));
        // FIRE closes each answer before the next check.
        r.press(FIRE);
        Files.write(version.toPath(), "0.9.9".getBytes());
        check("Version 1.0.0");
        r.press(FIRE);
        version.delete();
        check(ConfigTables.getString(85));
    }

    /** Waits until the website check has had its answer and asks whether to open the address. */
    static void websiteCheckAnswers(MidletRunner r) {
        r.waitUntil("the website check's question", new MidletRunner.Check() {
            public boolean holds() {
                BaseScreen s = BarCodeDecoderTest.screen();
                // The question appears once the choice list exists.
                return s instanceof ScanScreen && ((ScanScreen) s).list != null;
            }
        }, 20000);
    }

    /** Waits until the address went to the phone's browser, and the screen says so. */
    static void opened(final MidletRunner r, final String address) {
        r.waitUntil(address + " opened", new MidletRunner.Check() {
            public boolean holds() {
                // Both must hold: the browser request went out and the popup shows string 69.
                return address.equals(r.platformRequest()) && ConfigTables.getString(69).equals(popup());
            }
        }, 10000);
    }

    /** Types the code on the Type code panel and presses Done. */
    void type(String code) {
        for (int i = 0; i < code.length(); i++) {
            r.press(code.charAt(i));
        }
        r.press(LSK);
    }

    @Test
    public void aTypedCodeShowsTheProductWhosePageOpensAfterTheWebsiteCheckWhenItAnswers() throws Exception {
        File folder = Files.createTempDirectory("products").toFile();
        new File(folder, "product").mkdir();
        Files.write(new File(folder, "product/5901234123457").toPath(), "<html></html>".getBytes());
        open(jad(folder, "Product-URL", "/product/"), 3);
        // An empty code is refused with string 88.
        type(""); // no code
        assertEquals(ConfigTables.getString(88), popup());
        r.press(FIRE);
        // No file is served for this code, so the check ends in string 87 and the browser is never
        // asked.
        type("40170725"); // no page
        r.waitUntil("the error", new MidletRunner.Check() {
            public boolean holds() {
                return ConfigTables.getString(87).equals(popup());
            }
        }, 20000);
        assertEquals(null, r.platformRequest());
        r.press(FIRE);
        // Back to the viewfinder, where toMenu waits, then tile 3 again.
        r.press(BarCodeDecoderTest.RSK);
        toMenu(r).press('3');
        type("5901234123457");
        assertEquals("5901234123457",
                DecoderUtil.toJavaString(((ProductElement) ((DialogWidget) BarCodeDecoderTest.screen()).result).code));
        websiteCheckAnswers(r);
        r.press(DOWN); // the question has no choice focused at first
        r.press(FIRE); // Continue
        opened(r, "http://127.0.0.1:" + server.getPort() + "/product/5901234123457");
        // After Continue, the website check setting reads 301.
        assertEquals(301, setting(3));
    }
}
