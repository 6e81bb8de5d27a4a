/**
 * One process-wide static boolean, false until some code sets it.
 */
public class SwitchFlags {
    public static boolean flag = false;
}
