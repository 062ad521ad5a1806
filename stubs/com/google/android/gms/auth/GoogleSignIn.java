package com.google.android.gms.auth;

import android.content.Context;

/**
 * Stand-in for Google sign-in (a sign-in service that can't be had here). It signs in, with no
 * screen, the user that the system property google.user names and gives that user's server auth
 * code; with none set the sign-in fails and there is no code.
 */
public class GoogleSignIn {
    public static boolean isAvailable(Context context) {
        return true;
    }

    public static String getServerAuthCode(Context context) {
        String user = System.getProperty("google.user", "");
        // Google gives this code only after an interactive sign-in; here none is shown.
        return user.isEmpty() ? null : "4/" + user;
    }
}
