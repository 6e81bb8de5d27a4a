public class LevelHolder
{
	public Level level = null;
}
