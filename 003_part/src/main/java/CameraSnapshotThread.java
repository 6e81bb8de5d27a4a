/**
 * Takes the camera snapshot off the caller's thread.
 */
public class CameraSnapshotThread extends Thread {
    CameraPlayerController controller;

    public CameraSnapshotThread(CameraPlayerController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.doSnapshot();
    }
}
