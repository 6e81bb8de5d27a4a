/*
 * Reads and writes byte data through three backends: resources bundled on the classpath, the
 * device file system under the settings root path, and a record store named "dlData". The record
 * store holds each entry as a path record at an odd id followed by its data record at the next id.
 * The static useFileSystem flag, or the forceFileSystem setting, chooses between the file system
 * and the record store. The in-memory map recordIds is built from the store when the object is
 * constructed; delete and rename change only that map and set dirty, and compact then rewrites the
 * store to match it. Images are served from the shared imageCache, decoded on the caller's thread,
 * or queued to LoaderThread, which reports back to EventHandlers. Relative paths resolve against
 * the static currentDir that loadBytes updates.
 */
package unnamed;

import com.sk.jclient.Main;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Manages the cache, and all DLStore and filesystem IO.
 */
public final class CacheStore {
	/**
	 * Static and replaced by every constructor call; LoaderThread and loadImageSync fill it, keyed
	 * by the path exactly as requested, query included.
	 */
	public static ImageCache imageCache;
	/**
	 * Set to null by shutdown; loadImage starts a new thread on the next asynchronous request.
	 */
	private LoaderThread loaderThread;
	/**
	 * Static and reused across calls; deleteRecursive resets its length before building each full
	 * path.
	 */
	private static final StringBuffer scratchBuffer = new StringBuffer();
	/**
	 * Held around FileConnection delete/create and rename calls.
	 */
	private final Object lock = new Object();
	/**
	 * Maps a path string to the Integer id of its path record; the data lives at that id plus one.
	 */
	private Hashtable recordIds = new Hashtable();
	/**
	 * Set when recordIds changes without the store being rewritten; compact does nothing unless it
	 * is true.
	 */
	private boolean dirty = false;
	public static boolean useFileSystem = true;
	/**
	 * Returned as a placeholder while an image loads in the background and when decoding fails;
	 * isErrorImage tests for it with equals.
	 */
	private static Image errorImage;
	/**
	 * Opened at the start and closed at the end of each record operation rather than kept open.
	 */
	private RecordStore recordStore = null;
	/**
	 * When true, loadImage decodes uncached images immediately on the caller's thread instead of
	 * queueing them.
	 */
	public boolean synchronousLoad = true;
	/**
	 * Always ends with '/' once set, because setCurrentDir keeps the final slash.
	 */
	private static String currentDir = "/";
	/**
	 * Written by collectFiles before each walk; 0 means no depth limit when recursing.
	 */
	private int maxDepth = 1;

	public static final String getScheme(String path) {
		int i;
		if ((i = path.indexOf("://")) > -1)
			return path.substring(0, i);
		else if (path.charAt(0) == '/')
			return "/";
		else
			return "";
	}

	public static final String stripScheme(String p) {
		int x;
		if ((x = p.indexOf('?')) > -1)
			p = p.substring(0, x);
		// Checked before the prefix tests so that a URL with an empty host also loses the slash
		// that begins its path.
		if ((x = p.indexOf(":///")) > -1)
			return p.substring(x+4);
		else if (p.startsWith("/"))
			return p.substring(1);
		else if (p.startsWith("/"))
			return p.substring(1);
		else if (p.startsWith("http:"))
			return p.substring(7);
		else if (p.startsWith("https:"))
			return p.substring(8);
		else if (p.startsWith("file:"))
			return p.substring(7);
		else return p;
	}

	/**
	 * Example: "/doc/page.skml" makes currentDir "/doc/". A path with no slash leaves currentDir
	 * unchanged.
	 */
	private static void setCurrentDir(String path) {
		int i;
		if ((i = path.lastIndexOf('/')) != -1)
			currentDir =  path.substring(0, i+1);
	}

	/**
	 * Paths that are absolute or carry a supported scheme come back unchanged; anything else is
	 * joined to currentDir, so "x.png" under "/a/b/" becomes "/a/b/x.png".
	 */
	public static final String resolvePath(String path) {
		if (path.charAt(0) != '/' &&
				!path.startsWith("http:") && 
				!path.startsWith("https:") && 
				!path.startsWith("file:"))
		{
			// One leading ".." removes one directory level. With currentDir "/a/b/", dir is
			// "/a/b", its last slash is at index 2, and "../x.png" becomes "/a" + "/x.png".
			if (path.startsWith("..")) {
				int end = 0;
				String dir = "";
				// dir is empty when currentDir is "/", because there is no parent to step up to.
				if ((dir = currentDir.substring(end, currentDir.length()-1)).equals("") || dir.endsWith("//"))
					throw new NullPointerException("The directory ../ does not exist");
				int index = dir.lastIndexOf('/');			    		
				return currentDir.substring(end, index) + path.substring(2);
			} 
			else
				return currentDir + path;
		} 
		else
			return path;
	}

	/**
	 * Entry point for loading documents. currentDir is updated before the read, so relative paths
	 * inside the loaded document later resolve against its folder. An "https" path gets past the
	 * first check here, but readBytes rejects it.
	 */
	public final byte[] loadBytes(String path)throws IOException,  IllegalArgumentException
	{
		String scheme;
		if ((scheme = getScheme(path)).equals("http"))
			throw new IllegalArgumentException("Remote SKML not supported in this release");
		else if (scheme.length() > 0)
		{
			// Scheme paths, including plain absolute ones, set currentDir from the path as given.
			setCurrentDir(path);
			return readBytes(path);
		}
		else
		{
			String fullPath;
			setCurrentDir(fullPath = resolvePath(path));
			return readBytes(fullPath);
		}
	}

	/**
	 * For "file" and "/" paths, the scheme is stripped, stored data (file system or record store)
	 * is tried first, and a bundled resource is the fallback. The result is null if neither has
	 * the path. Relative paths are resolved and passed back through this method once more.
	 */
	public final byte[] readBytes(String path)throws IOException,  IllegalArgumentException 
	{
		String scheme = getScheme(path);
		byte[] bytes = null;
		if ("file".equals(scheme) || "/".equals(scheme)) 
		{
			// The stripped path has no leading slash; readData prefixes the root path, and
			// readResource adds the slash back.
			path = stripScheme(path);
			if ((bytes = readData(path)) != null) return bytes;
			bytes = readResource(path);
		} 
		else
		{
			// LoaderThread catches this IllegalArgumentException and only logs a warning.
			if ("http".equals(scheme) || "https".equals(scheme))
				throw new IllegalArgumentException();
			bytes = readBytes(resolvePath(path));
		}

		return bytes;
	}

	/**
	 * Also starts the loader thread and fills recordIds from the store, so the record lookups work
	 * as soon as the constructor returns.
	 */
	public CacheStore() {
		imageCache = new ImageCache();
		try {
			errorImage = Image.createImage("/o.png");
		} catch (IOException e) {
			// Fallback when the "/o.png" resource cannot be read: a 12x12 box drawn in the default
			// colour, crossed in red.
			errorImage = Image.createImage(12, 12);
			Graphics g = errorImage.getGraphics();
			g.drawRect(0, 0, 11, 11);
			g.setColor(0xff0000);
			g.drawLine(2, 2, 9, 9);
			g.drawLine(2, 9, 9, 2);
		}
		loaderThread = new LoaderThread();
		loaderThread.start();
		loadRecordIndex();
	}

	/**
	 * Stops the worker and empties its queue, failure list and listeners; pending requests get no
	 * further events.
	 */
	public final void shutdown(boolean clearCache) {
		if (loaderThread != null) {
			loaderThread.shutDown();
			loaderThread = null;
		}
		if (clearCache)
			imageCache.clear();
	}

	/**
	 * Reads the whole resource in 1 KB chunks. Returns null when the resource is missing or a read
	 * fails.
	 */
	public static final byte[] readResource(String p) {
		InputStream jarStream = null;
		byte[] data = null;
		byte[] buf = new byte[1024];
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		try {
			// Without the leading slash, getResourceAsStream would look relative to this class's
			// package instead of the root of the bundled resources.
			if (p.charAt(0) != '/') p = '/'+p;
			if ((jarStream = CacheStore.class.getResourceAsStream(p)) == null) return null;
			int bytesRead;
			while ((bytesRead = jarStream.read(buf)) != -1)
				baos.write(buf, 0, bytesRead);
			data = baos.toByteArray();
		} catch (IOException e) {
			data = null;
		}
		finally {
			try {
				jarStream.close();
				baos.close();
			} catch (Exception ee) {}
		}
		return data;
	}

	/**
	 * On a cache hit, the handler receives code 3 on the caller's thread before the method
	 * returns. On the asynchronous path, the placeholder errorImage is returned and the real image
	 * arrives later through the handler.
	 */
	public final synchronized Image  loadImage(String path, EventHandler handler) {
		Image image;
		if ((image = (Image) imageCache.get(path)) != null) {
			// 3 = loaded
			handler.handleEvent((byte) 3, path, image);
			return image;
		} 
		else if (synchronousLoad) return loadImageSync(path, handler);

		// Recreates the worker if shutdown ran earlier.
		if (loaderThread == null) {
			loaderThread = new LoaderThread();
			loaderThread.start();
		}
		loaderThread.addListener(path, handler);

		return errorImage;
	}

	/**
	 * "cache=0" anywhere in the path keeps the result out of imageCache. On any exception the
	 * placeholder is returned and the handler is not called. OutOfMemoryError is rethrown as a
	 * RuntimeException that names the path.
	 */
	private Image loadImageSync(String path, EventHandler handler) {
		boolean cacheable = path.indexOf("cache=0") < 0;
		Image image;
		try {
			byte[] data = readBytes(path);
			Image imageTmp = Image.createImage(data, 0, data.length);
			// Asks for garbage collection between decoding and ImageProcessor.process, while the
			// raw bytes and the decoded image are both still held.
			System.gc();
			image = ImageProcessor.process(imageTmp, path);
			if (cacheable)
				imageCache.put(path, image);
			handler.handleEvent((byte) 3, path, image);
		} catch (Exception e) {
			image = errorImage;
		}
		catch (OutOfMemoryError e)
		{
			System.gc();
			throw new RuntimeException("Ran out of memory when creating image: "+path);
		}

		return image;
	}

	public static final boolean isErrorImage(Image i) {
		if (i != null && i.equals(errorImage)) return true;
		return false;
	}

	/**
	 * Creates the store if it does not exist, and tries once more on failure. If both attempts
	 * fail, recordStore keeps its previous value.
	 */
	private final void openRecordStore() {
		try {
			recordStore = RecordStore.openRecordStore("dlData", true);
		} catch (RecordStoreException e) {
			try {
				recordStore = RecordStore.openRecordStore("dlData", true);
			} catch (RecordStoreException ee) {}
		}
	}

	private final void reopenRecordStore() {
		if (recordStore != null)
			try {recordStore.closeRecordStore();}catch (RecordStoreException ex) {}
		openRecordStore();
	}

	/**
	 * A known path has its data record overwritten in place. A new path is appended as a path
	 * record followed by a data record. Every exit closes the store in finally.
	 */
	public final synchronized void saveToRecordStore(String aPath, byte[] aData) {
		byte[] bPath = null;
		int id;
		try {
			openRecordStore();
			// indexOfRecord returns the data record id, that is, the path record id plus one.
			if ((id = indexOfRecord(aPath)) >= 0) { 
				try {
					recordStore.setRecord(id, aData, 0, aData.length);
				} catch (RecordStoreException e) {
					try {
						reopenRecordStore();
						recordStore.setRecord(id, aData, 0, aData.length);
					} catch (RecordStoreException ee) {
						ee.printStackTrace();
					}
				}
			} else { 
				// Path records must sit at odd ids, because loadRecordIndex and readRecordEntries
				// scan only odd ids. Example: with next id 4, a 1-byte filler takes 4, the path
				// goes to 5 and the data to 6; with next id 3, the path goes to 3 and the data to
				// 4.
				id = recordStore.getNextRecordID();
				// Path records sit at odd ids; pad with one record if needed
				if (id % 2 == 0) { 
					try {
						recordStore.addRecord(new byte[]{0}, 0, 1);
						id++;
					} catch (RecordStoreException e) {
						e.printStackTrace();
						return;
					}
				}
				// The path is encoded as UTF-8, falling back to the platform default charset.
				try {bPath = aPath.getBytes("UTF-8");} catch (UnsupportedEncodingException ex) {bPath = aPath.getBytes();}
				try {
					recordStore.addRecord(bPath, 0, bPath.length);
					recordStore.addRecord(aData, 0, aData.length);
					// The map is updated only after both records have been added.
					recordIds.put(aPath, new Integer(id));
				} catch (RecordStoreException e) {
					try {
						reopenRecordStore();
						recordStore.addRecord(bPath, 0, bPath.length);
						recordStore.addRecord(aData, 0, aData.length);
						recordIds.put(aPath, new Integer(id));
					} catch (RecordStoreException ee) {ee.printStackTrace();}
				}
			}
		} catch (RecordStoreException rs) {}
		finally { 
			try {
				recordStore.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Writes to the file system when useFileSystem or the forceFileSystem setting is on; otherwise
	 * writes to the record store.
	 */
	public final void save(String aPath, byte[] aData) {
		if (useFileSystem || Main.instance.settings.forceFileSystem) 
			writeFile(aPath, aData);
		else 
			saveToRecordStore(aPath, aData);
	}

	/**
	 * Returns true only when the chosen backend received exactly aBytes bytes.
	 */
	public final boolean saveStream(String aPath, InputStream aIs, int aBytes) {
		if (useFileSystem || Main.instance.settings.forceFileSystem) 
			return streamToFile(aPath, aIs, aBytes);
		else 
			return writeStreamToRecord(aPath, aIs, aBytes);
	}

	/**
	 * On the file system, the data is appended at the current end of the file. Otherwise the whole
	 * entry is rewritten as the old bytes followed by the new ones, and save then chooses where it
	 * goes.
	 */
	public final void appendBytes(String aPath, byte[] aData) {
		if (useFileSystem) {
			overwriteFile(aPath, aData);
		} else {
			byte[] existing = readData(aPath);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				if (existing != null)
					baos.write(existing);
				baos.write(aData);
			} catch (IOException ex) { }
			finally {
				try {baos.close();} catch (Exception h) {}
			}
			save(aPath, baos.toByteArray());
		}
	}

	/**
	 * Reads the stream into an array of exactly aBytes bytes and stores it under the
	 * scheme-stripped path; returns false if the count does not match.
	 */
	private boolean writeStreamToRecord(String aPath, InputStream aIs, int aBytes) {
		byte[] data = null;
		try {
			int bytesReadTotal = 0;
			int length = aBytes;
			data = new byte[length];
			int c = 0;
			while(c!=-1 && bytesReadTotal!=length){
				c = aIs.read(data, bytesReadTotal, length-bytesReadTotal);
				bytesReadTotal += c;
			}
			if (bytesReadTotal == length){
				save(stripScheme(aPath), data);
				return true;
			} else {
				return false;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	private final void writeFile(String path, byte[] data) {
		FileConnection fc = null;
		OutputStream os = null;
		try {
			fc = openConnection(path, path.startsWith("file://") ? "" : Main.instance.settings.rootPath, true);
			os = fc.openDataOutputStream();
			os.write(data);
		} catch (IOException ex) {
		} finally {
			try {if (os != null) os.close(); fc.close();} catch (Exception ex) {}
		}
	}

	/**
	 * Opening the stream at fileSize positions writes at the end of the file, which appends. A
	 * missing file is created first.
	 */
	private void overwriteFile(String path, byte[] data) {
		FileConnection fc = null;
		OutputStream os = null;
		try {
			fc = openConnection(path, Main.instance.settings.rootPath, false);
			if (fc.exists()) {
				os = fc.openOutputStream(fc.fileSize());
			} else {
				fc.create();
				os = fc.openOutputStream();
			}
			os.write(data);
		} catch (IOException ex) { }
		finally {
			try {if (os != null) os.close(); fc.close();} catch (Exception ex) {}
		}
	}

	/**
	 * Copies at most length bytes in chunks of up to 2048 and stops early if the stream ends.
	 * Example: length 5000 is copied as 2048, 2048 and 904, leaving i at 0 and saved true.
	 */
	private boolean streamToFile(String path, InputStream is, int length) {
		boolean saved = false;
		FileConnection fc = null;
		OutputStream os = null;
		try {
			fc = openConnection(path, path.startsWith("file://") ? "" : Main.instance.settings.rootPath, true);
			os = fc.openDataOutputStream();
			byte[] buf = new byte[2048];
			int i = length;
			while (i > 0) {
				int readBytes = is.read(buf, 0, i > 2048 ? 2048 : i);
				if (readBytes < 1) break;
				os.write(buf, 0, readBytes);
				i-= readBytes;
			}
			if (i == 0) saved = true;
		} catch (IOException ex) {
			saved = false;
		}
		finally {
			try {if (os != null) os.close(); fc.close();} catch (Exception ex) {}
		}
		return saved;
	}

	private FileConnection openConnection(String aPath, String aRoot, boolean aCreate) throws IOException {
		FileConnection connection = null;
		String parent = null;
		int x = 0;
		if ((x = aPath.lastIndexOf('/')) != -1)
			parent = aPath.substring(0, x);
		else
			parent = "";

		int rootLength = aRoot.length() - 1;
		if (aPath.charAt(0) == '/' && aRoot.charAt(rootLength) == '/')
			aRoot = aRoot.substring(0, rootLength);

		String path = aRoot+aPath; 
		String parentPath = aRoot+parent;

		// This connection is used only to test whether the parent exists.
		if ((connection = (FileConnection) Connector.open(parentPath)).exists()) {
			connection.close();
		} else {
			connection.close();
			createDirectories(path);
		}
		connection = (FileConnection) Connector.open(path);
		if (aCreate)
			if (connection.exists())
				synchronized (lock) {
					connection.delete();
					connection.create();
				}
			else
				connection.create();
		return connection;
	}

	private static synchronized void createDirectories(String aPath) {
		aPath = stripScheme(aPath);
		try {
			String parent = aPath.substring(0, aPath.lastIndexOf('/')+1);
			StringBuffer path = new StringBuffer(parent);
			StringBuffer total = new StringBuffer("/");
			int x;
			String p;
			while ((x = (p=path.toString()).indexOf('/')) != -1) {
				String subdir = p.substring(0,x+1);
				total.append(subdir);
				String folder = total.toString();
				FileConnection connection = null;
				try {
					connection = (FileConnection) Connector.open("file://" + folder);
					if (!connection.exists())
						connection.mkdir(); 
				} catch (IOException ix) {
				} finally {
					try {connection.close();}catch (Exception ex){}
				}
				// Removing the consumed segment ends the loop once no slash is left.
				path.delete(0, subdir.length());
			}
		} catch (StringIndexOutOfBoundsException e) {
		}
	}

	public static String getFullPath(String s) {
		String full = resolvePath(s);
		if (!s.startsWith("file:")) {
			String p = Main.instance.settings.rootPath;
			if (p.endsWith("/"))
				p = p.substring(0, p.length()-1);
			if (s.charAt(0) != '/')
				p += "/";
			full = p + s;
		}
		return full;
	}

	/**
	 * The leading slash is dropped before lookup. Returns null for an unknown path, and retries
	 * the read once after reopening the store.
	 */
	public final synchronized byte[] readRecord(String aPath) {
		byte[] data = null;
		try {
			openRecordStore();
			if (aPath.charAt(0) == '/')
				aPath = aPath.substring(1);
			int id = indexOfRecord(aPath); 
			if (id < 0) return null;
			try {
				data = recordStore.getRecord(id);
			} catch (RecordStoreException e) {
				try {
					reopenRecordStore();
					data = recordStore.getRecord(id);
				} catch (RecordStoreException ee) {
					data = null;
				}
			}
		} finally {
			try {recordStore.closeRecordStore();} catch(Exception e){}
		}
		return data;
	}

	/**
	 * The root path and aPath are joined without any separator handling. On the file system, a
	 * missing file or an IO error gives null.
	 */
	public final synchronized byte[] readData(String aPath) {
		byte[] data = null;
		if (useFileSystem || Main.instance.settings.forceFileSystem) {
			try {
				data = readFileBytes(Main.instance.settings.rootPath+aPath);
			} catch (IOException ex) {
			}
		} else {
			data = readRecord(aPath);
		}
		return data;
	}

	public final Vector listEntries(String p) {
		if (useFileSystem) return listSubdirs(p);
		else return listRecordDirs(p);
	}

	/**
	 * Returns the names of the immediate subdirectories, with a trailing '/', found among the keys
	 * under p. Example: p "CA/" with keys "CA/x/1.png" and "CA/y.png" gives only "x/", because a
	 * file directly in p has no further slash. A key equal to p makes charAt throw, and the list
	 * gathered so far is returned.
	 */
	private synchronized Vector listRecordDirs(String p) {
		Vector list = new Vector();
		try {
			openRecordStore();
			if (p.charAt(0) == '/') p = p.substring(1);
			Enumeration records = recordIds.keys();
			while (records.hasMoreElements()) {
				String record = (String) records.nextElement();
				if (record.startsWith(p)) {
					record = record.substring(p.length());
					if (record.charAt(0) == '/') record = record.substring(1);
					int x = -1;
					if ((x = record.indexOf('/')) > 0) {
						record = record.substring(0, x+1);
						if (!list.contains(record))
							list.addElement(record);
					}
				}
			}
		} catch (RuntimeException rse) {
			return list;
		} finally {
			try {recordStore.closeRecordStore();} catch (Exception rsee) {}
		}
		return list;
	}

	public final Vector findFiles(String folder, String path, boolean recursive, int depth) {
		if (useFileSystem) return collectFiles(folder, path, recursive, depth);
		else return findRecords(folder, path, recursive, depth);
	}

	/**
	 * Non-recursive: keeps only keys with no slash after path. Recursive: counts the slashes after
	 * path and accepts at most depth, or any number when depth is 0. Example: path "CA/", depth 1,
	 * key "CA/a/b.png" gives rest "a/b.png" with one slash, so it is kept. The key must also
	 * satisfy Strings.indexOf(key, folder) > -1.
	 */
	private Vector findRecords(String folder, String path, boolean recursive, int depth) {
		Vector list = new Vector();
		try {
			openRecordStore();
			if (path.charAt(0) == '/') path = path.substring(1);
			Enumeration records = recordIds.keys();
			while (records.hasMoreElements()) {
				String record = (String) records.nextElement();
				int slashes = 0;
				if (record.charAt(0) == '/') record = record.substring(1);
				if (!record.startsWith(path)) continue;
				String rest = record.substring(path.length());
				if (recursive) {
					for (int i=0; i<rest.length(); i++) {
						if (rest.charAt(i) == '/') slashes++;
					}
				} else if (rest.indexOf('/') > -1) continue;
				if (((slashes <= depth) || depth == 0) && Strings.indexOf(record, folder) > -1)
					list.addElement(record);
			}
		} catch (RuntimeException rse) {
			return list;
		} finally {
			try {recordStore.closeRecordStore();} catch (Exception rsee) {}
		}
		return list;
	}

	private Vector collectFiles(String filter, String directory, boolean recursive, int depth)
	{
		Vector files = new Vector();
		// Passes the depth to walkDirectory through the maxDepth field; the walk starts at level
		// 1.
		this.maxDepth = depth;
		walkDirectory(filter, directory, 1, recursive, files);
		return files;
	}

	/**
	 * Adds matching non-directory entries from this directory, then recurses into every listed
	 * entry while level < maxDepth, or without limit when maxDepth is 0 and recursive is set. Any
	 * exception ends only this branch, after printing its stack trace.
	 */
	private void walkDirectory(String filter, String path, int level, boolean recursive, Vector files) {
		try {
			FileConnection connection = null;
			if (!path.endsWith("/"))
				path = path + "/";
			connection = openConnection(path, path.startsWith("file://") ? "" : Main.instance.settings.rootPath, false);
			if (connection.isDirectory()) {
				Enumeration listFiles = connection.list(filter, true);
				while (listFiles.hasMoreElements()) {
					String file = (String) listFiles.nextElement();
					file = path+file;
					if (!file.endsWith("/") && Strings.indexOf(file, filter) > -1)
						files.addElement(file);
				}
			}
			if ((connection.isDirectory() && level < maxDepth && recursive) || (maxDepth == 0 && recursive && connection.isDirectory())) {
				Enumeration listFolders = connection.list();
				// The directory is closed before recursing, so only one connection per level is
				// open while the subtree is walked.
				connection.close();
				while (listFolders.hasMoreElements()) {
					String folder = (String) listFolders.nextElement();
					folder = path+folder;
					walkDirectory(filter, folder, level+1, recursive, files);
				}
			} else {
				connection.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * On the file system, only the last segment of newName is used, so the file is renamed within
	 * its own directory. In record mode, the id moves to the new key and the store is left
	 * unchanged until compact writes the new key; a loadRecordIndex run before that would bring
	 * back the old name.
	 */
	public final void rename(String old, String newName) {
		if (useFileSystem) {
			FileConnection fc = null;
			String name = null;
			int x;
			if ((x = newName.lastIndexOf('/')) > -1)
				name = newName.substring(x + 1);
			else
				name = newName;
			try {
				if ((fc = (FileConnection) Connector.open(Main.instance.settings.rootPath + old)).exists())
					synchronized (lock) {
						fc.rename(name);
					}
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				try {
					fc.close();
				} catch (Exception ex) {
				}
			}
		} else {
			Integer old_id = null;
			if ((old_id = (Integer) recordIds.remove(old)) != null) {
				recordIds.put(newName, old_id);
				dirty = true;
			}
		}
	}

	/**
	 * In record mode, the path is looked up as given, with no leading-slash handling, and bundled
	 * resources also count as existing.
	 */
	public final boolean exists(String p) {
		if (useFileSystem)
			return fileExists(p);
		else
		{
			if (indexOfRecord(p) >= 0) return true;	
			else if (readResource(p) != null) return true;
			else return false;
		}
	}

	/**
	 * Checks the file under the root path, then falls back to a bundled resource of the same name.
	 */
	private static boolean fileExists(String p) {
		boolean exists = false;
		FileConnection fc = null;
		try {
			fc = (FileConnection)Connector.open(Main.instance.settings.rootPath + p);
			exists = fc.exists();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			try {
				fc.close();
			} catch (Exception ex) {
			}
		}
		if (!exists) {
			if (readResource(p) != null)
				return true;
			else
				return false;
		} else
			return true;
	}

	/**
	 * In record mode, only the index entry is removed and the records stay in the store until
	 * compact runs; true is returned even for an unknown path.
	 */
	public final boolean delete(String path) {
		if (useFileSystem) {
			return deleteRecursive(path);
		} else {
			recordIds.remove(path);
			dirty = true;
			return true;
		}
	}

	/**
	 * On the file system, gathers files recursively under "CA/" and "CH/". In record mode, reads
	 * the store directly while holding the monitor of Main.instance.cacheStore.
	 */
	public static final synchronized Vector listCachedFiles() {
		Vector list = new Vector();
		String prefixes[] = {"CA/", "CH/"};
		String prefix;
		if (useFileSystem) {
			for (int p = 0; p < prefixes.length; p++) {
				prefix = prefixes[p];
				Enumeration e = collectEntries(prefix).elements();
				while (e.hasMoreElements())
					list.addElement(e.nextElement());
			}
		} else {
			synchronized (Main.instance.cacheStore) { list = readRecordEntries(); }
		}
		return list;
	}

	/**
	 * Opens the store without creating it and reads every path/data pair at odd/even ids, skipping
	 * the "flags" entry and any id that cannot be read. Because it scans the store rather than
	 * recordIds, entries deleted or renamed since the last compact still appear, under their
	 * stored names.
	 */
	private static Vector readRecordEntries() {
		Vector list = new Vector();
		RecordStore rs = null;
		try {
			rs = RecordStore.openRecordStore("dlData", false);
			for (int i = 1; i < rs.getNextRecordID(); i+=2) {
				try {
					byte[] filename = rs.getRecord(i);
					String name = new String(filename);
					if (name.equals("flags")) continue;
					byte[] content = rs.getRecord(i+1);
					if (content == null) content = new byte[0];
					list.addElement(new SuiteEntry(name, rs.getName(), i+1, content));
				} catch (Exception ee) {}
			}
			list.trimToSize();
		} catch (RecordStoreException rse) {
		} finally {
			try {rs.closeRecordStore();}catch (Exception e) {}
		}
		return list;
	}

	/**
	 * Loads every mapped data record into memory, deletes the store, and writes the pairs back
	 * contiguously, so three keys end up with path ids 1, 3, 5 and data ids 2, 4, 6. Filler
	 * records and unmapped records are dropped. Keys are written with the default charset.
	 */
	public final synchronized void compact() {
		if (!dirty) return;
		// dirty is cleared before the work starts, so a failed compaction is not attempted again
		// until another index change.
		dirty = false;
		int i = 0;

		Vector keyStore = new Vector();
		Vector dataStore = new Vector();

		try {
			openRecordStore(); 
			Enumeration e = recordIds.keys();
			String uri;
			while (e.hasMoreElements()) {
				uri = (String) e.nextElement();
				int id = ((Integer)recordIds.get(uri)).intValue();
				int dataId = id + 1;
				byte[] data = recordStore.getRecord(dataId);
				keyStore.addElement(uri);
				dataStore.addElement(data);
			}
			recordStore.closeRecordStore();
			// The store has to be closed before it can be deleted.
			RecordStore.deleteRecordStore("dlData");
			recordStore = null;
			openRecordStore();

			for (i = 0; i < keyStore.size(); i++) {
				String k = (String) keyStore.elementAt(i);
				byte[] d = (byte[]) dataStore.elementAt(i);
				if (d == null) d = new byte[0];
				byte[] kBytes = k.getBytes();
				recordStore.addRecord(kBytes, 0, kBytes.length);
				recordStore.addRecord(d, 0, d.length);
				recordIds.put(k, new Integer(2*i+1));
			}
		} catch (RecordStoreException rse) {
		} finally {
			try {recordStore.closeRecordStore();} catch (Exception ef) {}
		}
	}

	private final boolean deleteRecursive(String p) {
		boolean deleted = false;
		FileConnection fc = null;
		int x = 0;
		scratchBuffer.setLength(0);
		if (!p.startsWith(Main.instance.settings.rootPath))
			scratchBuffer.append(Main.instance.settings.rootPath);
		scratchBuffer.append(p);
		try {
			if (((fc = (FileConnection) Connector.open(scratchBuffer.toString())).exists()))
				synchronized (lock) {
					fc.delete();
					deleted = true;
				}
		} catch (IOException ex) {

			deleted = false;
		} finally {
			try {
				fc.close();
			} catch (Exception e) {
			}
		}
		// Cuts off the last segment so that p becomes the parent path, without a trailing slash.
		x = (p = scratchBuffer.toString()).lastIndexOf('/');
		scratchBuffer.delete(x, scratchBuffer.length());
		p = scratchBuffer.toString();
		if ((p+'/').equals(Main.instance.settings.rootPath))
			// Stop at the root directory
			return deleted;
		try {
			// If the parent dir is not empty, throw IOException, quit and return deleted
			Enumeration list = (fc = (FileConnection) Connector.open(p)).list();
			if (list.hasMoreElements())
				throw new IOException(p + " not empty");
		} catch (IOException ex) {
			try {
				fc.close();
			} catch (Exception e) {
			}
			return deleted;
		} finally {
			try {
				fc.close();
			} catch (Exception ax) {
			}
		}
		// recursive call for an empty parent dir
		return deleteRecursive(p);
	}

	/**
	 * Walks aDir under the root path recursively. Each file becomes a SuiteEntry built from an
	 * open input stream, which is closed as soon as the constructor returns. Directory names from
	 * list end in '/', so aDir + name forms the child path.
	 */
	private static Vector collectEntries(String aDir) {
		Vector entryList = new Vector();
		FileConnection fc = null;
		InputStream is = null;
		String name;
		try {
			if ((fc = (FileConnection) Connector.open(Main.instance.settings.rootPath + aDir)).exists()) {
				Enumeration e = fc.list();
				files:
				while (true) { // iterate over files
					// Closes the connection from the previous step: the directory on the first
					// pass, and the last file opened on later passes. The labelled continue comes
					// back here after each file.
					fc.close();
					while (e.hasMoreElements()) {
						name = (String) e.nextElement();
						fc = (FileConnection) Connector.open(Main.instance.settings.rootPath + aDir + name);
						if (fc.isDirectory()) {
							fc.close();
							// recursion
							Vector subList = collectEntries(aDir + name);
							for (int i = 0; i < subList.size(); i++)
								entryList.addElement(subList.elementAt(i));
							continue; 
						}
						name = aDir + name;
						if ((is = fc.openInputStream()) != null) {
							entryList.addElement(new SuiteEntry(name, null, 0, is));
							is.close();
						}
						continue files; 
					}
					break;
				}
			}
		} catch (IOException ex) {
		} finally {
			try {
				fc.close();
			} catch (Exception e) {
			}
		}
		return entryList;
	}

	/**
	 * Returns the names of the direct subdirectories of p, as listed, opening each entry once to
	 * test it.
	 */
	private static Vector listSubdirs(String p) {
		FileConnection fc = null;
		Vector subdirs = new Vector();
		try {
			if ((fc = (FileConnection) Connector.open(Main.instance.settings.rootPath + p)).exists()) {
				Enumeration e = fc.list();
				fc.close();
				while (e.hasMoreElements()) {
					String dirName = (String) e.nextElement();
					fc = (FileConnection) Connector.open(Main.instance.settings.rootPath + p + dirName);
					if (fc.isDirectory()) {
						fc.close();
						subdirs.addElement(dirName);
					} else {
						fc.close();
					}
				}
			}
		} catch (IOException ex) {
		} finally {
			try {
				fc.close();
			} catch (Exception e) {
			}
		}
		return subdirs;
	}

	/**
	 * Returns null when the file does not exist; IO errors propagate to the caller, and readData
	 * discards them.
	 */
	private static byte[] readFileBytes(String p) throws IOException {
		byte[] data = null;
		FileConnection fc = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		byte[] buf = new byte[1024];
		baos = new ByteArrayOutputStream();
		try {
			if (!((fc = (FileConnection) Connector.open(p)).exists()))
				return null;
			is = fc.openDataInputStream();
			int bytesRead;
			while ((bytesRead = is.read(buf)) != -1)	
				baos.write(buf, 0, bytesRead);
			data = baos.toByteArray();
		} finally {
			try {
				if (is != null) is.close();   
				baos.close();
				fc.close();
			} catch (Exception ef) {
			}
		}
		return data;
	}

	/**
	 * Returns the data record id, for example 6 for a path stored at 5, or -1 for an unknown path.
	 */
	private final int indexOfRecord(String path) {
		int id = -1;
		if (recordIds.containsKey(path) == true) {
			id = ((Integer)recordIds.get(path)).intValue() + 1;
		}
		return id;
	}

	/**
	 * Reads the path at each odd id into recordIds, skipping deleted ids. If two records hold the
	 * same path, the higher id is read last and wins.
	 */
	private final synchronized void loadRecordIndex() {
		try {
			openRecordStore();
			String p;
			byte[] record;
			int nextId = recordStore.getNextRecordID();
			for (int i = 1; i < nextId; i+=2) {
				try {
					record = recordStore.getRecord(i);
					p = new String(record);
					recordIds.put(p, new Integer(i));
				}
				catch (InvalidRecordIDException irie) {}
			}
		} catch (RecordStoreException rse) {
		} finally {
			try {recordStore.closeRecordStore();} catch (Exception e) {}
		}
	}

	// Event codes passed to listeners: 1 = failed, 2 = queued, 3 = loaded
	private class LoaderThread extends Thread {
		/**
		 * Cleared by shutDown; the loop tests it again after each wake-up.
		 */
		private boolean running;
		/**
		 * Maps each url to a Vector of EventHandlers; the entry is removed after a final event,
		 * code 1 or 3.
		 */
		private Hashtable listeners; 
		/**
		 * Used as a stack, so the most recently requested url is served first.
		 */
		private Stack queue;
		/**
		 * Stops failed urls from being queued again until the queue next drains, which is when run
		 * clears this list.
		 */
		private Vector failed;

		LoaderThread() {
			running = true;
			queue = new Stack();
			listeners = new Hashtable();
			failed = new Vector(1);
		}

		/**
		 * Adds the handler once per url. The url is queued only if it is neither pending nor
		 * failed; in that case every handler for it receives code 2 and the worker is woken. A
		 * handler added for a url already pending gets only the later events.
		 */
		public final synchronized void addListener(String url, EventHandler listener) {
			if (!listeners.containsKey(url)) {
				Vector l = new Vector();
				l.addElement(listener);
				listeners.put(url, l);
			} else {
				Vector l = (Vector) listeners.get(url);
				if (!l.contains(listener)) {
					l.addElement(listener);
					listeners.put(url, l);
				}
			}
			if (!queue.contains(url) && !failed.contains(url)) {
				queue.addElement(url); 
				queue.push(url);
				notifyListeners((byte) 2, url, null);
				notifyAll();
			}
		}

		private void clearAll() {
			failed.setSize(0);
			queue.setSize(0);
			listeners.clear();
		}

		/**
		 * Waits while the queue is empty, then reads the url. Image files are decoded, processed
		 * and cached unless "cache=0" appears in the url, and are delivered with code 3. Other
		 * files are delivered as raw bytes with code 3, even when no data was found. IO failures
		 * add the url to failed and send code 1. Rejected remote urls are only logged and keep
		 * their listeners.
		 */
		public final void run() {
			byte[] data = null;
			while (running) {
				String url = null; 
				try {
					synchronized (this) {
						if (queue.isEmpty()) {
							failed.setSize(0);
							wait();
						}
					}
					// Lets shutDown's notifyAll end the loop without taking a queued url.
					if (!running) break;
					Image image;
					try {
						url = (String) queue.pop();
						data = readBytes(url);
						boolean isImage = isImageFile(url);
						boolean cacheable = url.indexOf("cache=0") < 0;
						if (isImage)
						{
							try
							{
								image = Image.createImage(data, 0, data.length);
								System.gc();
								image = ImageProcessor.process(image, url);
								if (cacheable)
									imageCache.put(url, image);
								notifyListeners((byte) 3, url, image);

							} catch (Exception e)
							{
								// Any decoding exception, including a null data array, is turned
								// into an IOException so that it reaches the failure branch below.
								throw new IOException("Unable to create image from data");
							}
							catch (OutOfMemoryError e)
							{
								System.gc();
								throw new IOException("Ran out of memory when creating image: "+url);
							}
						}
						else
						{
							notifyListeners((byte) 3, url, data);
						}
					}
					catch (IllegalArgumentException iae) {
						System.out.println("Warning: http URL requested as image URL");
					}
					catch (IOException io) {
						failed.addElement(url);
						notifyListeners((byte) 1, url, null);
					}
					data = null;
				} catch (InterruptedException ei) {
				}
			} 
		}

		public final synchronized void shutDown() {
			clearAll();
			running = false;
			notifyAll();
		}

		/**
		 * Runs the handlers while holding this thread's monitor. Once code 1 or 3 has been sent,
		 * the url's handler list is removed, so a later request registers its handlers again.
		 */
		private synchronized void notifyListeners(byte code, String url, Object data) {
			Vector l = null;
			if ((l = (Vector) listeners.get(url)) == null) {
				return;
			}
			int len = l.size();
			for (int i = 0; i < len; i++) {
				((EventHandler) l.elementAt(i)).handleEvent(code, url, data);
			}
			if (code == 3 || code == 1)
				l = (Vector) listeners.remove(url);
		}
	}

	/**
	 * In record mode, always returns true. Otherwise the space must be strictly greater than the
	 * request; an IO error gives false.
	 */
	public static final boolean hasFreeSpace(long space)
	{
		if (!useFileSystem) return true; 
		FileConnection fc = null;
		try {
			fc = (FileConnection) Connector.open(Main.instance.settings.rootPath);
			long freeSpace = fc.availableSize();
			if (freeSpace > space)
				return true;
			else
				return false;
		} catch (IOException ex) {
			return false;
		} finally {
			try { fc.close(); } catch (Exception ebd) {}
		}
	}

	/**
	 * The source is read as stored data, falling back to a bundled resource; success is judged by
	 * exists(dest) after the save.
	 */
	public final boolean copy(String source, String dest) {
		byte[] data = readData(source);
		if (data == null) {
			if ((data = readResource(source)) == null) {
				return false;
			}
		}
		save(dest, data);
		return exists(dest);
	}

	public final boolean move(String source, String dest) {
		byte[] data = readData(source);
		if (data == null)
			if ((data = readResource(source)) == null)
				return false;
		save(dest, data);
		delete(source);
		// A source that exists only as a bundled resource still satisfies exists after delete, so
		// moving it returns false even though dest was written.
		if (exists(dest) && !exists(source)) return true;
		return false;
	}

	/**
	 * The extension test is case-sensitive. A query is stripped and the test repeated, so
	 * "a.png?cache=0" gives true; a '?' at index 0 is not stripped.
	 */
	public static final boolean isImageFile(String filename) {
		if (filename.endsWith(".png") || filename.endsWith(".jpg") || filename.endsWith(".gif") || filename.endsWith(".bmp")) {
			return true;
		}
		int query_index = filename.indexOf('?');
		if (query_index > 0){
			return isImageFile(filename.substring(0, query_index));
		}
		return false;
	}

	public static final int checksum(byte[] data) {
		return computeChecksum(data, data.length, 0 );
	}

	/**
	 * XORs the data as 4-byte big-endian words into hash; {1,2,3,4} gives 0x01020304. A partial
	 * final group is shifted once more before the loop breaks: {1,2,3,4,5} gives 0x01020304 ^
	 * 0x500. Bytes are signed, so ORing in a negative byte sets all higher bits of the word.
	 */
	private static int computeChecksum(byte[] data, int bytes, int hash) {
		int value = 0;
		for (int i = 0; i < bytes; i += 4) {
			value = 0;
			for (int k = i; k < i + 4; k++) {
				value = value << 8;
				if (k >= bytes) {
					break;
				} else {
					value = value | data[k];
				}
			}
			hash = hash ^ value;
		}
		return hash;
	}

	public static final int checksumStream(InputStream stream) {
		int hash = 0 ;
		byte[] buf = new byte[2048];
		int readBytes;
		try {
			while ((readBytes = stream.read(buf)) != -1) {
				// Words are formed within each chunk, so the result equals checksum of the whole
				// data only when every read except the last returns a multiple of 4 bytes. A read
				// error gives 0.
				hash = computeChecksum(buf, readBytes, hash);
			}
		} catch (IOException ex) {
			hash = 0;
		}
		return hash;
	}

	/**
	 * "C" and "E" both measure the root path; any other type gives -1. Bytes are truncated to
	 * kilobytes, so 1536000 gives 1500. An empty root, an unknown size or an IO error gives -1.
	 */
	public static final long getFreeSpace(String type) {
		FileConnection fc = null;
		String root = null;
		if ("C".equals(type)) root = Main.instance.settings.rootPath;
		else if ("E".equals(type)) root = Main.instance.settings.rootPath;
		else return -1;
		if (root.length() < 1) return -1;

		try {
			fc = (FileConnection) Connector.open(root);
			long bytes = fc.availableSize();
			if (bytes == -1) return -1;
			long kilobytes = bytes / 1024L;
			return kilobytes;
		} catch (IOException ex) {
		} finally {
			try { fc.close(); } catch (Exception ebd) {}
		}
		return -1;
	}

	public static final String getMimeType(String filename)
	{
		String mime = null;
		try
		{
			// The extension starts at the last '.' and matches case-sensitively. With no '.', the
			// substring call throws and the catch turns that into an IllegalArgumentException.
			// Unmatched extensions, including text after a dotted folder name, map to
			// "application/octet-stream".
			String ext = filename.substring(filename.lastIndexOf('.'), filename.length());
			if (ext.equals(".png"))
			{
				mime = "image/png";
			}
			else if (ext.equals(".jpg"))
			{
				mime = "image/jpg";
			}
			else if (ext.equals(".jpeg"))
			{
				mime = "image/jpeg";
			}
			else if (ext.equals(".bmp"))
			{
				mime = "image/bmp";
			}
			else if (ext.equals(".gif"))
			{
				mime = "image/gif";
			}
			else if (ext.equals(".midi"))
			{
				mime = "audio/midi";
			}
			else if (ext.equals(".mid"))
			{
				mime = "audio/midi";
			}
			else if (ext.equals(".mpeg") || ext.equals(".mpg"))
			{
				mime = "video/mpeg";
			}
			else if (ext.equals(".mp3"))
			{
				mime = "audio/mpeg";
			}
			else if (ext.equals(".txt"))
			{
				mime = "text/plain";
			}
			else if (ext.equals(".amr"))
			{
				mime = "audio/amr";
			}
			else if (ext.equals(".3gp"))
			{
				mime = "audio/3gpp";
			}
			else if (ext.equals(".xml"))
			{
				mime = "text/xml";
			}
			else
			{
				mime = "application/octet-stream";
			}
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Mime type could not be recognized. Please, check your file path: "+filename);
		}
		return mime;
	}

}//end of class
