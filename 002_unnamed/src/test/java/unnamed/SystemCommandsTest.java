/*
 * Tests the script System commands, the log and properties set by the start script, the file store
 * and the SMS push at start, each against a freshly started MIDlet. Each test calls start itself,
 * so it can set system properties first. stop clears the inbox property and stops the runner only
 * if one was started. restart returns a new runner, which replaces r.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;

import testkit.MidletRunner;

/** System commands from page scripts, the start script's managers and the SMS push at start, in the real MIDlet. */
public class SystemCommandsTest {
    private MidletRunner r;

    private void start() {
        r = MidletRunner.start("com.sk.jclient.Main", "Main.jad");
        onPage("start");
    }

    private void onPage(String id) {
        PageClientTest.onPage(r, id);
    }

    private Object script(String code) {
        return PageClientTest.script(code);
    }

    @After
    public void stop() {
        System.clearProperty("sms.inbox");
        if (r != null) r.stop();
    }

    @Test
    public void startScriptLogsPropertiesAndDeletionsOutliveRestart() {
        start();
        // The start script writes its started line, with the version, as the first line of the
        // log.
        assertTrue(script("log.read()").toString().startsWith("started 4.0.1\n"));
        script("System.setAppProperty('colour', 'blue'); System.copyFile('/CA/b.xml', 'CA/gone.xml'); System.deleteFile('/CA/gone.xml')");
        // The restart keeps the stored property and the deletion, so data saved in one run is seen
        // by the next.
        r = r.restart();
        onPage("start");
        assertEquals("blue", script("System.getAppProperty('colour')"));
        assertEquals(Boolean.FALSE, script("System.fileExists('CA/gone.xml')"));
    }

    @Test
    public void filesListedByExtensionAndFreeSpace() {
        start();
        script("System.copyFile('/CA/startup.js', 'CA/my/s.txt'); System.copyFile('/CA/b.xml', 'CA/my/b.xml'); System.copyFile('/CA/startup.js', 'CA/my/sub/t.txt')");
        // The matching name comes first and the folder itself last; t.txt in the subfolder is not
        // listed.
        assertEquals("s.txt,CA/my/", script("System.listFiles('CA/my/', '*.txt').join()"));
        assertEquals(4, ((Number) script("System.listFiles('CA/my/').length")).intValue()); // s.txt and b.xml
        assertTrue(((Number) script("System.getDiskFreeSpace()")).intValue() >= 0);
    }

    @Test
    public void filesListedByExtensionOnTheFileSystem() {
        start();
        // The restart lets the new property apply to the file commands that follow.
        script("System.setAppProperty('UseFileSystem', 'true')");
        r = r.restart();
        onPage("start");
        String dir = "CA/fs" + System.nanoTime() + "/"; // the phone's file system outlives the test
        script("System.copyFile('/CA/startup.js', '" + dir + "s.txt'); System.copyFile('/CA/b.xml', '" + dir + "b.xml')");
        Object listed = script("System.listFiles('" + dir + "', '*.txt').join()");
        Object all = script("System.listFiles('" + dir + "').length");
        // The files are deleted before the asserts, so a failing assert leaves nothing on the
        // phone's file system.
        script("System.deleteFile('/" + dir + "s.txt'); System.deleteFile('/" + dir + "b.xml')");
        assertEquals("s.txt," + dir, listed);
        assertEquals(4, ((Number) all).intValue());
    }

    @Test
    public void deviceFactsFromSystemProperties() {
        System.setProperty("com.sonyericsson.imei", "004999010640000");
        System.setProperty("com.sonyericsson.net.rat", "HSDPA");
        start();
        assertEquals("004999010640000", script("System.getIMEI()"));
        // The network type string from the system property comes back as the number 5.
        assertEquals(5, ((Number) script("System.getNetworkType()")).intValue());
    }

    @Test
    public void textMessageWaitingAtStartRunsAsCommand() throws Exception {
        // The inbox text is a script that runs as a command at start, so the first page shown is c
        // rather than start.
        File inbox = File.createTempFile("inbox", ".txt");
        FileOutputStream out = new FileOutputStream(inbox);
        out.write("log.write('sms'); navigator.next('/CA/c.xml')".getBytes("UTF-8"));
        out.close();
        System.setProperty("sms.inbox", inbox.getPath());
        r = MidletRunner.start("com.sk.jclient.Main", "Main.jad");
        onPage("c");
        assertTrue(script("log.read()").toString().endsWith("sms\n"));
    }
}
