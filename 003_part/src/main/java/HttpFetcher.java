/**
 * Runs HTTP fetches for a listener: setAddress stores the url, send or start launches an
 * HttpFetchThread, and the outcome reaches the listener through deliver. A timer, started only
 * when a positive timeout is set, delivers null once timeoutMs has passed since start. The
 * finished flag, read and set under BarCodeDecoder.lock, lets only the first of the thread's
 * result and the timeout reach the listener.
 */
public class HttpFetcher implements HttpRequest, TimerListener
{
    HttpFetchThread fetchThread;
    String url;
    String meta;
    TextEncoding charset;
    HttpListener listener;
    long timeoutMs;
    TimerHandle timer;
    long startTime;
    boolean finished;
    
    public static HttpRequest create() {
        return new HttpFetcher();
    }
    
    HttpFetcher() {
        this.fetchThread = null;
        this.url = null;
        this.meta = null;
        this.charset = TextEncoding.DEFAULT;
        this.listener = null;
        this.timeoutMs = 0L;
        this.timer = null;
        this.finished = false;
        this.url = null;
        this.meta = null;
        this.charset = TextEncoding.DEFAULT;
        this.timer = TimerController.create(250, true, this);
    }
    
    @Override
    public Attribute setAddress(final TextBuffer url, final TextBuffer meta, final TextEncoding charset) {
        this.url = DecoderUtil.toJavaString(url);
        this.meta = DecoderUtil.toJavaString(meta);
        this.charset = charset;
        return Attribute.OK;
    }
    
    @Override
    public Attribute setListener(final HttpListener listener) {
        this.listener = listener;
        return Attribute.OK;
    }
    
    @Override
    public Attribute send(final int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this.start();
    }
    
    @Override
    public Attribute start() {
        // Start fails without an address, so setAddress must be called first.
        if (this.url == null) {
            return Attribute.FAILED;
        }
        // Stopping first clears a timer left running by an earlier fetch; with timeoutMs at 0, as
        // when start is called without send, no timeout applies.
        this.timer.stop();
        if (this.timeoutMs > 0L) {
            this.timer.start();
        }
        try {
            this.finished = false;
            this.startTime = System.currentTimeMillis();
            // the thread reports its result through deliver
            new HttpFetchThread(this).start();
            return Attribute.OK;
        }
        catch (Throwable t) {
            // If the thread cannot be started, the listener gets null at once.
            this.deliver(null);
            return Attribute.FAILED;
        }
    }
    
    @Override
    public Attribute cancel() {
        // Cancel only stops the timer; a thread already started still reports through deliver.
        this.fetchThread = null;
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
                this.listener.onAnswer(this, textBuffer);
            }
        }
    }
    
    @Override
    public void onTimerFired(final TimerHandle timerHandle) {
        // With timeoutMs 5000, a firing at 4750 ms is ignored and the one at 5000 ms delivers
        // null.
        if (timerHandle == this.timer && System.currentTimeMillis() - this.startTime >= this.timeoutMs) {
            this.deliver(null);
        }
    }
}
