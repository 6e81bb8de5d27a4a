/**
 * An entry of a BasePanelScreen.
 */
public class BaseItem extends BaseControl {
    final BasePanelScreen owner;

    public BaseItem(BasePanelScreen owner) {
        this.owner = owner;
    }
}
