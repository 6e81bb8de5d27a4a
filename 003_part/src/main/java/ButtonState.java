/**
 * Holds an int value, with shared OFF (0) and ON (1) instances and a public static count.
 */
public class ButtonState {
	public int value = 0;

	public static final ButtonState OFF = new ButtonState(0);

	public static final ButtonState ON = new ButtonState(1);

	public static int count = 0;

	ButtonState(int v) {
		value = v;
	}
}
