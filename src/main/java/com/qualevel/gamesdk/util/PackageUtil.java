/*
 * Computes the app's signing key hash through PackageManager, MessageDigest and Base64.
 */
package com.qualevel.gamesdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class PackageUtil {
    /**
     * The key hash that Facebook asks for: the Base64 of the SHA-1 of the app's signature, or
     * null when the app has none.
     */
    public static String getKeyHash(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0)
                return null;
            // "SHA" selects SHA-1, so the digest is 20 bytes and the Base64 text 28 characters.
            MessageDigest md = MessageDigest.getInstance("SHA");
            // Only the first signature is hashed when the app has several.
            md.update(signatures[0].toByteArray());
            return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as an unknown package or digest, is logged and gives null, like a
            // missing signature.
            e.printStackTrace();
            return null;
        }
    }
}
