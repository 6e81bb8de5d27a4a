// The raw bytes of a decoded symbol, with the family (1D/2D) and the format id it was read as.
public class ByteString {

    byte[] data;
    int length;
    StateCode family;
    int format;

    public ByteString(byte[] data, int length, StateCode family, int format) {
        // The length is clamped to the array, so 10 with a 4 byte array keeps 4, and null data
        // gives 0.
        this.length = data == null ? 0 : Math.min(length, data.length);
        this.data = new byte[this.length];
        if (this.length > 0) {
            System.arraycopy(data, 0, this.data, 0, this.length);
        }
        this.family = family;
        this.format = format;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public StateCode getFamily() {
        return family;
    }

    public int getFormat() {
        return format;
    }

    public boolean equals(Object o) {
        // Only the length and the bytes are compared, so the same bytes read with another family
        // or format are equal.
        if (!(o instanceof ByteString)) return false;
        ByteString other = (ByteString) o;
        if (other.length != length) return false;
        for (int i = 0; i < length; i++) {
            if (other.data[i] != data[i]) return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is built from the same bytes that equals compares, so equal strings give equal
        // hashes.
        int h = 0;
        for (int i = 0; i < length; i++) {
            h = h * 31 + data[i];
        }
        return h;
    }
}
