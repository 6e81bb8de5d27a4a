/*
 * Installs a MIDlet suite on its own thread so the caller is not blocked, then reports the outcome
 * by running a script string through the controller's script bridge. The constructor resolves both
 * file names to full paths with CacheStore and keeps the two callback scripts. run() calls
 * installApplication and then runs either the success script or the failure script, skipping a
 * null one. The caller must call start() for run() to execute off the calling thread.
 */
package unnamed;

import com.sonyericsson.ams.ApplicationManager;
import com.sonyericsson.ams.InvalidDescriptorException;
import com.sonyericsson.ams.InvalidResourceException;

import java.io.IOException;

/*
 *  The Install Thread, running in a separate thread instead of blocking other operations
 */
public final class InstallThread extends Thread {

    private AppController context;
    private ApplicationManager appManager;
    private String jadFileLocation;
    private String jarFileLocation;
    private String successCallbackJS;
    private String failureCallbackJS;

    public InstallThread(MidletLauncher parent, AppController controller,
            ApplicationManager appMan, String jadName, String jarName,
            String successJS, String failureJS) {
        context = controller;
        appManager = appMan;
        // Names are resolved here, so the paths printed on failure are full paths rather than the
        // names that were passed in.
        jadFileLocation = CacheStore.getFullPath(jadName);
        jarFileLocation = CacheStore.getFullPath(jarName);
        successCallbackJS = successJS;
        failureCallbackJS = failureJS;
    }

    public final void run() {
        try {
            // The success script runs only when installApplication returns without throwing.
            appManager.installApplication(jadFileLocation, jarFileLocation, true);

            // Run success callback JavaScript
            if (successCallbackJS != null) {
                context.scriptBridge.execute(successCallbackJS);
            }
        } catch (InvalidDescriptorException e) {
            System.out.println("Invalid JAD file " + jadFileLocation
                    + " when trying to install MIDlet");

            // Run failure callback JavaScript
            if (failureCallbackJS != null) {
                context.scriptBridge.execute(failureCallbackJS);
            }
        } catch (InvalidResourceException e) {
            System.out.println("Invalid JAR file " + jarFileLocation
                    + " when trying to install MIDlet");

            // Run failure callback JavaScript
            if (failureCallbackJS != null) {
                context.scriptBridge.execute(failureCallbackJS);
            }
        } catch (IOException e) {
            // An IO failure prints a stack trace instead of a message, but still runs the failure
            // script.
            e.printStackTrace();

            // Run failure callback JavaScript
            if (failureCallbackJS != null) {
                context.scriptBridge.execute(failureCallbackJS);
            }
        }
    }
}
