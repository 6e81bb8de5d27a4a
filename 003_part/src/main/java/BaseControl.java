/**
 * Holds only the static debugMode value that every ItemList method reads.
 */
public class BaseControl {
   public static int debugMode = 0;
}
