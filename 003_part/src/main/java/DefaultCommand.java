// An entry of a scan list: the scanned symbol.
public class DefaultCommand {
    public ByteString key = null;
}
