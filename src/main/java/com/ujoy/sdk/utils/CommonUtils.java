/*
 * Reads small text assets and shows short toasts for SDK code that holds a Context.
 */
package com.ujoy.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class CommonUtils {
    /**
     * The trimmed text of the named asset, or null when the app has no such asset.
     */
    public static String getpublishPlatformFromAssets(String fileName, Context context) {
        // try-with-resources closes the asset stream on both the success and the failure path.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // Any IOException while opening or reading, not only a missing asset, gives null.
            return null;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
