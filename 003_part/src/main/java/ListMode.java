/**
 * Named int constants. NONE is 0, and ACTION_1 to ACTION_15 run consecutively from 100 to 114, so
 * ACTION_n has the value 99+n. The constructor is package-private, so other packages share these
 * instances and cannot add new values.
 */
class ListMode {
   public int value = 0;
   
   public static final ListMode NONE = new ListMode(0);
   public static final ListMode ACTION_1 = new ListMode(100);
   public static final ListMode ACTION_2 = new ListMode(101);
   public static final ListMode ACTION_3 = new ListMode(102);
   public static final ListMode ACTION_4 = new ListMode(103);
   public static final ListMode ACTION_5 = new ListMode(104);
   public static final ListMode ACTION_6 = new ListMode(105);
   public static final ListMode ACTION_7 = new ListMode(106);
   public static final ListMode ACTION_8 = new ListMode(107);
   public static final ListMode ACTION_9 = new ListMode(108);
   public static final ListMode ACTION_10 = new ListMode(109);
   public static final ListMode ACTION_11 = new ListMode(110);
   public static final ListMode ACTION_12 = new ListMode(111);
   public static final ListMode ACTION_13 = new ListMode(112);
   public static final ListMode ACTION_14 = new ListMode(113);
   public static final ListMode ACTION_15 = new ListMode(114);

   /** The controller's modes: lists open items (DEFAULT) or pick one to share (PICK, PICK_AND_RETURN). */
   public static final ListMode DEFAULT = ACTION_1;
   public static final ListMode PICK = ACTION_2;
   public static final ListMode PICK_AND_RETURN = ACTION_3;
   
   ListMode(int value_in) {
        value = value_in;
   }
}
