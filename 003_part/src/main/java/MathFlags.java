/**
 * One shared static boolean that starts false until code sets it.
 */
public class MathFlags {
    public static boolean flag = false;
}
