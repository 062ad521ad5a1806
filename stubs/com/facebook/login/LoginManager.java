package com.facebook.login;

import android.app.Activity;

/**
 * Stand-in for Facebook sign-in (a sign-in service that can't be had here). It signs in, with no
 * screen, the user that the system property facebook.user names; with none set the sign-in is
 * cancelled.
 */
public class LoginManager {
    private static final LoginManager sInstance = new LoginManager();
    private LoginResult current;

    public interface FacebookCallback {
        void onSuccess(LoginResult result);

        void onCancel();
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void logOut() {
        current = null;
    }

    public void logIn(Activity activity, FacebookCallback callback) {
        String user = System.getProperty("facebook.user", "");
        if (user.isEmpty()) {
            callback.onCancel();
            return;
        }
        current = new LoginResult(user);
        callback.onSuccess(current);
    }
}
