/*
 * Holds the values of one record store for reading or writing, never both at once. Passing bytes
 * puts it in read mode; passing null puts it in write mode with an in-memory buffer. Each read or
 * write reports SUCCESS or FAILURE instead of throwing, and close hands the written bytes to
 * Registry.store under the given name.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

// Values read from or written to one record store (see Registry); a write reaches the store on close.
public class DataWriter {

    String name;
    DataInputStream in;
    ByteArrayOutputStream bytes;
    DataOutputStream out;

    /**
     * A non-null data array sets only the input stream, and null sets only the output pair, so a
     * call meant for the other mode hits a null stream and returns FAILURE.
     */
    DataWriter(String name, byte[] data) {
        this.name = name;
        if (data != null) {
            in = new DataInputStream(new ByteArrayInputStream(data));
        } else {
            bytes = new ByteArrayOutputStream();
            out = new DataOutputStream(bytes);
        }
    }

    public Attribute read(IntValue value) {
        try {
            // With fewer than four bytes left, readInt throws EOFException, and that is reported
            // as FAILURE.
            value.value = in.readInt();
            return Attribute.SUCCESS;
        } catch (Exception e) {
            return Attribute.FAILURE;
        }
    }

    public Attribute read(byte[] data) {
        try {
            in.readFully(data);
            return Attribute.SUCCESS;
        } catch (Exception e) {
            return Attribute.FAILURE;
        }
    }

    public Attribute write(int value) {
        try {
            out.writeInt(value);
            return Attribute.SUCCESS;
        } catch (Exception e) {
            return Attribute.FAILURE;
        }
    }

    public Attribute write(byte[] data) {
        try {
            out.write(data);
            return Attribute.SUCCESS;
        } catch (Exception e) {
            return Attribute.FAILURE;
        }
    }

    /**
     * The bytes reach Registry only in write mode, and only once, because out is cleared
     * afterwards and a second close stores nothing.
     */
    public void close() {
        if (out != null) {
            Registry.store(name, bytes.toByteArray());
            out = null;
        }
        in = null;
    }
}
