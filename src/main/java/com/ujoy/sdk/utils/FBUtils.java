/*
 * Wraps Facebook sign-in, sign-out and app-event activation behind a singleton, and holds one
 * process-wide CallbackManager that activity results are passed to. initFacebookSDK must run
 * before getCallbackManager returns anything. loginByFB turns a LoginResult into a map of five
 * keys for FBCallback.successResponse, and turns a cancel into failResponse.
 */
package com.ujoy.sdk.utils;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.qualevel.gamesdk.crop.SDKConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's use of Facebook: sign-in and sign-out, app events, and the CallbackManager that
 * activity results go to.
 */
public class FBUtils {
    private static final FBUtils sInstance = new FBUtils();
    /**
     * Static and shared by every caller. It stays null until initFacebookSDK runs, so
     * getCallbackManager returns null before that.
     */
    private static CallbackManager sCallbackManager;

    /**
     * successResponse gets fbid, accessToken, businessToken, name and picture.
     */
    public interface FBCallback {
        void successResponse(Map<String, Object> params);

        void failResponse(String errorStr);
    }

    public static FBUtils getInstance() {
        return sInstance;
    }

    public static CallbackManager getCallbackManager() {
        return sCallbackManager;
    }

    public void initFacebookSDK(Context context) {
        // Only the first call creates the manager. Later calls keep the same manager and whatever
        // it has recorded, and the context is never used.
        if (sCallbackManager == null)
            sCallbackManager = new CallbackManager();
    }

    public void initAppEventsLogger(Activity activity) {
        AppEventsLogger.activateApp(activity, SDKConfig.FACEBOOK_APP_ID);
    }

    public void logoutByFB() {
        LoginManager.getInstance().logOut();
    }

    public void loginByFB(Activity activity, final FBCallback callback) {
        // Only success and cancel are handled here, and each of these paths calls the given
        // callback once.
        LoginManager.getInstance().logIn(activity, new LoginManager.FacebookCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                // A new map is built for each login, so a caller may keep or change it without
                // touching a later result.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("fbid", result.getUserId());
                params.put("accessToken", result.getAccessToken());
                params.put("businessToken", result.getBusinessToken());
                params.put("name", result.getName());
                params.put("picture", result.getPictureUrl());
                callback.successResponse(params);
            }

            @Override
            public void onCancel() {
                callback.failResponse("Facebook login cancelled");
            }
        });
    }
}
