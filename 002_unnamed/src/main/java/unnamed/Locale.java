package unnamed;

/** Language settings of the client. */
public final class Locale {
	/** right-to-left Arabic text is supported (JAD SupportArabic) */
	public static boolean supportArabic=false;
}
