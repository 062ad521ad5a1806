package com.ad.sdk.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's settings (ad services can't be had here): it keeps the ids of the
 * networks that are switched on, by network.
 */
public class ADConfig {
    public final Map<String, String[]> networks = new LinkedHashMap<String, String[]>();

    private void set(boolean enable, String network, String... ids) {
        if (enable)
            networks.put(network, ids);
    }

    public void setAdWords(boolean enable, String appId, String installLabel, String installValue) {
        set(enable, "AdWords", appId, installLabel, installValue);
    }

    public void setAppsFlyer(boolean enable, String key) {
        set(enable, "AppsFlyer", key);
    }

    public void setChartBoost(boolean enable, String appId, String signature) {
        set(enable, "ChartBoost", appId, signature);
    }

    public void setInMobi(boolean enable, String appId) {
        set(enable, "InMobi", appId);
    }
}
