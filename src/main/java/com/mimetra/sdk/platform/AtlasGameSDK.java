/*
 * Loads the app's manifest meta-data into a shared static Bundle and resolves the debug flag,
 * publish platform and pid from it, with the platform preferring an assets config file. It then
 * reports the init data to an optional callback. SDKConfig static fields are read by name through
 * reflection, both to build the callback map and, outside debug mode, to stop startup when
 * required values are empty. Meta-data is read once per process, while PACKAGENAME and
 * PUBLISHPLATFORM are overwritten on every call.
 */
package com.mimetra.sdk.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qualevel.gamesdk.callback.InitCallback;
import com.qualevel.gamesdk.crop.SDKConfig;
import com.ujoy.sdk.utils.CommonUtils;
import com.ujoy.sdk.utils.StringVerifyUtil;

import java.util.HashMap;
import java.util.Map;

public class AtlasGameSDK {
    public static Bundle metaData = new Bundle();
    public static final String DEBUGMODE_LABEL = "Atlas.DebugMode";
    public static final String PID_LABEL = "Atlas.Pid";
    public static final String PUBLISHPLATFORM_LABEL = "Atlas.PublishPlatform";
    public static final String LOGINCOLSE = "Atlas.LoginClose";
    public static String DEBUGMODE;
    public static String PUBLISHPLATFORM;
    public static String PACKAGENAME;

    static void initialSDKConfiguration(Context context, String channelId,
                                        InitCallback callback, boolean loginView) {
        PACKAGENAME = context.getPackageName();
        // The Bundle is filled only while empty, so later calls reuse the first snapshot. A
        // missing package leaves it empty, and the next call tries again.
        if (metaData.isEmpty()) {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                        PACKAGENAME, PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    if (appInfo.metaData != null && !appInfo.metaData.isEmpty()) {
                        metaData.putAll(appInfo.metaData);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        // String.valueOf turns an absent key into "null", which parseBoolean reads as false. Debug
        // mode is on only when the value is "true", ignoring case.
        boolean debugMode = Boolean.parseBoolean(String.valueOf(metaData
                .get(DEBUGMODE_LABEL)));

        String platform = CommonUtils.getpublishPlatformFromAssets(
                "atlas_config", context);
        // An empty assets value falls back to the manifest entry. If that entry is absent too, the
        // platform becomes the string "null".
        if (platform == null || platform.length() == 0) {
            platform = String.valueOf(metaData.get(PUBLISHPLATFORM_LABEL));
        }
        String pid = String.valueOf(metaData.get(PID_LABEL));

        AtlasGameSDK.configSDKValue(platform, debugMode);

        // hand the init data back to the caller
        if (callback != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("bundle", PACKAGENAME);
                map.put("gid", AtlasGameSDK.reflectValueSDKConfigValue("PRODUCTID"));
                map.put("pid", pid);
                map.put("ptCode", AtlasGameSDK.reflectValueSDKConfigValue("PTCODE"));
                map.put("device", "android");
                callback.onResult(1, map);
        }
    }

    /**
     * Any lookup or access failure is printed and returns "". A field whose value is null returns
     * "null".
     */
    public static String reflectValueSDKConfigValue(String sdkConfigValueName) {
        String valueReturn = "";
        try {
            java.lang.reflect.Field field = SDKConfig.class
                    .getDeclaredField(sdkConfigValueName);
            valueReturn = String.valueOf(field.get(null));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return valueReturn;
    }

    /**
     * Validation runs before the assignment, so a failed check leaves the previous PUBLISHPLATFORM
     * in place.
     */
    private static void configSDKValue(String platform, boolean debugMode) {
        if (!debugMode) {
            checkSDKConfiguration();
        }
        PUBLISHPLATFORM = platform;
    }

    private static void checkSDKConfiguration() {

        // A field name missing from SDKConfig reads as "" through reflectValueSDKConfigValue, so
        // it is checked the same way as an empty value.
        if (StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("PRODUCTID"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("GAMECODE"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("INMOBI_APP_ID"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("SECRETKEY"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("LOCATION"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("ADWORDS_APP_ID"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("ADWORDS_APP_INSTALL_LABEL"))
                || StringVerifyUtil.isEmpty(reflectValueSDKConfigValue("ADWORDS_PURCHASE_LABEL"))) {
            throw new RuntimeException("请与我方运营确认SDK 参数配置文件是否齐全!(com.qualevel.gamesdk.crop.config/SDKConfig.java)");
        }
    }
}
