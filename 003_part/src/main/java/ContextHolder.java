/**
 * Mutable holder for one ImageIds reference, null until assigned.
 */
public class ContextHolder {
    public ImageIds context = null;
}
