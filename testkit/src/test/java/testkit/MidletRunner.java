/*
 * Starts a MIDlet in a headless MicroEmulator and lets a test drive it and inspect it. start
 * builds a Common emulator on this runner's own EmulatorContext and passes it command-line style
 * options. It then checks that the bridge's current MIDlet is the requested class. Tests drive the
 * running MIDlet with press, settle, waitFor and waitUntil, and inspect it with screen, current
 * and platformRequest. Most state lives in MIDletBridge's static current MIDlet, its access object
 * and its record store manager, so only one runner can be live at a time, and restart must read
 * the stores before stop ends the MIDlet.
 */
package testkit;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts a MIDlet in MicroEmulator's headless device (240x320, memory record stores, the
 * program's classes on the system class path), as org.microemu.app.Headless does, and lets a
 * test press its keys and look at its screen.
 */
public class MidletRunner {

    /**
     * A condition polled by waitUntil; throwing counts as not holding yet, and the last throw
     * becomes the cause of the timeout error.
     */
    public interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Handed to the emulator by the context below and read by screen(); the headless component
     * keeps the last painted frame.
     */
    private final NoUiDisplayComponent displayComponent = new NoUiDisplayComponent();
    private MIDlet midlet;
    /**
     * Last URL passed to platformRequest, or null if there has been none.
     */
    private String requested;
    /**
     * Kept so restart starts the new MIDlet with the same JAD properties.
     */
    private String jad;

    private final EmulatorContext context = new EmulatorContext() {
        private final InputMethod inputMethod = new J2SEInputMethod();
        private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
        private final FontManager fontManager = new J2SEFontManager();

        public DisplayComponent getDisplayComponent() {
            return displayComponent;
        }

        public InputMethod getDeviceInputMethod() {
            return inputMethod;
        }

        public DeviceDisplay getDeviceDisplay() {
            return deviceDisplay;
        }

        public FontManager getDeviceFontManager() {
            return fontManager;
        }

        public InputStream getResourceAsStream(String name) {
            // Resources come from whichever MIDlet the bridge holds as current when this is
            // called.
            return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
        }

        public boolean platformRequest(String url) {
            // Returning false tells the MIDlet it need not exit before the request is handled; the
            // URL is only recorded for the test.
            requested = url;
            return false;
        }
    };

    /** Starts the MIDlet class; jad is a file path (relative to the module) or null. */
    public static MidletRunner start(String midletClass, String jad) {
        return start(midletClass, jad, null);
    }

    /** Ends the MIDlet and starts it again on the same record stores, as a phone keeps them. */
    public MidletRunner restart() {
        // Read before stop so the new emulator reuses this store object instead of the fresh
        // memory one that --rms memory would give it.
        RecordStoreManager stores = MIDletBridge.getRecordStoreManager();
        stop();
        return start(midlet.getClass().getName(), jad, stores);
    }

    private static MidletRunner start(String midletClass, String jad, RecordStoreManager stores) {
        MidletRunner runner = new MidletRunner();
        runner.jad = jad;
        Common emulator = new Common(runner.context);
        List params = new ArrayList();
        // Memory record stores, system class loader, a resizable 240x320 device, and the MIDlet
        // class as the last plain argument.
        String[] args = { "--rms", "memory", "--appclassloader", "system",
                "--resizableDevice", "240", "320", midletClass };
        for (int i = 0; i < args.length; i++) {
            params.add(args[i]);
        }
        if (jad != null) {
            params.add("--propertiesjad");
            params.add(jad);
        }
        emulator.initParams(params, new DeviceEntry("Default device", null,
                DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        // Set after initParams has handled --rms, so the kept stores replace the new empty ones.
        if (stores != null) {
            emulator.setRecordStoreManager(stores);
        }
        emulator.initMIDlet(true);
        MIDlet started = MIDletBridge.getCurrentMIDlet();
        // initMIDlet can return without starting the MIDlet, so the bridge's current MIDlet must
        // be the requested class.
        if (started == null || !started.getClass().getName().equals(midletClass)) {
            throw new AssertionError(midletClass + " did not start");
        }
        runner.midlet = started;
        return runner;
    }

    public MIDlet midlet() {
        return midlet;
    }

    /**
     * Fails the test with an AssertionError rather than letting a call reach an ended MIDlet's
     * display.
     */
    private DisplayAccess display() {
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        if (access == null || destroyed()) {
            throw new AssertionError(midlet.getClass().getName() + " has ended");
        }
        return access.getDisplayAccess();
    }

    public Displayable current() {
        return destroyed() ? null : Display.getDisplay(midlet).getCurrent();
    }

    /** Presses and releases a key, and waits until the MIDlet has handled both and repainted. */
    public void press(int keyCode) {
        DisplayAccess display = display();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        settle();
    }

    /**
     * Waits until the events queued so far, and the repaints they ask for, are done; returns at
     * once when the MIDlet has ended.
     */
    public void settle() {
        // A monitor plus a one-element flag array that the anonymous callback can set; the loop's
        // test of ran[0] guards against wakeups that are not from the callback.
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        DisplayAccess display;
        // The lock is held while the callback is queued, so the callback cannot set ran and notify
        // until wait releases the lock, and no notify is lost.
        synchronized (done) {
            try {
                display = display();
                display.getDisplay().callSerially(new Runnable() {
                    public void run() {
                        synchronized (done) {
                            ran[0] = true;
                            done.notifyAll();
                        }
                    }
                });
            } catch (Throwable ended) {
                // An ended MIDlet makes display() throw, and that is a normal outcome here; any
                // other failure fails the test.
                if (destroyed()) {
                    return;
                }
                throw new AssertionError(ended);
            }
            // Gives up after 5 s, waking every 100 ms to check destroyed(), because the callback
            // never runs once the MIDlet has ended.
            long end = System.currentTimeMillis() + 5000;
            while (!ran[0] && !destroyed() && System.currentTimeMillis() < end) {
                try {
                    done.wait(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (ran[0] && !destroyed()) { // a dead event thread would never repaint
            // Run after the event queue has drained, so paints requested by the handlers reach the
            // display component before the test calls screen().
            display.serviceRepaints();
        }
    }

    public Displayable waitFor(final Class type, long ms) {
        // Returns current() read again after the check passed.
        waitUntil(type.getName() + " is shown", new Check() {
            public boolean holds() {
                return type.isInstance(current());
            }
        }, ms);
        return current();
    }

    public void waitUntil(String what, Check check, long ms) {
        // Polls every 20 ms; for example, ms = 1000 gives about 50 tries.
        long end = System.currentTimeMillis() + ms;
        Throwable last = null;
        while (true) {
            try {
                if (check.holds()) {
                    return;
                }
                // Clears the cause so that the timeout reports only a throw from the last try.
                last = null;
            } catch (Throwable t) {
                last = t;
            }
            // The check runs before the deadline is tested, so even ms = 0 tries at least once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what
                        + " (current: " + current() + ")", last);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last frame the device painted. */
    public BufferedImage screen() {
        // Null until the device has painted a frame.
        J2SEMutableImage image = (J2SEMutableImage) displayComponent.getDisplayImage();
        return image == null ? null : (BufferedImage) image.getImage();
    }

    /** True once the MIDlet has ended (notifyDestroyed hands the device back to the launcher). */
    public boolean destroyed() {
        // Ended once the bridge's current MIDlet is another one (or null), or this MIDlet's access
        // entry has been removed.
        return MIDletBridge.getCurrentMIDlet() != midlet || MIDletBridge.getMIDletAccess(midlet) == null;
    }

    public String platformRequest() {
        return requested;
    }

    public void stop() {
        if (destroyed()) {
            return;
        }
        // Fetched before destroyApp so the context can be destroyed afterwards.
        MIDletContext midletContext = MIDletBridge.getMIDletContext(midlet);
        try {
            DisplayAccess display = display();
            // Errors from the MIDlet's own shutdown are ignored, so the context is still released
            // below.
            MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
            display.clean();
        } catch (Throwable e) {
            // ending anyway
        }
        if (midletContext != null) {
            MIDletBridge.destroyMIDletContext(midletContext);
        }
    }
}
