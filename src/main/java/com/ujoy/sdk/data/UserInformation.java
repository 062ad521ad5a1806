/*
 * Keeps one process-wide profile: initCellPhoneInfo fills the device fields once an activity
 * exists, and updateUserProfile overwrites the account fields from a passport reply. RequestModel
 * reads the device id for every request and the request helpers read the user id, so
 * initCellPhoneInfo has to run before the first request and a login before requests bound to a
 * user.
 */
package com.ujoy.sdk.data;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.mimetra.sdk.platform.AtlasGameSDK;
import com.qualevel.gamesdk.crop.SDKConfig;

import org.json.JSONObject;

/**
 * The device and the account logged in on it, as the passport last described it.
 */
public class UserInformation {
    private static final UserInformation sInstance = new UserInformation();

    /**
     * Changed only through setLoginStatus; updateUserProfile leaves it alone.
     */
    private boolean loginStatus;
    private String userId;
    private String loginAccount;
    /**
     * Starts as ANYNOMOUS_TYPE, and updateUserProfile falls back to it when the reply has no
     * USER_TYPE.
     */
    private UserType userType = UserType.ANYNOMOUS_TYPE;
    private boolean bind;
    private String bindingUser;
    private String timeStamp;
    private String thirdPlatform;
    private String deviceId;
    private String apps;
    private String publishPlatform;

    public static UserInformation getInstance() {
        return sInstance;
    }

    /**
     * Reads the passport's data object: ID, LOGIN_ACCOUNT, USER_TYPE, IS_BINDING, BINDING_USER,
     * TIMESTAMP (GAME_TOKEN is read by the login flows themselves).
     */
    public void updateUserProfile(JSONObject data) {
        // optString gives an empty string, not null, for a missing ID.
        userId = data.optString("ID");
        loginAccount = data.optString("LOGIN_ACCOUNT");
        // valueOf throws IllegalArgumentException for a USER_TYPE that is not one of the three
        // enum names; userId and loginAccount are then already replaced and the rest unchanged.
        userType = UserType.valueOf(data.optString("USER_TYPE", UserType.ANYNOMOUS_TYPE.name()));
        // Only an IS_BINDING of 1 counts as bound; a missing value gives false.
        bind = data.optInt("IS_BINDING") == 1;
        // BINDING_USER is the one field that falls back to null when missing.
        bindingUser = data.optString("BINDING_USER", null);
        timeStamp = data.optString("TIMESTAMP");
    }

    public void initCellPhoneInfo(Activity activity) {
        deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        StringBuilder builder = new StringBuilder();
        for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
            // Package names are joined with commas and no trailing separator, e.g. a,b,c.
            builder.append(builder.length() == 0 ? "" : ",").append(info.packageName);
        }
        apps = builder.toString();
        publishPlatform = AtlasGameSDK.PUBLISHPLATFORM;
    }

    public boolean getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getLOGIN_ACCOUNT() {
        return loginAccount;
    }

    public UserType getUserType() {
        return userType;
    }

    public boolean isBind() {
        return bind;
    }

    public String getBINDING_USER() {
        return bindingUser;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getGameCode() {
        return SDKConfig.GAMECODE;
    }

    public void setThirdPlatform(String thirdPlatform) {
        this.thirdPlatform = thirdPlatform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getApps() {
        return apps;
    }

    public String getPublishPlatform() {
        return publishPlatform;
    }
}
