package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Runs the start script and the page scripts (Rhino, interpreted). Scripts reach the managers by name:
 * navigator and contentserver go to AppController.dispatch, System to the device manager, the others
 * to getManager(name).handleRequest. setKeyCallback(name) names the function that gets the keys.
 */
public final class ScriptBridge {
	private static final String[] MANAGERS={ "navigator", "contentserver", "System", "contactsmanager", "apploader",
		"multimedia", "sync", "channelmanager", "qatest", "log", "skbufstat" };
	private static ScriptBridge instance;

	public AppController controller;
	private ScriptableObject scope;
	private boolean reporting=false;

	public static synchronized ScriptBridge getInstance() {
		if (instance==null) instance=new ScriptBridge();
		return instance;
	}

	private ScriptBridge() {
		Context scriptContext=enter();
		try {
			scope=scriptContext.initStandardObjects();
			for (int i=0;i<MANAGERS.length;i++) ScriptableObject.putProperty(scope, MANAGERS[i], new Manager(MANAGERS[i]));
			ScriptableObject.putProperty(scope, "setKeyCallback", new BaseFunction() {
				public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
					controller.keyCallback=(args.length==0 || args[0]==null || args[0] instanceof Undefined) ? null : Context.toString(args[0]);
					return Undefined.instance;
				}
			});
		} finally { Context.exit(); }
	}

	private static Context enter() {
		Context scriptContext=Context.enter();
		scriptContext.setOptimizationLevel(-1);
		return scriptContext;
	}

	/** A manager as a script object: each property is a function sending a NavRequest. */
	private final class Manager extends ScriptableObject {
		private final String target;
		Manager(String target) { this.target=target; }
		public String getClassName() { return "Manager"; }
		public Object get(final String name, Scriptable start) {
			return new BaseFunction() {
				public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) { return request(target, name, args); }
			};
		}
	}

	private Object request(String target, String action, Object[] jsArgs) {
		Argument[] args=new Argument[jsArgs.length];
		for (int i=0;i<jsArgs.length;i++) args[i]=toArgument(jsArgs[i]);
		NavRequest request;
		if ("navigator".equals(target) || "contentserver".equals(target)) {
			request=new NavRequest(target, action.toLowerCase(), args);
			controller.dispatch(request);
		} else {
			request=new NavRequest(target, action, args);
			CommandHandler manager=controller.getManager("System".equals(target) ? "device" : target);
			if (manager==null) { System.out.println("WARNING: no manager "+target); return Undefined.instance; }
			manager.handleRequest(request, controller);
		}
		return toJS(request.result);
	}

	private static Argument toArgument(Object o) {
		if (o==null || o instanceof Undefined) return Argument.UNDEFINED;
		if (o instanceof Boolean) return ((Boolean)o).booleanValue() ? Argument.TRUE : Argument.FALSE;
		if (o instanceof Number) {
			double d=((Number)o).doubleValue();
			if (d==(int)d) return new Argument((int)d);
		}
		if (o instanceof NativeArray) {
			NativeArray array=(NativeArray)o;
			Argument result=Argument.newArray((int)array.getLength());
			for (int i=0;i<result.length;i++) result.put(new Argument(i), toArgument(array.get(i, array)));
			return result;
		}
		return new Argument(Context.toString(o));
	}

	private Object toJS(Argument a) {
		if (a==null || a.value==null) return Undefined.instance;
		if (a.isArray()) {
			Object[] values=new Object[a.length];
			for (int i=0;i<values.length;i++) values[i]=toJS(a.get(i));
			Context scriptContext=enter();
			try { return scriptContext.newArray(scope, values); } finally { Context.exit(); }
		}
		return a.value;
	}

	/** runs a script file of the store or the program (startup.js) with the given global values */
	public synchronized void runScript(String url, Hashtable vars) {
		byte[] code;
		try { code=AppController.resources.loadBytes(url); }
		catch (Exception e) { code=null; }
		if (code==null) { System.out.println("WARNING: no script "+url); return; }
		if (vars!=null) for (Enumeration e=vars.keys();e.hasMoreElements();) {
			String name=(String)e.nextElement();
			ScriptableObject.putProperty(scope, name, vars.get(name));
		}
		String source;
		try { source=new String(code, "UTF-8"); } catch (java.io.UnsupportedEncodingException e) { source=new String(code); }
		eval(source, url);
	}

	/** runs a piece of code (callbacks of alerts, installs, openpage) */
	public synchronized Object execute(String code) { return eval(code, "<callback>"); }

	public synchronized Object call(String code) { return eval(code, "<callback>"); }

	/** runs a page script for a context (the widget whose action it is, or a pending command) */
	public synchronized Object execute(Page page, Object context) {
		if (page==null || page.script==null) return null;
		Context scriptContext=enter();
		try {
			if (page.compiled==null) page.compiled=scriptContext.compileString(page.script, "<page>", 1, null);
			return ((Script)page.compiled).exec(scriptContext, scope);
		} catch (RhinoException e) { reportError(e); return null; }
		finally { Context.exit(); }
	}

	/** runs the script of a page loaded in the background */
	public synchronized void load(Page page) { execute(page, null); }

	/** the page preprocessor: answers the page to show, or null to go to the start page */
	public byte[] process(byte[] xml, String url, boolean show) { return xml; }

	public synchronized boolean hasFunction(String name) {
		return ScriptableObject.getProperty(scope, name) instanceof Function;
	}

	public synchronized Object callFunction(String name, Argument[] args) {
		Object function=ScriptableObject.getProperty(scope, name);
		if (!(function instanceof Function)) return null;
		Context scriptContext=enter();
		try {
			Object[] jsArgs=new Object[args.length];
			for (int i=0;i<jsArgs.length;i++) jsArgs[i]=toJS(args[i]);
			return ((Function)function).call(scriptContext, scope, scope, jsArgs);
		} catch (RhinoException e) { reportError(e); return null; }
		finally { Context.exit(); }
	}

	/** ends what the page's scripts left running: nothing runs beyond its call here */
	public void stop() { }

	private Object eval(String source, String name) {
		Context scriptContext=enter();
		try { return scriptContext.evaluateString(scope, source, name, 1, null); }
		catch (RhinoException e) { reportError(e); return null; }
		finally { Context.exit(); }
	}

	private void reportError(RhinoException e) {
		System.out.println("Script error: "+e.details()+" ("+e.sourceName()+":"+e.lineNumber()+")");
		if (controller==null || reporting) return;
		reporting=true; // an error in errorCallback is not reported to it again
		try { controller.onEvent(null, (byte)123, new ErrorInfo(e.details(), e.lineNumber(), e.sourceName())); }
		finally { reporting=false; }
	}

	/** the text as a JavaScript string literal */
	public static String encode(String s) {
		StringBuffer b=new StringBuffer(s.length()+2);
		b.append('"');
		for (int i=0;i<s.length();i++) {
			char c=s.charAt(i);
			if (c=='"' || c=='\\') b.append('\\').append(c);
			else if (c=='\n') b.append("\\n");
			else if (c=='\r') b.append("\\r");
			else if (c<' ' || c>'~') { String hex=Integer.toHexString(c); b.append("\\u"); for (int k=hex.length();k<4;k++) b.append('0'); b.append(hex); }
			else b.append(c);
		}
		return b.append('"').toString();
	}

	/** throws IllegalArgumentException unless there are min to max arguments */
	public static void checkArgs(Argument[] args, int min, int max) {
		int n=(args==null ? 0 : args.length);
		if (n<min || n>max) throw new IllegalArgumentException("expected "+min+".."+max+" arguments, got "+n);
	}
}
