package com.calbetor.lib.base;

/**
 * Debug switch of the library; isLoggable tells whether debug output is on.
 */
public class Log {
    /**
     * Static, so there is one switch for the whole process; it is off until setDebug(true).
     */
    private static boolean debug = false;

    public static void setDebug(boolean b) {
        debug = b;
    }

    public static boolean isLoggable() {
        return debug;
    }
}
