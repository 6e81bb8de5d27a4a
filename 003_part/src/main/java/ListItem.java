/**
 * Row view owned by a ScrollList, whose bounds SelectionList hit-tests for touches.
 */
class ListItem extends BaseControl
{
    Rect bounds;
    private final ScrollList owner;
    
    public ListItem(final ScrollList owner, final Rect bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }
}
