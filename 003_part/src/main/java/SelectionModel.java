/**
 * Ordered list of SelectionEntry items, each with an id, a value and text, plus a current
 * selection and a fallback default. The selection and the default are stored as ids, not
 * positions. Lookups scan the list in order and use the first entry whose id matches, so an entry
 * with a repeated id is shadowed by an earlier one. The active id is the selected id, or the
 * default while nothing is selected (-1). Each scan stops after its first entry when
 * Decoder.interrupted is set. copyFrom shares the other model's entry list rather than duplicating
 * it.
 */
public class SelectionModel {

    /**
     * Stored and returned as given; no method relates it to the entry list.
     */
    int index = -1;
    ItemList entries = new ItemList();
    /**
     * -1 means no explicit selection, which makes getActiveId fall back to defaultId.
     */
    int selectedId = -1;
    int defaultId = 0;

    public SelectionModel() {
        super();
    }

    public SelectionModel(SelectionModel other) {
        copyFrom(other);
    }

    public void copyFrom(SelectionModel other) {
        this.index = other.index;
        // Both models then hold the same ItemList, so an entry added through either model appears
        // in both.
        this.entries = other.entries;
        this.selectedId = other.selectedId;
        this.defaultId = other.defaultId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void addEntry(int value, int id) {
        // Ids are not checked for uniqueness: a repeated id is appended, but lookups keep finding
        // the earlier entry.
        SelectionEntry entry = new SelectionEntry(this);
        entry.value = value;
        entry.id = id;
        this.entries.add(entry);
    }

    /**
     * Succeeds only if some entry has this id; otherwise the previous selection stays. E.g. with
     * ids 5 and 9, selectId(9) sets 9 and returns true, while selectId(7) returns false.
     */
    public boolean selectId(int id) {
        boolean interrupted = Decoder.interrupted;
        boolean result = false;
        int i = 0;
        while(i < this.entries.size()) {
            if(((SelectionEntry)this.entries.get(i)).id == id) {
                this.selectedId = id;
                result = true;
                break;
            }

            ++i;
            if(interrupted) {
                break;
            }
        }

        return  result;
    }

    public boolean selectIndex(int index) {
        boolean result = false;
        // An out-of-range index, including -1, leaves the selection unchanged and returns false.
        if(index >= 0 && index < this.entries.size()) {
            this.selectedId = ((SelectionEntry)this.entries.get(index)).id;
            result = true;
        }

        return  result;
    }

    public TextBuffer getSelectedEntry() {
        boolean interrupted = Decoder.interrupted;
        // An empty TextBuffer is returned when no entry has the active id.
        TextBuffer text = new TextBuffer();
        int activeId = this.getActiveId();
        int i = 0;
        while(i < this.entries.size()) {
            if(((SelectionEntry)this.entries.get(i)).id == activeId) {
                text = ((SelectionEntry)this.entries.get(i)).text;
                if(!interrupted) {
                    break;
                }
            }


            ++i;
            if(interrupted) {
                break;
            }
        }

        return  text;
    }

    /**
     * As with selectId, the default changes only if an entry with that id exists; otherwise the
     * current default is kept.
     */
    public boolean setDefaultId(int defaultId) {
        boolean interrupted = Decoder.interrupted;
        boolean result = false;
        int i = 0;
        while(i < this.entries.size()) {
            if(((SelectionEntry)this.entries.get(i)).id == defaultId) {
                this.defaultId = defaultId;
                result = true;
                break;
            }

            ++i;
            if(interrupted) {
                break;
            }
        }

        return  result;
    }

    public int getIndex() {
        return  this.index;
    }

    public int getActiveId() {
        // E.g. with selectedId -1 and defaultId 4 this gives 4; after selectId(9) it gives 9.
        return  this.selectedId == -1 ? this.defaultId : this.selectedId;
    }

    /**
     * Looks up only the explicit selection, not the default, so with nothing selected it returns
     * -1 unless an entry has id -1.
     */
    public int findSelectedIndex() {
        boolean interrupted = Decoder.interrupted;
        int result = -1;
        int i = 0;
        while(i < this.entries.size()) {
            if(((SelectionEntry)this.entries.get(i)).id == this.selectedId) {
                result = i;
                break;
            }

            ++i;
            if(interrupted) {
                break;
            }
        }

        return  result;
    }

    public int getSelectedValue() {
        boolean interrupted = Decoder.interrupted;
        // -1 is returned when no entry has the active id, the same value an entry holding -1 would
        // give.
        int result = -1;
        int activeId = this.getActiveId();
        int i = 0;
        while(i < this.entries.size()) {
            if(((SelectionEntry)this.entries.get(i)).id == activeId) {
                result = ((SelectionEntry)this.entries.get(i)).value;
                if(!interrupted) {
                    break;
                }
            }


            ++i;
            if(interrupted) {
                break;
            }
        }

        return  result;
    }

    public int size() {
        return  this.entries.size();
    }

    public void fillIds(int index, IntValue value, IntValue id) {
        // An out-of-range index leaves both holders untouched; a null holder skips only its own
        // field.
        if(index >= 0 && index < this.entries.size()) {
            if(value != null) {
                value.value = ((SelectionEntry)this.entries.get(index)).value;
            }

            if(id != null) {
                id.value = ((SelectionEntry)this.entries.get(index)).id;
            }
        }

    }

    /**
     * Same range and null rules as fillIds, but copies the entry's text reference.
     */
    public void fillEntry(int index, TextValue text, IntValue id) {
        if(index >= 0 && index < this.entries.size()) {
            if(text != null) {
                text.value = ((SelectionEntry)this.entries.get(index)).text;
            }

            if(id != null) {
                id.value = ((SelectionEntry)this.entries.get(index)).id;
            }
        }

    }
}
