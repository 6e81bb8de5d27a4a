// An entry of a scan list: the scanned symbol.
public class ScanEntry {
    public ByteString key = null;
}
