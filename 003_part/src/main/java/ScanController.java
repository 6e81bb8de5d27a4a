public class ScanController implements TimerListener, SessionListener, FrameListener {

    Converter owner = null;
    Session session = null;
    Pipeline pipeline = null;
    ScanState state = ScanState.IDLE;
    FrameInfo frame = new FrameInfo();
    Dimension result = null;
    TimerHandle timeoutTimer = null;
    TimerHandle retryTimer = null;
    TimerHandle pauseTimer = null;
    TimerHandle resetTimer = null;
    Phase mode = Phase.NONE;
    int counter = 0;
    
    public ScanController(Converter owner) {
        super();
        this.owner = owner;
        this.session = CameraScanner.create();
        this.pipeline = ImageDecoder.create(3);
        this.pipeline.attach(this);
        this.counter = 0;
        this.timeoutTimer = TimerController.create(45000, false, this);
        IntValue delay = new IntValue();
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
        this.session.handleLoad(70, focusFilters, EffectIds.DEFAULT_FILTER);
        Query scanRegion = new Query();
        Config.getInstance().create(35, scanRegion);
        this.session.handleClip(scanRegion.rect);
        DimensionHolder capabilities = new DimensionHolder();
        this.session.handleLayout(capabilities);
        this.result = capabilities.size;
        this.frame.data = new byte[(this.result.width + 2) * (this.result.height + 2)];
        this.frame.width = this.result.width;
        this.frame.height = this.result.height;
        this.frame.timestamp = 8L;
        this.frame.format = Kind.KIND_1;
        this.session.handleFrame(this.frame);
        this.session.handleFlag(this);
        this.state = ScanState.ACTIVE;
        this.session.handleEvent(Event.TRIGGER);
        if(this.session.getResultA() == Attribute.SUCCESS) {
            DecoderUtil.setDecoderEnabled(true);
            this.timeoutTimer.start();
            if(highlight) {
                this.retryTimer.start();
            }
        }
        else {
            this.retryTimer.start();
        }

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
        this.session.getResultB();
        DecoderUtil.setDecoderEnabled(false);
        this.frame.data = null;
    }

    public void restartTimeout() {
        this.timeoutTimer.stop();
        this.timeoutTimer.start();
    }

    public void cancelAll() {
        this.restartTimeout();
        if(this.session != null) {
            this.session.getResultC();
        }
    }

    public boolean canStart() {
        BoolHolder holder = new BoolHolder(false);
        if(this.session != null) {
            this.session.handleBool(holder);
        }

        return  holder.value;
    }

    public boolean canStop() {
        BoolHolder holder = new BoolHolder();
        if(this.session != null) {
            this.session.handleQuery(holder);
        }

        return  holder.value;
    }

    public Phase currentMode() {
        PhaseHolder holder = new PhaseHolder();
        this.session.handleState(holder);
        return  holder.phase;
    }

    void abort() {
        this.reset();
        this.owner.onAbort();
    }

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
            this.owner.onReset();
        }
    }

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

            if(this.currentMode() == Phase.READY) {
                SnapshotHolder holder = new SnapshotHolder();
                if(this.session.handleSync(holder) == Attribute.SUCCESS) {
                    this.owner.showResult(holder.cell);
                    if(highlight) {
                        this.retryTimer.start();
                    }
                }
                else {
                    this.retryTimer.start();
                }
            }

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
            this.counter %= 256;
            if(!highlight) {
                return;
            }
        }

        this.retryTimer.start();
        if(!highlight) {
            return;
        }

        this.retryTimer.start();
    }

    public void onFrame(Pipeline handler, int timestamp, StateCode width, int height, byte[] data, int length) {
        boolean highlight = BaseScreen.highlightEnabled;
        if(this.state != ScanState.ACTIVE) {
            return;
        }

        checkResult: {
            switch(timestamp) {
                case 1: {
                    this.state = ScanState.IDLE;
                    ByteString frameData = new ByteString(data, length, width, height);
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

    public void onRetry() {
        this.timeoutTimer.stop();
        if(this.session.getResultD() != Attribute.SUCCESS) {
            this.retryTimer.start();
        }
    }
    
    public void onOwnerReady() {
        this.restartTimeout();
        this.session.getResultE();
    }

    public void onOwnerDone() {
        this.restartTimeout();
        this.session.getResultF();
    }

}
