// Stand-in for a camera's video control: it shows nothing, and a snapshot is the content of the picture file
// named by the system property camera.image (a 640x480 JPEG or PNG, as the scanner expects of a camera);
// without one the snapshot fails as a camera error.
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.microedition.media.control.VideoControl;

public class CameraVideoControl implements VideoControl {

    static final int SOURCE_WIDTH = 640;
    static final int SOURCE_HEIGHT = 480;

    int x, y;
    int width = SOURCE_WIDTH;
    int height = SOURCE_HEIGHT;
    boolean visible;

    public Object initDisplayMode(int mode, Object arg) {
        return null;
    }

    public void setDisplayLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setDisplaySize(int width, int height) throws MediaException {
        this.width = width;
        this.height = height;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getSourceWidth() {
        return SOURCE_WIDTH;
    }

    public int getSourceHeight() {
        return SOURCE_HEIGHT;
    }

    public int getDisplayWidth() {
        return width;
    }

    public int getDisplayHeight() {
        return height;
    }

    public byte[] getSnapshot(String imageType) throws MediaException {
        String file = System.getProperty("camera.image");
        if (file == null) {
            throw new MediaException("no picture before the camera (set camera.image)");
        }
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new MediaException("camera.image: " + e);
        }
    }
}
