/*
 * Starts passport logins for one activity: Facebook logins go through FBUtils first and send
 * signed tokens, Google logins send the caller's bundle, and guest logins send only the fields
 * RequestModel adds. Every request reports to the given LoginCallBack on the main thread through
 * DoRequestUtils. getHelpCenterURL builds the help page address for the current user.
 */
package com.mimetra.sdk.business;

import android.app.Activity;

import com.qualevel.gamesdk.crop.SDKConfig;
import com.ujoy.sdk.business.LoginCallBack;
import com.ujoy.sdk.data.DataBundle;
import com.ujoy.sdk.data.RequestModel;
import com.ujoy.sdk.data.ThirdPartData;
import com.ujoy.sdk.data.UserInformation;
import com.ujoy.sdk.data.UserType;
import com.ujoy.sdk.utils.CommonUtil;
import com.ujoy.sdk.utils.DoRequestUtils;
import com.ujoy.sdk.utils.FBUtils;

import java.util.Map;

/**
 * The passport logins that LoginCallBack ends, and the passport's help page.
 */
public class UserInteractive {
    private final Activity mActivity;

    public UserInteractive(Activity activity) {
        mActivity = activity;
    }

    /**
     * Facebook: signs in to Facebook, then logs in to the passport with its tokens. Google: logs
     * in with the auth code in the bundle.
     */
    public void loginAction(DataBundle bundle, UserType type, final LoginCallBack callback) {
        // Any other type, such as ANYNOMOUS_TYPE, starts no request and never calls the callback.
        if (type == UserType.FACEBOOK_TYPE) {
            FBUtils.getInstance().loginByFB(mActivity, new FBUtils.FBCallback() {
                @Override
                public void successResponse(Map<String, Object> params) {
                    String accessToken = (String) params.get("accessToken");
                    String businessToken = (String) params.get("businessToken");
                    String timestamp = CommonUtil.getTime();
                    // The sign joins app id, access token, business token, timestamp and secret in
                    // that order, and the same timestamp is sent with it. Because ThirdPartData
                    // carries its own sign, RequestModel adds no default sign or timestamp.
                    String sign = CommonUtil.getMd5Str(SDKConfig.FACEBOOK_APP_ID + accessToken
                            + businessToken + timestamp + SDKConfig.SECRETKEY);
                    // Set before the request starts, so it stays "fb" even when the passport login
                    // then fails.
                    UserInformation.getInstance().setThirdPlatform("fb");
                    DoRequestUtils.doRequest(mActivity, callback, new RequestModel(
                            RequestModel.PASSPORT + "/login", mActivity, new ThirdPartData(accessToken,
                            businessToken, SDKConfig.FACEBOOK_APP_ID, null, timestamp, sign, "1", null)));
                }

                @Override
                public void failResponse(String errorStr) {
                    // A Facebook failure skips the passport and goes straight to the callback's
                    // error path.
                    callback.callbackError(errorStr);
                }
            });
        } else if (type == UserType.GOOGLE_TYPE) {
            // The bundle becomes one more form parameter, with the key and value the caller chose.
            DoRequestUtils.doRequest(mActivity, callback,
                    new RequestModel(RequestModel.PASSPORT + "/login", mActivity, bundle));
        }
    }

    /**
     * Logs in to the passport with this device's guest account.
     */
    public void SDKrequestBindAction(LoginCallBack callback) {
        DoRequestUtils.doRequest(mActivity, callback,
                new RequestModel(RequestModel.PASSPORT + "/guest", mActivity));
    }

    public String getHelpCenterURL() {
        // resolve applies the passport.url override to the help address as well.
        return RequestModel.resolve(RequestModel.PASSPORT + "/help?gameCode=" + SDKConfig.GAMECODE
                + "&userId=" + UserInformation.getInstance().getUserId());
    }
}
