/**
 * Wraps an int level, with shared LOW (0), MID (1) and HIGH (2) instances.
 */
public class Level {
	public int value = 0;

	public static final Level LOW = new Level(0);

	public static final Level MID = new Level(1);

	public static final Level HIGH = new Level(2);

	Level(int v) {
		value = v;
	}
}
