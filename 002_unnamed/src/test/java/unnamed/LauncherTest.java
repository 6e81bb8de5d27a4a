package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testkit.MidletRunner;

/** Contacts and the application launcher from page scripts of the real MIDlet, over the device stand-ins. */
public class LauncherTest {
    private MidletRunner r;
    private File dir;

    @Before
    public void start() throws IOException {
        // createTempFile reserves a unique name; deleting that file and making a directory under
        // the same name gives each test its own folder.
        dir = File.createTempFile("launcher", "");
        dir.delete();
        dir.mkdir();
        r = MidletRunner.start("com.sk.jclient.Main", "Main.jad");
        // Waits for the start page so that every script runs against a loaded page.
        PageClientTest.onPage(r, "start");
    }

    @After
    public void stop() {
        System.clearProperty("pim.contacts");
        System.clearProperty("ams.suites");
        System.clearProperty("content.handlers");
        // Tests that already made the MIDlet exit skip the exit script.
        if (!r.destroyed()) script("navigator.exit()");
        r.stop();
        delete(dir);
    }

    /**
     * Deletes depth first; listFiles returns null for a plain file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] inside = file.listFiles();
        for (int i = 0; inside != null && i < inside.length; i++) delete(inside[i]);
        file.delete();
    }

    private Object script(String code) {
        return PageClientTest.script(code);
    }

    private static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    private void logShows(final String line) {
        r.waitUntil("log shows " + line, new MidletRunner.Check() {
            public boolean holds() {
                // Requires a newline right after the text, so a line that only begins with it,
                // such as installed2, does not count.
                return script("log.read()").toString().indexOf(line + "\n") >= 0;
            }
        }, 5000);
    }

    @Test
    public void contactsWalkedFromThePhonesList() throws IOException {
        System.setProperty("pim.contacts", write(new File(dir, "contacts.txt"),
                "# test contacts\n105=Anna Berg\t115=+46701234567\t106=Berg;Anna\n105=Bo Ek\t115=555\t106=Ek;Bo\n105=Cy Lo\n").getPath());
        String walk = "var s = ''; contactsmanager.first(); while (contactsmanager.hasMore()) { contactsmanager.next();"
                + " s += contactsmanager.getFullName() + '/' + contactsmanager.getTelephone() + '/' + contactsmanager.getField(106) + ';'; } s";
        assertEquals("Anna Berg/+46701234567/[Berg][Anna];Bo Ek/555/[Ek][Bo];Cy Lo//;", script(walk).toString());
        // A contacts file that does not exist yields no contacts, so the walk returns an empty
        // string.
        System.setProperty("pim.contacts", new File(dir, "none.txt").getPath());
        assertEquals("", script(walk).toString());
    }

    @Test
    public void midletsListedLaunchedAndClosed() throws IOException {
        // A suite is a .jad file in the ams.suites folder; listMidlets reports its name, its
        // vendor and whether it is running.
        write(new File(dir, "Chess.jad"), "MIDlet-Name: Chess\nMIDlet-Vendor: Games\nMIDlet-Jar-URL: Chess.jar\n");
        System.setProperty("ams.suites", dir.getPath());
        assertEquals("Chess,Games,false", script("apploader.listMidlets().join()").toString());
        assertEquals(Boolean.TRUE, script("apploader.launchMidlet('Chess')"));
        assertEquals("Chess,Games,true", script("apploader.listMidlets().join()").toString());
        assertEquals(Boolean.TRUE, script("apploader.closeMidlet('Chess', 'Games')"));
        assertEquals("Chess,Games,false", script("apploader.listMidlets().join()").toString());
        // A suite name that is not installed cannot be launched.
        assertEquals(Boolean.FALSE, script("apploader.launchMidlet('Go')"));
    }

    @Test
    public void installRunsTheSuccessOrTheFailureScript() throws IOException {
        System.setProperty("ams.suites", dir.getPath());
        // Install paths such as /name/go.jad resolve under the emulated c: root in the user's home
        // folder, so the test files go there and are removed in finally.
        File files = new File(System.getProperty("user.home"), ".microemulator/filesystem/c/" + dir.getName());
        write(new File(files, "go.jad"), "MIDlet-Name: Go\nMIDlet-Vendor: Games\nMIDlet-Jar-URL: go.jar\n");
        write(new File(files, "go.jar"), "PK");
        write(new File(files, "bad.jad"), "not a descriptor\n");
        try {
            String at = "'/" + dir.getName() + "/";
            // The third argument is the script run on success and the fourth the one run on
            // failure; both write to the log that logShows polls.
            script("apploader.installMidlet(" + at + "go.jad', " + at + "go.jar', \"log.write('installed')\", \"log.write('failed')\")");
            logShows("installed");
            assertEquals("Go,Games,false", script("apploader.listMidlets().join()").toString());
            // A descriptor without the MIDlet attributes makes the install run its failure script.
            script("apploader.installMidlet(" + at + "bad.jad', " + at + "go.jar', \"log.write('installed')\", \"log.write('bad jad')\")");
            logShows("bad jad");
            // A jar that does not exist also runs the failure script.
            script("apploader.installMidlet(" + at + "go.jad', " + at + "no.jar', \"log.write('installed')\", \"log.write('no jar')\")");
            logShows("no jar");
        } finally {
            delete(files);
        }
    }

    @Test
    public void documentsOpenOnlyWithAHandler() throws IOException {
        // Each line names a handler and the suffix it opens; .xyz has no handler, so that document
        // is refused.
        System.setProperty("content.handlers", write(new File(dir, "handlers.txt"), "viewer .pdf application/pdf\nplayer! .mp3\n").getPath());
        assertEquals(Boolean.FALSE, script("apploader.openDocument('file:///c/song.xyz')"));
        assertEquals(Boolean.TRUE, script("apploader.openDocument('file:///c/manual.pdf')"));
        // The navigation is repeated on every poll until an Alert shows, which proves the MIDlet
        // still loads pages after opening the pdf.
        r.waitUntil("a broken page shows its alert once the handler answered", new MidletRunner.Check() {
            public boolean holds() {
                script("navigator.next('/CA/bad.xml')");
                return r.current() instanceof Alert;
            }
        }, 5000);
        assertEquals(Boolean.TRUE, script("apploader.openDocument('file:///c/song.mp3')")); // its handler needs the exit
        r.waitUntil("exit", new MidletRunner.Check() { public boolean holds() { return r.destroyed(); } }, 5000);
    }

    @Test
    public void dialNumberAndPushAlarmGoToThePhone() throws Exception {
        script("System.dialNumber('5551234')");
        // platformRequest reports the last URL the MIDlet handed to the platform; dialNumber adds
        // the tel: prefix.
        assertEquals("tel:5551234", r.platformRequest());
        // asked is taken before the script runs, so the alarm, set 60000 ms ahead, must fall
        // between asked and 5000 ms after it.
        long asked = System.currentTimeMillis() + 60000;
        script("apploader.registerPush('60000')");
        r.waitUntil("exit", new MidletRunner.Check() { public boolean holds() { return r.destroyed(); } }, 5000);
        // registerAlarm returns the time of the alarm it replaces, which is the one the script
        // set; passing 0 reads it back.
        long alarm = PushRegistry.registerAlarm("com.sk.jclient.Main", 0);
        assertTrue(alarm >= asked && alarm < asked + 5000);
    }
}
