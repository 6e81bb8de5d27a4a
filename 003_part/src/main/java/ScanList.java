/*
 * Keeps an ordered Vector of ScanEntry objects, newest at index 0, loaded from the named record
 * store in the constructor and written back only when save is called. add moves a repeated key to
 * the front and trims from the end down to capacity. load reverses save's layout and stops at the
 * first bad read, keeping the entries read so far. Keys are compared with ByteString.equals.
 */
import java.util.Vector;

// A list of scans kept in its own record store (history, favourites): newest first, at most capacity entries.
public class ScanList {

    String storeName;
    int capacity;
    Vector items = new Vector();

    public ScanList(String storeName, int capacity) {
        this.storeName = storeName;
        this.capacity = capacity;
        load();
    }

    public int size() {
        return items.size();
    }

    public int capacity() {
        return capacity;
    }

    public ScanEntry getItem(int index) {
        return (ScanEntry) items.elementAt(index);
    }

    public boolean contains(ByteString key) {
        return indexOf(key) >= 0;
    }

    int indexOf(ByteString key) {
        for (int i = 0; i < items.size(); i++) {
            if (getItem(i).key.equals(key)) return i;
        }
        return -1;
    }

    // a key already listed moves to the top; the oldest entry goes when the list is full
    public void add(ByteString key, ScanEntry entry) {
        // Dropping the old entry first keeps keys unique, so re-adding a listed key never grows
        // the list.
        int at = indexOf(key);
        if (at >= 0) items.removeElementAt(at);
        entry.key = key;
        items.insertElementAt(entry, 0);
        // With capacity 3 and four entries after the insert, the entry at index 3 is removed; a
        // capacity of 0 empties the list.
        while (items.size() > capacity) {
            items.removeElementAt(items.size() - 1);
        }
    }

    public void remove(int index) {
        items.removeElementAt(index);
    }

    // count, then per entry: family, format id, length, bytes
    public void save() {
        DataWriter out = Registry.openForWrite(storeName);
        out.write(items.size());
        for (int i = 0; i < items.size(); i++) {
            ByteString key = getItem(i).key;
            // A key with no family is saved as type 0, which load turns back into LINEAR.
            out.write(key.getFamily() == null ? 0 : key.getFamily().type);
            out.write(key.getFormat());
            out.write(key.getLength());
            out.write(key.getData());
        }
        out.close();
    }

    void load() {
        items.removeAllElements();
        DataWriter in = Registry.openForRead(storeName);
        if (in == null) return;
        IntValue count = new IntValue();
        IntValue type = new IntValue();
        IntValue format = new IntValue();
        IntValue length = new IntValue();
        if (in.read(count) == Attribute.SUCCESS) {
            // Stored entries beyond capacity are skipped, so a longer saved list loads truncated.
            for (int i = 0; i < count.value && i < capacity; i++) {
                // A negative length stops loading before the array allocation would throw.
                if (in.read(type) != Attribute.SUCCESS || in.read(format) != Attribute.SUCCESS
                        || in.read(length) != Attribute.SUCCESS || length.value < 0) break;
                byte[] data = new byte[length.value];
                if (in.read(data) != Attribute.SUCCESS) break;
                ScanEntry entry = new ScanEntry();
                // Only type 2 maps to MATRIX; every other stored type becomes LINEAR.
                entry.key = new ByteString(data, data.length, type.value == 2 ? StateCode.MATRIX : StateCode.LINEAR, format.value);
                items.addElement(entry);
            }
        }
        in.close();
    }
}
