/*
 * Sends ADManager's install report at most once per app data, guarded by a boolean in a private
 * preferences file that onCreate checks before reporting.
 */
package com.ujoy.sdk.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ad.sdk.ADManager;

/**
 * Reports the app's first launch on this device to the ad networks, once.
 */
public class SDKTrackerManager {
    private static final String FIRST_LAUNCH_REPORTED = "firstLaunchReported";
    private final Activity mActivity;

    public SDKTrackerManager(Activity activity) {
        mActivity = activity;
    }

    public void onCreate() {
        SharedPreferences preferences = mActivity.getSharedPreferences("ujoy_tracker", Activity.MODE_PRIVATE);
        if (!preferences.getBoolean(FIRST_LAUNCH_REPORTED, false)) {
            ADManager.getInstance().reportInstall(mActivity);
            // The flag is written only after reportInstall returns. If that call throws, the
            // report is tried again on the next onCreate.
            preferences.edit().putBoolean(FIRST_LAUNCH_REPORTED, true).apply();
        }
    }
}
