/*
 * JUnit tests of start-up: the splash stages, both answers to the music prompt, and the settings
 * and Exit lines of the main menu. toMenu is the shared helper that other test classes use to
 * start from a JAD and land on the main menu.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import testkit.MidletRunner;

public class StartTest {
    static final int FIRE = -5, RIGHT_SOFT = -7, DOWN = -2, POUND = 35;
    MidletRunner r;

    @After
    public void stop() {
        r.stop();
    }

    /** Starts the game from the given JAD and answers the music prompt with key. */
    static MidletRunner toMenu(String jad, int key) {
        // It allows 10 seconds for the splash stages and 2 seconds after the key.
        MidletRunner r = MidletRunner.start("MobileTarotII", jad);
        r.waitFor(MusicPromptCanvas.class, 10000);
        r.press(key);
        r.waitFor(GameTimerHost.class, 2000);
        return r;
    }

    @Test
    public void splashStagesLeadToMusicPrompt() {
        r = MidletRunner.start("MobileTarotII", "MobileTarotII.jad");
        final SplashCanvas splash = (SplashCanvas) r.waitFor(SplashCanvas.class, 1000);
        r.waitUntil("logo stage", new MidletRunner.Check() {
            public boolean holds() {
                return splash.asama == 1;
            }
        }, 4000);
        assertTrue(r.current() instanceof SplashCanvas);
        // A repaint during the logo stage must leave the sampled pixel unchanged, showing the logo
        // stays drawn.
        int logo = r.screen().getRGB(120, 160);
        splash.repaint(); // painted again while the logo shows
        r.settle();
        assertEquals(logo, r.screen().getRGB(120, 160));
        r.waitFor(MusicPromptCanvas.class, 4000);
    }

    @Test
    public void musicChoicesReachMenu() {
        r = toMenu("MobileTarotII.jad", FIRE);
        MobileTarotII m = (MobileTarotII) r.midlet();
        // FIRE turns the music on and POUND leaves it off; the first runner is stopped before the
        // second starts.
        assertTrue(m.muzikdurumu);
        assertTrue(m.anaMenu.aktif);
        r.stop();
        r = toMenu("MobileTarotII.jad", POUND);
        assertFalse(((MobileTarotII) r.midlet()).muzikdurumu);
    }

    @Test
    public void settingsChangeFlagsAndExitEnds() {
        r = toMenu("MobileTarotII.jad", RIGHT_SOFT);
        MobileTarotII m = (MobileTarotII) r.midlet();
        r.press(DOWN);
        r.press(DOWN);
        r.press(FIRE);
        assertEquals(1, m.anaMenu.mod);
        // Music starts off, while names and pictures start on, so each toggle flips it to the
        // asserted value.
        r.press(FIRE); // music on
        r.press(DOWN);
        r.press(FIRE); // card names off
        r.press(DOWN);
        r.press(FIRE); // card pictures off
        assertTrue(m.muzikdurumu);
        assertFalse(m.kartisimdurumu);
        assertFalse(m.kartresimdurumu);
        r.press(RIGHT_SOFT);
        assertEquals(0, m.anaMenu.mod);
        r.press(DOWN);
        r.press(DOWN);
        r.press(DOWN);
        r.press(FIRE);
        assertTrue(r.destroyed());
    }
}
