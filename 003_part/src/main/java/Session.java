/**
 * Camera capture session used by ScanController: setup calls, queries answered through holder
 * out-parameters, lifecycle calls and snapshot capture, each returning an Attribute status.
 */
public interface Session {

    Attribute canStart(BoolHolder holder);
    
    Attribute getPhase(PhaseHolder holder);
    
    Attribute getFrameSize(DimensionHolder holder);
    
    Attribute setListener(SessionListener flag);

    Attribute setFrame(FrameInfo frame);

    Attribute setCropRegion(Rect clip);

    Attribute setOverlay(int id, ItemList regions, Filter paint);

    Attribute handleEvent(Event command);
    
    Attribute getSnapshotImage(SnapshotHolder holder);

    Attribute canStop(BoolHolder holder);
    
    Attribute start();
    
    Attribute stop();
    
    Attribute cancel();
    
    Attribute takeSnapshot();
    
    Attribute checkAmmsAvailable();
    
    Attribute checkAmmsEnabled();
}
