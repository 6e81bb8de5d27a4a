/**
 * One choice of a SelectionModel: its id, value and text.
 */
class SelectionEntry extends BaseControl {
    private final SelectionModel owner;
    public int id = 0;
    public int value = 0;
    public TextBuffer text = null;

    SelectionEntry(SelectionModel owner) {
        this.owner = owner;
    }
}
