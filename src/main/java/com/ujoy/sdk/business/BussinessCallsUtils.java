/*
 * Sends the passport requests for autologin, server selection and third-party payment status
 * through DoRequestUtils, each signed by RequestModel with the default sign. Callers pass the
 * callback that receives the reply on the main thread, except for server selection, whose reply is
 * only logged.
 */
package com.ujoy.sdk.business;

import android.app.Activity;
import android.util.Log;

import com.ujoy.sdk.data.DataBundle;
import com.ujoy.sdk.data.RequestModel;
import com.ujoy.sdk.data.UserInformation;
import com.ujoy.sdk.utils.DoRequestUtils;
import com.ujoy.sdk.utils.NetUtil;
import com.ujoy.sdk.utils.SharedPreferencesHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * The passport requests that are not part of a login.
 */
public class BussinessCallsUtils {
    private static final String TAG = "BussinessCallsUtils";

    public static void doAutoLoginAction(Activity activity, NetUtil.DataCallback<JSONObject> callback) {
        // The autologin request carries no account field, only what RequestModel adds to every
        // request.
        DoRequestUtils.doRequest(activity, callback,
                new RequestModel(RequestModel.PASSPORT + "/autologin", activity));
    }

    /**
     * Reports the game server the user entered, and keeps it as the server code for later binds.
     */
    public static void doSendSelectServer(Activity activity, int serverCode) {
        String code = String.valueOf(serverCode);
        // The code is stored before the request starts, so it is kept even when the report fails.
        SharedPreferencesHelper.getInstance().setServerCode(activity, code);
        DoRequestUtils.doRequest(activity, new NetUtil.DataCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject paramObject) {
                // The reply is only logged; its result is not checked and no caller is told.
                Log.d(TAG, "select server: " + paramObject);
            }

            @Override
            public void callbackError(String error) {
                Log.d(TAG, "select server failed: " + error);
            }

            @Override
            public void storageFacebookInfo(Map<String, Object> responseMap) {
            }
        }, new RequestModel(RequestModel.PASSPORT + "/select_server", activity,
                new DataBundle("userId", UserInformation.getInstance().getUserId()),
                new DataBundle("serverCode", code)));
    }

    public static void doGetThirdPaymentStatus(Activity activity, String roleLevel, ThirdPaymentCallBack callback) {
        // The reply goes to the given callback, e.g. a ThirdPaymentCallBack that stores the status
        // flag. It needs a logged-in user: a null user id makes the form encoding fail, and the
        // callback gets an error instead.
        DoRequestUtils.doRequest(activity, callback,
                new RequestModel(RequestModel.PASSPORT + "/third_payment_status", activity,
                        new DataBundle("userId", UserInformation.getInstance().getUserId()),
                        new DataBundle("roleLevel", roleLevel)));
    }
}
