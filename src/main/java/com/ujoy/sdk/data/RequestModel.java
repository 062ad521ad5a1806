/*
 * Builds the request that DoRequestUtils posts: the resolved URL and an insertion-ordered
 * parameter map, filled once in the constructor.
 */
package com.ujoy.sdk.data;

import android.content.Context;

import com.qualevel.gamesdk.crop.SDKConfig;
import com.ujoy.sdk.utils.CommonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One passport request: its address and form parameters. Every request carries the game code and
 * the device id; one without a sign of its own is signed with MD5(gameCode + device + timestamp +
 * SECRETKEY).
 */
public class RequestModel {
    public static final String PASSPORT = "https://sdk-passport.example";

    private final String url;
    /**
     * The form lists gameCode and device first, then the caller's bundles, then any default
     * timestamp and sign.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public RequestModel(String url, Context context, ThirdPartData data) {
        this(url, context, data.toBundles());
    }

    public RequestModel(String url, Context context, DataBundle... data) {
        this.url = resolve(url);
        // String.valueOf turns a device id that initCellPhoneInfo has not set yet into the text
        // null, which is then signed and sent.
        String device = String.valueOf(UserInformation.getInstance().getDeviceId());
        params.put("gameCode", SDKConfig.GAMECODE);
        params.put("device", device);
        for (DataBundle bundle : data) {
            // A bundle reusing an earlier key replaces its value but keeps its position, e.g. a
            // bundle named device overrides the id.
            params.put(bundle.getKey(), bundle.getValue());
        }
        // A caller that supplies sign, as ThirdPartData does, also supplies its own timestamp;
        // none is added here.
        if (!params.containsKey("sign")) {
            String timestamp = CommonUtil.getTime();
            params.put("timestamp", timestamp);
            params.put("sign", CommonUtil.getMd5Str(SDKConfig.GAMECODE + device + timestamp + SDKConfig.SECRETKEY));
        }
    }

    /**
     * The address on the passport that the system property passport.url names, when it is set.
     */
    public static String resolve(String url) {
        // Only the exact PASSPORT prefix is replaced, so other addresses pass through unchanged.
        return url.replace(PASSPORT, System.getProperty("passport.url", PASSPORT));
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
