/**
 * Drives one camera scan for an owning Engine. begin sets the session's overlay, crop region and
 * frame buffer, then starts capture and a 45000 ms timeout. Session signals arrive in onCommand
 * and pipeline results in onFrame, and both report outcomes back to the owner. Four timers share
 * this object as their listener, and onTimerFired tells them apart by identity. In each capture
 * round the controller may fetch a snapshot, then feeds the shared frame to the pipeline; if
 * process returns false, the session is paused or retriggered. reset stops all timers and the
 * session and drops the frame buffer, so begin must run again before another scan.
 */
public class ScanController implements TimerListener, SessionListener, FrameListener {

    Engine owner = null;
    Session session = null;
    Pipeline pipeline = null;
    /**
     * Only ACTIVE lets onCommand and onFrame act; begin sets it, while reset and a decoded frame
     * clear it.
     */
    ScanState state = ScanState.IDLE;
    FrameInfo frame = new FrameInfo();
    Dimension frameSize = null;
    TimerHandle timeoutTimer = null;
    TimerHandle retryTimer = null;
    TimerHandle pauseTimer = null;
    TimerHandle resetTimer = null;
    Phase mode = Phase.NONE;
    /**
     * Round counter that decides between pausing and triggering; kept within 0..255.
     */
    int counter = 0;
    
    public ScanController(Engine owner) {
        super();
        this.owner = owner;
        this.session = CameraScanner.create();
        this.pipeline = ImageDecoder.create(3);
        // Registers this controller with the pipeline so decoded results arrive in onFrame.
        this.pipeline.attach(this);
        this.counter = 0;
        // Overall timeout; when it fires, abort resets everything and notifies the owner.
        this.timeoutTimer = TimerController.create(45000, false, this);
        IntValue delay = new IntValue();
        // The other three delays come from config entries, each read into a fresh IntValue holder
        // so a delay never carries over from the previous read.
        Config.getInstance().create(58, delay);
        this.retryTimer = TimerController.create(delay.value, false, this);
        delay = new IntValue();
        Config.getInstance().create(59, delay);
        this.pauseTimer = TimerController.create(delay.value, false, this);
        delay = new IntValue();
        Config.getInstance().create(60, delay);
        this.resetTimer = TimerController.create(delay.value, false, this);
    }

    public void begin() {
        boolean highlight = BaseScreen.highlightEnabled;
        ItemList focusFilters = new ItemList();
        // Sixteen marker regions for the overlay: short bars along the left (x 0), right (x 97),
        // top (y 0) and bottom (y 97) edges, plus a tick at the middle of each side. Every region
        // stays within a 100 by 100 grid, e.g. 97 + 3 = 100.
        focusFilters.add(new DataMessage(new Region(0, 0, 3, 20)));
        focusFilters.add(new DataMessage(new Region(0, 40, 3, 20)));
        focusFilters.add(new DataMessage(new Region(0, 80, 3, 20)));
        focusFilters.add(new DataMessage(new Region(97, 0, 3, 20)));
        focusFilters.add(new DataMessage(new Region(97, 40, 3, 20)));
        focusFilters.add(new DataMessage(new Region(97, 80, 3, 20)));
        focusFilters.add(new DataMessage(new Region(0, 0, 20, 3)));
        focusFilters.add(new DataMessage(new Region(40, 0, 20, 3)));
        focusFilters.add(new DataMessage(new Region(80, 0, 20, 3)));
        focusFilters.add(new DataMessage(new Region(0, 97, 20, 3)));
        focusFilters.add(new DataMessage(new Region(40, 97, 20, 3)));
        focusFilters.add(new DataMessage(new Region(80, 97, 20, 3)));
        focusFilters.add(new DataMessage(new Region(0, 48, 10, 3)));
        focusFilters.add(new DataMessage(new Region(90, 48, 10, 3)));
        focusFilters.add(new DataMessage(new Region(48, 0, 3, 10)));
        focusFilters.add(new DataMessage(new Region(48, 90, 3, 10)));
        this.session.setOverlay(70, focusFilters, EffectIds.DEFAULT_FILTER);
        Query scanRegion = new Query();
        // The crop rectangle is read from config entry 35 through a Query holder.
        Config.getInstance().create(35, scanRegion);
        this.session.setCropRegion(scanRegion.rect);
        DimensionHolder capabilities = new DimensionHolder();
        this.session.getFrameSize(capabilities);
        this.frameSize = capabilities.size;
        // The buffer holds two extra columns and two extra rows beyond the frame, e.g. 320x240
        // gives 322 * 242 = 77924 bytes at one byte per pixel; width, height and depth below
        // describe only the frame itself.
        this.frame.data = new byte[(this.frameSize.width + 2) * (this.frameSize.height + 2)];
        this.frame.width = this.frameSize.width;
        this.frame.height = this.frameSize.height;
        this.frame.bitsPerPixel = 8L;
        this.frame.format = Kind.KIND_1;
        this.session.setFrame(this.frame);
        this.session.setListener(this);
        // state becomes ACTIVE before TRIGGER and start, so the ACTIVE checks do not drop any
        // signal or frame delivered during those calls.
        this.state = ScanState.ACTIVE;
        this.session.handleEvent(Event.TRIGGER);
        // On success, the backlight turns on and the timeout starts; on failure, only retryTimer
        // runs, so the owner gets onTimeout after that delay instead of waiting for the full
        // timeout.
        if(this.session.start() == Attribute.SUCCESS) {
            DecoderUtil.setBacklight(true);
            this.timeoutTimer.start();
            if(highlight) {
                this.retryTimer.start();
            }
        }
        else {
            this.retryTimer.start();
        }

        // In layout debug mode, each begin inverts the shared highlight flag.
        if(Widget.layoutDebug) {
            BaseScreen.highlightEnabled = !highlight;
        }
    }

    public void reset() {
        this.state = ScanState.IDLE;
        this.timeoutTimer.stop();
        this.retryTimer.stop();
        this.pauseTimer.stop();
        this.resetTimer.stop();
        this.session.stop();
        DecoderUtil.setBacklight(false);
        // Until begin allocates a new array, the FrameInfo held by the session has no data.
        this.frame.data = null;
    }

    /**
     * Stopping and then starting again rearms the timeout from its full period.
     */
    public void restartTimeout() {
        this.timeoutTimer.stop();
        this.timeoutTimer.start();
    }

    public void cancelAll() {
        this.restartTimeout();
        if(this.session != null) {
            this.session.cancel();
        }
    }

    public boolean canStart() {
        // canStart falls back to false when there is no session; canStop falls back to
        // BoolHolder's no-argument default.
        BoolHolder holder = new BoolHolder(false);
        if(this.session != null) {
            this.session.canStart(holder);
        }

        return  holder.value;
    }

    public boolean canStop() {
        BoolHolder holder = new BoolHolder();
        if(this.session != null) {
            this.session.canStop(holder);
        }

        return  holder.value;
    }

    public Phase currentMode() {
        PhaseHolder holder = new PhaseHolder();
        // getPhase's status is ignored; if the session leaves the holder unfilled, its initial
        // phase is returned.
        this.session.getPhase(holder);
        return  holder.phase;
    }

    /**
     * Resets first, so the owner's onAbort sees an idle controller with all timers stopped.
     */
    void abort() {
        this.reset();
        this.owner.onAbort();
    }

    /**
     * timeoutTimer aborts, retryTimer calls the owner's onTimeout, pauseTimer resets the session
     * and resetTimer calls onCameraStarted; each branch first stops its own timer. With
     * highlightEnabled set, later branches are also checked, but only one identity can match.
     */
    public void onTimerFired(TimerHandle source) {
        boolean highlight = BaseScreen.highlightEnabled;
        if(source == this.timeoutTimer) {
            this.abort();
            if(!highlight) {
                return;
            }
        }

        if(source == this.retryTimer) {
            this.retryTimer.stop();
            this.owner.onTimeout();
            if(!highlight) {
                return;
            }
        }

        if(source == this.pauseTimer) {
            this.pauseTimer.stop();
            this.reset();
            if(!highlight) {
                return;
            }
        }

        if(source == this.resetTimer) {
            this.resetTimer.stop();
            this.owner.onCameraStarted();
        }
    }

    /**
     * Signal 1 arms resetTimer, 2 goes straight to starting retryTimer, 3 starts retryTimer and
     * returns, and 4 skips the success report and runs a capture round. Signal 5 reports onSuccess
     * only when ACTIVE and READY. Any other code is ignored. When highlightEnabled is set, signal
     * 1 and the success path continue into the later steps.
     */
    public void onCommand(Session source, Signal signal) {
        boolean highlight = BaseScreen.highlightEnabled;
        retry: {
            process: {
                switch(signal.code) {
                    case 1:
                        this.resetTimer.start();
                        if(highlight) {
                            break;
                        }
                        return;
                    case 2:
                        break retry;
                    case 3:
                        this.retryTimer.start();
                        return;
                    case 4:
                        break process;
                    case 5:
                        break;
                    default:
                        return;
                }

                if(this.state != ScanState.ACTIVE || this.currentMode() != Phase.READY) {
                    return;
                }

                this.owner.onSuccess();
                if(!highlight) {
                    return;
                }
            }

            if(this.state != ScanState.ACTIVE) {
                return;
            }

            // In the READY phase, a snapshot is fetched and shown; if the fetch fails, retryTimer
            // makes the owner retry later.
            if(this.currentMode() == Phase.READY) {
                SnapshotHolder holder = new SnapshotHolder();
                if(this.session.getSnapshotImage(holder) == Attribute.SUCCESS) {
                    this.owner.showResult(holder.cell);
                    if(highlight) {
                        this.retryTimer.start();
                    }
                }
                else {
                    this.retryTimer.start();
                }
            }

            // A true result from process ends the round; otherwise, in the READY phase an empty
            // result is shown, and the session is paused or retriggered.
            if(this.pipeline.process(this.frame)) {
                return;
            }

            if(this.currentMode() == Phase.READY) {
                this.owner.showResult(new TextBuffer());
                if(!highlight) {
                    return;
                }
            }

            // every fourth round pauses instead of triggering
            switch(this.counter % 4) {
                // Only remainder 2 takes this branch: counters 0, 1 and 3 trigger, 2 pauses, then
                // 4, 5 and 7 trigger while 6 pauses.
                case 2:
                    this.session.handleEvent(Event.PAUSE);
                    if(highlight) {
                        this.session.handleEvent(Event.TRIGGER);
                    }
                    break;
                default:
                    this.session.handleEvent(Event.TRIGGER);
                    break;
            }

            ++this.counter;
            // Keeps the counter in 0..255; 256 is a multiple of 4, so wrapping does not disturb
            // the pause cadence.
            this.counter %= 256;
            if(!highlight) {
                return;
            }
        }

        // Signal 2 lands here directly.
        this.retryTimer.start();
        if(!highlight) {
            return;
        }

        this.retryTimer.start();
    }

    /**
     * Acts only while ACTIVE. Status 1 is a decode: state drops to IDLE so later frames are
     * ignored, pauseTimer is armed to reset the session, and the bytes are wrapped with their
     * family and format for the owner. Status 2 or 3 reports onError, and any other status falls
     * through to showing an empty result in the READY phase.
     */
    public void onFrame(Pipeline handler, int status, StateCode family, int format, byte[] data, int length) {
        boolean highlight = BaseScreen.highlightEnabled;
        if(this.state != ScanState.ACTIVE) {
            return;
        }

        checkResult: {
            switch(status) {
                case 1: {
                    this.state = ScanState.IDLE;
                    ByteString frameData = new ByteString(data, length, family, format);
                    this.pauseTimer.start();
                    this.owner.showFrame(frameData);
                    if(highlight) {
                        break;
                    }
                    return;
                }
                case 2:
                case 3:
                    break;
                default:
                    break checkResult;
            }

            this.owner.onError();
            if(!highlight) {
                return;
            }
        }

        if(this.currentMode() == Phase.READY) {
            this.owner.showResult(new TextBuffer());
        }
    }

    /**
     * Stops the overall timeout while a snapshot is requested; a failed request starts retryTimer.
     */
    public void onRetry() {
        this.timeoutTimer.stop();
        if(this.session.takeSnapshot() != Attribute.SUCCESS) {
            this.retryTimer.start();
        }
    }
    
    /**
     * Both owner callbacks rearm the timeout before querying the session.
     */
    public void onOwnerReady() {
        this.restartTimeout();
        this.session.checkAmmsAvailable();
    }

    public void onOwnerDone() {
        this.restartTimeout();
        this.session.checkAmmsEnabled();
    }

}
