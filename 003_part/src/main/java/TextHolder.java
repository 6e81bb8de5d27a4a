/**
 * Control pairing a TextBuffer with the BasePanelScreen that owns it.
 */
public class TextHolder extends BaseControl
{
	private final BasePanelScreen owner;
	public TextBuffer text;

	public TextHolder(BasePanelScreen owner, TextBuffer text)
	{
		this.owner = owner;
		this.text = text;
	}
}
