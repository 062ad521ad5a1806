package com.facebook.login;

import android.app.Activity;

/**
 * Stand-in for Facebook sign-in (a sign-in service that can't be had here). It signs in, with no
 * screen, the user that the system property facebook.user names; with none set the sign-in is
 * cancelled.
 */
public class LoginManager {
    private static final LoginManager sInstance = new LoginManager();

    public interface FacebookCallback {
        void onSuccess(LoginResult result);

        void onCancel();
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    /**
     * Keeps no session: each logIn signs in anew, so there is nothing to sign out of.
     */
    public void logOut() {
    }

    public void logIn(Activity activity, FacebookCallback callback) {
        // Facebook's logIn shows a sign-in screen and answers later; this one answers at once.
        String user = System.getProperty("facebook.user", "");
        if (user.isEmpty()) {
            callback.onCancel();
            return;
        }
        callback.onSuccess(new LoginResult(user));
    }
}
