/**
 * Named int constants. NONE is 0, and ACTION_1 to ACTION_15 run consecutively from 100 to 114, so
 * ACTION_n has the value 99+n. The constructor is package-private, so other packages share these
 * instances and cannot add new values.
 */
class Phase2 {
   public int value = 0;
   
   public static final Phase2 NONE = new Phase2(0);
   public static final Phase2 ACTION_1 = new Phase2(100);
   public static final Phase2 ACTION_2 = new Phase2(101);
   public static final Phase2 ACTION_3 = new Phase2(102);
   public static final Phase2 ACTION_4 = new Phase2(103);
   public static final Phase2 ACTION_5 = new Phase2(104);
   public static final Phase2 ACTION_6 = new Phase2(105);
   public static final Phase2 ACTION_7 = new Phase2(106);
   public static final Phase2 ACTION_8 = new Phase2(107);
   public static final Phase2 ACTION_9 = new Phase2(108);
   public static final Phase2 ACTION_10 = new Phase2(109);
   public static final Phase2 ACTION_11 = new Phase2(110);
   public static final Phase2 ACTION_12 = new Phase2(111);
   public static final Phase2 ACTION_13 = new Phase2(112);
   public static final Phase2 ACTION_14 = new Phase2(113);
   public static final Phase2 ACTION_15 = new Phase2(114);

   /** The controller's modes: lists open items (DEFAULT) or pick one to share (PICK, PICK_AND_RETURN). */
   public static final Phase2 DEFAULT = ACTION_1;
   public static final Phase2 PICK = ACTION_2;
   public static final Phase2 PICK_AND_RETURN = ACTION_3;
   
   Phase2(int value_in) {
        value = value_in;
   }
}
