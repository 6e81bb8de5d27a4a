/*
 * Runs the camera as a scan session. start hides the game canvas and opens a
 * CameraPlayerController over the crop region, and the controller then calls back into onSnapshot,
 * onError and onStarted, since this object is its DataSink. A received snapshot is announced to
 * the listener and handed to a SnapshotDecodeThread, while getSnapshotImage turns a stored
 * snapshot into a half-size cell. The active flag gates the callbacks and takeSnapshot, and each
 * listener notification is made while holding BarCodeDecoder.lock, the same lock SoundPlayer uses.
 */
import javax.microedition.lcdui.Image;

public class CameraScanner implements Session, DataSink {

    CameraPlayerController camera;
    SessionListener listener;
    FrameInfo frame;
    Rect cropRegion;
    final Dimension frameSize;
    Image snapshot;
    /**
     * Holds the most recently created session; each call to create replaces it.
     */
    static CameraScanner instance;
    private final int mode;
    private final int variant;
    boolean active;

    public CameraScanner() {
        mode = 0;
        variant = 1;
        camera = null;
        listener = null;
        frame = null;
        cropRegion = null;
        // Fixed 240 by 320 size that getFrameSize reports; neither start nor the crop region
        // changes it.
        frameSize = new Dimension(240, 320);
        snapshot = null;
        active = false;
    }

    public static Session create() {
        instance = new CameraScanner();
        return instance;
    }

    public Attribute start() {
        active = true;
        BarCodeDecoder app = BarCodeDecoder.getInstance();
        GameCanvas canvas = GameCanvas.getInstance();
        // The canvas stays hidden while the camera runs; stop makes it visible again.
        canvas.setVisible(false);
        camera = new CameraPlayerController(app.getDisplay(), canvas, canvas, this);
        // The first start falls back to the stored screen rectangle, and a region set earlier
        // through setCropRegion is kept across restarts.
        if (cropRegion == null)
            cropRegion = new Rect(BarCodeDecoder.getStore().screen);
        camera.start(cropRegion);
        return Attribute.SUCCESS;
    }

    public Attribute stop() {
        // Cleared before the controller stops, so callbacks arriving during or after the stop fail
        // their active checks.
        active = false;
        if (camera != null)
            camera.stop();
        camera = null;
        GameCanvas.getInstance().setVisible(true);
        return Attribute.SUCCESS;
    }

    public Attribute getPhase(PhaseHolder state) {
        state.phase = Phase.CAMERA;
        return Attribute.SUCCESS;
    }

    public Attribute setListener(SessionListener callback) {
        listener = callback;
        return Attribute.SUCCESS;
    }

    public Attribute getFrameSize(DimensionHolder layout) {
        layout.size = frameSize;
        return Attribute.SUCCESS;
    }

    public Attribute setFrame(FrameInfo frame) {
        this.frame = frame;
        return Attribute.SUCCESS;
    }

    public Attribute setCropRegion(Rect region) {
        cropRegion = new Rect(region);
        return Attribute.SUCCESS;
    }

    // Converts the stored snapshot at half size
    public Attribute getSnapshotImage(SnapshotHolder holder) {
        if (snapshot == null || holder == null)
            return Attribute.FAILURE;
        if (snapshot.getWidth() == 0 || snapshot.getHeight() == 0)
            return Attribute.FAILURE;

        // Mode 1 keeps the orientation and halves each side, so a 240 by 320 snapshot yields a 120
        // by 160 image.
        Image rotated = rotateImage(snapshot, 1);
        if (rotated == null)
            return Attribute.FAILURE;

        holder.cell = ImageConverter.convert(rotated);
        return Attribute.SUCCESS;
    }

    public Attribute setOverlay(int id, ItemList regions, Filter paint) {
        return Attribute.FAILURE;
    }

    public Attribute canStart(BoolHolder flag) {
        if (flag == null)
            return Attribute.INVALID_ARGUMENT;
        // Reports false on every call, unlike canStop, which reports true.
        flag.value = false;
        return Attribute.SUCCESS;
    }

    public Attribute cancel() {
        return Attribute.FAILURE;
    }

    public Attribute takeSnapshot() {
        // Needs an active session with a controller; the result only says whether the controller
        // accepted the request.
        if (camera == null || !active)
            return Attribute.FAILURE;
        return camera.takeSnapshot() ? Attribute.SUCCESS : Attribute.FAILURE;
    }

    public Attribute handleEvent(Event event) {
        return Attribute.FAILURE;
    }

    // Receives snapshot data and decodes it on a separate thread
    public void onSnapshot(byte[] data) {
        if (!active)
            return;
        System.out.println((new StringBuffer()).append("OnCameraSnapshot data=").append(data).toString());
        synchronized (BarCodeDecoder.lock) {
            // Empty or missing data sends no SNAPSHOT_RECEIVED signal, but the decode thread below
            // is still started with it.
            if (listener != null && active && data != null && data.length > 0)
                listener.onCommand(this, Signal.SNAPSHOT_RECEIVED);
        }
        try {
            (new SnapshotDecodeThread(this, data, this)).start();
            return;
        } catch (Throwable t) {
            System.out.println((new StringBuffer()).append("CAbsCameraData.OnCameraSnapshot: ").append(t.toString()).toString());
        }
        synchronized (BarCodeDecoder.lock) {
            // Unlike the other callbacks, this error report does not check active.
            if (listener != null)
                listener.onCommand(this, Signal.ERROR);
        }
    }

    public void onError(int status, String message) {
        System.out.println((new StringBuffer()).append("OnCameraError ").append(message).toString());
        synchronized (BarCodeDecoder.lock) {
            if (listener != null && active)
                listener.onCommand(this, Signal.ERROR);
        }
    }

    public void onStarted() {
        synchronized (BarCodeDecoder.lock) {
            if (listener != null && active)
                listener.onCommand(this, Signal.CLOSED);
        }
    }

    public static void resetCrop(Rect rect) {
    }

    public static void clearCrop(Rect rect) {
    }

    public static boolean isSupported() {
        return false;
    }

    public Attribute checkAmmsAvailable() {
        // Short-circuits on an inactive session, so camera is only read after start has run.
        if (!active || !camera.isAmmsAvailable())
            return Attribute.FAILURE;
        return Attribute.SUCCESS;
    }

    public Attribute checkAmmsEnabled() {
        if (!active || !camera.isAmmsEnabled())
            return Attribute.FAILURE;
        return Attribute.SUCCESS;
    }

    // 0 for rotation right, 1 for no rotation
    Image rotateImage(Image src, int rotationMode) {
        int FLAG = DecoderUtil.FLAG;
        int srcData[] = null;
        Image rotatedImage = null;
        int destData[] = null;
        if (rotationMode == 1) {
            src.getWidth();
            src.getHeight();
            if (FLAG != 0) {
                src.getWidth();
                src.getHeight();
            }
        } else {
            src.getWidth();
            src.getHeight();
        }
        final int scale = 2;
        final int compressedWidth = src.getWidth() / scale;
        final int compressedHeight = src.getHeight() / scale;
        srcData = new int[compressedWidth * compressedHeight];
        if (srcData == null)
            return null;
        int tmp[] = new int[src.getWidth()];
        if (tmp == null)
            return null;
        int outIndex = 0;
        for (int h = 0; h < compressedHeight; h++) {
            src.getRGB(tmp, 0, src.getWidth(), 0, h * scale, src.getWidth(), 1);
            for (int w = 0; w < compressedWidth; w++) {
                if (rotationMode == 1) {
                    srcData[outIndex++] = tmp[w * scale];
                    if (FLAG == 0)
                        continue;
                }
                if (rotationMode == 0) {
                    // With compressedHeight 160, row h = 0 and w = 0 give index 159, the last
                    // column of output row 0.
                    srcData[(compressedHeight * (w + 1) - outIndex) - 1] = tmp[w * scale];
                    if (FLAG != 0)
                        srcData[compressedHeight * w + outIndex] = tmp[w * scale];
                } else {
                    srcData[compressedHeight * w + outIndex] = tmp[w * scale];
                }
                if (FLAG != 0)
                    break;
            }

            if (rotationMode == 0) {
                // In mode 0, outIndex counts source rows; in mode 1 it has already advanced once
                // per pixel.
                outIndex++;
            }
            if (FLAG != 0)
                break;
        }

        if (rotationMode == 0) {
            // Width and height swap for the rotated result.
            rotatedImage = Image.createRGBImage(srcData, compressedHeight, compressedWidth, false);
        } else {
            rotatedImage = Image.createRGBImage(srcData, compressedWidth, compressedHeight, false);
        }
        src = null;
        srcData = null;
        return rotatedImage;
    }

    public Attribute canStop(BoolHolder flag) {
        if (flag == null)
            return Attribute.FAILURE;
        flag.value = true;
        return Attribute.SUCCESS;
    }
}
