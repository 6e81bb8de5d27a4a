/**
 * Shared static display height, zero until some code assigns it.
 */
public class Windows {
    public static int displayHeight = 0;
}
