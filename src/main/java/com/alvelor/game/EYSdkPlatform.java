/*
 * Connects the game's platform layer to the Atlas game SDK on Android: it starts the SDK, relays
 * login, server report, logout, purchase and FAQ requests from the game, and passes Activity
 * lifecycle events through to the SDK. Requests arrive as JSON strings, are parsed into SDK
 * arguments, and the SDK call is then run on the UI thread of the shared sContext. SDK results are
 * turned back into JSON and handed up through the base class's onLogin and onPay. onActivityCreate
 * must run first, because it creates the SDK object, sets sContext and sets the flag that login
 * checks. It also shows a forced update dialog and opens the app's store page, trying Google Play
 * first and then a browser.
 */
package com.alvelor.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.qualevel.gamesdk.AtlasGameSDKApi;
import com.qualevel.gamesdk.callback.BindCallback;
import com.qualevel.gamesdk.callback.FAQCallback;
import com.qualevel.gamesdk.callback.InitCallback;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gamesdk.callback.LogoutCallback;
import com.qualevel.gamesdk.callback.PurchaseCallback;
import com.qualevel.gamesdk.util.PackageUtil;
import com.alvelor.base.ISdkPlatform;
import com.alvelor.impt.RelayNative;

import java.lang.reflect.Field;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the login and purchase state between the game's requests and the SDK's asynchronous
 * callbacks.
 */
public class EYSdkPlatform extends ISdkPlatform {
    public static final String TAG = "ALVELOR";
    /**
     * Created only in onActivityCreate; every SDK call and lifecycle forward below uses it, so
     * none of them may run before that method.
     */
    private AtlasGameSDKApi atlasGameSDKApi;

    /**
     * Set to true only at the end of onActivityCreate; login does nothing while it is false.
     */
    private boolean     mInit =  false;
    /**
     * True after a successful SDK login result and cleared by logout; logout only talks to the SDK
     * while it is true.
     */
    private boolean     mbLogined = false;
    /**
     * Set by loginComplete and cleared together with the login flag in logout.
     */
    private boolean     mbInGame = false;
    /**
     * Base64 text of the extra purchase fields; it is built in pay and read later by the UI-thread
     * purchase call.
     */
    private String      mCustomData = "";

    public EYSdkPlatform()
    {
    }

    public void readConfig(String strInfo)
    {
    }
    @Override
    public void initSDK(Activity aActivity,String strInfo, Bundle savedInstanceState)
    {
        // The base class gets the activity and info before readConfig and init run.
        super.initSDK(aActivity,strInfo,savedInstanceState);
        readConfig(strInfo);
        init(aActivity,null);
    }

    protected void init(Activity aActivity,final String strUpdateInfo)
    {
        // mInit is only set in onActivityCreate, so this returns at once when that has not run
        // yet.
        if (!mInit)
        {
            return;
        }
        if (aActivity == null)
            return;
    }


    @Override
    public int login(final String strInfo)
    {
        // If the SDK has not been started, no callback fires and the caller still gets 0.
        if (mInit)
        {
            sContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The default is kept when the JSON can't be parsed, so bad input still leads
                    // to an auto login; a valid object with no "type" key sets an empty type, and
                    // then none of the three branches below calls the SDK.
                    String logintype = "autologin";
                    try {
                        JSONObject jsonObject = new JSONObject(strInfo);
                        if (jsonObject.has("type"))
                        {
                            logintype = jsonObject.getString("type");
                        }else
                        {
                            logintype = "";
                        }
                    }catch (JSONException e)
                    {
                        String strMsg = String.format("Parse login param failed!\n %s",e.getLocalizedMessage());
                        RelayNative.LogMsg(strMsg);
                        e.printStackTrace();
                    }
                    // Each login path passes its own type name to OnLoginRst, so the game can tell
                    // from the result which request it answers.
                    if(logintype.equals("autologin"))
                    {
                         atlasGameSDKApi.sqSDKAutoLogin(sContext, new LoginCallback() {
                            @Override
                            public void onResult(int statusCode, Map<String, String> params) {
                                OnLoginRst(statusCode,"autologin",params);
                            }
                        });
                    }
                    else if(logintype.equals("switchActLogin"))
                    {
                        atlasGameSDKApi.sqSDKFacebookLogin(sContext, new LoginCallback() {
                            @Override
                            public void onResult(int statusCode, Map<String, String> params) {
                                OnLoginRst(statusCode,"switchActLogin",params);
                            }
                        });
                    }
                    else if(logintype.equals("bindActLogin"))
                    {
                        // Binding uses a BindCallback but reports through the same login result
                        // path as the two logins above.
                        atlasGameSDKApi.sqSDKFacebookBind(sContext, new BindCallback(){
                            @Override
                            public void onResult(int statusCode,
                            Map<String, String> params) {

                                OnLoginRst(statusCode,"bindActLogin",params);
                            }
                        });
                    }
                }
            });
        }
        return 0;
    }

    /**
     * Turns an SDK login or bind result into the JSON that goes to onLogin: code 0 with the user
     * data on status 1, and code -1 with the status in any other case.
     */
    private void OnLoginRst(int statusCode, String type, Map<String, String> params)
    {
        if (1 == statusCode)
        {
            String userType   = params.get("userType");
            String userId     = params.get("userId");
            String sign       = params.get("sign");
            String timeStamp  = params.get("timeStamp");
            String dev        = params.get("dev");
            String gameCode   = params.get("gameCode");
            String channelId  = params.get("channelId");
            // SDK user types become the game's names. For example "ANYNOMOUS_TYPE" with isBinding
            // "1" becomes "fbLogin", with isBinding "0" or no isBinding it becomes "anyNoMous",
            // and any type not listed here also becomes "anyNoMous".
            if(userType.equals("ANYNOMOUS_TYPE"))
            {
                String isBinding = params.get("isBinding");
                if(isBinding == null || isBinding.equals("0"))
                    userType = "anyNoMous";
                else if(isBinding.equals("1"))
                    userType = "fbLogin";
            }else if(userType.equals("FACEBOOK_TYPE"))
            {
                userType = "fbLogin";
            }else if(userType.equals("GOOGLE_TYPE"))
            {
                userType = "gpLogin";
            }else
            {
                userType = "anyNoMous";
            }
            // The sign is left out of this log line; it goes only into the checkSign object below.
            String str = "userType:" + userType +
                    "    \nuserId:" + userId +
                    "    \ntimeStamp:" + timeStamp +
                    "    \ndev:" + dev +
                    "    \ngameCode:" + gameCode +
                    "    \nchannelId:" + channelId;
            Log.i(TAG, str);

            JSONObject loginInfo = new JSONObject();
            try {
                // sign and timeStamp are grouped under checkSign so the receiver can check them
                // together.
                JSONObject checkSign = new JSONObject();
                checkSign.put("sign", sign);
                checkSign.put("timeStamp", timeStamp);
                loginInfo.put("type", type);
                loginInfo.put("checkSign", checkSign);
                loginInfo.put("userId", userId);
                loginInfo.put("userType", userType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set before onLogin so that a logout started from the login handler already sees the
            // logged-in state.
            mbLogined = true;
            onLogin(0,loginInfo.toString());
        }
        else
        {
            JSONObject loginInfo = new JSONObject();
            try {
                loginInfo.put("type", type);
                loginInfo.put("code", statusCode);
                // The message is always empty here; the status code is the only detail given on
                // failure.
                loginInfo.put("message", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            onLogin(-1,loginInfo.toString());
        }
    }

    public boolean isLogined()
    {
        return mbLogined;
    }

    @Override
    public void loginComplete(String strData)
    {
        // The base class handles the data first, then the server is reported to the SDK.
        super.loginComplete(strData);
        mbInGame = true;
        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "1" is kept only when the JSON can't be parsed; a valid object without
                // "serverId" sends an empty string to the SDK.
                String serverId = "1";
                try {
                    JSONObject jsonObject = new JSONObject(strData);
                    if(jsonObject.has("serverId")) {
                        serverId = jsonObject.getString("serverId");
                    }else
                    {
                        serverId = "";
                    }
                }catch (JSONException e)
                {
                    String strMsg = String.format("Parse loginComplete param failed!\n %s",e.getLocalizedMessage());
                    RelayNative.LogMsg(strMsg);
                    e.printStackTrace();
                }
               atlasGameSDKApi.sqSDKReportServerCode(sContext,serverId);
            }
        });
    }

   @Override
    public int logout()
    {
        // Calling logout while not logged in does nothing and still returns 0.
        if (mbLogined){
            // Both flags are cleared right away, before the SDK logout runs on the UI thread.
            mbLogined = false;mbInGame = false;
            sContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    atlasGameSDKApi.sqSDKLogout(sContext, new LogoutCallback() {
                        @Override
                        public void onFinished() {
                            // Shown as a long toast and logged once the SDK reports that logout is
                            // done.
                            String str = "退出登录完成";
                            Log.i(TAG, str);
                            Toast.makeText(sContext, str, Toast.LENGTH_LONG).show();
                        }});
                }
            });
        }
        return 0;
    }

    @Override
    public int pay(String strDescript)
    {
        // A negative base result stops the purchase before anything is parsed or sent to the SDK.
        int iRst = super.pay(strDescript);
        if (iRst < 0)
        {
            return -1;
        }
        try {
            // optString gives "" for missing keys, so every one of the eight keys is always
            // written. goodsPrice, goodsType and goodsId are stored as configprice, producttype
            // and levelid.
            JSONObject jsonObject = new JSONObject(strDescript);
            JSONObject extDict = new JSONObject();
            extDict.put("phpext",jsonObject.optString("phpext"));
            extDict.put("googleext",jsonObject.optString("googleext"));
            extDict.put("payloadsign",jsonObject.optString("payloadsign"));
            extDict.put("configprice",jsonObject.optString("goodsPrice"));       //商品的价格
            extDict.put("configcurrency",jsonObject.optString("configcurrency"));    //商品的货币类型
            extDict.put("producttype",jsonObject.optString("goodsType"));
            extDict.put("levelid",jsonObject.optString("goodsId"));          //物品id号
            extDict.put("uniqueid",jsonObject.optString("uniqueid"));
            //字符串用base64编码
            mCustomData = Base64.encodeToString(extDict.toString().getBytes(),Base64.DEFAULT);
        }catch (Exception e)
        {
            // If parsing fails, mCustomData keeps whatever it held before (the empty string at
            // first), and the purchase call below still runs.
            String strMsg = String.format("Parse mCustomData param failed!\n %s",e.getLocalizedMessage());
            RelayNative.LogMsg(strMsg);
            e.printStackTrace();
        }

        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The account, user, server, goods and order values are taken from the inherited
                // mPayDescInfo when this task runs, not when pay is called.
                atlasGameSDKApi.sqSDKInAppPurchase(sContext,
                        mPayDescInfo.strAccountId,
                        mPayDescInfo.strUserName,
                        mPayDescInfo.strUserLevel,
                        mPayDescInfo.strServerId,
                        mPayDescInfo.strGoodsId,
                        mPayDescInfo.strOrderId,
                        mCustomData,
                        new PurchaseCallback() {
                            @Override
                            public void onResult(int stateCode, Map<String, String> params)
                            {
                                boolean ret = false;
                                String message = "";
                                // Status 1 is success and leaves the message empty; any other
                                // status takes the message from the SDK's "msg" entry.
                                if (1 == stateCode) {
                                    String productId = params.get("productId");
                                    String str = "productId: " + productId;
                                    Log.i(TAG, str);
                                    ret = true;
                                } else {
                                    message = params.get("msg");
                                    String str = "message: " + message;
                                    Log.i(TAG, str);
                                }
                                try {
                                    JSONObject jsonRes = new JSONObject();
                                    jsonRes.put("ret", ret);
                                    // If the SDK sent no "msg", message is null and org.json's put
                                    // removes the key, so the result then has only "ret".
                                    jsonRes.put("message", message);
                                    onPay(jsonRes.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
            });
            }
        });
        return 0;
    }

    @Override
    public int enter(final String strData)
    {
        // Returns 0 at once; the request code is read and acted on later on the UI thread.
        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String strCode = "";
                try
                {
                    JSONObject jsonObject = new JSONObject(strData);
                    if (jsonObject.has("code"))
                    {
                        strCode = jsonObject.getString("code");
                    }else
                    {
                        strCode = "";
                    }
                }catch (JSONException e) {
                    String strMsg = String.format("Parse enter param error:%s\n%s",strData,e.getLocalizedMessage());
                    RelayNative.LogMsg(strMsg);
                    e.printStackTrace();
                }
                // Only the "customerService" code has an action, which opens the SDK's FAQ view;
                // any other code, a missing code or unparsable JSON does nothing.
                if (strCode.equals("customerService"))
                {
                    atlasGameSDKApi.sqSDKPresentFAQView(sContext, new FAQCallback(){
                        @Override
                        public void onViewShow() {
                            Log.i(TAG, "faq: onViewShow");
                        }
                        @Override
                        public void onViewDismiss() {
                            Log.i(TAG, "faq: onViewDismiss");
                        }
                    });
                }
            }
        });
        return 0;
    }

    @Override
    public boolean onActivityCreate(final Activity aActivity, final Bundle savedInstanceState)
    {
        // Logs the key hash that PackageUtil works out for this app package.
        Log.i(TAG, "keyhash: " + PackageUtil.getKeyHash(aActivity));
        // sContext is set before the SDK starts because every later UI-thread call runs through
        // it.
        sContext = aActivity;
        proxyId = "37wantr";
        // The platform id is sent to the native side before SDK setup so the engine has it from
        // the start.
        Cocos2dxHelper.nativeSetPlatfromId(proxyId);

        atlasGameSDKApi = new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.SQGames);
        // The init callback only logs the values the SDK returns; nothing waits for it, since
        // mInit is set to true right after these calls.
        atlasGameSDKApi.sqSDKInit(aActivity, new InitCallback() {
            @Override
            public void onResult(int statusCode, Map<String, String> params) {
                Log.d(TAG, "----------sqSDKInit-------------" + params.get("bundle") + "  :" + params.get("gid") + "  :" + params.get("pid") + " :" + params.get("ptCode") + " :" + params.get("device"));
            }
        });
        // The SDK's onCreate is called after sqSDKInit, following the order of the calls here.
        atlasGameSDKApi.onCreate(aActivity);

        mInit = true;
        return true;
    }

    @Override
    public void onRestart() {
        // The lifecycle forwards pass AppActivity.GetInstance() and not the sContext saved in
        // onActivityCreate.
        atlasGameSDKApi.onRestart(AppActivity.GetInstance());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         atlasGameSDKApi.onActivityResult(AppActivity.GetInstance(), requestCode, resultCode, data);
    }

    @Override
    public void onStart(){
        atlasGameSDKApi.onStart(AppActivity.GetInstance());
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onResume() {
        atlasGameSDKApi.onResume(AppActivity.GetInstance());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void attachBaseContext(Context newBase) {
    }

    @Override
    public void onPause() {
        atlasGameSDKApi.onPause(AppActivity.GetInstance());
    }

    @Override
    public void onStop() {
        atlasGameSDKApi.onStop(AppActivity.GetInstance());
    }

    @Override
    public void onDestroy() {
        atlasGameSDKApi.onDestroy(AppActivity.GetInstance());
    }

    @Override
    public boolean checkUpdate(String strInfo, final Activity ctx)
    {
        // strInfo is not read; the dialog is always shown on the UI thread and true is returned at
        // once.
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //显示弹出框
                showNoticeDialog(ctx);

            }
        });
        return true;
    }

    /**
     * Builds the forced update prompt: the button labelled by eyu_game_confirm opens the store
     * page and the one labelled by eyu_game_cancel exits the game.
     */
    private void showNoticeDialog(final Activity ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // Title, message and button texts are looked up by resource name through MResource.
        builder.setTitle(MResource.getIdByName(ctx, "string", "eyu_game_update_title"));
        builder.setMessage(MResource.getIdByName(ctx, "string", "eyu_game_update_content"));
        builder.setNegativeButton(MResource.getIdByName(ctx, "string", "eyu_game_confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到google play
                String appPackageName = ctx.getPackageName();
                // The web address of this app's own Play listing, built from the package name of
                // the context.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                // With Google Play installed, the listing opens in the store app, and a plain view
                // intent is used if that activity can't be found. Without it, the web address is
                // tried first and the market scheme second.
                if (isAppInstalled(ctx, "com.android.vending")) {
                    try {
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                        ctx.startActivity(it);
                    } catch (ActivityNotFoundException anfe) {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                } else {
                    // 如果未安装Google Play，用浏览器打开应用页面
                    try {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException anfe) {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    }
                }
                // 关闭dialog
                try {
                    // The field is looked up on the superclass of the dialog's runtime class; any
                    // failure, such as the field not being found, is printed and the click handler
                    // ends normally.
                    Field field = dialog.getClass()
                            .getSuperclass().getDeclaredField(
                                    "mShowing");
                    field.setAccessible(true);
                    // 将mShowing变量设为false，表示对话框已关闭
                    field.set(dialog, false);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }});
        builder.setPositiveButton(MResource.getIdByName(ctx, "string", "eyu_game_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 退出游戏
                RelayNative.doExit();
            }});

        AlertDialog noticeDialog = builder.create();
        noticeDialog.show();
        // Set after show: the back key and taps outside can't close the prompt, so only one of the
        // two buttons ends it.
        noticeDialog.setCancelable(false);
    }

    /**
     * Returns false only on NameNotFoundException.
     */
    public static boolean isAppInstalled(Activity act,String packageName) {

        // Checks for the package by asking for its info with the GET_ACTIVITIES flag.
        PackageManager pm = act.getPackageManager();
        boolean installed = false;
        try{
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            installed = false;
        }

        return installed;
    }

    @Override
    public void OpenMarket(String strInfo ,final Activity ctx) {
        // Uses the calling context's package name, so the link opens this app's own listing.
        String appPackageName = ctx.getPackageName();
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
        // Same launch order as the update dialog; strInfo is not used.
        if (isAppInstalled(ctx, "com.android.vending")) {
            try {
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                ctx.startActivity(it);
            } catch (ActivityNotFoundException anfe) {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } else {
            // 如果未安装Google Play，用浏览器打开应用页面
            try {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException anfe) {
                ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            }
        }
    }
}
