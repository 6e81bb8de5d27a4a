/*
 * Keeps each named record store as a single record, record 1, and hands out DataWriter streams
 * over it. openForRead copies that record's bytes and closes the store at once, giving null when
 * the store is missing, empty or fails. openForWrite opens nothing and passes only the name on,
 * while store overwrites record 1 or adds it.
 */
import javax.microedition.rms.RecordStore;

// Opens a record store as one stream of values: record 1 holds everything written between open and close.
public class Registry {

    public static String getStoreName() {
        return "Preferences";
    }

    // null when the store does not exist or cannot be read
    public static DataWriter openForRead(String name) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, false);
            byte[] data = rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
            rs.closeRecordStore();
            return data == null ? null : new DataWriter(null, data);
        } catch (Exception e) {
            try {
                if (rs != null) rs.closeRecordStore();
            } catch (Exception e2) {
            }
            return null;
        }
    }

    public static DataWriter openForWrite(String name) {
        return new DataWriter(name, null);
    }

    static void store(String name, byte[] data) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, true);
            // The first write into an empty store adds the record, and later writes overwrite
            // record 1 in place.
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            System.out.println("Registry.store " + name + ": " + e);
        } finally {
            try {
                if (rs != null) rs.closeRecordStore();
            } catch (Exception e2) {
            }
        }
    }
}
