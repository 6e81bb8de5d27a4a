/**
 * Out-parameter carrying a SelectionModel reference, null until one is set.
 */
public class SelectionHolder {

    public SelectionModel model = null;

    public SelectionHolder() {
        super();
    }

    public SelectionHolder(SelectionModel model) {
        this.model = model;
    }
}
