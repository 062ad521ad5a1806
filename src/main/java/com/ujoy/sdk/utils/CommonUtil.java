/*
 * Provides the timestamp, MD5 and map conversion helpers used to build signed passport requests.
 */
package com.ujoy.sdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class CommonUtil {
    /**
     * The current Unix time in seconds, as text.
     */
    public static String getTime() {
        // Dividing by 1000 truncates, e.g. 1700000000999 ms becomes 1700000000.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * The MD5 of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String getMd5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger with signum 1 reads the digest as positive, and %032x pads with leading
            // zeros, so a digest starting with a zero byte still gives 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> convertObject2String(Map<String, Object> map) {
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // String.valueOf writes a null value as the text null.
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }
}
