/*
 * Defines the base that a platform SDK adapter extends: abstract hooks named after Activity
 * callbacks, plus the login, logout, enter, checkUpdate and OpenMarket requests the game makes.
 * pay is the one shared request step; it parses the script's order JSON into mPayDescInfo, where a
 * subclass can read it when it starts the purchase. Results go back through onLogin and onPay to
 * the Lua global functions of those names. initSDK and loginComplete do nothing here, so an
 * adapter overrides them only when it needs them.
 */
package com.alvelor.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alvelor.impt.RelayNative;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game scripts call on the platform, and how results go back to them: onLogin and onPay
 * hand their JSON to the script functions of the same names.
 */
public abstract class ISdkPlatform {

    /**
     * Plain holder of the last order's fields, all strings, filled only by pay.
     */
    public static class PayDescInfo {
        public String strAccountId;
        public String strUserName;
        public String strUserLevel;
        public String strServerId;
        public String strGoodsId;
        public String strOrderId;
    }

    protected static Activity sContext;
    protected String proxyId;
    /**
     * One per adapter instance, overwritten by each pay call rather than kept per order.
     */
    protected PayDescInfo mPayDescInfo = new PayDescInfo();

    public void initSDK(Activity aActivity, String strInfo, Bundle savedInstanceState)
    {
    }

    public void loginComplete(String strData)
    {
    }

    /**
     * Keeps the order for the purchase; -1 when strDescript is not JSON.
     */
    public int pay(String strDescript)
    {
        try {
            JSONObject jsonObject = new JSONObject(strDescript);
            // optString gives an empty string for a missing key, so an order with missing fields
            // still returns 0.
            mPayDescInfo.strAccountId = jsonObject.optString("accountId");
            mPayDescInfo.strUserName = jsonObject.optString("userName");
            mPayDescInfo.strUserLevel = jsonObject.optString("userLevel");
            mPayDescInfo.strServerId = jsonObject.optString("serverId");
            mPayDescInfo.strGoodsId = jsonObject.optString("goodsId");
            mPayDescInfo.strOrderId = jsonObject.optString("orderId");
        } catch (JSONException e) {
            RelayNative.LogMsg("Parse pay param failed!\n " + e.getLocalizedMessage());
            // Only the JSONObject constructor can throw, so on -1 mPayDescInfo still holds the
            // previous order.
            return -1;
        }
        return 0;
    }

    public void onLogin(int code, String strJson)
    {
        // strJson is inserted unquoted, so it must be JSON itself: code 1 with {"uid":"7"} sends
        // {"code":1,"info":{"uid":"7"}}, and a null strJson is written as the JSON literal null.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onLogin",
                "{\"code\":" + code + ",\"info\":" + strJson + "}");
    }

    public void onPay(String strJson)
    {
        // The JSON is passed on unchanged; unlike onLogin, no code is added.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onPay", strJson);
    }

    public abstract int login(String strInfo);

    public abstract int logout();

    public abstract int enter(String strData);

    public abstract boolean onActivityCreate(Activity aActivity, Bundle savedInstanceState);

    public abstract void onRestart();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onStart();

    public abstract void onNewIntent(Intent intent);

    public abstract void onResume();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void attachBaseContext(Context newBase);

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract boolean checkUpdate(String strInfo, Activity ctx);

    public abstract void OpenMarket(String strInfo, Activity ctx);
}
