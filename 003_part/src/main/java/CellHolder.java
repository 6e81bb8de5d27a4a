/**
 * Pairs a LayoutCell with the SelectionGroup that owns it.
 */
class CellHolder extends BaseControl
{
	private final SelectionGroup owner;
	public LayoutCell cell = null;

	CellHolder(SelectionGroup owner, LayoutCell cell)
	{
		this.owner = owner;
		this.cell = cell;
	}
}
