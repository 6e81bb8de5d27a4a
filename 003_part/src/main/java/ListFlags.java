/**
 * One shared static boolean that starts false until code sets it.
 */
public class ListFlags {
    public static boolean flag = false;
}
