// Receives the outcome of a decode: status 1 = found, 2 = failed, 3 = debug.
public interface FrameListener {
    void onFrame(Pipeline handler, int status, StateCode family, int format, byte[] data, int length);
}
