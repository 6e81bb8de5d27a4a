package unnamed;

import java.util.Hashtable;

/** A script value: a string, an int, a boolean, undefined, or a flat array (index to Argument). */
public final class Argument {
	public static final Argument TRUE=new Argument(true);
	public static final Argument FALSE=new Argument(false);
	public static final Argument UNDEFINED=new Argument();

	/** String, Integer, Boolean, Hashtable (array) or null (undefined) */
	public Object value;
	public int intValue;
	/** the length of an array */
	public int length;

	public Argument() { }
	public Argument(String s) { value=s; }
	public Argument(int i) { value=new Integer(i); intValue=i; }
	public Argument(boolean b) { value=(b ? Boolean.TRUE : Boolean.FALSE); intValue=(b ? 1 : 0); }

	public static Argument newArray(int n) {
		Argument a=new Argument();
		a.value=new Hashtable();
		a.length=n;
		return a;
	}

	public final boolean isArray() { return value instanceof Hashtable; }

	public final void put(Argument key, Argument v) {
		int i=key.intValue;
		((Hashtable)value).put(new Integer(i), v);
		if (i>=length) length=i+1;
	}

	public final Argument get(int i) {
		Argument a=(Argument)((Hashtable)value).get(new Integer(i));
		return (a==null ? UNDEFINED : a);
	}

	public final boolean booleanValue() {
		if (value instanceof Boolean) return ((Boolean)value).booleanValue();
		if (value instanceof Integer) return intValue!=0;
		if (value instanceof String) return Util.parseBoolean((String)value);
		return false;
	}

	/** "true"/"false" give a boolean, a whole number an int, anything else a string */
	public static Argument fromString(String s) {
		if (s==null) return UNDEFINED;
		if (s.equals("true")) return TRUE;
		if (s.equals("false")) return FALSE;
		try { return new Argument(Integer.parseInt(s)); } catch (NumberFormatException e) { return new Argument(s); }
	}

	public final String toString() {
		if (value==null) return "";
		if (isArray()) {
			StringBuffer b=new StringBuffer();
			for (int i=0;i<length;i++) { if (i>0) b.append(','); b.append(get(i).toString()); }
			return b.toString();
		}
		return value.toString();
	}
}
