/*
 * Wraps the player's VideoControl to place the camera preview on a canvas and take snapshots from
 * it. When centered is set and DecoderUtil.mode is 0, the constructor uses the given size and
 * offset as they are. Otherwise it scales the source to fit the target box while keeping its
 * aspect ratio, then centers it by half the leftover space. An exception in the main setup leaves
 * videoControl null, after which takeSnapshot returns null and setVideoVisible does nothing.
 * Failures of single size or location calls are swallowed, and setup continues.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public class VideoDisplay {

    /**
     * Null when setup failed; both public methods check it before use.
     */
    private VideoControl videoControl;
    /**
     * Preview position and size recorded by the constructor; the stored size is the requested one
     * even if setDisplaySize threw.
     */
    protected int offsetX;
    protected int offsetY;
    protected int displayWidth;
    protected int displayHeight;
    /**
     * Encoding string passed to getSnapshot when takeSnapshot is asked to use it.
     */
    protected String snapshotFormat;

    public VideoDisplay(Player player, int offsetX, int offsetY, int targetWidth, int targetHeight,
            boolean centered, boolean flipped, String format, Canvas canvas) {
        
        this.videoControl = null;
        this.offsetX = 0;
        this.offsetY = 0;
        this.displayWidth = 0;
        this.displayHeight = 0;
        this.snapshotFormat = null;
        System.out.println(new StringBuffer().append("Screen settings are ").append(targetWidth).append("x").append(targetHeight).append(" offset ").append(offsetX).append("x").append(offsetY).toString());
        this.snapshotFormat = format;
        try {
            this.videoControl = (VideoControl) player.getControl("VideoControl");
            // Mode 1 is VideoControl.USE_DIRECT_VIDEO, which draws the preview directly onto the
            // given canvas.
            this.videoControl.initDisplayMode(1, canvas);
            int imageWidth = this.videoControl.getSourceWidth();
            int imageHeight = this.videoControl.getSourceHeight();
            
            if (centered) {
                // Size and location are guarded separately, so a rejected size still lets the
                // location be applied.
                try {
                    this.displayWidth = targetWidth;
                    this.displayHeight = targetHeight;
                    this.videoControl.setDisplaySize(targetWidth, targetHeight);
                } catch (Throwable ignored) {}
                try {
                    this.offsetX = offsetX;
                    this.offsetY = offsetY;
                    this.videoControl.setDisplayLocation(this.offsetX, this.offsetY);
                } catch (Throwable ignored) {}
                
                System.out.println(new StringBuffer().append("video size ").append(imageWidth).append("x").append(imageHeight).toString());
                System.out.println(new StringBuffer().append("video offset ").append(offsetX).append("x").append(offsetY).toString());
                // When mode is 0, a centered display keeps exactly the given box; otherwise the
                // size and offset are recomputed below.
                if (DecoderUtil.mode == 0) 
                    return;
            }
            
            System.out.println(new StringBuffer().append("screen proportion is now ").append(imageWidth).append("x").append(imageHeight).toString());
                
            // Swapping source width and height fits the rotated image, e.g. a 640x480 source is
            // fitted as 480x640.
            if (flipped) {
                int temp = imageWidth;
                imageWidth = imageHeight;
                imageHeight = temp;
                System.out.println(new StringBuffer().append("rotate! screen proportion is now ").append(imageWidth).append("x").append(imageHeight).toString());
            }

            // The smaller of the two ratios makes the image fit both dimensions. E.g. a 240x320
            // target with a 640x480 source gives 240/640 = 0.375 and 320/480 ≈ 0.667, so the scale
            // 0.375 yields 240x180.
            FixedPoint scale = FixedPoint.min((new FixedPoint(targetWidth)).divideByScalar(imageWidth), (new FixedPoint(targetHeight)).divideByScalar(imageHeight));
            System.out.println(new StringBuffer().append("WOWOWOWOWOW screen ").append(targetWidth).append("x").append(targetHeight).toString());
            System.out.println(new StringBuffer().append("image ").append(imageWidth).append("x").append(imageHeight).toString());
            System.out.println(new StringBuffer().append("factor ").append(scale.intValue()).toString());
            imageWidth = new FixedPoint(imageWidth).multiply(scale).intValue();
            imageHeight = new FixedPoint(imageHeight).multiply(scale).intValue();
            new FixedPoint(imageWidth).multiply(scale);
            System.out.println(new StringBuffer().append("video size ").append(imageWidth).append("x").append(imageHeight).toString());
            
            try {
                this.displayWidth = imageWidth;
                this.displayHeight = imageHeight;
                this.videoControl.setDisplaySize(imageWidth, imageHeight);
            } catch (Throwable ignored) {}

            // Centers using the size the control actually reports; the subtraction happens before
            // the shift, so the leftover is halved, e.g. (320 - 180) >> 1 = 70 added to offsetY.
            this.offsetX = offsetX + (targetWidth - this.videoControl.getDisplayWidth() >> 1);
            this.offsetY = offsetY + (targetHeight - this.videoControl.getDisplayHeight() >> 1);
            System.out.println(new StringBuffer().append("width=").append(targetWidth).append(" height=").append(targetHeight).append(" vidc width=").append(this.videoControl.getSourceWidth()).append(" vidc height=").append(this.videoControl.getSourceHeight()).toString());
            System.out.println(new StringBuffer().append("video offset ").append(this.offsetX).append("x").append(this.offsetY).toString());
            try {
                this.videoControl.setDisplayLocation(this.offsetX, this.offsetY);
            } catch (Throwable ignored) {}
        } catch (Throwable error) {
            System.out.println(new StringBuffer().append("MyVideoControl2: ").append(error).toString());
            this.videoControl = null;
        }
    }

    /**
     * Returns null when the control is missing or capture throws; useFormat chooses between the
     * stored format and null, which requests the default encoding.
     */
    public byte[] takeSnapshot(boolean useFormat) {
        byte[] snapshot = null;
        try {
            // Collecting garbage first frees as much heap as possible before the snapshot array is
            // allocated.
            System.gc();
            if(this.videoControl != null) {
                snapshot = useFormat ? this.videoControl.getSnapshot(this.snapshotFormat) : this.videoControl.getSnapshot(null);
            }
        } catch (SecurityException e) {
            // A SecurityException, thrown when capture permission is refused, is logged under its
            // own label; in both cases null is returned.
            System.out.println(new StringBuffer().append("MyVideoControl.Snapshot.SecurityException: ").append(e).toString());
        } catch (Throwable t) {
            System.out.println(new StringBuffer().append("MyVideoControl.Snapshot: ").append(t).toString());
        }

        return  snapshot;
    }

    /**
     * Does nothing when setup failed; errors from setVisible are logged and not rethrown.
     */
    public void setVideoVisible(boolean visible) {
        try {
            if(this.videoControl != null) {
                this.videoControl.setVisible(visible);
            }
        } catch (Throwable t) {
            System.out.println(new StringBuffer().append("MyVideoControl.SetVisible: ").append(t).toString());
        }
    }
}
