/*
 * Wraps java.util.Timer as a restartable handle: start and startDelayed replace any running timer
 * with a fixed-period one, and each tick calls the listener under BarCodeDecoder.lock. A
 * non-repeating controller stops itself before notifying, so it fires once per start.
 */
import java.util.Timer;

public class TimerController implements TimerHandle, TimerCallback
{
	Timer timer;
	TimerTrigger task;
	int interval;
	boolean repeating;
	TimerListener listener;

	public static TimerHandle create(int interval, boolean repeating, TimerListener listener)
	{
		return new TimerController(interval, repeating, listener);
	}

	TimerController(int interval, boolean repeating, TimerListener listener)
	{
		timer = null;
		task = null;
		this.interval = 0;
		this.repeating = false;
		this.listener = null;
		this.interval = interval;
		this.repeating = repeating;
		this.listener = listener;
	}
	
	public void onTimer(Timer firedTimer)
	{
		synchronized (BarCodeDecoder.lock)
		{
			if (!repeating)
				stop();
			if (listener != null)
				listener.onTimerFired(this);
		}
	}

	public Attribute start()
	{
		stop();
		timer = new Timer();
		task = new TimerTrigger(timer, this);
		// Delay and period both equal interval, so the first call comes one interval after start.
		timer.schedule(task, interval, interval);
		return Attribute.OK;
	}

	public Attribute startDelayed(int newInterval)
	{
		stop();
		interval = newInterval;
		timer = new Timer();
		task = new TimerTrigger(timer, this);
		timer.schedule(task, interval, interval);
		return Attribute.OK;
	}

	public Attribute stop()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		if (task != null)
		{
			task.cancel();
			task = null;
		}
		return Attribute.OK;
	}
}
