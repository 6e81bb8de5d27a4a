/**
 * Receives a LoadEvent together with the Chunk it concerns, through one method.
 */
public interface LoadListener {
    void onLoadResult(LoadEvent event, Chunk source);
}
