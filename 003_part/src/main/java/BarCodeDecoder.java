import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. startApp builds, in the order the callers need: the device profile, Config, the
 * text resources, the engine (Engine), the canvas, and then lets the engine preload the images
 * behind the progress bar and show the camera viewfinder.
 */
public class BarCodeDecoder extends MIDlet {
    public static final Object lock = new Object();
    public static boolean debugMode = false;
    static BarCodeDecoder instance = null;
    static DeviceProfile store = null;
    static Engine engine = null;
    Display display = null;
    boolean started = false;

    public BarCodeDecoder() {
        instance = this;
    }

    public static BarCodeDecoder getInstance() {
        return instance;
    }

    public Display getDisplay() {
        return display;
    }

    public boolean isStarted() {
        return started;
    }

    public static DeviceProfile getStore() {
        return store;
    }

    public static Engine getEngine() {
        return engine;
    }

    protected void startApp() {
        synchronized (lock) {
            if (started) {
                GameCanvas.getInstance().restoreScreen();
                if (engine.current instanceof ViewfinderScreen) engine.showViewfinder(); // the camera starts again
                return;
            }
            display = Display.getDisplay(this);
            String camera = getAppProperty("Camera-Locator");
            store = new DeviceProfile(display, 240, 320, camera != null ? camera : "capture://video");
            Config.create();
            TextResources.create();
            engine = new Engine();
            new GameCanvas(display);
            started = true;
        }
        new Thread(engine).start();
    }

    protected void pauseApp() {
        synchronized (lock) {
            if (engine != null) engine.pause();
        }
    }

    public void destroyApp(boolean unconditional) {
        synchronized (lock) {
            if (engine != null) engine.save();
        }
    }
}
