package com.ad.sdk;

import android.app.Activity;

import com.ad.sdk.config.ADConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK (ad services can't be had here): it keeps its settings, the lifecycle
 * events and install reports it is given, and shows no ads.
 */
public class ADManager {
    private static final ADManager sInstance = new ADManager();
    public ADConfig config;
    public final List<String> events = new ArrayList<String>();

    public static void init(ADConfig adConfig) {
        sInstance.config = adConfig;
    }

    public static ADManager getInstance() {
        return sInstance;
    }

    public void reportInstall(Activity activity) {
        events.add("install");
    }

    public void onCreate(Activity activity) {
        events.add("onCreate");
    }

    public void onStart(Activity activity) {
        events.add("onStart");
    }

    public void onResume(Activity activity) {
        events.add("onResume");
    }

    public void onPause(Activity activity) {
        events.add("onPause");
    }

    public void onStop(Activity activity) {
        events.add("onStop");
    }

    public void onDestroy(Activity activity) {
        events.add("onDestroy");
    }
}
