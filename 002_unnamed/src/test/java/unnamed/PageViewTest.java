package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testkit.MidletRunner;

/** Focus rules of the page view, on the start page of the real MIDlet. */
public class PageViewTest {
    private static final int UP = -1, DOWN = -2;
    private MidletRunner r;

    @Before
    public void start() {
        r = MidletRunner.start("com.sk.jclient.Main", "Main.jad");
        r.waitUntil("start page", new MidletRunner.Check() {
            public boolean holds() {
                PageView v = PageView.getInstance();
                return r.current() == v && v.currentPage != null && "start".equals(v.currentPage.id);
            }
        }, 5000);
    }

    @After
    public void stop() {
        if (!r.destroyed()) ScriptBridge.getInstance().execute("navigator.exit()");
        r.stop();
    }

    @Test
    public void focusFollowsPageOrderAndStopsAtTheEnds() {
        PageView v = PageView.getInstance();
        assertEquals("tob", v.getFocusedId());
        r.press(UP);
        assertEquals("tob", v.getFocusedId());
        StringBuffer walk = new StringBuffer(v.getFocusedId());
        for (int i = 0; i < 12; i++) {
            r.press(DOWN);
            if (!walk.toString().endsWith(v.getFocusedId())) walk.append(',').append(v.getFocusedId());
        }
        assertEquals("tob,tokeys,tobad,exit,input", walk.toString()); // nested elements in order; the last keeps the focus
        r.press('2');                                                    // a digit goes to the key callback, not to the focus
        assertEquals("input", v.getFocusedId());
    }
}
