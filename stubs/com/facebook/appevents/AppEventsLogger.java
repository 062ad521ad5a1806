package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for Facebook's app events (a service that can't be had here): it only keeps the app id
 * of the app that is active, null while it is not.
 */
public class AppEventsLogger {
    public static String activeAppId;

    public static void activateApp(Context context, String applicationId) {
        // Logs no event, unlike Facebook's, which records an app activation.
        activeAppId = applicationId;
    }

    public static void deactivateApp(Context context) {
        activeAppId = null;
    }
}
