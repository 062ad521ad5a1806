/*
 * Serves as the NetUtil callback for every passport login request; DoRequestUtils runs its methods
 * on the main thread.
 */
package com.ujoy.sdk.business;

import android.content.Context;

import com.mimetra.sdk.platform.Game37Callback;
import com.mimetra.sdk.platform.Game37SDK;
import com.ujoy.sdk.data.UserType;
import com.ujoy.sdk.utils.NetUtil;
import com.ujoy.sdk.utils.SharedPreferencesHelper;

import java.util.Map;

import org.json.JSONObject;

/**
 * Ends a passport login: on success the login type is kept and the account becomes the logged-in
 * one, as an autologin's does; either way the current LoginCallback is told.
 */
public class LoginCallBack implements NetUtil.DataCallback<JSONObject> {
    private final Context mContext;
    private UserType mLoginType;

    public LoginCallBack(Context context, Game37Callback<Object> callback) {
        mContext = context;
    }

    public void setLoginType(UserType loginType) {
        mLoginType = loginType;
    }

    @Override
    public void callbackSuccess(JSONObject paramObject) {
        // Any result other than 1, including a reply without a result field, where optInt gives 0,
        // takes the error path with the reply's msg.
        if (paramObject.optInt("result") != 1) {
            callbackError(paramObject.optString("msg"));
            return;
        }
        // setLoginType must be called before the request, or null is stored as the user type.
        SharedPreferencesHelper.getInstance().setUserType(mContext, mLoginType);
        // A reply without a data object passes null on.
        Game37SDK.autoLoginSuccess(mContext, paramObject.optJSONObject("data"));
    }

    @Override
    public void callbackError(String error) {
        // Failures always report code 0, whatever the cause.
        Game37SDK.autoLoginFailed(0, error);
    }

    @Override
    public void storageFacebookInfo(Map<String, Object> responseMap) {
    }
}
