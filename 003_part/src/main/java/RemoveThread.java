/** The preload thread TextResources.remove starts: reads the stream's image, then closes it. */
public class RemoveThread extends AcceptThread {
    public RemoveThread(Resources resources, DataStream stream) {
        super(resources, stream);
    }
}
