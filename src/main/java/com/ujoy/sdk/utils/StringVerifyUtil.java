/*
 * True for null or a zero-length string. A string of only spaces counts as not empty.
 */
package com.ujoy.sdk.utils;

public class StringVerifyUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
