/*
 * Checks Version.main's console output: with no arguments it prints the bare version, and with -v
 * it prints a block of build information.
 */
package com.sk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

    /**
     * Swaps System.out for a buffer while main runs and restores it in finally, so the console
     * comes back even if main throws; returns everything printed.
     */
    private static String run(String[] args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            Version.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void printsTheVersionOrWithDashVTheBuildInformation() {
        assertEquals("4.0.1", run(new String[0]).trim());
        String info = run(new String[] { "-v" });
        assertTrue(info.startsWith("SK Java Client - Version Info:"));
        assertTrue(info.contains("Version: 4.0.1"));
        assertTrue(info.contains("Build Date: 2009-07-10 18:37:36"));
    }
}
