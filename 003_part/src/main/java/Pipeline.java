// Decode stage that takes frames and reports to its listener.
public interface Pipeline {
    Attribute attach(FrameListener listener);

    boolean process(FrameInfo frame);
}
