// A sound that can be played.
public interface Chunk {
    Attribute play();

    Attribute stop();

    Attribute setListener(LoadListener listener);
}
