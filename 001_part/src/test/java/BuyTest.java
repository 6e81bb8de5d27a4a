/*
 * JUnit tests of the buy screen, driven through testkit.MidletRunner. Each test answers the music
 * prompt with the right soft key, opens How To Buy, and checks the first page's text. The tests
 * then check what the final fire action sends or opens, or how the back key pages back to the
 * menu.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import testkit.MidletRunner;

public class BuyTest {
    /**
     * Raw key codes that are passed to press.
     */
    static final int FIRE = -5, DOWN = -2, RIGHT_SOFT = -7;
    MidletRunner r;

    @After
    public void stop() {
        r.stop();
    }

    BuyCanvas openBuy(String jad) {
        r = StartTest.toMenu(jad, RIGHT_SOFT);
        r.press(DOWN);
        r.press(FIRE);
        return (BuyCanvas) r.waitFor(BuyCanvas.class, 1000);
    }

    static List page0(BuyCanvas b) throws Exception {
        // Reads the private buysatirlar2 pages by reflection and returns the first page's lines.
        return Arrays.asList(((String[][]) ReadingTest.get(b, "buysatirlar2"))[0]);
    }

    @Test
    public void smsPurchaseSendsJadTextAndEnds() throws Exception {
        File outbox = File.createTempFile("outbox", ".txt");
        // Only the path is kept; the test reads the sent message from this file afterwards.
        outbox.delete();
        System.setProperty("sms.outbox", outbox.getPath());
        BuyCanvas b = openBuy("MobileTarotII.jad");
        assertTrue(page0(b).contains("from Vendor"));
        assertTrue(page0(b).contains("is USD 3."));
        r.press(FIRE);
        // The first fire only moves on, and the second sends the message and ends the MIDlet.
        assertFalse(r.destroyed());
        r.press(FIRE);
        assertTrue(r.destroyed());
        assertEquals(Arrays.asList("sms://5555\tTAROT FULL"), Files.readAllLines(outbox.toPath()));
        // The message path makes no platform request.
        assertNull(r.platformRequest());
    }

    @Test
    public void noNumberFallsBackToWapPage() throws Exception {
        BuyCanvas b = openBuy("src/test/resources/wap.jad");
        // With this JAD the first page has no vendor or price lines, and the purchase opens a page
        // through platformRequest instead.
        assertFalse(page0(b).contains("from Vendor"));
        assertFalse(page0(b).contains("The price of the full"));
        r.press(FIRE);
        r.press(FIRE);
        assertEquals("http://www.vendor.example/wap", r.platformRequest());
        assertTrue(r.destroyed());
    }

    @Test
    public void backKeyGoesPageByPageToMenu() throws Exception {
        BuyCanvas b = openBuy("MobileTarotII.jad");
        r.press(FIRE);
        assertEquals(1, ((Integer) ReadingTest.get(b, "as_say")).intValue());
        r.press(RIGHT_SOFT);
        assertEquals(0, ((Integer) ReadingTest.get(b, "as_say")).intValue());
        // The first back press only steps the page index back and stays on the buy screen; the
        // second reaches the menu in mod 0 with aktif set.
        assertSame(b, r.current());
        r.press(RIGHT_SOFT);
        GameTimerHost menu = (GameTimerHost) r.waitFor(GameTimerHost.class, 1000);
        assertEquals(0, menu.mod);
        assertTrue(menu.aktif);
    }
}
