/*
 * Gives platform code a fixed log tag and a way to close the game's main activity.
 */
package com.alvelor.impt;

import android.util.Log;

import org.cocos2dx.lua.AppActivity;

/**
 * Calls from the platform code into the game: its log, and its exit.
 */
public class RelayNative {
    public static void LogMsg(String strMsg)
    {
        Log.i("RelayNative", strMsg);
    }

    public static void doExit()
    {
        AppActivity activity = AppActivity.GetInstance();
        // doExit does nothing when no AppActivity instance has been set.
        if (activity != null)
            activity.finish();
    }
}
