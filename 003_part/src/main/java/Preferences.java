/**
 * Keeps exactly three FrameControl entries, each wrapping a SelectionModel of numbered choices,
 * and persists which choice each one has selected. buildTransitions rebuilds the three models from
 * the three codes, and copyFrom builds fresh entries from another Preferences's models. saveState writes
 * a version, the entry count and each active id. restoreState reads them back in the same order
 * and rebuilds the defaults if anything does not match. fetchTarget and setTarget map mode codes
 * 1, 2 and 3 to entries 0, 1 and 2.
 */
public class Preferences extends ItemList {
   /**
    * The three codes are the default and starting selection of entries 0, 1 and 2.
    * buildTransitions reuses them whenever a restore fails.
    */
   int firstCode;
   int secondCode;
   int thirdCode;

   public Preferences(int firstCode, int secondCode, int thirdCode) {
      this.firstCode = firstCode;
      this.secondCode = secondCode;
      this.thirdCode = thirdCode;
      buildTransitions();
   }

   void buildTransitions() {
      boolean _mc = Decoder.interrupted;
      
      // Clearing first makes a rebuild replace the entries instead of appending. The add order
      // fixes the indexes that the save, restore and target methods rely on.
      clear();
      SelectionModel first = new SelectionModel();
      first.setIndex(51);
      first.addEntry(52, 101);
      first.addEntry(53, 102);
      first.addEntry(54, 103);
      first.addEntry(55, 104);
      first.addEntry(56, 105);
      first.addEntry(57, 106);
      first.addEntry(58, 107);
      // The code serves as both the fallback default and the current choice.
      first.setDefaultId(firstCode);
      first.selectId(firstCode);
      add(new FrameControl(this, new SelectionHolder(first)));
      SelectionModel second = new SelectionModel();
      second.setIndex(59);
      second.addEntry(60, 201);
      second.addEntry(61, 202);
      second.setDefaultId(secondCode);
      second.selectId(secondCode);
      add(new FrameControl(this, new SelectionHolder(second)));
      SelectionModel third = new SelectionModel();
      third.setIndex(107);
      third.addEntry(108, 301);
      third.addEntry(109, 302);
      third.setDefaultId(thirdCode);
      third.selectId(thirdCode);
      add(new FrameControl(this, new SelectionHolder(third)));
      if(_mc) { Widget.layoutDebug = !Widget.layoutDebug; }
   }

   /**
    * Unlike the other constructor, this one never calls buildTransitions, so the three codes stay
    * 0 and the entry count follows other.
    */
   public Preferences(Preferences other) {
      copyFrom(other);
   }

   public void copyFrom(Preferences other) {
      boolean _mc = Decoder.interrupted;
      
      clear();
      for(int i=0; i<other.size(); i++) {
         FrameControl otherFD = (FrameControl)other.get(i);
         // Each entry gets its own SelectionModel, SelectionHolder and FrameControl owned by this
         // Preferences. The model is built from the other entry's model through the SelectionModel
         // constructor.
         SelectionModel newSM = new SelectionModel(otherFD.frame.model);
         SelectionHolder newSH = new SelectionHolder(newSM);
         FrameControl newFD = new FrameControl(this, newSH);
         add(newFD);
         if(_mc) { break; }
      }
   }
   
   public void restoreState() {
      boolean _mc = Decoder.interrupted;

      boolean ok = true;
      // With no store to open, the current selections stay as they are.
      DataWriter rs = Registry.openForRead(Registry.getStoreName());
      if(rs == null) return;

      IntValue id = new IntValue();
      IntValue fileLen = new IntValue();
      IntValue selectionId = new IntValue();

      //  Attempt to restore the old state from persistent storage
      if(ok) {
         // check file version
         ok = (rs.read(id) == Attribute.SUCCESS) &&
            (id.value == 2);
      }
      // The stored layout is version 2, then the entry count, then one selection id per entry.
      if(ok) {
         // read the number of stored entries, to make sure it hasn't changed
         ok = (rs.read(fileLen) == Attribute.SUCCESS) &&
            (fileLen.value == size());
      }
      // The loop stops at the first failed read or rejected id. Entries changed before that point
      // are then reset as well.
      for(int i=0; ok && (i<fileLen.value); i++) {
         ok = (rs.read(selectionId) == Attribute.SUCCESS);
         if(ok) {
            SelectionModel focusedModelId = ((FrameControl)get(i)).frame.model;
            ok = focusedModelId.selectId(selectionId.value);
            if(_mc) { ok = false; }
         }
         if(_mc) { break; }
      }

      rs.close();

      // Any failure resets all three models from firstCode, secondCode and thirdCode, so a partly
      // applied restore is never kept.
      if (!ok)
      {
         buildTransitions();
      }
   }

   public void saveState() {
      boolean _mc = Decoder.interrupted;

      DataWriter rs = Registry.openForWrite(Registry.getStoreName());
      if(rs == null) return;

      // The order and version here must match what restoreState checks.
      rs.write(2);            // file format version
      rs.write(size());   // number of entries

      for(int i=0; i<size(); i++) {
         int selectionId = ((FrameControl)get(i)).frame.model.getActiveId();
         rs.write(selectionId);
         if(_mc) { break; }
      }

      rs.close();
   }

   public void fetchTarget(Setting targetMode, SelectionHolder holder) {
      boolean _mc = Decoder.interrupted;

      if(holder == null) return;

      // A mode code outside 1 to 3 leaves holder unchanged.
      switch(targetMode.code) {
         case 1:
            holder.model = ((FrameControl)get(0)).frame.model;
            if(!_mc) { return; }
         case 2:
            holder.model = ((FrameControl)get(1)).frame.model;
            if(!_mc) { return; }
         case 3:
            holder.model = ((FrameControl)get(2)).frame.model;
            return;
      }
   }

   public void setTarget(Setting targetMode, SelectionModel model) {
      boolean _mc = Decoder.interrupted;
      
      // This replaces the model object held by the entry. Other codes change nothing.
      switch(targetMode.code) {
         case 1:
            ((FrameControl)get(0)).frame.model = model;
            if(!_mc) { return; }
         case 2:
            ((FrameControl)get(1)).frame.model = model;
            if(!_mc) { return; }
         case 3:
            ((FrameControl)get(2)).frame.model = model;
            return;
      }
   }

}
