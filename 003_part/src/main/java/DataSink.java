// Receives the camera's snapshot data, errors and the started notice.
public interface DataSink {
    void write(byte[] data);

    void onResult(int status, String message);

    void close();
}
