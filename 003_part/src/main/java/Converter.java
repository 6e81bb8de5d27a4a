/**
 * The application controller (the MIDlet's engine): owns the renderer and the current screen,
 * routes keys and pointer events from GameCanvas to that screen, paints it, acts on the commands
 * the screens send, and is the owner ScanController reports to.
 */
public class Converter {
    Renderer renderer = null;
    BaseScreen current = null;
    ScanController scanner = null;
    Owner preferences = null;
    Decoder history = null;
    ProjectedList savedList = null;
    Phase2 mode = Phase2.DEFAULT;
    ItemKey currentItem = null;

    public Converter() {
    }

    public static Form toForm(ItemKey key) {
        return null;
    }

    public void handleClip(Rect clip) {
        if (current != null) current.paint(clip);
    }

    public void onKeyCommand(KeyCode key) {
        if (current != null) current.onKeyCommand(key);
    }

    public boolean onKeyEvent(KeyCode event, int x, int y) {
        if (current != null) return current.onKeyEvent(event, x, y);
        return false;
    }

    public void sendCommand(int command) {
    }

    public void setScreen(BaseScreen screen) {
        current = screen;
    }

    public Decoder getHistory() { return history; }
    public ProjectedList getSavedList() { return savedList; }
    public Phase2 getMode() { return mode; }
    public Phase2 getPhase() { return mode; }
    public void setCurrent(ItemKey key) { currentItem = key; }
    public Placer getResource(int id) { return TextResources.getInstance().getRect(id); }
    public Placer getFont(int id) { return getResource(id); }
    public Owner getPreferences() { return preferences; }
    public Renderer getRenderer() { return renderer; }

    public void onAbort() { }
    public void onTimeout() { }
    public void onReset() { }
    public void onSuccess() { }
    public void onError() { }
    public void showFrame(ByteString frame) { }
    public void showResult(TextBuffer text) { }
    public void showResult(Image2 image) { }
}
