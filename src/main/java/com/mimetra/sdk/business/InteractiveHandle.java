/*
 * Links the signed-in SDK account to a Facebook identity and reports outcomes through one
 * BindCallback as a numeric code plus a parameter map. The two Facebook flows first log out of
 * Facebook and log in again. The login success handler caches the tokens and the login map in
 * fields, then asks the passport server whether that Facebook account is already bound.
 * SDKrequestBindAction continues into requestBindFacebook when the answer allows binding, while
 * getFacebookStatus stops after the status query. requestBindFacebook reads the cached tokens, so
 * it needs a successful login first.
 */
package com.mimetra.sdk.business;

import android.app.Activity;
import android.util.Log;

import com.qualevel.gamesdk.callback.BindCallback;
import com.mimetra.sdk.platform.AtlasGameSDK;
import com.ujoy.sdk.data.RequestModel;
import com.ujoy.sdk.data.ThirdPartData;
import com.ujoy.sdk.data.UserInformation;
import com.ujoy.sdk.data.UserType;
import com.ujoy.sdk.utils.CommonUtil;
import com.ujoy.sdk.utils.DoRequestUtils;
import com.ujoy.sdk.utils.FBUtils;
import com.ujoy.sdk.utils.NetUtil;
import com.ujoy.sdk.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InteractiveHandle {

    private static final String TAG = "InteractiveHandle";
    private Activity mActivity;
    private BindCallback mCallback;

    /**
     * Reused scratch map for result payloads; each handler that fills it clears it first, so a
     * report never carries keys left over from an earlier one.
     */
    Map<String, Object> bindParams = new HashMap<String, Object>();
    /**
     * Full parameter map from the last successful Facebook login. It is merged into success
     * payloads, so the caller gets the Facebook fields alongside the SDK ones.
     */
    private Map<String, Object> fbInfo;
    /**
     * Tokens from the last successful Facebook login. requestBindFacebook signs and sends these,
     * so a login callback must set them before it runs.
     */
    private String mAccessToken;
    private String mBusinessToken;

    /**
     * The activity is passed to the Facebook login and to each request; the callback receives
     * every result code this handler produces.
     */
    public InteractiveHandle(Activity activity, BindCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * Reads the process-wide user singleton, so the value reflects whatever login the SDK last
     * recorded.
     */
    public boolean getSDKLoginStatus(){

        return UserInformation.getInstance().getLoginStatus();
    }
    // 获取当前登录的用户信息：已绑定返回绑定用户，未绑定的facebook用户返回登录账号，否则返回null
    public String getFacebookLoginStatus(){

        String loginStatus = null;


        if(getSDKLoginStatus()){
            // 已经登录过sdk

            UserType type = UserInformation.getInstance().getUserType();

            if(UserType.FACEBOOK_TYPE == type){
                // facebook 用户

                if(UserInformation.getInstance().isBind()){
                    // 绑定过facebook
                    loginStatus = UserInformation.getInstance().getBINDING_USER();
                }
                else
                    loginStatus = UserInformation.getInstance().getLOGIN_ACCOUNT();
            }
            else
            {
                // 非facebook用户
                // 绑定过账号
                if(UserInformation.getInstance().isBind()){

                    loginStatus = UserInformation.getInstance().getBINDING_USER();
                }

            }

        }
        return loginStatus;
    }


    /**
     * An already-bound user gets code 0 with its userId at once, without contacting Facebook or
     * the server. An unbound user goes through a fresh Facebook login, and its result arrives
     * later through the callback.
     */
    public void SDKrequestBindAction() {

        if (!UserInformation.getInstance().isBind()) {
            bindFacebookAuth();
        } else {

            Map<String, String> params = new HashMap<String, String>();

            params.put("userId", UserInformation.getInstance().getUserId());

            mCallback.onResult(0, params);

        }

    }


    /**
     * 在进行此次绑定时，需要重新弹出facebook登陆授权
     */
    private void bindFacebookAuth() {

        // 注销
        FBUtils.getInstance().logoutByFB();

        FBUtils.getInstance().loginByFB(mActivity, new FBUtils.FBCallback() {

            @Override
            public void successResponse(Map<String, Object> params) {

                System.out
                        .println("-------params------" + params.keySet());
                // The login map must carry both tokens under these keys. They are cached in fields
                // because requestBindFacebook reads them later instead of taking them as
                // parameters.
                String businessToken = (String) params.get("businessToken");
                String accessToken = (String) params.get("accessToken");
                mBusinessToken = businessToken;
                mAccessToken = accessToken;
                fbInfo = params;
                getAccountBindStatus(businessToken,accessToken);
            }

            @Override
            public void failResponse(String errorStr) {
                // 失败
                Map<String, String> params = new HashMap<String, String>();

                params.put("msg", errorStr);

                // A failed login reports 10002 with the Facebook error text under msg.
                mCallback.onResult(10002, params);


            }
        });
    }

    // 用于获取绑定状态
    private synchronized void getAccountBindStatus( String businessToken , String accessToken) {

        // All three requests here send the same refType value, 1.
        String refType = "1";
        String timestamp = CommonUtil.getTime();
        String secretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY");
        String appId = AtlasGameSDK.reflectValueSDKConfigValue("FACEBOOK_APP_ID");
        UserInformation.getInstance().setThirdPlatform("fb");

        StringBuilder builder = new StringBuilder();
        builder.append(appId);
        builder.append(accessToken);
        builder.append(businessToken);
        builder.append(timestamp);
        builder.append(secretKey);
        // The signature is the MD5 of appId, accessToken, businessToken, timestamp and secretKey
        // joined with no separators; for example A, T, B, 100 and K hash the string ATB100K. Only
        // the digest goes into ThirdPartData, not the secret key.
        String encryptionSign = CommonUtil.getMd5Str(builder.toString());

        ThirdPartData data = new ThirdPartData(accessToken, businessToken, appId, null, timestamp,encryptionSign, refType,null);

        NetUtil.DataCallback<JSONObject> callback = new NetUtil.DataCallback<JSONObject>() {

            @Override
            public void callbackSuccess(JSONObject paramObject) {

                int retValue = paramObject.optInt("result");
                if (retValue == 1) {
                    JSONObject content = paramObject.optJSONObject("data");
                    // A missing IS_BINDING defaults to 3. That is not 0, so it takes the refusal
                    // branch with 10012; only an explicit 0 lets the bind go ahead.
                    int bindState = content.optInt("IS_BINDING",3);
                    try {

                        if(bindState == 0){
                            // 允许绑定过程 直接发送绑定请求
                            Log.d(TAG, "------------callbackSuccess:begin bind facebook-------------");
                            // The bind request starts from inside this status callback and uses
                            // the tokens cached at login, which are the ones just checked.
                            requestBindFacebook();

                        }else{


                            bindParams.clear();

                            // 不允许绑定
                            mCallback.onResult(10012, null);
                        }

                    } catch (Exception e) {

                        bindParams.clear();

                        // 操作过程异常
                        bindParams.put("statusCode", 10003);
                        mCallback.onResult(10003, null);
                        e.printStackTrace();

                    }

                } else {

                    // 失败

                    bindParams.clear();

                    // A server answer whose result is not 1 reports 10001 with the server's msg
                    // text, serialized from bindParams.
                    bindParams.put("msg", paramObject.optString("msg"));
                    mCallback.onResult(10001,
                            CommonUtil.convertObject2String(bindParams));
                }

            }

            @Override
            public void callbackError(String error) {


                // A transport error reports 10000.
                bindParams.clear();
                // The payload repeats the code as statusCode and carries the transport error text
                // as msg.
                bindParams.put("statusCode", 10000);
                bindParams.put("msg", error);
                mCallback.onResult(10000,
                        CommonUtil.convertObject2String(bindParams));
            }

            @Override
            public void storageFacebookInfo(Map<String, Object> map) {

            }
        };

        // Both status queries post the same signed payload to the same endpoint. They differ only
        // in how they report the answer.
        DoRequestUtils.doRequest(
                mActivity,
                callback,
                new RequestModel("https://sdk-passport.example/get_fb_user_info", mActivity,
                        data));

    }


    /**
     * 获取到游客登录后所绑定facebook的绑定状态
     */
    public void getFacebookStatus() {

        // 注销
        FBUtils.getInstance().logoutByFB();

        // This is the same forced re-login as the bind flow, but its success path only queries the
        // status and never binds.
        FBUtils.getInstance().loginByFB(mActivity, new FBUtils.FBCallback() {

            @Override
            public void successResponse(Map<String, Object> params) {

                String businessToken = (String) params.get("businessToken");
                String accessToken = (String) params.get("accessToken");
                // 缓存第三方参数
                mBusinessToken = businessToken;
                mAccessToken = accessToken;
                fbInfo = params;

                getFacebookBindStatus(businessToken,accessToken);
            }

            @Override
            public void failResponse(String errorStr) {
                // 失败

                bindParams.clear();
                bindParams.put("statusCode", 0);

                bindParams.put("msg", errorStr);
                // A failed login reports code 0 here. The status query also uses 0 for the
                // not-bindable case, for server failures and for transport errors, so a caller can
                // tell them apart only by the msg entry.
                mCallback.onResult(0,
                        CommonUtil.convertObject2String(bindParams));
            }
        });
    }

    // 用于获取绑定状态
    private synchronized void getFacebookBindStatus(String businessToken , String accessToken) {

        String refType = "1";
        String timestamp = CommonUtil.getTime();
        String secretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY");
        String appId = AtlasGameSDK.reflectValueSDKConfigValue("FACEBOOK_APP_ID");
        UserInformation.getInstance().setThirdPlatform("fb");

        StringBuilder builder = new StringBuilder();
        builder.append(appId);
        builder.append(accessToken);
        builder.append(businessToken);
        builder.append(timestamp);
        builder.append(secretKey);
        String encryptionSign = CommonUtil.getMd5Str(builder.toString());

        ThirdPartData data = new ThirdPartData(accessToken, businessToken, appId, null, timestamp,encryptionSign, refType,null);


        NetUtil.DataCallback<JSONObject> callback = new NetUtil.DataCallback<JSONObject>() {

            @Override
            public void callbackSuccess(JSONObject paramObject) {

                // The map is cleared up front, so every report from this query starts empty.
                bindParams.clear();
                int retValue = paramObject.optInt("result");
                if (retValue == 1) {
                    JSONObject content = paramObject.optJSONObject("data");
                    // Without a default, optInt yields 0 when IS_BINDING is missing, so here a
                    // missing key counts as bindable, unlike the bind flow.
                    int bindState = content.optInt("IS_BINDING");
                    Log.d(TAG, "--------getFacebookBindStatus--------IS_BINDING:" + bindState);

                    try {
                        if(bindState == 0){

                            // Code 1 carries the whole login map, which includes the two token
                            // entries.
                            bindParams.putAll(fbInfo);

                            mCallback.onResult(1,
                                    CommonUtil.convertObject2String(bindParams));

                        }else{

                            // Any other binding state reports 0 with an empty payload.
                            mCallback.onResult(0,
                                    CommonUtil.convertObject2String(bindParams));
                        }


                    } catch (Exception e) {

                        e.printStackTrace();
                        mCallback.onResult(0,
                                CommonUtil.convertObject2String(bindParams));
                    }





                } else {
                    // 失败

                    bindParams.put("msg", paramObject.optString("msg"));
                    mCallback.onResult(0,
                            CommonUtil.convertObject2String(bindParams));
                }

            }

            @Override
            public void callbackError(String error) {

                bindParams.clear();
                bindParams.put("msg", error);
                mCallback.onResult(0,
                        CommonUtil.convertObject2String(bindParams));
            }

            @Override
            public void storageFacebookInfo(Map<String, Object> map) {

            }
        };

        DoRequestUtils.doRequest(
                mActivity,
                callback,
                new RequestModel("https://sdk-passport.example/get_fb_user_info", mActivity,
                        data));

    }



    //    请求游客绑定Facebook
    public synchronized void requestBindFacebook() {

        Log.d(TAG, "------------requestBindFacebook-------------");
        String refType = "1";
        String timestamp = CommonUtil.getTime();
        String appId = AtlasGameSDK.reflectValueSDKConfigValue("FACEBOOK_APP_ID");
        String secretKey = AtlasGameSDK.reflectValueSDKConfigValue("SECRETKEY");
        UserInformation.getInstance().setThirdPlatform("fb");
        // The current SDK login account is put in front of the signed string and also sent, so the
        // digest covers it.
        String account = UserInformation.getInstance().getLOGIN_ACCOUNT();

        StringBuilder builder = new StringBuilder();


        builder.append(account);
        builder.append(appId);
        builder.append(mAccessToken);
        builder.append(mBusinessToken);

        builder.append(timestamp);
        builder.append(secretKey);
        // The digest input order is account, appId, accessToken, businessToken, timestamp,
        // secretKey; for example U, A, T, B, 100 and K hash UATB100K. Any other order gives a
        // different digest.
        String encryptionSign = CommonUtil.getMd5Str(builder.toString());

        // 获取游戏服务器编码
        String serverCode = SharedPreferencesHelper.getInstance().getServerCode(mActivity);
        // Adds the cached game server code to the bind payload, which the status queries do not
        // send.
        ThirdPartData thirdPartData = new ThirdPartData(
                mAccessToken, mBusinessToken, appId,
                account, null, timestamp,encryptionSign, refType,
                null ,serverCode);

        NetUtil.DataCallback<JSONObject> callback = new NetUtil.DataCallback<JSONObject>() {

            @Override
            public void callbackSuccess(JSONObject paramObject) {
                int retValue = paramObject.optInt("result");
                if (retValue == 1) {
                    JSONObject content = paramObject.optJSONObject("data");
                    Log.d(TAG, "------------requestBindFacebook--------callbackSuccess-----");
                    try {


                        // The bind response is stored in the user singleton before the payload is
                        // built, so the userType read below comes after that update.
                        UserInformation.getInstance().updateUserProfile(content);

                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("userId", content.optString("ID"));
                        params.put("userType", UserInformation.getInstance()
                                .getUserType().toString());
                        params.put("sign", content.optString("GAME_TOKEN"));
                        params.put("timeStamp",
                                content.optString("TIMESTAMP"));

                        params.put("dev", "android");
                        params.put("gameCode", UserInformation.getInstance().getGameCode());
                        params.put("channelId", "googlePlay");

                        // The login map is merged last, so a login-map entry with the same name as
                        // one of the keys above replaces it.
                        params.putAll(fbInfo);

                        // Success reports 1 in a fresh map and leaves bindParams untouched.
                        mCallback.onResult(1,
                                CommonUtil.convertObject2String(params));


                    } catch (Exception e) {
                        // 操作过程异常
                        e.printStackTrace();

                        bindParams.clear();
                        // An exception while building the result reports 10003 with an empty
                        // payload.
                        mCallback.onResult(10003,
                                CommonUtil.convertObject2String(bindParams));
                    }

                } else {
                    bindParams.clear();
                    bindParams.put("msg", paramObject.optString("msg"));
                    // A server answer whose result is not 1 reports 10001 with the server's msg
                    // text.
                    mCallback.onResult(10001,
                            CommonUtil.convertObject2String(bindParams));
                }
            }

            @Override
            public void callbackError(String error) {

                bindParams.clear();
                bindParams.put("msg", error);
                // Transport errors also report 10001 here, unlike the 10000 of the status query,
                // so only the msg text tells the two apart.
                mCallback.onResult(10001,
                        CommonUtil.convertObject2String(bindParams));
            }

            @Override
            public void storageFacebookInfo(Map<String, Object> map) {



            }
        };

        Log.d(TAG, "reqest Data");

        // Posts to the bind endpoint; its outcome comes back through the callback defined above.
        DoRequestUtils.doRequest(
                mActivity,
                callback,
                new RequestModel("https://sdk-passport.example/bind",
                        mActivity, thirdPartData));

    }
}
