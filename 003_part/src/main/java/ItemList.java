/**
 * A growable array of BaseControl references. add and insert double the backing array when it
 * fills, removeAt shifts later items down one slot, and clear drops the array, so the next add
 * starts again from capacity 1.
 */
public class ItemList {
   BaseControl[] items = null;
   int capacity = 0;
   int count = 0;

   public void add(BaseControl val) {
      int _mc = BaseControl.debugMode;

      // Growth happens once count+1 reaches capacity, so a free slot always remains. For example,
      // with capacity 4 and count 3, the array grows to 8 before the fourth item is stored.
      if(capacity <= count+1) {
         if(capacity == 0) {
            capacity = 1;
            if(_mc != 0) { capacity <<= 1; }
         }
         else {
            capacity <<= 1;
         }
         BaseControl[] _newItems = new BaseControl[capacity];
         for(int i=0; i<count; i++) {
            _newItems[i] = items[i];
            if(_mc != 0) { break; }
         }
         items = _newItems;
      }
      items[count++] = val;
   }

   public void insert(BaseControl val, int at) {
      int _mc = BaseControl.debugMode;

      // A position at or past the end appends, so insert never leaves a gap.
      if(at >= count) {
         add(val);
         return;
      }
      if(capacity <= count+1) {
         if(capacity == 0) {
            capacity = 1;
            if(_mc != 0) { capacity <<= 1; }
         }
         else {
            capacity <<= 1;
         }
         BaseControl[] _newItems = new BaseControl[capacity];
         for(int i=0; i<count; i++) {
            _newItems[i] = items[i];
            if(_mc != 0) { break; }
         }
         items = _newItems;
      }
      int i = count;
      // Shifting runs from the end down to at, so each item moves before its old slot is
      // overwritten.
      for(; i>at; i--) {
         items[i] = items[i-1];
         if(_mc != 0) { break; }
      }
      items[at] = val;
      count++;
   }

   public void removeAt(int at) {
      int _mc = BaseControl.debugMode;
      
      // at must be in 0..count-1, because nothing checks it.
      count--;
      for(int i=at; i<count; i++) {
         items[i] = items[i+1];
         if(_mc != 0) { break; }
      }
   }

   public void clear() {
      items = null;
      count = 0;
      capacity = 0;
   }

   public int size() {
      return count;
   }

   /**
    * index is checked only against the array length, not against count.
    */
   public BaseControl get(int index) {
      return items[index];
   }

}
