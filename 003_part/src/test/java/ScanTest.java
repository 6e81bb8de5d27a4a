/*
 * Scans pictures that each test draws with ZXing and sets as the scanner's camera image, then
 * checks the result view, the history and the actions a result offers. The camera image, PIM
 * contacts and SMS outbox are set through system properties to temporary files or folders, and
 * stop clears the first two. scan and scanToResult are also used by ListsTest; they wait for the
 * camera to be ready before FIRE, and then for the result screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import contentserver.ContentServer;
import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;
import testkit.MidletRunner;

/** Scans from the viewfinder: the camera stand-in's snapshot is a picture the test draws. */
public class ScanTest {
    static final int FIRE = -5, DOWN = -2;
    MidletRunner r;

    @Before
    public void start() {
        r = BarCodeDecoderTest.toViewfinder(MidletRunner.start("BarCodeDecoder", "BarCodeDecoder.jad"));
    }

    @After
    public void stop() {
        r.stop();
        System.clearProperty("camera.image");
        System.clearProperty("pim.contacts");
    }

    static String text(TextBuffer t) {
        return DecoderUtil.toJavaString(t);
    }

    /** A 640x480 picture, white, with the code (if any) drawn level in the middle. */
    static String picture(BarcodeFormat format, String contents, int w, int h) throws Exception {
        // The code is always drawn on a 640x480 white canvas, whatever w and h ask for.
        BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 640, 480);
        if (format != null) {
            BitMatrix m = new MultiFormatWriter().encode(contents, format, w, h);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    // Centres the matrix at (320, 240) using its actual size: a 200-wide matrix
                    // starts at x = 320 - 100 = 220. RGB 0 is black.
                    if (m.get(x, y)) img.setRGB(320 - m.getWidth() / 2 + x, 240 - m.getHeight() / 2 + y, 0);
                }
            }
        }
        File f = File.createTempFile("camera", ".png");
        // The path is what scan puts in camera.image; the file goes when the JVM exits.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /** Points the camera at the picture, waits for the camera, and presses FIRE. */
    static void scan(MidletRunner r, String picture) {
        // Set before the wait, so it is in place by the time FIRE is pressed.
        System.setProperty("camera.image", picture);
        r.waitUntil("the camera is on", new MidletRunner.Check() {
            public boolean holds() {
                BaseScreen s = BarCodeDecoderTest.screen();
                // Ready means the viewfinder, no popup, and the hint showing string 101.
                return s instanceof ViewfinderScreen && s.popup == null
                        && text(((ViewfinderScreen) s).hint.text).equals(ConfigTables.getString(101));
            }
        }, 20000);
        r.press(FIRE);
    }

    /** Scans the picture and waits for its result view. */
    static DialogWidget scanToResult(MidletRunner r, String picture) {
        scan(r, picture);
        // Decoding can take a while, so the result screen is polled for up to 30 seconds.
        r.waitUntil("the result view", new MidletRunner.Check() {
            public boolean holds() {
                return BarCodeDecoderTest.screen() instanceof DialogWidget;
            }
        }, 30000);
        return (DialogWidget) BarCodeDecoderTest.screen();
    }

    @Test
    public void aQrCodeWithAUrlIsScannedToTheWebResultWhichGoesOnAfterItsSound() throws Exception {
        final DialogWidget view = scanToResult(r, picture(BarcodeFormat.QR_CODE, "http://localhost:9/a", 200, 200));
        assertSame(ResultKind.URL, view.result.getState());
        assertEquals("http://localhost:9/a", text(((UrlResult) view.result).url));
        // The one scan is now the history's one entry.
        assertEquals(1, BarCodeDecoder.getEngine().getHistory().size());
        r.waitUntil("the web view goes on (15039)", new MidletRunner.Check() {
            public boolean holds() {
                // Both flags must be set on the same view before the five seconds run out.
                return view.loaded && view.failed;
            }
        }, 5000);
    }

    @Test
    public void aLevelEan13IsScannedToTheProductResultOutOfTheHistoryWhenItIsOffAndBackLeadsToTheViewfinder()
            throws Exception {
        SelectionHolder history = new SelectionHolder();
        BarCodeDecoder.getEngine().getPreferences().fetchTarget(Setting.HISTORY, history);
        // Choice 202 of the history setting keeps this scan out of the history, as the size 0
        // below shows.
        history.model.selectId(202);
        ScanResult result = scanToResult(r, picture(BarcodeFormat.EAN_13, "5901234123457", 300, 120)).result;
        assertSame(ResultKind.PRODUCT, result.getState());
        assertEquals("5901234123457", text(((ProductElement) result).code));
        assertEquals(0, BarCodeDecoder.getEngine().getHistory().size());
        r.press(BarCodeDecoderTest.RSK);
        // Back goes to the canvas, and the screen on it is the viewfinder itself.
        r.waitFor(GameCanvas.class, 1000);
        assertSame(ViewfinderScreen.class, BarCodeDecoderTest.screen().getClass());
    }

    @Test
    public void afterAPauseAPictureWithNoCodeEndsInNoCodeFound() throws Exception {
        BarCodeDecoder.getInstance().pauseApp(); // the camera stops, and starts again on resume
        BarCodeDecoder.getInstance().startApp();
        scan(r, picture(null, null, 0, 0));
        r.waitUntil("no code found", new MidletRunner.Check() {
            public boolean holds() {
                BaseScreen s = BarCodeDecoderTest.screen();
                // A blank picture has no code, so the popup with string 102 is awaited.
                return s.popup != null && text(s.popup.text).equals(ConfigTables.getString(102));
            }
        }, 30000);
    }

    DialogWidget scanQr(String contents) throws Exception {
        // QR codes here are drawn 240 pixels square.
        return scanToResult(r, picture(BarcodeFormat.QR_CODE, contents, 240, 240));
    }

    @Test
    public void aPhoneNumberIsDialledAndASaveThatFailsSaysSo() throws Exception {
        System.setProperty("pim.contacts", System.getProperty("java.io.tmpdir")); // a folder: nothing can be saved
        scanQr("TEL:+15551234567");
        // FIRE on a phone result hands tel: and the number to the platform.
        r.press(FIRE);
        assertEquals("tel:+15551234567", r.platformRequest());
        r.press(DOWN);
        // The second action saves the contact; the folder given as the store makes it fail with
        // string 37.
        r.press(FIRE);
        assertEquals(ConfigTables.getString(37), PanelsTest.popup());
    }

    @Test
    public void aContactIsSavedWithItsFieldsAndMoreShowsItsWholeText() throws Exception {
        File contacts = File.createTempFile("contacts", ".txt");
        System.setProperty("pim.contacts", contacts.getPath());
        final DialogWidget view = scanQr("MECARD:N:Anna Berg;TEL:+46701234567;EMAIL:anna@example.com;"
                + "NOTE:met at the fair, ask about the second row of the stand, the blue one by the door, and call back on monday;;");
        r.waitUntil("arrows beside the text that does not fit", new MidletRunner.Check() {
            public boolean holds() {
                // The NOTE is too long for the view, so the up arrow appears once the text is laid
                // out.
                return view.drawQueue.upIcon != null;
            }
        }, 5000);
        r.press(BarCodeDecoderTest.LSK); // More
        assertTrue(view.active);
        r.press(BarCodeDecoderTest.RSK); // Back leaves More first
        assertSame(view, BarCodeDecoderTest.screen());
        assertFalse(view.active);
        r.press(FIRE);
        assertEquals(ConfigTables.getString(36), PanelsTest.popup());
        Enumeration saved = PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE).items();
        Contact contact = (Contact) saved.nextElement();
        // Exactly one contact was saved, with its name, phone and e-mail in their fields.
        assertEquals(Arrays.asList("Anna Berg", "+46701234567", "anna@example.com"), Arrays.asList(
                contact.getString(Contact.FORMATTED_NAME, 0), contact.getString(Contact.TEL, 0),
                contact.getString(Contact.EMAIL, 0)));
        assertFalse(saved.hasMoreElements());
        r.press(FIRE); // closes the message
        r.press(DOWN);
        // After the message, the second action dials the contact's number.
        r.press(FIRE);
        assertEquals("tel:+46701234567", r.platformRequest());
    }

    @Test
    public void anSmsIsSentToItsNumber() throws Exception {
        File outbox = File.createTempFile("outbox", ".txt");
        outbox.delete();
        System.setProperty("sms.outbox", outbox.getPath());
        scanQr("SMSTO:+15551234567:See you at eight");
        r.press(FIRE);
        // The SMS goes to the result's number, with its text after a tab.
        assertEquals(ConfigTables.getString(83), PanelsTest.popup());
        assertEquals(Arrays.asList("sms://+15551234567\tSee you at eight"), Files.readAllLines(outbox.toPath()));
    }

    @Test
    public void aWebAddressIsCheckedThenDontAskAgainTurnsTheCheckOffAndOpensIt() throws Exception {
        File folder = Files.createTempDirectory("site").toFile();
        Files.write(new File(folder, "page.html").toPath(), "<html></html>".getBytes());
        ContentServer server = new ContentServer(0, folder.getPath());
        try {
            String address = "http://127.0.0.1:" + server.getPort() + "/page.html";
            scanQr(address);
            PanelsTest.websiteCheckAnswers(r);
            ScanScreen check = (ScanScreen) BarCodeDecoderTest.screen();
            Rect question = check.approvalQuestion.getBounds();
            // Layout check: the address box has height, and the question ends above the first
            // choice.
            assertTrue("the address and the question above the choices", check.drawQueue.getBounds().height > 0
                    && question.y + question.height <= check.list.getItem(0).getBounds().y);
            // The first DOWN only focuses the first choice; the second reaches Don't ask again.
            r.press(DOWN);
            r.press(DOWN); // Don't ask again
            r.press(FIRE);
            PanelsTest.opened(r, address);
            // Don't ask again leaves the website check setting at 302.
            assertEquals(302, PanelsTest.setting(3));
        } finally {
            // Stopped even when an assertion fails, so the port is freed.
            server.stop();
        }
    }
}
