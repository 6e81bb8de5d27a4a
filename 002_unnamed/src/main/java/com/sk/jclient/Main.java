package com.sk.jclient;

import java.util.Timer;

import javax.microedition.midlet.MIDlet;

import unnamed.AppController;
import unnamed.CacheStore;

/** The page client MIDlet: holds the settings, the properties and the store, and starts the controller. */
public class Main extends MIDlet {

	/** File store settings. */
	public static final class Settings {
		/** the file system directory of the store, ending with '/' */
		public String rootPath="";
		/** save and read files in the file system even when UseFileSystem is off */
		public boolean forceFileSystem=false;
	}

	public static Main instance;
	public static Timer timer;
	public static boolean started=false;

	public boolean shown=false;
	public boolean promptForPermissions=false;
	/** set when a script asks to bring the client to the foreground */
	public boolean requestForeground=false;
	public CacheStore cacheStore;
	/** the same store as cacheStore */
	public CacheStore files;
	public final Settings settings=new Settings();
	public AppController controller;

	public Main() { instance=this; }

	protected void startApp() {
		shown=true;
		if (started) { AppController.setMultimediaPaused(false); controller.showCanvas(); return; }
		timer=new Timer();
		cacheStore=new CacheStore();
		files=cacheStore;
		controller=new AppController(this);
		if (controller.baseDirectory!=null) settings.rootPath=(controller.baseDirectory.endsWith("/") ? controller.baseDirectory : controller.baseDirectory+"/");
		started=true;
		controller.start();
	}

	protected void pauseApp() { shown=false; AppController.setMultimediaPaused(true); }

	public void destroyApp(boolean unconditional) {
		if (controller!=null) { AppController c=controller; controller=null; c.release(); }
		if (timer!=null) timer.cancel();
		started=false;
		notifyDestroyed();
	}

	/** a saved value (setProperty) first, then the JAD attribute; null when neither has it */
	public String readProperty(String key) {
		byte[] saved=getRecord(key);
		if (saved!=null) return new String(saved);
		return getAppProperty(key);
	}

	public String getProperty(String key) { return readProperty(key); }

	/** the JAD attribute alone */
	public String getRawProperty(String key) { return getAppProperty(key); }

	/** saves a value in the record store; getProperty answers it from then on */
	public void setProperty(String key, byte[] value) { cacheStore.saveToRecordStore(key, value); }

	public byte[] getRecord(String name) { return cacheStore.readRecord(name); }
}
