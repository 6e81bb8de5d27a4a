package unnamed;

/** String helpers. */
public final class Strings {
	/**
	 * Where pattern is found in s, or -1. A pattern with '*' (as in FileConnection.list, e.g. "*.xml")
	 * must match the whole file name (the part after the last '/'); the answer is where the name starts.
	 */
	public static int indexOf(String s, String pattern) {
		if (pattern.indexOf('*')<0) return s.indexOf(pattern);
		int start=s.lastIndexOf('/')+1;
		return matches(s, start, pattern, 0) ? start : -1;
	}

	private static boolean matches(String s, int i, String p, int j) {
		if (j==p.length()) return i==s.length();
		if (p.charAt(j)=='*') {
			for (int k=i;k<=s.length();k++) if (matches(s, k, p, j+1)) return true;
			return false;
		}
		return i<s.length() && s.charAt(i)==p.charAt(j) && matches(s, i+1, p, j+1);
	}
}
