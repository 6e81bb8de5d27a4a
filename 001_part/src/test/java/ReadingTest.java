/*
 * JUnit tests of the reading screen. One test plays through the menu, the deal and the reading;
 * the other loads a reading for fixed cards. Private fields are read by reflection through get,
 * and texts splits the reading's line list back into one paragraph per position. The played test
 * checks several things: that the seven cards are distinct and below 78, and that only the first
 * position has its text while the rest carry the demo notice. It also checks that scrolling stops
 * at both ends, that an interruption leaves the screen unchanged, and that the pound key ends the
 * render thread and leads back through the card screen to the menu.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Test;

import testkit.MidletRunner;

public class ReadingTest {
    static final int FIRE = -5, UP = -1, DOWN = -2, POUND = 35;
    static final String DEMO = "Not available in this demo version. Please buy the full version of Mobile Tarot to read this card.";
    MidletRunner r;

    @After
    public void stop() {
        r.stop();
    }

    static Object get(Object o, String name) throws Exception {
        // getDeclaredField only finds fields declared on the object's own class; primitive int
        // fields come back boxed as Integer.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The text of each position: the lines after its three heading lines, up to the spacer. */
    static String[] texts(TarotReadingCanvas c) throws Exception {
        String[] lines = (String[]) get(c, "lines");
        int n = ((Integer) get(c, "lineCount")).intValue();
        String[] texts = new String[7];
        int k = 0;
        // Each position is its numbered heading, two more heading lines, the text lines, and a
        // single " " spacer. k skips the 3 headings, collects lines up to the spacer, then steps
        // past it.
        for (int i = 0; i < 7; i++) {
            assertTrue(lines[k].startsWith((i + 1) + ". "));
            StringBuffer b = new StringBuffer();
            for (k += 3; !lines[k].equals(" "); k++) {
                b.append(b.length() > 0 ? " " : "").append(lines[k]);
            }
            texts[i] = b.toString();
            k++;
        }
        // The seventh spacer must bring k exactly to lineCount, so nothing follows the last
        // position.
        assertEquals(n, k);
        return texts;
    }

    @Test
    public void readingFromMenuScrollsAndLeaves() throws Exception {
        r = StartTest.toMenu("MobileTarotII.jad", FIRE);
        r.press(FIRE); // new reading
        r.waitFor(GameState.class, 1000);
        r.press(FIRE); // deal
        // Five seconds leaves room for the deal animation before the reading appears.
        final TarotReadingCanvas c = (TarotReadingCanvas) r.waitFor(TarotReadingCanvas.class, 5000);
        int[] cards = c.cardIndices;
        for (int i = 0; i < 7; i++) {
            assertTrue(cards[i] >= 0 && cards[i] < 78);
            for (int j = 0; j < i; j++) {
                assertTrue(cards[i] != cards[j]);
            }
        }
        String[] lines = (String[]) get(c, "lines");
        // The third line of the first block is the first card's name in parentheses.
        assertEquals("(" + ((String[]) get(c, "cardNames"))[cards[0]] + ")", lines[2]);
        String[] texts = texts(c);
        assertFalse(texts[0].equals(DEMO));
        for (int i = 1; i < 7; i++) {
            assertEquals(DEMO, texts[i]);
        }

        r.waitUntil("reading shown", new MidletRunner.Check() {
            public boolean holds() throws Exception {
                return ((Integer) get(c, "screenState")).intValue() == 1;
            }
        }, 15000);
        // UP at the top keeps the offset at 0.
        r.press(UP);
        assertEquals(0, ((Integer) get(c, "scrollOffset")).intValue());
        // lineCount minus visibleLines is the greatest offset; two extra DOWN presses check that
        // it stops there.
        int last = ((Integer) get(c, "lineCount")).intValue() - ((Integer) get(c, "visibleLines")).intValue();
        for (int i = 0; i < last + 2; i++) {
            r.press(DOWN);
        }
        assertEquals(last, ((Integer) get(c, "scrollOffset")).intValue());
        r.press(UP);
        assertEquals(last - 1, ((Integer) get(c, "scrollOffset")).intValue());

        // A pixel sampled before a Form interrupts must match after the canvas is shown again.
        java.awt.image.BufferedImage shown = r.screen();
        int pixel = shown.getRGB(120, 300);
        Display.getDisplay(r.midlet()).setCurrent(new Form("call")); // an interruption
        r.settle();
        Display.getDisplay(r.midlet()).setCurrent(c);
        r.settle();
        assertEquals(pixel, r.screen().getRGB(120, 300));
        // The thread is captured before leaving, so the test can check that it ends within one
        // second.
        Thread repainter = (Thread) get(c, "renderThread");
        r.press(POUND);
        repainter.join(1000);
        assertFalse(repainter.isAlive());
        r.waitFor(GameState.class, 1000);
        // The pound key on the card screen returns to the menu and sets aktif.
        r.press(POUND);
        r.waitFor(GameTimerHost.class, 1000);
        assertTrue(((MobileTarotII) r.midlet()).anaMenu.aktif);
    }

    @Test
    public void firstPositionReadsTheCardsFirstColumn() throws Exception {
        r = StartTest.toMenu("MobileTarotII.jad", FIRE);
        // Builds a reading for cards 0 to 6 directly, without a deal; the first position must read
        // the first card's text.
        TarotReadingCanvas c = new TarotReadingCanvas((MobileTarotII) r.midlet());
        c.cardIndices = new int[] { 0, 1, 2, 3, 4, 5, 6 };
        c.loadReading();
        assertTrue(texts(c)[0].startsWith("As far as your question is concerned, you will be entering a new phase"));
    }
}
