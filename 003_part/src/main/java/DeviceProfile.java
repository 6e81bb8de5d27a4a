import javax.microedition.lcdui.Display;

/**
 * The device profile the MIDlet keeps (BarCodeDecoder.getStore()): the screen rect, the camera
 * locator (a "capture:" locator, or a .gif resource standing for the camera, with the matching
 * .jpg as its snapshot), how the video is placed, the snapshot format, the soft/back/clear/extra
 * key codes, and the vibrator and backlight.
 */
public class DeviceProfile {
    public Rect store;
    public String path;
    /** The video is sized and placed to the view (VideoDisplay's "centered"). */
    public boolean offsetX = true;
    /** The video is mirrored (VideoDisplay's "flipped"). */
    public boolean offsetY = false;
    public String snapshotFormat = "encoding=jpeg";
    public int leftSoftKey = -6;
    public int rightSoftKey = -7;
    public int backKey = -11;
    public int clearKey = -8;
    public int extraKey = -12;
    Display display;

    public DeviceProfile(Display display, int width, int height, String cameraLocator) {
        this.display = display;
        this.store = new Rect(0, 0, width, height);
        this.path = cameraLocator;
    }

    /** Vibrates for ms milliseconds. */
    public void setMode(int ms) {
        display.vibrate(ms);
    }

    /** Keeps the backlight on while enabled (the camera view). */
    public void setEnabled(boolean enabled) {
        display.flashBacklight(enabled ? Integer.MAX_VALUE : 0);
    }
}
