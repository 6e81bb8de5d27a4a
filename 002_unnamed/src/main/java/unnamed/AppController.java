/*
 * Coordinates the application's lifecycle. The constructor reads application properties into
 * configuration fields, start() runs the startup script and picks the first page, and dispatch()
 * routes each NavRequest by target to page navigation or to the content updater. Page navigation
 * loads markup through the shared cache store, passes it through the script bridge and renders it
 * in the page view, while a stack of url and focus pairs supports going back. Periodic updates
 * form a self-rescheduling timer chain that persists timestamps and can register push alarms, and
 * command handlers are created by name, cached in a static table and shut down in release().
 */
package unnamed;

import com.sk.jclient.Main;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.PushRegistry;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class AppController implements Component {

	/** base file directory, property from AMS */
	public final String baseDirectory;
	public final boolean showBusyDialog;
	public boolean fullscreen=true;
	public boolean qaTest=false;
	public boolean asyncImages=true;
	public final boolean syncWithTemp;
	public final boolean copyFilesLater;
	public final String userAgent;
	public final String imeiPropertyName;
	public final String startJs;
	public final String startXml;
	public final String syncAsk;
	public boolean heartbeatPushEnabled;
	public final String defaultSyncCallback;
	public final String heartbeatPushXml;
	public final String copyFilesStartupXml;
	public String idleXml;
	/** time between updates */
	public final long updateTime;

	/**
	 * These static flags are shared by all code. rendering is set while a page loads, and further
	 * "next" requests are ignored until it clears.
	 */
	public static boolean inError=false, busyDialogShown=false, rendering=false;
	public static String errorMessage;
	/**
	 * Persisted in the "flags" record. start() clears bit 0 after reading it and treats bit 1 as
	 * the request to open the SyncAsk page.
	 */
	public static byte flags;

	public Main main;
	public Updater updater;
	private String currentUrl;
	public ScriptBridge scriptBridge;
	public BufferStats bufferStats;
	public LogStore logStore;
	public static CacheStore resources;
	public String keyCallback;
	/**
	 * This request object is reused and changed in place. start(), showError(), the back path and
	 * failure paths overwrite its target, action and args before dispatching it or attaching it to
	 * an alert, so its contents reflect its last such use.
	 */
	private NavRequest navRequest;
	/**
	 * One shared request is handed to the updater on every timer-driven update.
	 */
	private static final NavRequest syncRequest=new NavRequest("contentserver", "doupdate", null);
	/**
	 * Each entry is a String[2] holding a page url and the id of the widget focused on it. An
	 * entry is pushed when leaving a page with "next".
	 */
	private Stack history;
	private TimerTask updateTask=null;
	/**
	 * Static cache of command handlers keyed by command name. createManager fills it and release()
	 * empties it.
	 */
	private static final Hashtable managers=new Hashtable();

	public AppController(Main midlet) {
		String value;
		// UseFileSystem overrides the cache store's default only when the property is present.
		value = Main.instance.getProperty("UseFileSystem");
		if (value != null) CacheStore.useFileSystem = Util.parseBoolean(value);

		// Prompting is configured only when file storage is used and at least one of the read or
		// write permissions is not already granted.
		if (CacheStore.useFileSystem) {
			int fileRead=Main.instance.checkPermission("javax.microedition.io.Connector.file.read");
			int fileWrite=Main.instance.checkPermission("javax.microedition.io.Connector.file.write");
			if (fileRead!=1 || fileWrite!=1) { // 1 = permission granted
				value=Main.instance.getProperty("PromptForPermissions");
				if (value!=null) Main.instance.promptForPermissions=Util.parseBoolean(value);
			}
		}

		
		String root;
		// The root comes from the first available source: the FileSystemRoot application property,
		// then the "fileconn.dir.private" system property, then "filconn.dir.private", and
		// finally, only when not prompting for permissions, the first listed file system root.
		if ((root=Main.instance.getAppProperty("FileSystemRoot"))==null) root=System.getProperty("fileconn.dir.private");
		if (root==null) root=System.getProperty("filconn.dir.private");
		if (root==null && !Main.instance.promptForPermissions) {
			Enumeration e=FileSystemRegistry.listRoots();
			if (e.hasMoreElements()) {
				String temp=(String)e.nextElement();
				root=(temp.startsWith("file:") ? temp: "file:///"+temp);
			}
		}

		String appDirectory;
		if ((appDirectory=Main.instance.getProperty("AppDirectory"))==null) baseDirectory=root;
		else baseDirectory=(root+appDirectory);

		if ((value=Main.instance.getProperty("SyncWithTemp"))==null) syncWithTemp=false;
		else syncWithTemp=Util.parseBoolean(value);

		if ((value=Main.instance.getProperty("ShowBusyDialog"))==null) showBusyDialog=false;
		else showBusyDialog=Util.parseBoolean(value);


		Main.instance.getProperty("HttpPullFile");
		startXml=Main.instance.getProperty("StartXml");
		idleXml=Main.instance.getProperty("IdleXml");
		if (idleXml.length()==0) idleXml=null;
		long time=0;
		// A missing or non-numeric UpdateTime leaves time at 0, because parseLong rejects null
		// with a NumberFormatException.
		try { time=Long.parseLong(Main.instance.getProperty("UpdateTime")); } catch (NumberFormatException e) {}
		// For example, "30000" becomes 0 and disables updates, while "120000" is kept as two
		// minutes.
		if (time<60000L) time=0; // min 60 second
		updateTime=time;
		userAgent=Main.instance.getProperty("UserAgent");
		if ((value=Main.instance.getProperty("fullscreen"))!=null) fullscreen=Util.parseBoolean(value);
		if ((value=Main.instance.getProperty("QATest"))!=null) qaTest=Util.parseBoolean(value);
		if ((value=Main.instance.getProperty("AsyncImages"))!=null) {
			asyncImages=Util.parseBoolean(value);
			// The cache store's synchronous image loading is set to the inverse of AsyncImages.
			Main.instance.cacheStore.synchronousLoad=!asyncImages;
		}
		// An empty StartJS falls back to "/CA/startup.js", and an empty SyncAsk becomes null.
		startJs=(((value=Main.instance.getProperty("StartJS")).length()>0)?value : "/CA/startup.js");
		syncAsk=((value=Main.instance.getProperty("SyncAsk")).length()>0 ? value : null );
		copyFilesLater=(value=Main.instance.getProperty("CopyFilesLater"))!=null?Util.parseBoolean(value):false;
		heartbeatPushEnabled= (value=Main.instance.getProperty("HeartbeatPushEnabled"))!=null?Util.parseBoolean(value):false;
		Locale.supportArabic=(value=Main.instance.getProperty("SupportArabic"))!=null?Util.parseBoolean(value):false;
		defaultSyncCallback=Main.instance.getProperty("DefaultSyncCallback");
		heartbeatPushXml=Main.instance.getProperty("HeartbeatPushXML");
		copyFilesStartupXml=Main.instance.getProperty("CopyFilesStartupXML");
		imeiPropertyName=Main.instance.getRawProperty("ImeiPropertyName");

		AppController.resources=midlet.cacheStore;
		// This is the default first-page request, and start() may replace its argument before
		// dispatching it.
		navRequest=new NavRequest("navigator", "next", new Argument[] { new Argument(startXml) } );
		this.main=midlet;
		busyDialogShown=showBusyDialog;
		history=new Stack();

		// The singleton script bridge gets a back reference to this controller. The updater is
		// built last, so it receives a fully configured controller.
		scriptBridge=ScriptBridge.getInstance();
		scriptBridge.controller=this;
		updater=new Updater(this);
	}

	/**
	 * Must run after the constructor, since it relies on navRequest, scriptBridge and the timing
	 * fields set there. Buffer stats and the log store are set up before the startup script runs;
	 * after that the flags are read and the first page and update timer are chosen.
	 */
	public final void start() {
		bufferStats=new BufferStats();bufferStats.init();
		logStore=new LogStore();LogStore.init();
		scriptBridge.runScript(startJs,null);
		// A missing or empty flags record lands in the catch and resets flags to 0. Otherwise bit
		// 0 is cleared in memory.
		try { flags=main.getRecord("flags")[0]; flags&=(~1); } catch (Exception e) { flags=0; }
		try {
			boolean doStartUpReceived=false;
			// This is the number of milliseconds until the next update is due, or 5000 when no
			// update has ever been recorded.
			long nextEvent=timeUntilUpdate();

			if (heartbeatPushEnabled) {
				try {
					// A push alarm counts as just fired when it is due but at most 10 seconds
					// late. An alarm 4000 ms in the past sets doStartUpReceived, while one 30000
					// ms in the past only moves the next update to 5 seconds from now; a future
					// alarm changes neither.
					long pushAlarmTime=Long.parseLong(main.getProperty("push_alarm_time")); // check if this alarm runs late
					long currentTime=System.currentTimeMillis();
					if (pushAlarmTime<currentTime) {
						if ((pushAlarmTime+10000)>currentTime) doStartUpReceived=true;
						else nextEvent=5000; // start update after 5 seconds
					}
				} catch (NumberFormatException e) { } // ignore this exception
			}
			// When a pending SMS was found and handled, the start page is not dispatched at all.
			if (!hasSmsConnection()) {
				// Only the first matching case replaces the start page, in this order: the SyncAsk
				// page when bit 1 of flags is set, the heartbeat page after a fresh push alarm,
				// the copy page when "sync_files" exists, and the idle page when the platform
				// property is present and flashBacklight returns false. If none matches, StartXml
				// stays.
				if ((flags&2)!=0 && syncAsk!=null) navRequest.args[0]=new Argument(syncAsk);
				else if (doStartUpReceived && heartbeatPushXml.length()>0) navRequest.args[0]=new Argument(heartbeatPushXml);
				else if (hasSyncFiles() && copyFilesStartupXml.length()>0) navRequest.args[0]=new Argument(copyFilesStartupXml);
				else if (idleXml!=null && !Display.getDisplay(main).flashBacklight(10) && System.getProperty("com.sonyericsson.java.platform")!=null) navRequest.args[0]=new Argument(idleXml); // test SE-phone
				dispatch(navRequest);
			}

			try {
				// An overdue update (nextEvent at or below zero) starts at once. Otherwise a
				// one-shot task starts the self-rescheduling chain after the delay.
				if (Main.timer!=null && updateTime>0) {
					if (nextEvent<=0) { scheduleUpdate(); }
					else {
						updateTask=new TimerTask() { public final void run() { scheduleUpdate(); } };
						Main.timer.schedule(updateTask, nextEvent);
					}
				}
			} catch (NullPointerException e) {
			} catch (NumberFormatException e) { } // problem with updateTime?
		} catch (Exception e) { e.printStackTrace(); navRequest.target="navigator";navRequest.action="exit";showAlert(Messages.get("error"), e.getMessage(), null, AlertType.ERROR, null, navRequest); }
	}

	/**
	 * A null request clears the error state, and unknown targets are ignored. Any exception raised
	 * while handling is reported through showError, whose alert leads back.
	 */
	public final void dispatch(NavRequest req) {
		try {
			if (req==null) {
				this.setError(false, null);
			} else if (req.target.equals("navigator")) {
				if(req.action.equals("flushimagecache")) {
					// Flushing is skipped when no image cache exists.
					if(CacheStore.imageCache==null) {return;}
					CacheStore.imageCache.flush();
				} else {
					handleNavigator(req);
				}
			} else if (req.target.equals("contentserver")) {
				handleContentServer(req);
			}
		} catch (Exception e) { showError(e); }
	}

	/** shows the Error alert, whose Dismiss goes back */
	final void showError(Exception x) {
		x.printStackTrace();
		// Both flags are reset so a failed render does not block later navigation. The shared
		// navRequest becomes a "back" request that fires when the alert is dismissed.
		inError=false;rendering=false;
		navRequest.target="navigator";navRequest.action="back";showAlert(Messages.get("error"), x.getMessage(), null, AlertType.ERROR, null, navRequest);
	}

	/**
	 * Returns the cached handler when one is registered. Otherwise it builds one by reflection
	 * from a fixed command-to-class-name mapping and caches it. An unknown command yields null and
	 * nothing is cached, and a failure to load or instantiate the class propagates to the caller.
	 */
	private CommandHandler createManager(String command) throws Exception {
		CommandHandler manager;
		// first try to obtain instance of manager from registered hashtable
		if ((manager=(CommandHandler)managers.get(command))!=null) return manager;

		// managers are loaded by class name
		if ("device".equals(command)) manager=(CommandHandler)Class.forName("unnamed.SystemCommandHandler").newInstance();
		else if ("sync".equals(command)) manager=(CommandHandler)Class.forName("cb").newInstance();
		else if ("channelmanager".equals(command)) manager=(CommandHandler)Class.forName("cp").newInstance();
		else if ("contactsmanager".equals(command)) manager=(CommandHandler)Class.forName("unnamed.cl").newInstance();
		else if ("multimedia".equals(command)) manager=(CommandHandler)Class.forName("unnamed.bh").newInstance();
		else if ("qatest".equals(command)) manager=(CommandHandler)Class.forName("am").newInstance();
		else if ("apploader".equals(command)) manager=(CommandHandler)Class.forName("unnamed.MidletLauncher").newInstance();
		else return null;
		registerManager(command, manager);
		return manager;
	}

	/**
	 * With register true, a push alarm about ten years ahead (1000*60*60*24*365*10 =
	 * 315,360,000,000 ms) replaces any pending alarm, and heartbeat rescheduling is switched off.
	 * The MIDlet is then destroyed, or release() runs directly when no MIDlet is attached.
	 */
	public final synchronized void exit(boolean register) {
		if (register) {
			try { PushRegistry.registerAlarm(main.getClass().getName(), System.currentTimeMillis()+1000L*60*60*24*365*10); } catch (Exception e) {} // very late alarm
			heartbeatPushEnabled=false;
		}
		if (main!=null) { main.destroyApp(true);}
		else release();
	}

	/** do your cleanup here */
	public final synchronized void release() {
		// Pending sync files are copied first, with the display cleared, before scripts stop and
		// handlers shut down.
		if (AppController.hasSyncFiles()) {
			suspend();
			updater.doUpdateCopy(new NavRequest("contentserver", "doupdatecopy", null));
		}
		scriptBridge.stop();
		if (updateTask!=null) updateTask.cancel();
		// Each cached handler gets onDone() and is removed from the static table, so later
		// getManager calls build fresh instances.
		for (Enumeration e=managers.keys();e.hasMoreElements();) { // shutdown specific parts
			String key=(String)e.nextElement();
			CommandHandler manager=(CommandHandler)managers.get(key);
			manager.onDone();
			managers.remove(key);
		}
		// The cache store is compacted before it is shut down.
		if (AppController.resources!=null) { AppController.resources.compact(); AppController.resources.shutdown(true); }
	}

	/**
	 * True only when the cache store exists and holds a "sync_files" entry.
	 */
	private static boolean hasSyncFiles() { return (AppController.resources!=null && AppController.resources.exists("sync_files")); }

	public final boolean isShowing() {
 		Displayable displayable;
 		// True only when the display has a current screen and that screen is actually visible.
 		return ((displayable=Display.getDisplay(main).getCurrent())!=null && displayable.isShown());
 	}
 	final public void suspend() {
 		// Clearing main.shown also keeps showAlert from putting alerts on screen until showCanvas
 		// runs again.
 		main.shown=false;
 		Display.getDisplay(main).setCurrent(null);
 	}
 	private final void scheduleTimer(NavRequest req) {
 		long time;
 		// The delay in milliseconds comes from the first argument, and a non-numeric value falls
 		// back to 60000.
 		try { time=Long.parseLong((String)req.args[0].value); } catch (NumberFormatException e) { time=60000; }
 		Main.timer.schedule(new TimerTask() { public final void run() { } }, time);
 	}
 	/**
 	 * Actions other than these three are ignored.
 	 */
 	private final void handleContentServer(NavRequest req) {
 		if (req.action.equals("timer")) { scheduleTimer(req); return; }
 		if (req.action.equals("doupdate")) { updater.doUpdate(req); return; }
 		if (req.action.equals("doupdatecopy")) { updater.doUpdateCopy(req); return; }
 	}

	private final void handleNavigator(NavRequest req) throws IOException {
		// Media playback and running scripts are stopped before every navigator action.
		this.releaseMedia();

		if (req.action.equals("next")) {
			// A "next" request that arrives while a page is still loading is dropped.
			if (rendering) { System.out.println("WARNING: still rendering previous page"); return; } // ignore this command
			AppController.resources.shutdown(false);
			// A third argument "b" marks navigation coming from back or refresh, which must not
			// push a history entry.
			if (req.args.length!=3 || !"b".equals(req.args[2].toString())) {
				String[] history_item=new String[2];
				history_item[0]=currentUrl;
				try { history_item[1]=PageView.getInstance().getFocusedId(); } catch (NullPointerException e) { }
				int history_size=history.size();
				// Revisiting a url already in history truncates the stack at that entry before
				// pushing. With [A,B,C] and current page B, the match at index 1 shrinks history
				// to [A], and B is pushed to give [A,B]. A match at index 0 does not truncate.
				for (int i=history_size-1;i>=0 ;i--) {
					String[] next_item=(String[])history.elementAt(i);
					if (history_item[0].equals(next_item[0]) && i>0) { // same
						history.setSize(i); // undo history
						break;
					}
				}
				// The first page shown has no current url, so nothing is pushed for it.
				if (history_item[0]!=null) history.push(history_item);
			}
			currentUrl=req.args[0].toString();
			// Urls without a scheme are resolved to a full path by the cache store.
			if (CacheStore.getScheme(currentUrl).equals("")) currentUrl=CacheStore.resolvePath(currentUrl);
			byte[] xml;
			// An IllegalArgumentException from loading is dropped silently and keeps the current
			// page. An IOException shows an error alert whose dismissal goes back.
			try {
				rendering=true;
				xml=AppController.resources.loadBytes(currentUrl);
			} catch (IllegalArgumentException e) { rendering=false; return; }
			catch (IOException e) {
				navRequest.action="back";rendering=false;
				e.printStackTrace(); showAlert(Messages.get("error"),e.getMessage(), null, AlertType.ERROR, null, navRequest);
				return;
			}
			PageView.getInstance().reset();PageView.getInstance().clear();
			// A null result from script processing redirects to the StartXml page instead of
			// rendering.
			if ((xml=scriptBridge.process(xml, currentUrl, true))==null) { navRequest.action="next";navRequest.args=new Argument[] {new Argument(startXml)};rendering=false; dispatch(navRequest); return; }
			PageView.getInstance().prepare();
			PageLoader.loadPage(xml);
			Widget active;
			// An optional second argument names the widget to focus, such as the id saved in
			// history when going back.
			if (req!=null && req.args.length>1 && req.args[1]!=null && (active=PageView.getInstance().findWidget(req.args[1].toString()))!=null) active.setAttribute("focused", Argument.TRUE); // set active widget
			PageView.getInstance().show();rendering=false;
			rendering=false;
		} else if ("back".equals(req.action)) {
			// With an empty history, the current page is simply shown again.
			if (history.isEmpty()) { PageView.getInstance().show(); return; }
			int back=1;
			// A single argument gives the number of steps back. It defaults to 1 when absent or
			// non-numeric.
			if (req.args.length==1) try { back=Integer.parseInt(req.args[0].toString()); } catch (NumberFormatException e) { back=1; }

			String[] history_item=null;
			// Pops up to back entries and keeps the last one popped. For example, back=2 with
			// [A,B,C] discards C and returns to B, leaving [A].
			for (int i=0;i<back && history.size()>0 ;i++) history_item=(String[])history.pop();

			// no back item found - leave old page as is
			if ((history_item[0])==null || currentUrl.equals(history_item[0])) { PageView.getInstance().show(); return; }

			// Re-dispatches as "next" with the saved focus id and the "b" marker, so the page
			// being returned to is not pushed again.
			navRequest.action="next";
			navRequest.args=new Argument[] { new Argument(history_item[0]), new Argument(history_item[1]), new Argument("b") }; // no history update, return
			dispatch(navRequest); return;
		} else if ("refresh".equals(req.action)) {
			// Reloads the current url without touching history, then falls through to the shared
			// tail at the end of the method.
			dispatch(new NavRequest("navigator", "next", new Argument[] { new Argument(currentUrl), null, new Argument("b") })); // no history update, return
		} else if ("exit".equals(req.action)) {
			boolean register=false;
			// An optional first argument decides whether a far-future push alarm is registered on
			// exit.
			if (req.args!=null && req.args.length>0) register=Util.parseBoolean(req.args[0].toString());
			exit(register);
			return;
		} else if ("minimize".equals(req.action)) {
			// Clearing the current displayable hands the screen back to the device without
			// exiting.
			Display.getDisplay(main).setCurrent(null);
			return;
		} else if ("executefocused".equals(req.action)) {
			Util active=PageView.getInstance().getFocused();
			// Runs the action page attached to the focused widget, when it has one.
			if (active!=null && active.action!=null) scriptBridge.execute(active.action.page, active);
			return;
		}

		// "next", "refresh" and any unmatched action reach this line. The page is shown and
		// whatever the current page returns from nextRequest() is dispatched; a null result only
		// clears the error state.
		PageView.getInstance().show();dispatch(PageView.getInstance().currentPage.nextRequest());
	}

	private final void releaseMedia() {
		CommandHandler multimedia=(CommandHandler)managers.get("multimedia");
		// The multimedia handler gets onDone() but stays registered.
		if (multimedia!=null) multimedia.onDone();
		scriptBridge.stop();
	}

	public static void setMultimediaPaused(boolean pause) {
		bh multimedia=(bh)managers.get("multimedia");
		// Pauses or resumes playback only if the multimedia handler has already been created.
		if (multimedia!=null) multimedia.setPaused(pause);
	}

	private void processCommands(final PendingCommand[] cmds) {
		// Runs each command's page in order on the calling thread. A null array is ignored.
		if (cmds!=null) for (int i=0;i<cmds.length;i++) {
			scriptBridge.execute(cmds[i].page, cmds[i].context);
		}
	}

	/**
	 * Takes effect only after the MIDlet has started. Setting main.shown lets alerts be displayed
	 * again.
	 */
	public final void showCanvas() { if (Main.started) { main.shown=true; Display.getDisplay(main).setCurrent(PageView.getInstance()); } }

	public final synchronized void setError(boolean error, String text) {
		// Setting an error keeps its text. Clearing it also ORs 0xe (bits 1 to 3) into the page
		// view's repaint flags when the busy dialog is in use, leaving bit 0 untouched.
		if (error) { this.inError=true; errorMessage=text; }
		else {
			inError=false;errorMessage=null;
			if (busyDialogShown) PageView.getInstance().repaintFlags|=0xe;
		}
	}

	public final void onEvent(Util source, byte event, final Object args) {
		// Event 118 runs the pending command on a new thread, and 124 runs it on the caller's
		// thread. Event 119 loads the current page's async page into the script bridge when an
		// async callback name is set, and 123 passes error details to the script. Other codes are
		// ignored.
		switch (event) {
		case 118:
			new Thread() { public final void run() { Page page=((PendingCommand)args).page;scriptBridge.execute(page, ((PendingCommand)args).context);} }.start();
			break;
		case 119:
			try {
				// Exceptions here, for example when no page is current, are swallowed.
				String callback=PageView.getInstance().currentPage.asyncCallback;
				Page page=PageView.getInstance().currentPage.asyncPage;
				if (!callback.equals("") && page!=null) scriptBridge.load(page);
			} catch (Exception e) { }
			break;
		case 123:
			showErrorCallback((ErrorInfo)args);
			break;
		case 124: {
			Page page=((PendingCommand)args).page;
			scriptBridge.execute(page, ((PendingCommand)args).context);
			break;
		}
		}
	}


	private void showErrorCallback(ErrorInfo error) {
		// Nothing happens when the script defines no errorCallback. Otherwise the function
		// receives message, code and detail in that order.
		if (scriptBridge.hasFunction("errorCallback")) {
			Argument[] args=new Argument[3];
			args[0]=new Argument(error.message);args[1]=new Argument(error.code);args[2]=new Argument(error.detail);
			scriptBridge.callFunction("errorCallback", args);
		}
	}

	public final boolean sendKeyCallback(int keycode, int repeatCount, int layout, int modifier) {
		// Returns true whenever a key callback name is set, even if the script lacks that
		// function, so the key counts as handled. False lets the caller process the key itself.
		if (keyCallback!=null) {
			if (scriptBridge.hasFunction(keyCallback)) {
				Argument[] args=new Argument[4];
				args[0]=new Argument(keycode); args[1]=new Argument(repeatCount); args[2]=new Argument(layout); args[3]=new Argument(modifier);
				scriptBridge.callFunction(keyCallback, args);
			}
			return true;
		}
		return false;
	}

	/**
	 * Null commands or handlers are not stored.
	 */
	private static synchronized void registerManager(String command, CommandHandler manager) { if (manager!=null && command!=null) managers.put(command, manager); }
	public static synchronized void unregisterManager(String command) { managers.remove(command); }

	/**
	 * The alert stays until dismissed. On dismissal, threads waiting on the listener are woken,
	 * then the script callback runs; if there is none, the fallback request is dispatched, and if
	 * there is no fallback either, the current screen is shown again. The alert only appears while
	 * main.shown is true.
	 */
	private void showAlert(String title, String text, Image icon, AlertType type, final String callback, final NavRequest fallback) {
		Alert dialog=new Alert(title, text, icon, type);
		dialog.setTimeout(Alert.FOREVER);
		dialog.addCommand(Alert.DISMISS_COMMAND);
		dialog.setCommandListener(new CommandListener() { public final void commandAction(Command c, Displayable d) {	if(c==Alert.DISMISS_COMMAND) {
			synchronized(this) { this.notifyAll(); }
			if (callback!=null) scriptBridge.call(callback);
			else if (fallback!=null) dispatch(fallback);
			else PageLoader.showCurrentScreen();
			if (d==null) exit(false); } } } );
		if (main.shown) { Display display=Display.getDisplay(main);display.setCurrent(dialog); }
	}

	private boolean hasSmsConnection() {
		// Only push connections with input waiting are listed. The first one whose name starts
		// with "sms" has one message handled and returns true. The method returns false when there
		// is none or when handling throws, and startup then continues normally; Errors are
		// rethrown after the connection is closed.
		String[] connections=PushRegistry.listConnections(true);
		if (connections==null || connections.length==0) return false;
		for (int i=0;i<connections.length;i++) {
			if (connections[i].toLowerCase().startsWith("sms")) { // found sms
				MessageConnection mcon=null;
				try {
					try { mcon=(MessageConnection)Connector.open(connections[i]); } catch (Exception e) { }
					handleSms(mcon); mcon.close();
				}
				catch (Exception e) { try { mcon.close(); } catch (Exception e2) { } return false; }
				catch (Error t) { try { mcon.close(); } catch (Exception e) { } throw t; }
				try { mcon.close(); } catch (Exception e) { }
				return true;
			}
		} return false;
	}

	private void handleSms(final MessageConnection mcon) throws IOException {
		Message message;
		// Only text messages become commands. The payload is passed both as encoded by the script
		// bridge and as raw text.
		if ((message=mcon.receive()) instanceof TextMessage) {	PendingCommand[] commands=new PendingCommand[1];
			commands[0]=new PendingCommand(Messages.get("incoming_SMS"), (byte)8, 1, ScriptBridge.encode(((TextMessage)message).getPayloadText()),((TextMessage)message).getPayloadText(), null);
			processCommands(commands);
		}
	}
	private long timeUntilUpdate() {
		long diff=0;
		// Uses the persisted last_updated time. A last update at 1,000,000 ms, updateTime 300,000
		// and now 1,100,000 give 200,000 ms. The result is negative when an update is overdue, and
		// 5000 when no valid time is stored.
		try { diff=Long.parseLong(main.getProperty("last_updated")); } catch (NumberFormatException e) { return 5000; } // first update after 5 seconds
		return diff+updateTime-System.currentTimeMillis();
	}
	public final boolean scheduleUpdate() {
		// Stamping the time first makes timeUntilUpdate return about updateTime, so each run
		// schedules the next one a full interval later, for example 300000 ms.
		main.setProperty("last_updated", Long.toString(System.currentTimeMillis()).getBytes());
		long update_in,alarm_time=(update_in=timeUntilUpdate())+System.currentTimeMillis();
		updateTask=new TimerTask() { public final void run() { scheduleUpdate(); } };
		// A negative delay makes schedule throw, which stops the chain and returns false.
		try { Main.timer.schedule(updateTask, update_in); }
		catch (IllegalArgumentException e) { return false; }
		if (heartbeatPushEnabled) {
			// The alarm time is persisted so that start() can tell whether a later launch came
			// from a late alarm.
			try { PushRegistry.registerAlarm(main.getClass().getName(), alarm_time); main.setProperty("push_alarm_time", Long.toString(alarm_time).getBytes()); } catch (Exception e) { }
		}
		// A sync is requested only when the updater is idle, and the chain continues either way.
		if (!Updater.isBusy()) updater.requestUpdate(syncRequest);
		return true;
	}

	/**
	 * The server url is the SKServer and SKServlet properties concatenated.
	 */
	public static String getServerUrl() { return Main.instance.getProperty("SKServer") + Main.instance.getProperty("SKServlet"); }
	public static String getSurfSyncSegment() { return Main.instance.getProperty("SurfSyncSegment"); }

	public final CommandHandler getManager(String type) {
		try {
			// "log" and "skbufstat" map to the controller's own objects, and every other type goes
			// through createManager. Any throwable, such as a missing class, gives null.
			CommandHandler manager=null;
			if ("log".equals(type)) manager=logStore;
			else if ("skbufstat".equals(type)) manager=bufferStats;
			else manager=this.createManager(type);
			return manager;
		} catch (Throwable e) { return null; }
	}

}
