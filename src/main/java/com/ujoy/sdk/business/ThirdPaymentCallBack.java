/*
 * Writes one boolean into the UpgradeAppBillingCache preferences, the same file WebViewActivity
 * reads the order from.
 */
package com.ujoy.sdk.business;

import android.content.Context;

import com.ujoy.sdk.utils.NetUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the passport's answer to whether payment outside Google Play is open, for the next
 * purchase to read.
 */
public class ThirdPaymentCallBack implements NetUtil.DataCallback<JSONObject> {
    public static final String THIRDPARTPAYMENTKEY = "thirdPartPayment";
    private final Context mContext;

    public ThirdPaymentCallBack(Context context) {
        mContext = context;
    }

    @Override
    public void callbackSuccess(JSONObject paramObject) {
        // Any other result, and any network error, leaves the stored flag as it was.
        if (paramObject.optInt("result") == 1) {
            // A status of 1 means open; any other value, or a missing status, stores false.
            boolean open = paramObject.optJSONObject("data").optInt("status") == 1;
            // commit writes synchronously on the main thread, where DoRequestUtils delivers this
            // callback.
            mContext.getSharedPreferences("UpgradeAppBillingCache", Context.MODE_PRIVATE).edit()
                    .putBoolean(THIRDPARTPAYMENTKEY, open).commit();
        }
    }

    @Override
    public void callbackError(String error) {
    }

    @Override
    public void storageFacebookInfo(Map<String, Object> responseMap) {
    }
}
