package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Entry holding a name and a value computed from its content.
 */
public final class SuiteEntry {
    /**
     * Name of the entry.
     */
    public final String name;

    /**
     * Computed from the content by CacheStore.
     */
    public final int checksum;
    
    static {
        new Hashtable();
    }

    private SuiteEntry(String name, String suiteName, int size, int checksum) {
        this.name = name;
        this.checksum = checksum;
    }
    public SuiteEntry(String name, String suiteName, int size, byte[] content) {
        this(name, suiteName, size, CacheStore.checksum(content));
    }

    public SuiteEntry(String url, String suiteName, int installedSize, InputStream is){
        this(url, suiteName, installedSize, CacheStore.checksumStream(is));
    }
}
