package com.hyphenate.helpdesk.easeui.util;

/**
 * Log-style calls e and d have empty bodies and output nothing.
 */
public class Debug {
    private Debug() {
    }

    public static void e(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }
}
