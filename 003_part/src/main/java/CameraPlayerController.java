/*
 * Runs a live camera, or a bundled image resource, as a video preview on a canvas and hands one
 * snapshot to a listener. start, stop and doSnapshot each schedule a 10 ms one-shot timer, and
 * onTimer, which compares the fired timer with the stored timer fields, then opens the player,
 * closes it, or delivers the captured bytes. The active, starting and ending flags gate snapshots
 * and listener callbacks. cancelTimers resets starting, ending and the pending snapshot bytes
 * along with every timer. After a snapshot is delivered the player is closed, so start must be
 * called again before the next capture.
 */
import java.io.InputStream;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public class CameraPlayerController implements PlayerListener, TimerCallback
{
	Display display = null;
	Canvas canvas = null;
	Player player = null;
	VideoDisplay videoCapture = null;
	AmmsControl amms = null;
	Marker scanListener = null;
	DataSink cameraListener = null;
	Timer startTimer = null;
	TimerTrigger startTask = null;
	Timer stopTimer = null;
	TimerTrigger stopTask = null;
	Timer snapshotTimer = null;
	TimerTrigger snapshotTask = null;
	/**
	 * Bytes captured by doSnapshot, held until the snapshot timer fires; cancelTimers discards
	 * them.
	 */
	byte snapshotData[] = null;
	/**
	 * True when the locator lacks the capture: prefix, so the preview comes from a GIF resource
	 * and the snapshot from the matching JPEG resource.
	 */
	boolean isFileSource = false;
	/**
	 * True from start until stop or a delivered snapshot; listener callbacks are sent only while
	 * it is set and neither starting nor ending is.
	 */
	boolean active = false;
	boolean starting = false;
	boolean ending = false;
	/**
	 * Preview area copied in start; openCamera reads it, so start must run first.
	 */
	Rect bounds = null;
	final int marginLeft = 10;
	final int marginTop = 10;
	final int marginRight = 10;

	public CameraPlayerController(Display display, Canvas canvas, Marker scanListener, DataSink cameraListener)
	{
		int errorCount = DecoderUtil.errorCount;
		this.display = display;
		this.canvas = canvas;
		this.scanListener = scanListener;
		this.cameraListener = cameraListener;
		if (errorCount != 0)
			Widget.layoutDebug = (!Widget.layoutDebug);
	}

	public void start(Rect area)
	{
		// cancelTimers clears starting, so the flags are set only after it.
		cancelTimers();
		starting = true;
		active = true;
		bounds = new Rect(area);
		startTimer = new Timer();
		startTask = new TimerTrigger(startTimer, this);
		// The camera is opened about 10 ms later on the timer thread, in onTimer.
		startTimer.schedule(startTask, 10L);
	}

	public void stop()
	{
		// Cleared first so that a snapshot or started event arriving now is not reported.
		active = false;
		cancelTimers();
		// Set after cancelTimers, which would clear it; it blocks snapshots until the stop timer
		// closes the player.
		ending = true;
		stopTimer = new Timer();
		stopTask = new TimerTrigger(stopTimer, this);
		stopTimer.schedule(stopTask, 10L);
	}

	public boolean takeSnapshot()
	{
		// Snapshots are refused before the camera has opened and while it is closing.
		if ((!active) || (starting) || (ending))
			return false;
		cancelTimers();
		try
		{
			CameraSnapshotThread snapshotThread = new CameraSnapshotThread(this);
			snapshotThread.start();
			// True means only that the thread was started; the bytes arrive later through
			// onSnapshot, or an error through onError.
			return true;
		}
		catch (Throwable e)
		{
			System.out.println(new StringBuffer().append("Camera.DoSnapshot: ").append(e.toString()).toString());
		}
		return false;
	}

	void cancelTimers()
	{
		if (startTimer != null)
		{
			startTimer.cancel();
			startTimer = null;
		}
		if (startTask != null)
		{
			startTask.cancel();
			startTask = null;
		}
		if (stopTimer != null)
		{
			stopTimer.cancel();
			stopTimer = null;
		}
		if (stopTask != null)
		{
			stopTask.cancel();
			stopTask = null;
		}
		if (snapshotTimer != null)
		{
			snapshotTimer.cancel();
			snapshotTimer = null;
		}
		if (snapshotTask != null)
		{
			snapshotTask.cancel();
			snapshotTask = null;
		}
		// Pending snapshot bytes are dropped with the timers, which is why onTimer delivers them
		// before calling closePlayer.
		snapshotData = null;
		starting = false;
		ending = false;
		System.gc();
	}

	boolean openCamera()
	{
		cancelTimers();
		try
		{
			String path = BarCodeDecoder.getStore().cameraLocator;
			// A missing or empty locator means no camera is configured, and the open fails.
			if ((path == null) || (path.length() == 0))
				return false;
			isFileSource = (!path.startsWith("capture:"));
			if (!isFileSource)
			{
				player = Manager.createPlayer(path);
				if (DecoderUtil.errorCount != 0)
					player = Manager.createPlayer(getClass().getResourceAsStream(path), "image/gif");
			}
			else
			{
				// A non-capture locator names a bundled resource played as an animated GIF.
				player = Manager.createPlayer(getClass().getResourceAsStream(path), "image/gif");
			}
			player.addPlayerListener(this);
			// Controls can be obtained only from a realized player, so this precedes AmmsControl
			// and VideoDisplay.
			player.realize();

			try
			{
				amms = new AmmsControl(player);
			}
			catch (Throwable e)
			{
				System.out.println(new StringBuffer().append("Device does not support AMMS!!! :").append(e.toString()).toString());
			}

			// A null bounds here, when start was not called, is caught below and the open fails.
			videoCapture = new VideoDisplay(player, bounds.x, bounds.y, bounds.width, bounds.height, BarCodeDecoder.getStore().centered, BarCodeDecoder.getStore().flipped,
					BarCodeDecoder.getStore().snapshotFormat, canvas);
			player.start();
			videoCapture.setVideoVisible(true);
			return true;
		}
		catch (Throwable e)
		{
			System.out.println(new StringBuffer().append("can not open cam ").append(e.toString()).toString());
		}
		return false;
	}

	void closePlayer()
	{
		cancelTimers();
		if (amms != null)
			amms = null;
		if (videoCapture != null)
		{
			try
			{
				videoCapture.setVideoVisible(false);
			}
			catch (Throwable e)
			{
				System.out.println(new StringBuffer().append("ClosePlayer vidc ").append(e.toString()).toString());
			}
			videoCapture = null;
		}
		if (player != null)
		{
			// stop and close sit in separate try blocks, so a failing stop still lets close run.
			try
			{
				player.stop();
			}
			catch (Throwable e)
			{
				System.out.println(new StringBuffer().append("ClosePlayer stop ").append(e.toString()).toString());
			}
			try
			{
				player.close();
			}
			catch (Throwable e)
			{
				System.out.println(new StringBuffer().append("ClosePlayer close ").append(e.toString()).toString());
			}
			player = null;
		}
		System.gc();
	}

	protected void doSnapshot()
	{

		if ((!active) || (starting) || (ending))
			return;
		cancelTimers();

		snapshotData = null;
		try
		{
			if (!isFileSource)
				snapshotData = videoCapture.takeSnapshot(true);
			// file sources use the matching .jpg resource as the snapshot
			if ((isFileSource) || (DecoderUtil.errorCount != 0))
			{
				String path = BarCodeDecoder.getStore().cameraLocator;
				// For example the locator /scan.gif is read as /scan.jpg; a locator with any other
				// suffix is read unchanged.
				if (path.endsWith(".gif"))
				{
					String baseName = path.substring(0, path.length() - ".gif".length());
					path = new StringBuffer().append(baseName).append(".jpg").toString();
				}
				InputStream input = getClass().getResourceAsStream(path);
				snapshotData = DecoderUtil.readAll(input);
				input.close();
			}
			if (videoCapture != null)
				try
				{
					// The preview is hidden at once, before onTimer closes the player.
					videoCapture.setVideoVisible(false);
				}
				catch (Throwable e)
				{
					System.out.println(new StringBuffer().append("ClosePlayer vidc ").append(e.toString()).toString());
				}
			// Delivery is deferred to the timer thread; snapshotData was set after cancelTimers,
			// so it survives until then.
			snapshotTimer = new Timer();
			snapshotTask = new TimerTrigger(snapshotTimer, this);
			snapshotTimer.schedule(snapshotTask, 10L);
		}
		catch (Throwable e)
		{
			System.out.println(new StringBuffer().append("m_Active=").append(active).toString());
			System.out.println(new StringBuffer().append("m_Starting=").append(starting).toString());
			System.out.println(new StringBuffer().append("m_Ending=").append(ending).toString());
			System.out.println(new StringBuffer().append("vidc=").append(videoCapture).toString());
			System.out.println(new StringBuffer().append("snap=").append(snapshotData).toString());
			System.out.println(new StringBuffer().append("cameralistener=").append(cameraListener).toString());
			System.out.println(new StringBuffer().append("snapshottimer=").append(snapshotTimer).toString());
			snapshotData = null;
			// The error is reported only while the session is active and not changing state, so a
			// stop racing with the capture is not reported.
			if ((cameraListener != null) && (active) && (!starting) && (!ending))
				cameraListener.onError(2, new StringBuffer().append("ScanView.Snapshot.run2: ").append(e).toString());
			cancelTimers();
		}
	}

	/**
	 * Each branch is chosen by comparing the fired timer with a stored field, and each branch
	 * clears its own timer pair.
	 */
	public void onTimer(Timer firedTimer)
	{
		int errorCount = DecoderUtil.errorCount;
		if (firedTimer == startTimer)
		{
			if (startTimer != null)
			{
				startTimer.cancel();
				startTimer = null;
			}
			if (startTask != null)
			{
				startTask.cancel();
				startTask = null;
			}
			// openCamera clears starting through cancelTimers, so a failed open goes on to
			// onError(1, null) when a listener is set.
			if (openCamera())
				return;
			active = false;
			if ((cameraListener == null) || (starting) || (ending))
				return;
			cameraListener.onError(1, null);
			if (errorCount == 0)
				return;
		}
		if (firedTimer == stopTimer)
		{
			if (stopTimer != null)
			{
				stopTimer.cancel();
				stopTimer = null;
			}
			if (stopTask != null)
			{
				stopTask.cancel();
				stopTask = null;
			}
			active = false;
			closePlayer();
			if (errorCount == 0)
				return;
		}
		if (firedTimer == snapshotTimer)
		{
			// This pair is cancelled here and not through cancelTimers, which would discard
			// snapshotData before onSnapshot receives it.
			if (snapshotTimer != null)
			{
				snapshotTimer.cancel();
				snapshotTimer = null;
			}
			if (snapshotTask != null)
			{
				snapshotTask.cancel();
				snapshotTask = null;
			}
			if ((cameraListener != null) && (active) && (!starting) && (!ending))
				cameraListener.onSnapshot(snapshotData);
			// One snapshot ends the session: the player is closed and start must be called again.
			active = false;
			closePlayer();
			cancelTimers();
		}
	}

	public void playerUpdate(Player source, String event, Object eventData)
	{
		// Only the started event is forwarded, and only once the open has finished and no stop is
		// pending.
		if ((event == "started") && (cameraListener != null) && (active) && (!starting) && (!ending))
			cameraListener.onStarted();
	}

	public boolean isAmmsAvailable()
	{
		return (amms != null) && (amms.isAvailable());
	}

	public boolean isAmmsEnabled()
	{
		return (amms != null) && (amms.isEnabled());
	}
}
