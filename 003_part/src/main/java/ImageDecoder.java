/**
 * Decodes a captured frame on a worker thread started by a timer and
 * reports the outcome to the registered listener.
 */
public class ImageDecoder implements Pipeline, TimerListener, Selectable  {
   /**
    * buffer, family and format are reset for each accepted frame and passed unchanged to the
    * listener.
    */
   byte[] buffer = null;
   int flags = 0;
   StateCode family = null;
   int format = 0;
   FrameListener listener = null;
   /**
    * One timer is created per decoder, and each accepted frame starts it again.
    */
   TimerHandle timer = null;
   ImageBuffer image = null;
   boolean running = false;
   boolean debug = false;
   /**
    * thread is non-null while a decode is pending. It is read and written under
    * BarCodeDecoder.lock.
    */
   Thread thread = null;
	 
   public static Pipeline create(int flags) {  
      return new ImageDecoder(flags);
   }

   public Attribute attach(FrameListener listener) {
      this.listener = listener;
      return Attribute.SUCCESS;
   }

   ImageDecoder(int flags) {
 
      // Only bits 1 and 2 of the argument are kept. For example, flags 7 is stored as 3.
      this.flags = 0;

      if ((flags & 1) != 0) this.flags |= 1;
      if ((flags & 2) != 0) this.flags |= 2;

      timer = TimerController.create(300, false, this);
   }
	
   public boolean isSelected() {
      synchronized (BarCodeDecoder.lock) {
         return running;
      }
   }

   public boolean process(FrameInfo img) {
      synchronized (BarCodeDecoder.lock) {
         // While a worker thread exists, the frame is reported as accepted but ignored.
         if (thread != null) return true;
      }
      try {
         buffer = null;
         family = null;
         format = 0;

         // Any exception, for example from building the ImageBuffer, makes accepts return false.
         image = new ImageBuffer((int)img.width, (int)img.height, img.data);
         timer.start();

         return true;
      } catch (Throwable t) {
        return false;
      }
   }

   public void onTimerFired(TimerHandle th) {
      try {
         synchronized (BarCodeDecoder.lock) {
            // The thread is created under the lock, so accepts sees it. If creating or starting it
            // fails, the listener receives value 2.
            thread = new DecodeWorkerThread(this, this);
            thread.start();
         }
      } catch (Throwable t) {
         notifyListener(2);
      }
   }

   void notifyListener(int value) {
      synchronized (BarCodeDecoder.lock) {
         // Clearing thread before the callback lets a new frame be accepted.
         running = false;
         thread = null;      
         try {
            if (listener != null) {
               listener.onFrame(
                     this, 
                     value, 
                     family, 
                     format, 
                     buffer,
                     buffer != null ? buffer.length : 0
                     );
            }
         } catch(Throwable t) {
            // If the callback throws, it is retried once with value 2, the same value used when
            // the thread fails to start.
            System.out.println("Notify failed??!!! "+t.toString());
            try {
               if (listener != null) {
                  listener.onFrame(
                     this,
                     2,
                     family,
                     format,
                     buffer,
                     buffer != null ? buffer.length : 0
                     );
               }
            } catch(Throwable t2) {
               System.out.println("Notify failed again??!!! "+t2.toString());
            }
         }
      }
   }
      
}
