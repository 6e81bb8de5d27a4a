public interface Session {

    Attribute handleBool(BoolHolder holder);
    
    Attribute handleState(PhaseHolder holder);
    
    Attribute handleLayout(DimensionHolder holder);
    
    Attribute handleFlag(SessionListener flag);

    Attribute handleFrame(FrameInfo frame);

    Attribute handleClip(Rect clip);

    Attribute handleLoad(int id, ItemList items, Filter filter);

    Attribute handleEvent(Event command);
    
    Attribute handleSync(SnapshotHolder holder);

    Attribute handleQuery(BoolHolder holder);
    
    Attribute getResultA();
    
    Attribute getResultB();
    
    Attribute getResultC();
    
    Attribute getResultD();
    
    Attribute getResultE();
    
    Attribute getResultF();
}
