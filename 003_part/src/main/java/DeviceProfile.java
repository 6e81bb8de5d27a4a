import javax.microedition.lcdui.Display;

/**
 * The device profile the MIDlet keeps (BarCodeDecoder.getStore()): the screen rect, the camera
 * locator (a "capture:" locator, or a .gif resource standing for the camera, with the matching
 * .jpg as its snapshot), how the video is placed, the snapshot format, the soft/back/clear/extra
 * key codes, and the vibrator and backlight.
 */
public class DeviceProfile {
    public Rect screen;
    public String cameraLocator;
    /** The video is sized and placed to the view. */
    public boolean centered = true;
    /** The video is mirrored. */
    public boolean flipped = false;
    public String snapshotFormat = "encoding=jpeg";
    public int leftSoftKey = -6;
    public int rightSoftKey = -7;
    public int backKey = -11;
    public int clearKey = -8;
    public int extraKey = -12;
    Display display;

    public DeviceProfile(Display display, int width, int height, String cameraLocator) {
        this.display = display;
        this.screen = new Rect(0, 0, width, height);
        this.cameraLocator = cameraLocator;
    }

    /** Vibrates for ms milliseconds. */
    public void vibrate(int ms) {
        display.vibrate(ms);
    }

    /** Keeps the backlight on while enabled (the camera view). */
    public void setBacklight(boolean enabled) {
        display.flashBacklight(enabled ? Integer.MAX_VALUE : 0);
    }
}
