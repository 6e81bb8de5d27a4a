package unnamed;

import com.sk.jclient.Main;
import com.sonyericsson.ams.Application;
import com.sonyericsson.ams.ApplicationManager;
import com.sonyericsson.ams.NoSuchApplicationException;

import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;
import javax.microedition.content.ResponseListener;
import javax.microedition.io.PushRegistry;

/** Handles commands that list, launch, close and install MIDlets and start other applications. */
public final class MidletLauncher implements CommandHandler, Runnable, ResponseListener {
    /* The controller passed with the last request. */
    private AppController context;

    /* ApplicationManager. */
    private ApplicationManager appManager = ApplicationManager.getApplicationManager();

    /* Cached Main class, looked up on first use. */
    public static Class mainClass;

    public final void handleRequest(NavRequest request, AppController controller) {
        context = controller;
        String cmd = request.command;                       // The command name.

        Argument result = null;     // The result to return.
        
        if ("launchmidlet".equals(cmd) || "closemidlet".equals(cmd)) {
            
            // Arguments for launchmidlet and closemidlet.

            String remoteName = request.args.length > 2 ? request.args[2].toString() : null, // Argument passed to the started MIDlet
                    vendor      = request.args.length > 1 ? request.args[1].toString() : null; // Suite vendor

            if (request.args.length > 0) {
                request.result = launchOrCloseMidlet(
                        remoteName, vendor, request.args[0].toString(), "closemidlet".equals(cmd)) ?
                        Argument.TRUE : Argument.FALSE;
            }
            return;
        }
        
        /*
         * Command: listmidlets()
         *
         * Description: Fetches a list of all midlets on device from the Java ME Application Manager
         * Arguments: None
         * Return value: flat list of suite name, vendor and started state for each midlet
         */
        if("listmidlets".equals(cmd)) {
            request.result = listMidlets();
            return;
        }

        /*
         * Command: installmidlet(jadFileLocation, jarFileLocation, [successJavaScript, failureJavaScript])
         *
         * Description: Tries to silent install a midlet/midlets
         */
        if("installmidlet".equals(cmd)) {
            
            String successJavaScript = null, failureJavaScript = null;
            
            if(request.args.length > 3) {
                failureJavaScript = request.args[3].toString();
            }
            
            if(request.args.length > 2) {
                successJavaScript =  request.args[2].toString();
            }
            
            boolean ret = installMidlet(controller, request.args[0].toString(), request.args[1].toString(), successJavaScript, failureJavaScript);
            request.result = ret ? Argument.TRUE : Argument.FALSE;
            return;
        }
        /*
         * Command: int openDocument( String uri )
         *
         * Description: Tries to open a document file using the best app available.
         * Uses a content handler invocation for switching between applications.
         *
         * Arguments: <uri>
         * Return value: true/false depending on whether the invocation could be started.
         */
        if( "opendocument".equals( cmd ) ) {
            String uri = null;
            if( request.args.length > 0 ) {
                uri = request.args[0].toString();
                boolean ret = openDocument( uri );
                request.result = ret ? Argument.TRUE : Argument.FALSE;
            }
            else {
                throw new RuntimeException( "Error: no document URI specified" );
            }
            return;
        }
        /*
         * Command: int launchAppByMimeType( String mimetype )
         *
         * Description: Tries to open an application that supports a mimetype and returns to last one when done.
         * Uses a content handler invocation for switching between applications.
         *
         * Arguments: <mime type>
         * Return value: true/false depending on whether the invocation could be started.
         */
        if( "launchappbymimetype".equals( cmd ) ) {
            String mimeType = null;
            if( request.args.length > 0 ) {
                mimeType = request.args[0].toString();
                boolean ret = launchByMimeType( mimeType );
                request.result = ret ? Argument.TRUE : Argument.FALSE;
            }
            else {
                throw new RuntimeException( "Error: no mime type specified" );
            }
            return;
        }
        /*
         * Command: registerPush(String delay)
         *
         * Description: Registers a push alarm that starts this midlet again in [delay] milliseconds, then exits.
         * Return value: None
         */
        if("registerpush".equals(cmd)) {
            
            pushDelay = Long.parseLong(request.args[0].toString());
            new Thread(this).start();

            return;
        }
        /*
         * Command: openPage( String uri, [String onLoad], [String onError] )
         *
         * Description: Opens a native application using platformRequest.
         * Arguments: <uri> - the url the native app shall get.
         *            <onLoad> - javascript that is run after the request when two or three arguments are given.
         *            <onError> - javascript that is run on failure when three arguments are given.
         * Return value: true/false depending on whether the request succeeded
         */
        else if( "openpage".equals( cmd ) ) {
            if (request.args.length <= 0) {
                throw new RuntimeException("No URL specified for openpage");
            }
            
            String uri = request.args[0].toString();
            try {
                controller.setError(true, Messages.get("loading"));
                boolean isInvocation = Main.instance.platformRequest( uri );
                controller.setError(false, null);
                if( request.args.length >= 2 ) {
                    String onLoad = request.args[1].toString();
                    controller.scriptBridge.execute(onLoad);
                }
                    
                // If true, the MIDlet must exit before the request can be handled.
                
                if (isInvocation) {
                    controller.exit(false);
                    Main.instance.destroyApp(true);
                }
                result = Argument.TRUE;
            }
            catch ( Exception e ) {
                result = Argument.FALSE;
                controller.setError(false, null);
                if( request.args.length == 3 ) {
                    String onError = request.args[2].toString();
                    controller.scriptBridge.execute(onError);
                }
            }
        }
        request.result = result;
    }
    private boolean openDocument( String uri ){
		Registry registry;
		try {
			String mainClassName = (mainClass == null ? (mainClass = loadClass("com.sk.jclient.Main")) : mainClass).getName();
			registry = Registry.getRegistry( mainClassName );
			registry.setListener( this );
			Invocation invocation = new Invocation( uri );
			invocation.setResponseRequired( true );

			// Start the invocation. If this application must exit before the handler can run, exit; else go to the background.
			boolean mustExit = registry.invoke( invocation );
			if( mustExit ) {
				context.exit(false);
			}
			else {
				context.suspend();
			}
		}
		catch( Exception e ) {
			e.printStackTrace();
			return false;
		}
        return true;
    }
    
    /** Starts an application that handles the given mime type through an invocation. */
    private boolean launchByMimeType( String mimeType ){
		Registry registry;
		try {
			String mainClassName = (mainClass == null ? (mainClass = loadClass("com.sk.jclient.Main")) : mainClass).getName();
			registry = Registry.getRegistry( mainClassName );
			registry.setListener( this );
			Invocation invocation = new Invocation();
			invocation.setType( mimeType );
			invocation.setResponseRequired( true );

			// Start the invocation. If this application must exit before the handler can run, exit; else go to the background.
			boolean mustExit = registry.invoke( invocation );
			if( mustExit ) {
				context.exit(false);
			}
			else {
				context.suspend();
			}
		}
		catch( Exception e ) {
			e.printStackTrace();
			return false;
		}
        return true;
    }
    public final void invocationResponseNotify( Registry r ){
        context.showCanvas();
    }

    /*
     * Silent install a midlet in a separate thread.
     * Note that this install request does not guarantee that the install was successfull!
     * JavaScript callbacks will get called after the installation attempt has finished.
     *
     * @arg jadFileLocation, mandatory
     * @arg jarFileLocation, mandatory
     * @arg successCallbackJS, callback if install didnt fail
     * @arg failureCallbackJS, callback if install failed
     * @return true if the install-process was started, false otherwise
     */

    private boolean installMidlet(AppController controller, String jadFileLocation, String jarFileLocation, String successCallbackJS, String failureCallbackJS) {
        try {
            // Create a thread for the install process, so it wont
            // block the midletlauncher process
            InstallThread installThread = new InstallThread(this, controller, appManager,
                    jadFileLocation,
                    jarFileLocation,
                    successCallbackJS,
                    failureCallbackJS);
            installThread.start();

            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    /*
     * Lists all midlets on device from the Java ME Application Manager
     *
     * @return flat list with suite name, vendor and started state for each midlet
     */
    private Argument listMidlets() {
        Argument midlets = Argument.newArray(0);
        try {
            Application[] applications = appManager.getApplications();

            int j = 0;
            for (int i = 0; i  < applications.length; i++) {

                try {
                    // Suite name
                    midlets.put(
                            new Argument(j), new Argument(applications[i].getSuiteName()));

                    // Vendor
                    midlets.put(
                            new Argument(j + 1), new Argument(applications[i].getVendor()));
                    

                    // isStarted attribute
                    midlets.put(
                            new Argument(j + 2),
                            applications[i].isStarted() ? Argument.TRUE : Argument.FALSE);

                    j += 3;
                } catch (NoSuchApplicationException e) {
                    continue;
                }
            }
        } catch (IllegalStateException e) {
            // In case of error an empty list will be returned
        }
        
        return midlets;
    }

    /*
     * Launches or closes a existing Midlet based on name and vendor settings
     *
     * @param remoteName Optional argument passed to the started MIDlet.
     * @param vendor Optional vendor.
     * @param midletName Suite name of the MIDlet.
     * @param close - true for Close Midlet, False - Launch Midlet.
     * @return true or false depending on whether midlet was found/launched or not
     */
    private boolean launchOrCloseMidlet(String remoteName, String vendor, String midletName,
            boolean close) {
        Application app = null;
        
        try {
            
            app = vendor != null ? appManager.getApplication(midletName, vendor) : findApplicationBySuite(midletName);
            if (close) {
                // Close the midlet
                app.stop();
            } else if (remoteName == null) {
                // Launch the midlet
                app.start();
            } else {
                // Launch the midlet passing 'remoteName' to it
                app.start(remoteName);
            }
        } catch (NoSuchApplicationException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
        
        return true;
    }

    /*
     * @param suite search only within that suite
     * @return midlet if found, null otherwise
     */
    private static Application findApplicationBySuite(String suite) {
        Application midlet = null;

        ApplicationManager manager;
        manager = ApplicationManager.getApplicationManager();
        try {
            Application[] applications = manager.getApplications();

            for (int i = 0; i  < applications.length; i++) {
                try {
                    if (suite.equals(applications[i].getSuiteName())) {
                        midlet = applications[i];
                        break;
                    }
                } catch (NoSuchApplicationException e) {
                    // continue...
                }
            }
        } catch (IllegalStateException e) {
        }
        
        return midlet;
    }

    public final void onDone(){}
    
    /** Delay in milliseconds before the push alarm fires. */
    
    private long pushDelay;

    public final void run() {
		String midlet = Main.instance.getClass().getName(); // The push destination, always this MIDlet.
        try {
            PushRegistry.registerAlarm( midlet, System.currentTimeMillis() + pushDelay );
            context.exit(false);
        } catch (Exception e) {
        }
    }
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
    
}
