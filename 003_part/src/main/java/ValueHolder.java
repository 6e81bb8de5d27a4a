/** The type of DecoderUtil's two unused buffer fields; nothing reads or writes them. */
public class ValueHolder {
}
