public class BarcodeReader implements HttpRequest, TimerListener
{
    DecodeThread scanTask;
    String resultText;
    String resultMeta;
    TextEncoding charset;
    HttpListener listener;
    long timeoutMs;
    TimerHandle timer;
    long startTime;
    boolean finished;
    
    public static HttpRequest create() {
        return new BarcodeReader();
    }
    
    BarcodeReader() {
        this.scanTask = null;
        this.resultText = null;
        this.resultMeta = null;
        this.charset = TextEncoding.DEFAULT;
        this.listener = null;
        this.timeoutMs = 0L;
        this.timer = null;
        this.finished = false;
        this.resultText = null;
        this.resultMeta = null;
        this.charset = TextEncoding.DEFAULT;
        this.timer = TimerController.create(250, true, (TimerListener)this);
    }
    
    @Override
    public Attribute layout(final TextBuffer textBuffer, final TextBuffer textBuffer2, final TextEncoding charset) {
        this.resultText = DecoderUtil.toJavaString(textBuffer);
        this.resultMeta = DecoderUtil.toJavaString(textBuffer2);
        this.charset = charset;
        return Attribute.OK;
    }
    
    @Override
    public Attribute findChild(final HttpListener listener) {
        this.listener = listener;
        return Attribute.OK;
    }
    
    @Override
    public Attribute getChildAt(final int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this.start2();
    }
    
    @Override
    public Attribute start2() {
        if (this.resultText == null) {
            return Attribute.FAILED;
        }
        this.timer.stop();
        if (this.timeoutMs > 0L) {
            this.timer.start();
        }
        try {
            this.finished = false;
            this.startTime = System.currentTimeMillis();
            // the thread reports its result through deliver
            new DecodeThread(this).start();
            return Attribute.OK;
        }
        catch (Throwable t) {
            this.deliver((TextBuffer)null);
            return Attribute.FAILED;
        }
    }
    
    @Override
    public Attribute snapshot() {
        this.scanTask = null;
        this.timer.stop();
        return Attribute.OK;
    }
    
    // passes the result to the listener only once per scan
    void deliver(final TextBuffer textBuffer) {
        this.timer.stop();
        synchronized (BarCodeDecoder.lock) {
            final boolean finished = this.finished;
            this.finished = true;
            if (!finished && this.listener != null) {
                this.listener.paint(this, textBuffer);
            }
        }
    }
    
    @Override
    public void onTimerFired(final TimerHandle timerHandle) {
        if (timerHandle == this.timer && System.currentTimeMillis() - this.startTime >= this.timeoutMs) {
            this.deliver((TextBuffer)null);
        }
    }
}
