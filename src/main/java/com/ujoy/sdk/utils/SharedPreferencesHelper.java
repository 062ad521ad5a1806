/*
 * Reads and writes two string entries in one private preferences file, which is opened afresh
 * through the given context on every call. Writes use apply, so later reads in this process see
 * the new value at once while the file is saved in the background.
 */
package com.ujoy.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ujoy.sdk.data.UserType;

/**
 * What the SDK keeps on the device between runs: the type of the last login and the game server
 * code last reported.
 */
public class SharedPreferencesHelper {
    private static final SharedPreferencesHelper sInstance = new SharedPreferencesHelper();
    private static final String PREFERENCES = "ujoy_sdk";
    private static final String SERVER_CODE = "serverCode";
    private static final String USER_TYPE = "userType";

    public static SharedPreferencesHelper getInstance() {
        return sInstance;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getServerCode(Context context) {
        // Returns null until setServerCode has stored a value.
        return preferences(context).getString(SERVER_CODE, null);
    }

    public void setServerCode(Context context, String serverCode) {
        preferences(context).edit().putString(SERVER_CODE, serverCode).apply();
    }

    public UserType getUserType(Context context) {
        // Falls back to ANYNOMOUS_TYPE when nothing is stored. A stored text that names no
        // UserType constant makes valueOf throw IllegalArgumentException.
        return UserType.valueOf(preferences(context).getString(USER_TYPE, UserType.ANYNOMOUS_TYPE.name()));
    }

    public void setUserType(Context context, UserType userType) {
        // Stores the constant's name, which getUserType maps back with valueOf.
        preferences(context).edit().putString(USER_TYPE, userType.name()).apply();
    }
}
