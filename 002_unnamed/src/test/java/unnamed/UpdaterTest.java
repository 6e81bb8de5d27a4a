/*
 * Runs the client against a content server on a free port that serves a temporary folder holding
 * an updated CA/b.xml. The tests check when files are fetched, where they land, and what happens
 * with and without a server. CountingServer counts GET requests so a test can tell which files
 * were fetched again. start rewrites the port in Main.jad and appends JAD lines that switch sync
 * options. update runs a contentserver script action and waits until the updater is idle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;

import contentserver.ContentServer;
import testkit.MidletRunner;

/** Content updates of the running client against the content server stand-in on a free port. */
public class UpdaterTest {
    private static final String UPDATED = "<?xml version=\"1.0\"?><Page id=\"updated\"><Label id=\"title\" text=\"Updated\"/></Page>";
    private MidletRunner r;
    private CountingServer server;
    private File folder;

    static class CountingServer extends ContentServer {
        /**
         * GET requests handled so far; the test reads it only after an update has ended.
         */
        int gets;

        CountingServer(String folder) throws IOException {
            // Port 0 asks for any free port; start reads the chosen one from getPort.
            super(0, folder);
        }

        public void handle(HttpExchange exchange) throws IOException {
            if ("GET".equals(exchange.getRequestMethod())) gets++;
            super.handle(exchange);
        }
    }

    @Before
    public void serve() throws IOException {
        folder = Files.createTempDirectory(Paths.get("target"), "content").toFile();
        new File(folder, "CA").mkdir();
        // The served b.xml is a page with id updated, so that id tells the fetched file apart from
        // the packaged page b.
        Files.write(new File(folder, "CA/b.xml").toPath(), UPDATED.getBytes("UTF-8"));
        server = new CountingServer(folder.getPath());
    }

    @After
    public void stop() {
        if (r != null) r.stop();
        server.stop();
    }

    /** starts the client with Main.jad pointed at the server, plus the given JAD lines */
    private void start(String jadLines) throws IOException {
        // Only the :8765/ port in the packaged descriptor is replaced, which points the client's
        // URLs at this server.
        String jad = new String(Files.readAllBytes(Paths.get("Main.jad")), "UTF-8").replace(":8765/", ":" + server.getPort() + "/");
        File file = File.createTempFile("Main", ".jad", new File("target"));
        Files.write(file.toPath(), (jad + jadLines).getBytes("UTF-8"));
        r = MidletRunner.start("com.sk.jclient.Main", file.getPath());
        show(null, "start");
    }

    /** goes to the page (unless null) and waits until the page with that id is shown */
    private void show(String url, String id) {
        if (url != null) ScriptBridge.getInstance().execute("navigator.next('" + url + "')");
        PageClientTest.onPage(r, id);
    }

    private void update(String action) {
        ScriptBridge.getInstance().execute("contentserver." + action + "()");
        r.waitUntil("the update ends", new MidletRunner.Check() {
            // isBusy is polled until false, with a 10 second limit.
            public boolean holds() { return !Updater.isBusy(); }
        }, 10000);
    }

    @Test
    public void doupdateFetchesEachChangedOrDeletedFileOnce() throws IOException {
        // The first update fetches b.xml and this empty file, two GETs; the second fetches
        // neither, so a zero-length file also counts as up to date.
        Files.write(new File(folder, "CA/empty.txt").toPath(), new byte[0]);
        start("DefaultSyncCallback: var synced = true\n");
        update("doupdate");
        assertEquals(Boolean.TRUE, ScriptBridge.getInstance().execute("synced"));
        show("/CA/b.xml", "updated");
        update("doupdate");                  // unchanged now, the empty file too: not fetched again
        assertEquals(2, server.gets);
        ScriptBridge.getInstance().execute("System.deleteFile('/CA/b.xml')");
        update("doupdate");                  // deleted: fetched again
        assertEquals(3, server.gets);
    }

    @Test
    public void scriptSavesDuringAnUpdateKeepTheirRecords() throws IOException {
        // 300 files keep the update running long enough for the loop below to save properties
        // while it runs.
        for (int i = 0; i < 300; i++) Files.write(new File(folder, "CA/f" + i).toPath(), ("file " + i).getBytes("UTF-8"));
        start("");
        ScriptBridge.getInstance().execute("contentserver.doupdate()");
        int notes = 0;
        // notes counts the properties saved while the update was busy; each one must still read
        // back afterwards, as must every fetched file.
        for (; Updater.isBusy(); notes++) ScriptBridge.getInstance().execute("System.setAppProperty('n" + notes + "', 'note " + notes + "')");
        for (int i = 0; i < 300; i++) assertEquals("file " + i, new String(AppController.resources.readData("CA/f" + i), "UTF-8"));
        for (int i = 0; i < notes; i++) assertEquals("note " + i, ScriptBridge.getInstance().execute("System.getAppProperty('n" + i + "')"));
    }

    @Test
    public void timedUpdateFetchesTheChangedPageAndCopiesItAtOnce() throws IOException {
        start("SyncWithTemp: true\n");          // without CopyFilesLater: moved into place at the end
        r.waitUntil("the timed update saved the page", new MidletRunner.Check() {
            // No doupdate is called here, so only the timed update can save b.xml, within the 15
            // seconds allowed.
            public boolean holds() { return AppController.resources.readData("CA/b.xml") != null; }
        }, 15000);
        show("/CA/b.xml", "updated");
    }

    @Test
    public void withSyncWithTempTheFileWaitsUntilDoupdatecopy() throws IOException {
        start("SyncWithTemp: true\nCopyFilesLater: true\n");
        update("doupdate");
        // With CopyFilesLater the fetched file is set aside, so b.xml still shows the packaged
        // page b until doupdatecopy.
        show("/CA/b.xml", "b");
        update("doupdatecopy");
        show("/CA/b.xml", "updated");
    }

    @Test
    public void serverThatDoesNotAnswerLeavesThePages() throws IOException {
        // The server is stopped before start, so every request fails and the packaged pages stay.
        server.stop();
        start("");
        update("doupdate");
        show("/CA/b.xml", "b");
    }
}
