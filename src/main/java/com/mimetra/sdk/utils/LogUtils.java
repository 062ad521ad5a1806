/*
 * Gives SDK log tags a common sdk_ prefix and writes debug-level messages under them.
 */
package com.mimetra.sdk.utils;

import android.util.Log;

public class LogUtils {
    private static final String PREFIX = "sdk_";

    public static String makeLogTag(String name) {
        return PREFIX + name;
    }

    public static void LOGD(String tag, String message) {
        Log.d(tag, message);
    }
}
