/*
 * Starts the scanner midlet through MidletRunner before each test, waits for its viewfinder, and
 * drives it with raw device key codes while checking the engine's current screen. The static
 * helpers toViewfinder, screen and focus are reused by the other test classes. Each test gets a
 * fresh midlet, and stop ends it afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testkit.MidletRunner;

public class BarCodeDecoderTest {
    static final int LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2, LSK = -6, RSK = -7;
    MidletRunner r;
    int loadedBefore;

    @Before
    public void start() {
        // Taken before the start, so the later assertion counts only the streams that the start
        // itself closes.
        loadedBefore = DataStream.closedCount();
        r = toViewfinder(MidletRunner.start("BarCodeDecoder", "BarCodeDecoder.jad"));
    }

    /** Waits until the started scanner shows its viewfinder, the home screen. */
    static MidletRunner toViewfinder(MidletRunner started) {
        // Polls for up to 20 000 ms until the current screen is the viewfinder.
        started.waitUntil("the viewfinder", new MidletRunner.Check() {
            public boolean holds() {
                return screen() instanceof ViewfinderScreen;
            }
        }, 20000);
        started.settle();
        return started;
    }

    @After
    public void stop() {
        r.stop();
    }

    static BaseScreen screen() {
        // Null before the engine exists, so checks polled during start-up get false instead of an
        // exception.
        return BarCodeDecoder.getEngine() == null ? null : BarCodeDecoder.getEngine().current;
    }

    static int focus() {
        return ((MenuScreen) screen()).getSelectedIndex();
    }

    @Test
    public void startPreloadsTheImagesThenShowsTheViewfinderWhoseMenuHasNineTilesAndBackResumes() {
        Resources res = TextResources.getInstance();
        // The streams closed during start must number exactly getCount() plus getSize() more than
        // before.
        assertEquals(loadedBefore + res.getCount() + res.getSize(), DataStream.closedCount());
        assertTrue(r.current() instanceof GameCanvas);
        r.press(LSK);
        MenuScreen menu = (MenuScreen) screen();
        assertEquals(9, menu.menu.size());
        assertEquals(4, focus());
        IntValue small = new IntValue();
        res.getFont(5).resolve(small); // a tile's name, unfocused, in the small font
        assertEquals(small.value, menu.buttons[0].textBounds.height);
        r.press(RSK);
        assertTrue(screen() instanceof ViewfinderScreen);
    }

    @Test
    public void keysMoveTheFocusWithWrapAroundAndSoftKeysSendCommands() {
        r.press(LSK);
        r.press(RIGHT);
        // Focus moves by 1 sideways and by 3 vertically, wrapping over the nine tiles: 4, 5, 6,
        // then 6+3 wraps to 0, 0-3 wraps back to 6, and three lefts give 3.
        assertEquals(5, focus());
        r.press(RIGHT);
        assertEquals(6, focus());
        r.press(DOWN);
        assertEquals(0, focus());
        r.press(UP);
        assertEquals(6, focus());
        r.press(LEFT);
        r.press(LEFT);
        r.press(LEFT);
        assertEquals(3, focus());
        r.press(LSK); // Select on the History tile
        assertTrue(screen() instanceof ScanMenuScreen);
        r.press(RSK); // Back to the menu, on the same tile
        assertTrue(screen() instanceof MenuScreen);
        assertEquals(3, focus());
    }

    @Test
    public void exitOnTheViewfinderEndsTheMidlet() {
        r.press(RSK);
        assertTrue(r.destroyed());
    }
}
