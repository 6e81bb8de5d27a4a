/**
 * Mutable holder for one Level value, null until assigned.
 */
public class LevelHolder
{
	public Level value = null;
}
