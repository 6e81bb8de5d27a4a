/**
 * Pair of tests on a BaseControl item: one for matching, one for acceptance.
 */
public interface ItemFilter {

    boolean matches(BaseControl item);
    
    boolean accepts(BaseControl item);
}
