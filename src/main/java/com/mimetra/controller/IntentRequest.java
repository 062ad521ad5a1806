/*
 * Wraps an activity to pull the data URI out of an inbound intent and log it under the
 * sdk_IntentRequest tag.
 */
package com.mimetra.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mimetra.sdk.utils.LogUtils;

/**
 * Reads the link that the app was launched with, if any.
 */
public class IntentRequest {
    private static final String TAG = LogUtils.makeLogTag("IntentRequest");
    private final Activity mActivity;

    public IntentRequest(Activity activity) {
        mActivity = activity;
    }

    public Uri handleInboundIntent(Intent intent) {
        // A null intent and an intent without data both yield null, and nothing is logged in
        // either case.
        Uri link = intent == null ? null : intent.getData();
        if (link != null)
            LogUtils.LOGD(TAG, mActivity.getLocalClassName() + " launched with " + link);
        return link;
    }
}
