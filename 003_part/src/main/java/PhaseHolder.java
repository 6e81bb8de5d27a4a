/**
 * Mutable holder of one Phase, starting at Phase.NONE, changed in place.
 */
public class PhaseHolder {
    public Phase phase = Phase.NONE;
}
