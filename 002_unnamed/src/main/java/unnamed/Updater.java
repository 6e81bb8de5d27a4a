package unnamed;

import com.sk.jclient.Main;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Content updates from the content server. The exchange: a POST to AppController.getServerUrl() (with
 * "?segment=" and SurfSyncSegment when it is set) whose body lists the store's files, a line "name TAB checksum"
 * each; the answer names the files that changed, one a line; each is then fetched by a GET of SKServer+name.
 * With SyncWithTemp the fetched files wait under tmp/, listed in sync_files, until doUpdateCopy moves them into
 * place: at the end of the update, or later (at exit or from a script) when CopyFilesLater is set.
 */
public final class Updater {
	private static final String TEMP="tmp/", WAITING="sync_files";
	private static volatile boolean busy=false;
	private final AppController controller;

	public Updater(AppController controller) { this.controller=controller; }

	public static boolean isBusy() { return busy; }

	/** starts an update in the background, unless one runs */
	public final void doUpdate(NavRequest req) {
		synchronized (Updater.class) { if (busy) return; busy=true; }
		new Thread() { public final void run() { try { update(); } finally { busy=false; } } }.start();
	}

	/** moves the files that wait under tmp/ into place */
	public final synchronized void doUpdateCopy(NavRequest req) {
		CacheStore store=AppController.resources;
		byte[] waiting=store.readData(WAITING);
		if (waiting==null) return;
		String names=new String(waiting);
		for (int i=0, j;(j=names.indexOf('\n', i))>=0;i=j+1) store.move(TEMP+names.substring(i, j), names.substring(i, j));
		store.delete(WAITING);
		store.compact();
	}

	public final void requestUpdate(NavRequest req) { doUpdate(req); }

	private void update() {
		try {
			String names=changedFiles();
			for (int i=0, j;(j=names.indexOf('\n', i))>=0;i=j+1) fetch(names.substring(i, j));
		} catch (Exception e) { e.printStackTrace(); return; } // no answer, or a file failed: the update stops here
		if (controller.syncWithTemp && !controller.copyFilesLater) doUpdateCopy(null);
		if (controller.defaultSyncCallback!=null && controller.defaultSyncCallback.length()>0) controller.scriptBridge.execute(controller.defaultSyncCallback);
	}

	private void fetch(String name) throws IOException {
		HttpConnection connection=open(Main.instance.getProperty("SKServer")+name);
		try {
			InputStream in=response(connection);
			int length=(int)connection.getLength();
			if (length<0 || !CacheStore.hasFreeSpace(length)) throw new IOException("no room for "+name);
			if (!AppController.resources.saveStream(controller.syncWithTemp ? TEMP+name : name, in, length)) throw new IOException("cannot save "+name);
			if (controller.syncWithTemp) AppController.resources.appendBytes(WAITING, (name+"\n").getBytes());
		} finally { connection.close(); }
	}

	/** posts the list of the store's files with their checksums; answers the names of the changed files */
	private String changedFiles() throws IOException {
		String segment=AppController.getSurfSyncSegment();
		HttpConnection connection=open(AppController.getServerUrl()+(segment==null ? "" : "?segment="+segment));
		try {
			connection.setRequestMethod(HttpConnection.POST);
			StringBuffer list=new StringBuffer();
			AppController.resources.compact();
			Vector files=CacheStore.listCachedFiles();
			for (int i=0;i<files.size();i++) { SuiteEntry entry=(SuiteEntry)files.elementAt(i); list.append(entry.name).append('\t').append(entry.checksum).append('\n'); }
			OutputStream out=connection.openOutputStream();
			out.write(list.toString().getBytes("UTF-8"));
			out.close();
			InputStream in=response(connection);
			ByteArrayOutputStream answer=new ByteArrayOutputStream();
			byte[] buf=new byte[1024];
			for (int n;(n=in.read(buf))>0;) answer.write(buf, 0, n);
			return new String(answer.toByteArray(), "UTF-8");
		} finally { connection.close(); }
	}

	private HttpConnection open(String url) throws IOException {
		HttpConnection connection=(HttpConnection)Connector.open(url);
		if (controller.userAgent!=null) connection.setRequestProperty("User-Agent", controller.userAgent);
		return connection;
	}

	private static InputStream response(HttpConnection connection) throws IOException {
		if (connection.getResponseCode()!=HttpConnection.HTTP_OK) throw new IOException(connection.getURL()+": "+connection.getResponseCode());
		return connection.openInputStream();
	}
}
