/*
 * Dispatches device and system script commands by exact lower-case command name, with each branch
 * reading request.args and building an Argument result. Most branches fall through to the final
 * assignment of request.result. sendtobackground, bringtoforeground, setappproperty, a
 * getsystemproperty call with no argument and a forwarded dialnumber return early and leave
 * request.result untouched. An unknown command, or a dialnumber call with no apploader handler,
 * reaches the end and stores null. Values come from system properties, controller.main, CacheStore
 * and the shared AppController.resources store.
 */
package unnamed;

import com.sk.jclient.Main;

import java.util.Vector;

/** NavRequest handler for some basic System.* commands. */
public final class SystemCommandHandler implements CommandHandler {
    public final void handleRequest(NavRequest request, AppController controller) {
        // cmd.equals throws NullPointerException on a null command, so callers must always set
        // one.
        String cmd = request.command;                       // The command name.
        Argument result = null;     // The result to return.

        if( cmd.equals( "sendtobackground" ) ) {
            controller.suspend();
            return;
        }
        else if( cmd.equals( "bringtoforeground" ) ) {
            controller.main.requestForeground = true;
            controller.showCanvas();
            return;
        }
        else if( cmd.equals( "isinforeground" ) ) {
            result = controller.isShowing() ? Argument.TRUE : Argument.FALSE;
        }
        else if (cmd.equals("fileexists")) {
            /* Returns true if the test file exists, false otherwise.
            *Parameters:
            * file – The url for the file */
            String src = request.args[0].toString();
            // Only the scheme is stripped here; deletefile also resolves the path first, so the
            // two commands can map the same URL to different ids.
            String id = CacheStore.stripScheme( src );
            result = AppController.resources.exists( id )? Argument.TRUE : Argument.FALSE;
        }
        else if (cmd.equals("getappproperty")) {
            int argc = request.args.length;
            String key = request.args[0].toString();
            String value = controller.main.getProperty(key);
            // The second argument is a fallback used when the property is missing or empty; with
            // one argument, a missing property gives an Argument built from null.
            if( ( value == null || value.length() == 0 ) && argc > 1 ) {
                value = request.args[1].toString();
            }
            result = new Argument(value);
        }
        // Stores the value using the platform default encoding
        else if( cmd.equals( "setappproperty" ) ) {
            String key = request.args[0].toString();
            String value = request.args[1].toString();
            byte[] buffer = value.getBytes();
            controller.main.setProperty( key, buffer );
            return;
        }
        // getDiskFreeSpace( drive ): int
        else if (cmd.equals("getdiskfreespace")) {
            // defaults to C:
            ScriptBridge.checkArgs( request.args, 0, 1 );
            // With no argument the drive is C, so getdiskfreespace() checks C and
            // getdiskfreespace("E") checks E.
            String drive = "C";
            if( request.args.length == 1 ) {
                drive = request.args[0].toString();
            }
            long freeSpace = CacheStore.getFreeSpace( drive );
            // Bytes are divided by 1000, so 2,500,000 free bytes gives 2500; a -1 from CacheStore
            // is passed through as -1.
            result = ( freeSpace != -1 ? new Argument( (int) ( freeSpace / 1000 ) ) : new Argument( -1 ) );
        }
        else if( cmd.equals( "getimei" ) ) {
            // An empty property name gives an empty Argument without looking up any system
            // property.
            result = controller.imeiPropertyName.equals( "" ) ? new Argument() : new Argument( System.getProperty( controller.imeiPropertyName ) );
        }
        else if( cmd.equals( "getcountrycode" ) ) {
            String code = System.getProperty( "microedition.locale" );
            // The locale's region part is returned, for example "en-US" gives "US".
            result = new Argument( parseCountryCode(code) );
        }
        else if( cmd.equals( "getlanguagecode" ) ) {
            String code = System.getProperty( "microedition.locale" );
            result = new Argument( parseLanguageCode(code) );
        }
        else if (cmd.equals("deletefile")) {
            String url = request.args[0].toString();
            // The URL is resolved first and then has its scheme stripped to form the store id.
            String id = CacheStore.stripScheme( CacheStore.resolvePath( url ) );
            boolean ok = AppController.resources.delete( id );
            result = new Argument( ok );
        }
        else if (cmd.equals("listfiles")) {
            result = listFiles(request.args);
        }
        else if (cmd.equals("getsystemproperty")) {
            if (request.args.length < 1) {
                System.out.println("Error: getsystemproperty takes one attribute!");
                // With no argument, a message is printed and request.result keeps whatever value
                // it had.
                return;
            }
            String value = System.getProperty(request.args[0].toString());
            result = new Argument(value);
        }
        // getIndicatorState(whichIndicator)
        else if( cmd.equals( "getindicatorstate" ) ) {
            // Always 0, whatever indicator is asked for.
            result = new Argument( 0 );
        }
        // getNetworkId: String
        else if( cmd.equals( "getnetworkid" ) ) {
            // A missing property gives an empty Argument rather than one built from null.
            String mnc = System.getProperty( "com.sonyericsson.net.mnc" );
            result = ( mnc == null ) ? new Argument() :
                                       new Argument( mnc );
        }
        // getNetworkType: int
        else if( cmd.equals( "getnetworktype" ) ) {
            String rat = System.getProperty( "com.sonyericsson.net.rat" );
            result = new Argument( parseNetworkType( rat ) );
        }
        // getMCC(): String
        else if( cmd.equals( "getmcc" ) ) {
            String mcc = System.getProperty( "com.sonyericsson.net.mcc" );
            result = ( mcc == null ) ? new Argument() :
                                       new Argument( mcc );
        }
        // getSignalStrength(): int
        else if( cmd.equals( "getsignalstrength" ) ) {
            // Always -1, as does getbatterystatus below.
            result = new Argument( -1 );
        }
        // getBatteryStatus(): int
        else if( cmd.equals( "getbatterystatus" ) ) {
            result = new Argument( -1 );
        }
        // getTimeMillis(): int
        else if( cmd.equals( "gettimemillis" ) ) {
            // Returns a value that is between 0 and 999
            result = new Argument( (int) ( System.currentTimeMillis() % 1000 ) );
        }
        // getTime: int
        else if( cmd.equals( "gettime" ) ) {
              // Seconds since the epoch, truncated to int.
              result = new Argument( (int) ( System.currentTimeMillis() / 1000 ) );
        }
        else if (cmd.equals("movefile")) {
            // Both source and destination arguments are required; with fewer, indexing args
            // throws.
            result = new Argument(Main.instance.files.move(request.args[0].toString(), request.args[1].toString()));
        }
        else if (cmd.equals("copyfile")) {
            result = new Argument(Main.instance.files.copy(request.args[0].toString(), request.args[1].toString()));
        }
        else if( cmd.equals( "getdeviceplatform" ) ) {
            result = new Argument( "MIDP" );
        }
        else if( cmd.equals( "isflightmode" ) ) {
            // Fixed false; issilentmode below does the same.
            result = new Argument( false );
        }
        else if( cmd.equals( "isroaming" ) ) {
            // Not all midps are able to check if user is roaming or not...
            String isOnHomePlmn = System.getProperty( "com.sonyericsson.net.isonhomeplmn" );
            // The home-network flag is inverted, so a value that parses as true reports not
            // roaming; an absent property reports false.
            result = isOnHomePlmn == null ? new Argument(false) : new Argument( !Argument.fromString(isOnHomePlmn).booleanValue() );
        }
        else if( cmd.equals( "issilentmode" ) ) {
            result = new Argument( false );
        }
        // getBuildVersion returns the MIDlet-Version property
        else if( cmd.equals( "getbuildversion" ) ) {
            String currentVersion = Main.instance.readProperty( "MIDlet-Version" );
            result = new Argument( currentVersion );
        }
        // getoperatorcode
        else if( cmd.equals( "getoperatorcode" ) ) {
            result = Argument.UNDEFINED;
        }
        else if( cmd.equals( "dialnumber" ) ) {
            // One or two arguments are accepted, but only the first, the number, is used.
            ScriptBridge.checkArgs( request.args, 1, 2 );

            /*
             * Forward the request to the apploader as an openpage
             * request with a tel: URL.
             */
            CommandHandler apploader = controller.getManager( "apploader" );
            if( apploader != null ) {
                // The request is changed in place, so after forwarding, its command and args
                // describe the openpage call; for example "555" becomes the single argument
                // "tel:555".
                request.command = "openpage";
                String number = request.args[0].toString();
                request.args = new Argument[ 1 ];
                request.args[ 0 ] = new Argument( "tel:" + number );
                apploader.handleRequest( request, controller );
                // The apploader handler sets request.result itself; without that handler the code
                // falls through and stores null.
                return;
            }
        }
        // Single exit for the branches that do not return early.
        request.result = result;
    }

    public final void onDone() {

    }

    /**
     * Takes the text after the first "-" or, if there is none, after the first "_"; "en_GB" gives
     * "GB", while "en", "en-" or null give "".
     */
    private static String parseCountryCode( String code ) {
        String country = "";

        if( code != null ) {
            int divider = code.indexOf( "-" );
            if( divider == -1 ) {
                divider = code.indexOf( "_" );
            }
            if( divider != -1 && code.length() > divider + 1 ) {
                country = code.substring( divider + 1 );
            }
        }

        return country;
    }

    /**
     * Takes the first two characters, so "en-US" gives "en"; null or one-character codes give "".
     */
    private static String parseLanguageCode( String code ) {
        String language = "";

        if( code != null && code.length() > 1 ) {
            language = code.substring( 0, 2 );
        }

        return language;
    }

    /**
     * listFiles(path, [extension], [subfolders], [maxDepth])
     *
     * Returns a list of files in <em>path</em>.
     * Only entries matching <em>extension</em> is returned.
     * Also searches subdirectories if <em>subfolders</em> is true,
     * and then only within <em>maxDepth</em> number of levels.
     *
     * Parameters:
     * - path - The base folder
     * - [,extension] - An extension to search for.
     * - [,subfolders] - A boolean indicating that subfolders should be recursively searched.
     * - [,maxDepth] - The maximum amount of subfolder levels to recuse into.
     *
     * Returns a flat array with this structure:
     * - The file name
     * - The path to the file, excluding the filename
     * - ... more entries
     */
    private static Argument listFiles(Argument[] args) {
        // Between one and four arguments are allowed.
        ScriptBridge.checkArgs( args, 1, 4 );

        // Defaults
        String path = "";
        String extension = "";
        boolean includeSubfolders = false;
        int maxDepth = 0;

        // Arguments are read by position, so extension must be given before subfolders can be;
        // missing trailing ones keep the defaults above.
        for (int i = 0; i < args.length; ++i) {
            switch(i) {
                case 0:
                    path = args[i].toString(); break;

                case 1:
                    extension = args[i].toString(); break;

                case 2:
                    includeSubfolders = Argument.fromString(args[i].toString()).booleanValue(); break;

                case 3:
                    // The script's depth is raised by one before it reaches findFiles, so maxDepth
                    // 0 becomes 1; when the argument is absent, 0 is passed as is.
                    maxDepth = Integer.parseInt( args[i].toString() ) + 1; break; // interface is slightly different
            }
        }

        Vector files = AppController.resources.findFiles(
                extension, path, includeSubfolders, maxDepth);

        int n = files.size();
        // Two slots per file: the name at an even index and its folder at the next odd index.
        Argument result = Argument.newArray(2 * n);
        // result.length is 2n, so i / 2 visits each file exactly once.
        for (int i = 0; i < result.length; i += 2) {
            String fullPath = (String) files.elementAt(i / 2);
            String name = fullPath;
            String basePath = fullPath;

            // "a/b/c.txt" splits into "c.txt" and "a/b/", keeping the trailing slash; a path with
            // no '/' is used as both name and base path.
            if (fullPath.lastIndexOf('/') != -1) {
                // Split into filename and base path
                int pos = fullPath.lastIndexOf('/');
                name = fullPath.substring(pos + 1);
                basePath = fullPath.substring(0, pos + 1);
            }

            result.put(new Argument(i), new Argument(name));
            result.put(new Argument(i + 1), new Argument(basePath));
        }
        return result;
    }

    /** Translates the RAT (Radio Access Technology) string
     *  to a number */
    private static int parseNetworkType( String rat ) {
        // Null or unrecognized strings give 0; known ones give 2 to 6, matched exactly, so 1 is
        // never returned.
        if (rat == null) {
            return 0;
        }

        if( rat.equals( "GPRS" ) ) {
            return 2;
        }
        else if( rat.equals( "EDGE" ) ) {
            return 3;
        }
        else if( rat.equals( "UMTS" ) ) {
            return 4;
        }
        else if( rat.equals( "HSDPA" ) ) {
            return 5;
        }
        else if( rat.equals( "WCDMA" ) ) {
            return 6;
        }
        else {
            return 0;
        }
    }
}
