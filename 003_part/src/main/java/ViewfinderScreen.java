/**
 * The camera viewfinder, the home screen. The camera (ScanController) runs while it shows; the
 * video is the device's, over the canvas. FIRE captures (once), the left soft key opens the main
 * menu and the right one (Exit) ends the program. Closing a pop-up message (camera error, no code
 * found, camera off) starts the camera again.
 */
public class ViewfinderScreen extends BaseScreen {
    BorderLayer hint = new BorderLayer();
    boolean capturing = false;

    public void layout() {
        super.layout();
        addMove(KeyCode.CODE_15008, 14, KeyCode.LEFT_SOFT_KEY);
        addMove(KeyCode.CODE_15000, 6, KeyCode.RIGHT_SOFT_KEY);
        hint.setBounds(contentBounds);
        hint.setAlignment(HorizontalAlignment.ALIGN_CENTER);
        hint.setVerticalAlignment(VerticalAlignment.MIDDLE);
        hint.setForeground(ImageIds.TEXT);
        hint.setEffect(EffectIds.BODY);
        hint.setTextId(44);
    }

    /** The line under the video: activating, press to capture, processing. */
    void showHint(int textId) {
        hint.setTextId(textId);
        renderer.repaint();
    }

    public void paintLayers(Rect clip) {
        super.paintLayers(clip);
        hint.paint(renderer);
    }

    public boolean onKeyCommand(KeyCode key) {
        if (popup == null && key == KeyCode.FIRE && !capturing) {
            capturing = true;
            showHint(99);
            host.scanner.onRetry();
            return true;
        }
        return super.onKeyCommand(key);
    }

    public void cancelPending() {
        super.cancelPending();
        host.showViewfinder();
    }
}
