/*
 * Carries the values of one Facebook passport login and turns them into request parameters in a
 * fixed order: accessToken, businessToken, appId, account, reservedFirst, timestamp, sign,
 * refType, reservedSecond, serverCode.
 */
package com.ujoy.sdk.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameters of a passport request made with a Facebook login. The two slots that every
 * caller leaves null are kept under plain names and sent only when set.
 */
public class ThirdPartData {
    private final String accessToken;
    private final String businessToken;
    private final String appId;
    private final String account;
    private final String reservedFirst;
    private final String timestamp;
    private final String sign;
    private final String refType;
    private final String reservedSecond;
    private final String serverCode;

    /**
     * The shorter constructor leaves account and serverCode null, so those two are never sent.
     */
    public ThirdPartData(String accessToken, String businessToken, String appId, String reservedFirst,
                         String timestamp, String sign, String refType, String reservedSecond) {
        this(accessToken, businessToken, appId, null, reservedFirst, timestamp, sign, refType,
                reservedSecond, null);
    }

    public ThirdPartData(String accessToken, String businessToken, String appId, String account,
                         String reservedFirst, String timestamp, String sign, String refType,
                         String reservedSecond, String serverCode) {
        this.accessToken = accessToken;
        this.businessToken = businessToken;
        this.appId = appId;
        this.account = account;
        this.reservedFirst = reservedFirst;
        this.timestamp = timestamp;
        this.sign = sign;
        this.refType = refType;
        this.reservedSecond = reservedSecond;
        this.serverCode = serverCode;
    }

    /**
     * Package-private: RequestModel, in the same package, turns it into bundles.
     */
    DataBundle[] toBundles() {
        String[][] pairs = {{"accessToken", accessToken}, {"businessToken", businessToken},
                {"appId", appId}, {"account", account}, {"reservedFirst", reservedFirst},
                {"timestamp", timestamp}, {"sign", sign}, {"refType", refType},
                {"reservedSecond", reservedSecond}, {"serverCode", serverCode}};
        List<DataBundle> bundles = new ArrayList<DataBundle>();
        for (String[] pair : pairs) {
            // Null values are skipped rather than sent empty; UserInteractive passes nulls for
            // reservedFirst and reservedSecond, so with both tokens set its request gets six
            // parameters: accessToken, businessToken, appId, timestamp, sign and refType.
            if (pair[1] != null)
                bundles.add(new DataBundle(pair[0], pair[1]));
        }
        // All values null gives an empty array, and RequestModel then adds its default sign.
        return bundles.toArray(new DataBundle[0]);
    }
}
