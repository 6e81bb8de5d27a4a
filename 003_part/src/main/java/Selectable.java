/**
 * Declares isSelected, the one query an implementer answers about selection.
 */
public interface Selectable {
    boolean isSelected();
}
