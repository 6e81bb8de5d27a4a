/**
 * A mutable x, y point. copyFrom and the copy constructor copy both coordinates from a Touch that
 * must not be null.
 */
public class Touch {


   public int x = 0;
   public int y = 0;

   public Touch() {
   }

   public Touch(Touch point) {
      copyFrom(point);
   }
   
   public void copyFrom(Touch src) {
      this.x = src.x;
      this.y = src.y;
   }

   public Touch(int x, int y) {
      this.x = x;
      this.y = y;
   }

}
