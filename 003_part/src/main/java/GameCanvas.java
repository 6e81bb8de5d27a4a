/*
 * Full-screen MIDP canvas that passes painting, key, pointer and visibility callbacks to the
 * decoder engine. Each callback runs under BarCodeDecoder.lock, so it never interleaves with other
 * code holding that lock. A pointer press records its origin and starts a 300 ms timer, and each
 * tick reports POINTER_HELD at that point. Once the engine accepts a hold, drags are dropped until
 * the next press or release, and small jitter after a press is never reported as a drag. The
 * Graphics object is exposed through getGraphics only while paint runs, so engine drawing must
 * happen inside that call.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Marker, TimerListener {

    Graphics graphics = null;
    Display display = null;
    boolean visible = true;
    /**
     * Last canvas constructed; getInstance returns it, and it is null before any construction.
     */
    static GameCanvas instance = null;
    public static String title = "";
    public static String subtitle = "";
    TimerHandle timer = null;
    int pressX = 0;
    int pressY = 0;
    /**
     * Set once the engine accepts a POINTER_HELD; while it is true, drags are not forwarded.
     */
    boolean longPressFired = false;
    /**
     * True from a press until release, a visibility change or the first drag beyond the threshold;
     * while true, drags are subject to the 10-pixel check.
     */
    boolean pressed = false;

    public GameCanvas(Display display){
        
        boolean debug = BarCodeDecoder.debugMode;
        instance = this;
        
        this.display = display;
        this.setFullScreenMode(true);
        display.setCurrent(this);
        // Press timer; pointerPressed starts it and cancelPress stops it.
        timer = TimerController.create(300,true,this);
        // In debug mode, constructing a canvas flips the widget layout debug flag.
        if(debug) Widget.layoutDebug = !Widget.layoutDebug;
    }
    
    public void setScreen(Displayable displayable){
        display.setCurrent(displayable);
    }

    public void restoreScreen(){
        this.setFullScreenMode(true);
        display.setCurrent(this);
    }
    
    public void paint(Graphics g){
        synchronized(BarCodeDecoder.lock) {
            this.graphics = g;
            // Nothing is drawn until the decoder reports started; the clip is copied into a Rect
            // so the engine gets the area being repainted.
            if(BarCodeDecoder.getInstance().isStarted()) {
                Rect clip = new Rect();
                clip.x = g.getClipX();
                clip.y = g.getClipY();
                clip.width = g.getClipWidth();
                clip.height = g.getClipHeight();
                BarCodeDecoder.getEngine().paint(clip);
            }
            // Cleared so getGraphics returns null outside paint, because a paint Graphics is only
            // valid during this callback.
            this.graphics = null;
        }
    }


    public void keyPressed(int keyCode){
        synchronized(BarCodeDecoder.lock) {
            // Device key codes are translated by Config.mapKey first; repeated keys reach the
            // engine exactly like fresh presses.
            KeyCode key = Config.mapKey(keyCode);
            BarCodeDecoder.getEngine().onKeyCommand(key);
        }
    }

    public void keyRepeated(int keyCode){
        synchronized(BarCodeDecoder.lock) {
            KeyCode key = Config.mapKey(keyCode);
            BarCodeDecoder.getEngine().onKeyCommand(key);
        }
    }

    protected void pointerPressed(int x, int y){
        boolean debug = BarCodeDecoder.debugMode;
        synchronized(BarCodeDecoder.lock) {
            this.pressX = x;
            this.pressY = y;
            this.longPressFired = false;
            // A held finger therefore yields POINTER_HELD when the timer fires, unless a release
            // or a real drag stops it first.
            this.timer.start();
            this.pressed = true;
            BarCodeDecoder.getEngine().onKeyEvent(KeyCode.POINTER_PRESSED, x, y);
        }

        if(Widget.layoutDebug) {
            BarCodeDecoder.debugMode = !debug;
        }
    }

    public void pointerReleased(int x, int y){
        synchronized(BarCodeDecoder.lock) {
            this.cancelPress();
            this.longPressFired = false;
            BarCodeDecoder.getEngine().onKeyEvent(KeyCode.POINTER_RELEASED, x, y);
        }
    }


    public void pointerDragged(int x, int y){
      
    synchronized(BarCodeDecoder.lock) {
            if(!this.longPressFired) {
                if(this.pressed) {
                    
                    // moves within 10 pixels of the press point are ignored
                    if(!(((x - this.pressX < 0 ? -(x - this.pressX) : x - this.pressX) >= 10) || ((y - this.pressY < 0 ? -(y - this.pressY) : y - this.pressY) >= 10))) {
                        
                        return;
                    }

                    // A move of 10 or more pixels on either axis turns the press into a drag,
                    // which stops the hold timer and skips the threshold for later drags. E.g. a
                    // press at (50,50) then a drag to (55,58) is ignored, while a drag to (50,60)
                    // is forwarded.
                    this.cancelPress();
                }

                BarCodeDecoder.getEngine().onKeyEvent(KeyCode.POINTER_DRAGGED, x, y);
            }
        }
    }
    
    public void hideNotify(){
        synchronized(BarCodeDecoder.lock) {
            // The engine hears HIDDEN, and SHOWN below, only while the visible flag is false; with
            // it true, which is the default, these callbacks do nothing.
            if(!this.visible) {
                this.cancelPress();
                BarCodeDecoder.getEngine().onKeyCommand(KeyCode.HIDDEN);
            }
        }
    }

    public void showNotify(){
        synchronized(BarCodeDecoder.lock) {
            if(!this.visible) {
                this.cancelPress();
                BarCodeDecoder.getEngine().onKeyCommand(KeyCode.SHOWN);
            }
        }
    }

    public void setVisible(boolean visible){
       
        this.visible = visible;
    }

    public static GameCanvas getInstance(){
        return  instance;
    }

    public Graphics getGraphics(){
        return this.graphics;
    }

  
    public void onTimerFired(TimerHandle source){
       
        // Any other timer is ignored; longPressFired is set only when the engine returns true for
        // the hold event.
        if(source == this.timer) {
            synchronized(BarCodeDecoder.lock) {
                if(BarCodeDecoder.getEngine().onKeyEvent(KeyCode.POINTER_HELD, this.pressX, this.pressY)) {
                    this.longPressFired = true;
                }
            }
        }
    }

    
    public void cancelPress(){
        // Guard lets cancelPress be called even when no timer has been created.
        if(this.timer != null) {
            this.timer.stop();
        }

        this.pressed = false;
    }
}
