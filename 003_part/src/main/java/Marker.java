/**
 * Has no methods, so implementing it only tags a type.
 */
public interface Marker {
}
