/**
 * Holds one static flag, interrupted, which starts as false.
 */
public class Decoder {
    public static boolean interrupted = false;
}
