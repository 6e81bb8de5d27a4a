/*
 * Reports the client's release version in two forms: a bare version string for callers, and a
 * command-line entry point that prints either that string or a long fixed build report. The static
 * getVersion method returns a literal. main chooses between calling it and printing a hard-coded
 * listing, based only on its first argument. No state is kept between calls and nothing is read
 * from the environment or from files. Every line of the report is a constant in this source, so
 * the output is identical on every run.
 */
package com.sk;

/**
 * Has no fields, so its two static methods share nothing and may be called in any order or from
 * any thread.
 */
public class Version {


	/** Return the version */
    public static String getVersion() {
       // Returns a string literal, so repeated calls yield the same interned String instance
       // without allocating; callers comparing versions should still use equals rather than
       // relying on identity.
       return "4.0.1";
    } // end getVersion()

    /** Print the version, or with "-v" the full build and component info */
    public static void main(String[] args) {

	// Only the first argument is examined, and the match is exact and case-sensitive: {"-v"} and
	// {"-v", "x"} both take the detailed branch, while {"-V"}, {"--v"} or {"x", "-v"} print the
	// short version. The length check runs first because && short-circuits, so an empty array
	// never reaches args[0] and cannot throw. Calling equals on the literal keeps a null first
	// element on the short path instead of raising an exception. A null array itself still fails
	// on args.length.
	if (args.length > 0 && "-v".equals(args[0])) {
	    // The detailed report goes straight to standard output, one println per block, so its
	    // layout comes entirely from the literals: a title, an underline, build fields, a
	    // capability list, then one block per component.
	    System.out.println("SK Java Client - Version Info:");
	    // The embedded newline plus println's own line terminator leaves exactly one blank line
	    // between the underline and the first build field.
	    System.out.println("------------------------------\n");
	    // These header fields are fixed text, not derived from getVersion or the running
	    // environment, so changing the value returned above does not change the Version line
	    // printed in this branch; both literals have to be edited together for the two outputs to
	    // agree.
	    System.out.println("Build Date: 2009-07-10 18:37:36");
	    System.out.println("Built By: jsmith");
	    System.out.println("Version: 4.0.1");
	    System.out.println("Device:  soe_t818a");
	    System.out.println("Deriv:   atc");
	    // The comma-separated capability list is printed as one line exactly as written, including
	    // the empty entries between consecutive commas and the trailing space; nothing splits or
	    // checks it.
	    System.out.println("Symbols: soe_t818a,filesystem,api_jsr179,api_nokiaui,api_jsr256_sensor,api_jsr229_payment,pim,api_svg,api_jsr172,api_mmapi,api_wma,api_wma11,api_jsr211,api_wma20,api_satsa,api_jsr184,api_jsr180,api_jsr239_opengles,api_jsr238_internationalization,api_cldc11,api_midp21,api_midp20,support_video,se_ams,no_sync_paint,,,,t818a ");
	    // Each component block has the same shape: a leading newline that leaves a blank line
	    // after the previous block, the component name, then three tab-indented lines giving
	    // version, date and tag. Output parsed by line therefore follows a blank-line-separated,
	    // four-line pattern per component.
	    System.out.println("\nISKML\n\tversion= 1.15.2.14\n\tdate= Tue Jul  1 15:11:22 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nContentServer\n\tversion= 1.236.2.22\n\tdate= Wed Jul  9 12:25:02 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nInterpreterOperation\n\tversion= 1.17.2.2\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nMain\n\tversion= 1.126.2.5\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nRuntimeError\n\tversion= 1.2\n\tdate= Thu Nov  1 19:55:10 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nConnectorBase\n\tversion= 1.2.2.1\n\tdate= Thu Feb 28 12:22:05 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nConnectorController\n\tversion= 1.2.2.9\n\tdate= Wed Jun 25 12:47:42 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nConnectorMessage\n\tversion= 1.1.4.3\n\tdate= Thu Jun 26 16:46:14 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nFileConnector\n\tversion= 1.2.2.2\n\tdate= Fri Apr 11 14:21:21 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nHttpConnector\n\tversion= 1.2.2.7\n\tdate= Thu Jun 26 16:46:14 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nLegacySMSConnector\n\tversion= 1.2.2.1\n\tdate= Sat Mar 15 13:32:42 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nMMSConnector\n\tversion= 1.2.2.3\n\tdate= Fri Apr 11 14:21:21 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPoolObject\n\tversion= 1.2.2.2\n\tdate= Thu Mar  6 13:55:55 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nSMSConnector\n\tversion= 1.2.2.2\n\tdate= Thu Mar  6 13:55:55 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nHttpRequest\n\tversion= 1.1.2.1\n\tdate= Fri Mar 14 10:30:11 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nHttpResponse\n\tversion= 1.1.2.1\n\tdate= Fri Mar 14 10:30:11 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nServerHttpConnection\n\tversion= 1.1.2.3\n\tdate= Mon Mar 31 15:28:57 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nSocketHttpServer\n\tversion= 1.1.2.1\n\tdate= Fri Mar 14 10:30:11 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nAstConstants\n\tversion= 1.1.4.3\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nAstNode\n\tversion= 1.1.4.2\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nGenericCollectionImpl\n\tversion= 1.1.2.3\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nICollection\n\tversion= 1.1.2.3\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIJSObject\n\tversion= 1.1.4.4\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nJSInterpreter\n\tversion= 1.1.4.40\n\tdate= Tue Jul 15 10:49:13 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nJSObjectImpl\n\tversion= 1.1.4.4\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nJSParser\n\tversion= 1.1.4.2\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nJSTokeniser\n\tversion= 1.1.4.3\n\tdate= Mon Mar 31 15:13:41 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPVal\n\tversion= 1.1.4.1\n\tdate= Tue Dec 18 14:13:20 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPreProcessor\n\tversion= 1.1.4.1\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nStringObject\n\tversion= 1.1.4.1\n\tdate= Thu Jun 19 17:41:33 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nVarStore\n\tversion= 1.1.4.18\n\tdate= Tue Jul 15 10:50:08 2008\n\ttag= rel-4-0-1-4-20080715");
	    // Block order is simply the order of these statements and is neither sorted by name nor
	    // grouped by version. Adding a component means inserting another println at the wanted
	    // position with the same newline and tab layout.
	    System.out.println("\nAppLoader\n\tversion= 1.3.18.10\n\tdate= Tue Jul 15 10:41:26 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nBufStatService\n\tversion= 1.9.2.1\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nCameraService\n\tversion= 1.3.22.1\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nChannelManagementService\n\tversion= 1.39.2.6\n\tdate= Wed Jun 25 08:33:53 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nDeviceService\n\tversion= 1.8.2.17\n\tdate= Mon Jun 30 14:28:28 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIService\n\tversion= 1.9\n\tdate= Tue Oct  9 12:50:33 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nLogService\n\tversion= 1.10.2.4\n\tdate= Tue Jul 15 11:04:41 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nMediaPlayerService\n\tversion= 1.79.2.25\n\tdate= Mon Jul 14 14:10:25 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPIMService\n\tversion= 1.2.22.2\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nQATestService\n\tversion= 1.1.4.3\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nSMSService\n\tversion= 1.24.2.2\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nSyncService\n\tversion= 1.2.2.5\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nDialogHandler\n\tversion= 1.4.6.5\n\tdate= Fri Jun 27 13:34:01 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIUIListener\n\tversion= 1.4\n\tdate= Thu Nov  1 19:55:11 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPageCreator\n\tversion= 1.1.4.6\n\tdate= Fri Jun 27 13:34:01 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nSKCommand\n\tversion= 1.13.2.2\n\tdate= Wed Jul  2 13:11:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nBaseComponent\n\tversion= 3.4.2.16\n\tdate= Thu Jul 10 05:52:45 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nBitmapFont\n\tversion= 3.7.2.2\n\tdate= Thu Feb 28 12:22:05 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nButton\n\tversion= 3.7.2.11\n\tdate= Wed Jul  9 12:25:02 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nClientCanvas\n\tversion= 3.11.2.15\n\tdate= Mon Jul 14 14:10:24 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nContainer\n\tversion= 3.15.2.16\n\tdate= Fri Jul 11 13:56:29 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nEllipse\n\tversion= 1.1.2.6\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIComponent\n\tversion= 3.4.2.5\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIItemGroup\n\tversion= 3.1.22.1\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nImageComp\n\tversion= 1.1.4.4\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nInputField\n\tversion= 3.7.2.11\n\tdate= Fri Jul 11 13:57:35 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nLabel\n\tversion= 1.4.4.6\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nLine\n\tversion= 1.1.2.5\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nList\n\tversion= 3.6.2.3\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPage\n\tversion= 1.1.4.4\n\tdate= Wed Jul  2 13:11:31 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPrimitive\n\tversion= 3.1.2.7\n\tdate= Fri Apr 25 15:29:47 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nRectangle\n\tversion= 1.1.2.5\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nSVGImageComp\n\tversion= 1.1.2.3\n\tdate= Thu Feb 28 12:22:05 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nSoftKeyCreator\n\tversion= 1.1.4.2\n\tdate= Wed Jul  2 13:11:31 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nTicker\n\tversion= 3.4.2.8\n\tdate= Fri Jul 11 13:56:29 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nVideoPlayer\n\tversion= 1.1.2.18\n\tdate= Mon Jul 14 14:10:24 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nBMPSaver\n\tversion= 1.1.4.1\n\tdate= Thu Feb 28 12:22:05 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nCameraUtil\n\tversion= 1.3\n\tdate= Tue Oct  9 12:50:33 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nFormatDateUtil\n\tversion= 1.1.4.4\n\tdate= Tue Jun 24 14:15:06 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nHttpClient\n\tversion= 1.1.2.3\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIResourceConsumer\n\tversion= 1.1.22.1\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nImageUtil\n\tversion= 1.9\n\tdate= Tue Oct  9 12:50:33 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nLanguageMap\n\tversion= 1.10\n\tdate= Tue Oct  9 12:50:33 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nResourceCache\n\tversion= 1.3\n\tdate= Wed Jun 13 16:01:40 2007\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nResourceDescriptor\n\tversion= 1.18.2.2\n\tdate= Tue May  6 10:58:39 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nResourceManager\n\tversion= 1.22.2.18\n\tdate= Thu Jun 19 17:41:32 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nStringCodec\n\tversion= 1.1.4.3\n\tdate= Tue Jun 24 13:00:53 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nUpdateManager\n\tversion= 1.115.2.15\n\tdate= Thu Jun 26 14:07:22 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIXMLParser\n\tversion= 1.1.2.1\n\tdate= Tue Jan 15 10:07:45 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nIXParserHandler\n\tversion= 1.1.2.1\n\tdate= Tue Jan 15 10:07:45 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nJWSParser\n\tversion= 1.1.2.5\n\tdate= Tue Jul 15 11:05:09 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nPushParser\n\tversion= 1.1.2.6\n\tdate= Tue Jul 15 11:05:09 2008\n\ttag= rel-4-0-1-4-20080715");
	    System.out.println("\nXMLParserFactory\n\tversion= 1.1.2.5\n\tdate= Tue Jul 15 11:05:09 2008\n\ttag= rel-4-0-1-4-20080715");
	    // This is the last component block; no summary or count follows, and main simply returns
	    // after it.
	    System.out.println("\nXParser\n\tversion= 1.1.2.4\n\tdate= Wed Jul  9 15:44:48 2008\n\ttag= rel-4-0-1-4-20080715");

	} else {
	    // The short path is taken when there are no arguments or the first argument is anything
	    // other than "-v". It prints only the value from getVersion followed by a line terminator,
	    // so running with no arguments outputs 4.0.1 on a single line.
	    System.out.println(getVersion());
	}

    } // end main(String[])

} // end class
