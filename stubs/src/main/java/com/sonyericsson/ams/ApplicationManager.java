/*
 * Stand-in for the device's application manager (com.sonyericsson.ams), which no served package
 * holds. The installed suites are the JAD files in the folder named by the system property
 * ams.suites, each with its JAR beside it under the same name; without the folder none is
 * installed. Installing reads the JAD and the JAR through the device's connections (file:// URLs)
 * and copies both into the folder. No other MIDlet runs in this emulator: starting and stopping an
 * application changes its started state only.
 */
package com.sonyericsson.ams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;

public class ApplicationManager {

	private static final ApplicationManager instance = new ApplicationManager();

	public static ApplicationManager getApplicationManager() {
		return instance;
	}

	private static File folder() {
		return new File(System.getProperty("ams.suites", ""));
	}

	public Application[] getApplications() {
		Vector found = new Vector();
		File[] files = folder().listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			try {
				if (files[i].getName().endsWith(".jad")) {
					Hashtable jad = parse(read(new FileInputStream(files[i])));
					found.addElement(new Application(files[i], (String) jad.get("MIDlet-Name"), (String) jad.get("MIDlet-Vendor")));
				}
			} catch (Exception e) {
				// not an installed suite
			}
		}
		Application[] apps = new Application[found.size()];
		found.copyInto(apps);
		return apps;
	}

	/** the application of the suite with this name and vendor, or null */
	public Application getApplication(String name, String vendor) {
		Application[] apps = getApplications();
		for (int i = 0; i < apps.length; i++) {
			if (apps[i].name.equals(name) && apps[i].vendor.equals(vendor)) {
				return apps[i];
			}
		}
		return null;
	}

	public void installApplication(String jadUrl, String jarUrl, boolean silent)
			throws InvalidDescriptorException, InvalidResourceException, IOException {
		byte[] jad, jar;
		try {
			jad = read(Connector.openInputStream(jadUrl));
		} catch (IOException e) {
			throw new InvalidDescriptorException(jadUrl + ": " + e.getMessage());
		}
		String name = (String) parse(jad).get("MIDlet-Name");
		try {
			jar = read(Connector.openInputStream(jarUrl));
		} catch (IOException e) {
			throw new InvalidResourceException(jarUrl + ": " + e.getMessage());
		}
		if (System.getProperty("ams.suites") == null) {
			throw new IOException("no ams.suites set");
		}
		write(new File(folder(), name + ".jar"), jar);
		write(new File(folder(), name + ".jad"), jad);
	}

	/** the JAD's attributes; one without a line "name: value", a MIDlet-Name or a MIDlet-Vendor is malformed */
	private static Hashtable parse(byte[] jad) throws InvalidDescriptorException {
		Hashtable attributes = new Hashtable();
		String[] lines = new String(jad).split("\r?\n");
		for (int i = 0; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			if (colon > 0) {
				attributes.put(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
			} else if (lines[i].trim().length() > 0) {
				throw new InvalidDescriptorException("malformed line: " + lines[i]);
			}
		}
		if (!attributes.containsKey("MIDlet-Name") || !attributes.containsKey("MIDlet-Vendor")) {
			throw new InvalidDescriptorException("no MIDlet-Name or MIDlet-Vendor");
		}
		return attributes;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	private static void write(File file, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
	}
}
