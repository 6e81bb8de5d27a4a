// Receives the camera's snapshot data, errors and the started notice.
public interface DataSink {
    void onSnapshot(byte[] data);

    void onError(int status, String message);

    void onStarted();
}
