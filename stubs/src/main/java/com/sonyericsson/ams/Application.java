/*
 * Stand-in for an application of the device's application manager (com.sonyericsson.ams): an
 * installed suite of ApplicationManager's folder, with the started state that start and stop set.
 */
package com.sonyericsson.ams;

import java.io.File;
import java.util.Hashtable;

public class Application {

	/** the started applications ("name/vendor" to the argument they were started with) */
	private static final Hashtable started = new Hashtable();

	private final File jad;
	final String name, vendor;

	Application(File jad, String name, String vendor) {
		this.jad = jad;
		this.name = name;
		this.vendor = vendor;
	}

	private String key() throws NoSuchApplicationException {
		if (!jad.exists()) {
			throw new NoSuchApplicationException(name + " is no longer installed");
		}
		return name + "/" + vendor;
	}

	public String getSuiteName() throws NoSuchApplicationException {
		key();
		return name;
	}

	public String getVendor() throws NoSuchApplicationException {
		key();
		return vendor;
	}

	public boolean isStarted() throws NoSuchApplicationException {
		return started.containsKey(key());
	}

	public void start() throws NoSuchApplicationException {
		start("");
	}

	public void start(String argument) throws NoSuchApplicationException {
		started.put(key(), argument);
	}

	public void stop() throws NoSuchApplicationException {
		started.remove(key());
	}
}
