/*
 * Implements the AtlasBaseApi game SDK on Android, covering initialisation, auto, guest, Facebook
 * and Google login, binding, FAQ, purchase routing, logout and Activity lifecycle forwarding.
 * Results reach the game through callbacks stored in the CallbackInstance singleton. The setter
 * for a callback must therefore run before any path that later fetches it. Initialisation first
 * goes through AtlasGameSDK for configuration, then reads SDKConfig by reflection to set up the ad
 * libraries. Login state lives in the UserInformation singleton, which purchase and sqSDKhasLogin
 * consult. Google sign-in returns through onActivityResult under request code 80000, and every
 * other result goes to the Facebook callback manager.
 */
package com.mimetra.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ad.sdk.ADManager;
import com.ad.sdk.config.ADConfig;
import com.qualevel.gamesdk.AtlasBaseApi;
import com.qualevel.gamesdk.callback.BindCallback;
import com.qualevel.gamesdk.callback.CallbackInstance;
import com.qualevel.gamesdk.callback.FAQCallback;
import com.qualevel.gamesdk.callback.InitCallback;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gamesdk.callback.LogoutCallback;
import com.qualevel.gamesdk.callback.NoticeCallback;
import com.qualevel.gamesdk.callback.PurchaseCallback;
import com.qualevel.gamesdk.callback.ShareCallback;
import com.qualevel.gamesdk.callback.UserCenterCallback;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.googleplayV3.GooglePlayV3Activity;
import com.facebook.appevents.AppEventsLogger;
import com.mimetra.controller.IntentRequest;
import com.mimetra.sdk.business.InteractiveHandle;
import com.mimetra.sdk.business.UserInteractive;
import com.mimetra.sdk.utils.LogUtils;
import com.mimetra.sdk.widget.CustomDialog;
import com.ujoy.sdk.R;
import com.ujoy.sdk.business.BussinessCallsUtils;
import com.ujoy.sdk.business.LoginCallBack;
import com.ujoy.sdk.business.ThirdPaymentCallBack;
import com.ujoy.sdk.data.DataBundle;
import com.ujoy.sdk.data.UserInformation;
import com.ujoy.sdk.data.UserType;
import com.ujoy.sdk.utils.CommonUtils;
import com.ujoy.sdk.utils.FBUtils;
import com.ujoy.sdk.utils.NetUtil;
import com.ujoy.sdk.utils.SDKTrackerManager;
import com.ujoy.sdk.utils.SharedPreferencesHelper;
import com.ujoy.sdk.utils.StringVerifyUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Game37SDK implements AtlasBaseApi {

	public static final String TAG = LogUtils.makeLogTag(Game37SDK.class.getSimpleName());
	/**
	 * Keys for the String maps handed to LoginCallback and PurchaseCallback results.
	 */
	public static final String BUSINESS_TOKEN = "businessToken";
	public static final String STATUSCODE = "statusCode";
	public static final String MESSAGE = "msg";
	public static final String SIGN = "sign";
	public static final String TIMESTAMP = "timeStamp";
	public static final String CHANNELID = "channelId";
	public static final String DEV = "dev";
	public static final String ACCOUNTTYPE = "userType";
	public static final String USERID = "userId";
	public static final String GAMECODE = "gameCode";
	public static final String PRODUCTID = "productId";
	public static final String FBID = "fbid";
	public static final String ACCESS_TOKEN = "accessToken";
	public static final String PERMISSIONS = "permissions";
	public static final String EXPIRES = "expiration";
	public static final String SKUDETAILS = "skuDetails";
	public static final String ISBINDING = "isBinding";

	/**
	 * Passes no callback, so no init map is reported. Of the two init overloads, only this one is
	 * synchronized.
	 */
	@Override
	public synchronized void sqSDKInit(Activity context) {
		AtlasGameSDK.initialSDKConfiguration(context, "", null, false);
		FBUtils.getInstance().initFacebookSDK(context.getApplicationContext());
		//add ad libs
		initAdSdk();
	}


	/**
	 * The callback receives code 1 and a map holding bundle, gid, pid, ptCode and device, built by
	 * AtlasGameSDK.
	 */
	@Override
	public void sqSDKInit(Activity context, InitCallback callback) {
		AtlasGameSDK.initialSDKConfiguration(context, "", callback, false);
		FBUtils.getInstance().initFacebookSDK(context.getApplicationContext());
		//add ad libs
		initAdSdk();
	}

	@Override
	public void sqSDKAutoLogin(Activity context, LoginCallback loginCallback) {
		autoLogin(context, loginCallback, true);
	}

	/**
	 * The login callback is stored first because autoLoginSuccess and autoLoginFailed fetch it
	 * from CallbackInstance rather than receiving it as an argument.
	 */
	private void autoLogin(final Activity context, final LoginCallback loginCallback, final boolean showLoginView) {
		CallbackInstance.getInstance().setLoginCallback(loginCallback);

		NetUtil.DataCallback<JSONObject> dataCallback = new NetUtil.DataCallback<JSONObject>() {

			@Override
			public void callbackSuccess(JSONObject paramObject) {
				int result = paramObject.optInt("result");
				String msg = paramObject.optString("msg");
				// For example, {"result":1,"data":{...}} goes to autoLoginSuccess with the data
				// object. Any other result, or a network error, either presents the login view or,
				// when showLoginView is false, shows the message as a toast and reports status 0.
				if (result == 1) {
					autoLoginSuccess(context, paramObject.optJSONObject("data"));
				} else {
					if (showLoginView) {
						sqSDKPresentLoginView(context, loginCallback);
					} else {
						CommonUtils.showToast(context, msg);
						autoLoginFailed(0, msg);
					}
				}
			}

			@Override
			public void callbackError(String error) {
				Log.i(TAG, "--error---" + error + "------------------");
				if (showLoginView) {
					sqSDKPresentLoginView(context, loginCallback);
				} else {
					CommonUtils.showToast(context, error);
					autoLoginFailed(0, error);
				}
			}

			@Override
			public void storageFacebookInfo(Map<String, Object> responseMap) {

			}
		};
		BussinessCallsUtils.doAutoLoginAction(context, dataCallback);
	}

	/**
	 * Updates the shared profile and marks the user logged in before building the map, so the map
	 * reads the values just parsed. The sign comes from the response's GAME_TOKEN field, the
	 * channel is fixed to googlePlay, and isBinding is "1" or "0". Reports code 1 to the stored
	 * login callback.
	 */
	public static void autoLoginSuccess(Context context,JSONObject paramObject) {
		UserInformation.getInstance().updateUserProfile(paramObject);
		UserInformation.getInstance().setLoginStatus(true);
		Map<String, String> result = new HashMap<String, String>();
		result.put(ACCOUNTTYPE, UserInformation.getInstance().getUserType().toString());
		result.put(USERID, UserInformation.getInstance().getUserId());
		result.put(SIGN, paramObject.optString("GAME_TOKEN"));
		result.put(TIMESTAMP, UserInformation.getInstance().getTimeStamp());
		result.put(DEV, "android");
		result.put(GAMECODE, AtlasGameSDK.reflectValueSDKConfigValue("GAMECODE"));
		result.put(CHANNELID, "googlePlay");
		result.put(ISBINDING, UserInformation.getInstance().isBind() ? "1" : "0");
		CallbackInstance.getInstance().getLoginCallback().onResult(1, result);
	}

	/**
	 * statusCode passes through unchanged. The msg key is added only for a non-empty message, so
	 * the game can receive an empty map.
	 */
	public static void autoLoginFailed(int statusCode, String message) {
		Map<String, String> result = new HashMap<String, String>();
		if(!TextUtils.isEmpty(message)) {
			result.put(MESSAGE, message);
		}
		CallbackInstance.getInstance().getLoginCallback().onResult(statusCode, result);
	}

	/**
	 * Each ad network is enabled only when its SDKConfig id reads non-empty. A field absent from
	 * SDKConfig reads as "" and leaves that network off. ADManager.init receives the config even
	 * when no network is enabled.
	 */
	private void initAdSdk(){
		ADConfig adConfig = new ADConfig();
		String adWordsAppId = AtlasGameSDK.reflectValueSDKConfigValue("ADWORDS_APP_ID");
		if(!TextUtils.isEmpty(adWordsAppId))
			adConfig.setAdWords(true, adWordsAppId,
				AtlasGameSDK.reflectValueSDKConfigValue("ADWORDS_APP_INSTALL_LABEL"),
				AtlasGameSDK.reflectValueSDKConfigValue("ADWORDS_APP_INSTALL_VALUE"));

		String appsFlyerKey = AtlasGameSDK.reflectValueSDKConfigValue("APPFLYER_KEY");
		if(!TextUtils.isEmpty(appsFlyerKey))
			adConfig.setAppsFlyer(true, appsFlyerKey);
		
		String chartBoostAppId = AtlasGameSDK.reflectValueSDKConfigValue("CHARTBOOST_APP_ID");
		if(!TextUtils.isEmpty(chartBoostAppId))
			adConfig.setChartBoost(true, chartBoostAppId,
					AtlasGameSDK.reflectValueSDKConfigValue("CHARTBOOST_APP_SIGNATURE"));
		
		String inMobiAppId = AtlasGameSDK.reflectValueSDKConfigValue("INMOBI_APP_ID");
		if(!TextUtils.isEmpty(inMobiAppId))
			adConfig.setInMobi(true, inMobiAppId);

		ADManager.init(adConfig);
	}
	
	/**
	 * Only records the callback in UjoyCallbackInstance under LOGIN_TYPE; nothing is displayed
	 * here.
	 */
	public synchronized void sqSDKPresentLoginView(Activity context, Game37Callback<Object> ujoyCallback) {
		/*
		 * 判断Activity或回调是否为null
		 */
		if (null == context || null == ujoyCallback)
			return;
		UjoyCallbackInstance.getInstance().setUjoyCallback(UjoyCallbackType.LOGIN_TYPE, ujoyCallback);
	}

	@Override
	public void sqSDKPresentLoginView(Activity context, LoginCallback loginCallback) {

	}

	/**
	 * The guest branch reports through whichever LoginCallback is already stored in
	 * CallbackInstance, which may come from an earlier call.
	 */
	public void sqSDKRequestLogin(Activity activity, boolean showLoginView, Game37Callback<Object> loginCallback) {
		UserType currentUserType = SharedPreferencesHelper.getInstance().getUserType(activity);
		LogUtils.LOGD(TAG, "current user type:" + currentUserType + "(default:anymouns_type)");
		// The login flow is chosen from the user type saved in preferences. Any type other than
		// Google or Facebook logs in with the device's guest account.
		if(currentUserType == UserType.GOOGLE_TYPE) {
			// The request code 80000 must match the check in onActivityResult, where the sign-in
			// outcome arrives.
			Intent intent = new Intent(activity, GoogleActivity.class);
			activity.startActivityForResult(intent, 80000);
		}else if(currentUserType == UserType.FACEBOOK_TYPE){
			LoginCallBack loginCallBack = new LoginCallBack(activity, null);
			loginCallBack.setLoginType(UserType.FACEBOOK_TYPE);
			UserInteractive accountProcess = new UserInteractive(activity);
			accountProcess.loginAction(null, UserType.FACEBOOK_TYPE, loginCallBack);
		}else{
			sqSDKGuestLogin(activity, CallbackInstance.getInstance().getLoginCallback());
		}
	}
	/**
	 * Unlike sqSDKFacebookLogin, this neither stores a callback nor calls FBUtils.logoutByFB
	 * before starting the Facebook-type login.
	 */
	public void sqSDKRequestFacebookLogin(Activity activity, Game37Callback<Object> loginCallback) {
		LoginCallBack loginCallBack = new LoginCallBack(activity, null);
		loginCallBack.setLoginType(UserType.FACEBOOK_TYPE);
		UserInteractive accountProcess = new UserInteractive(activity);
		accountProcess.loginAction(null, UserType.FACEBOOK_TYPE, loginCallBack);
	}
	/**
	 * Binding is handled by InteractiveHandle, which receives the BindCallback directly instead of
	 * going through CallbackInstance.
	 */
	public void sqSDKRequestFacebookBind(Activity activity, BindCallback bindCallback) {
		InteractiveHandle handleProcess = new InteractiveHandle(activity, bindCallback);
		handleProcess.SDKrequestBindAction();
	}


	/**
	 * Stores the callback in CallbackInstance, where autoLoginSuccess and autoLoginFailed read it,
	 * then starts the guest-account flow through UserInteractive with the anonymous type.
	 */
	@Override
	public void sqSDKGuestLogin(Activity context, LoginCallback loginCallback) {
		CallbackInstance.getInstance().setLoginCallback(loginCallback);
		LoginCallBack loginCallBack = new LoginCallBack(context, null);
		loginCallBack.setLoginType(UserType.ANYNOMOUS_TYPE);
		UserInteractive accountProcess = new UserInteractive(context);
		accountProcess.SDKrequestBindAction(loginCallBack);
	}

	/**
	 * Stores the callback and calls FBUtils.logoutByFB before starting a Facebook-type login with
	 * no request data.
	 */
	@Override
	public void sqSDKFacebookLogin(Activity context, LoginCallback loginCallback){
		CallbackInstance.getInstance().setLoginCallback(loginCallback);
		FBUtils.getInstance().logoutByFB();
		
		LoginCallBack loginCallBack = new LoginCallBack(context, null);
		loginCallBack.setLoginType(UserType.FACEBOOK_TYPE);
		UserInteractive accountProcess = new UserInteractive(context);
		accountProcess.loginAction(null, UserType.FACEBOOK_TYPE, loginCallBack);
	}
	@Override
	public void sqSDKFacebookBind(Activity context, BindCallback bindCallback) {
		InteractiveHandle handleProcess = new InteractiveHandle(context, bindCallback);
		handleProcess.SDKrequestBindAction();
	}

	@Override
	public void sqSDKReportServerCode(Activity context, String serverCode) {
		// serverCode must be a decimal integer string, otherwise Integer.parseInt throws
		// NumberFormatException.
		BussinessCallsUtils.doSendSelectServer(context, Integer.parseInt(serverCode));
	}

	/**
	 * Takes the number directly, so unlike the String overload it cannot throw
	 * NumberFormatException.
	 */
	public void sqSDKReportServerCode(Activity context, int serverCode) {
		BussinessCallsUtils.doSendSelectServer(context, serverCode);
	}

	@Override
	public void sqSDKPresentUserCenterView(Activity context, UserCenterCallback usercenterCallback) {

	}

	@Override
	public void sqSDKPresentOnlineChatView(Activity context) {

	}

	@Override
	public void sqSDKPresentFAQView(Activity context, FAQCallback faqCallback) {

		// WebViewActivity reads the help-center URL from the requestURL extra, the same URL that
		// sqSDKGetServiceURL returns.
		Intent intent = new Intent(context, WebViewActivity.class);
		UserInteractive accountProcess = new UserInteractive(context);
		String helpURL = accountProcess.getHelpCenterURL();
		intent.putExtra("requestURL", helpURL);

		context.startActivity(intent);
	}

	@Override
	public void sqSDKInAppPurchase(Activity context, String roleId, String roleName, String roleLevel, String serverId, String productId, String cpOrderId, String remark, PurchaseCallback purchaseCallback) {
		// When no user is logged in, the method returns without storing or calling the purchase
		// callback.
		if(UserInformation.getInstance().getLoginStatus()){
			CallbackInstance.getInstance().setPurchaseCallback(purchaseCallback);

			// commit() writes synchronously, so the order is on disk
			// before any billing screen opens. Here the order id is stored as "outOrderId", while
			// the Bundle below carries it as "cpOrderId".
			SharedPreferences upgradeAppPreference = context.getSharedPreferences("UpgradeAppBillingCache", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = upgradeAppPreference.edit();
			edit.putString("productId", productId);
			edit.putString("serverId", serverId);
			edit.putString("roleId", roleId);
			edit.putString("roleName", roleName);
			edit.putString("roleLevel", roleLevel);
			edit.putString("outOrderId", cpOrderId);
			edit.putString("remark", remark);
			edit.commit();

			Bundle bufferBundle = new Bundle();
			bufferBundle.putString("productId", productId);
			bufferBundle.putString("serverId", serverId);
			bufferBundle.putString("roleId", roleId);
			bufferBundle.putString("roleName", roleName);
			bufferBundle.putString("roleLevel", roleLevel);
			bufferBundle.putString("cpOrderId", cpOrderId);
			bufferBundle.putString("remark", remark);

			// ThirdPaymentCallBack is built on the same Activity whose UpgradeAppBillingCache
			// preferences are read for the third-party flag below.
			ThirdPaymentCallBack thirdPartPaymentCallback = new ThirdPaymentCallBack(context);
			BussinessCallsUtils.doGetThirdPaymentStatus(context,roleLevel,thirdPartPaymentCallback);
			String currentPlatform = UserInformation.getInstance().getPublishPlatform();
			// The literal is the receiver, so a null platform simply fails the match. Any platform
			// other than googlePlay always gets the choice dialog.
			if(!"googlePlay".equals(currentPlatform)) {
				Log.d("googlePlay:", "=" + currentPlatform);
				showChooseRechargeModeDialog(context,upgradeAppPreference,purchaseCallback,bufferBundle);
			} else {
				// The flag defaults to false when never written. In that case googlePlay users go
				// straight to Google Play billing with the order Bundle.
				boolean thirdPartPayment = upgradeAppPreference.getBoolean(ThirdPaymentCallBack.THIRDPARTPAYMENTKEY, false);
				Log.d("googlePlay", "currentStatus:" + thirdPartPayment);
				if(thirdPartPayment) {
					showChooseRechargeModeDialog(context,upgradeAppPreference,purchaseCallback,bufferBundle);
				} else {
					Intent rechargeIntent = new Intent(context,GooglePlayV3Activity.class);
					rechargeIntent.putExtras(bufferBundle);
					context.startActivity(rechargeIntent);
				}
			}
		}

	}

	/**
	 * The bottom button opens Google Play billing with the order Bundle. The top button opens
	 * WebViewActivity without extras. Each dismisses the dialog before starting its Activity.
	 */
	private void showChooseRechargeModeDialog(final Activity activity,final SharedPreferences sp,final PurchaseCallback callback,final Bundle bundle){
		final CustomDialog customDialog = new CustomDialog(activity, R.style.MyDialog);
		customDialog.showDialog(R.layout.recharge_dialog,new CustomDialog.ICustomDialog() {

			@Override
			public void showWindowDetail(Window window) {
				Button bottom = window.findViewById(R.id.dialog_btn_bottom);
				bottom.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						customDialog.dismissDialog();
						Intent intent = new Intent(activity,
								GooglePlayV3Activity.class);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				});
				
				Button top = window.findViewById(R.id.dialog_btn_top);
				top.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						customDialog.dismissDialog();
						Intent intent = new Intent(activity,
								WebViewActivity.class);
						activity.startActivity(intent);
					}
				});
			}

			@Override
			public boolean onKeyDown(int keyCode, KeyEvent event) {
				// Any key press reaching this handler cancels the purchase: code 0 with msg "User
				// Cancelled" goes to the callback that sqSDKInAppPurchase stored in
				// CallbackInstance.
				customDialog.dismissDialog();
				Map<String, String> purchaseInfo = new HashMap<String, String>();
				purchaseInfo.put(MESSAGE, "User Cancelled");
				CallbackInstance.getInstance().getPurchaseCallback().onResult(0, purchaseInfo);
				return false;
			}
		});
	}

	@Override
	public void sqSDKReportfacebookShareCodeWithTitle(Activity context,String title, String message, String link, String imgURL, ShareCallback shareCallback) {

	}

	@Override
	public void sqSDKPresentFacebookSocialCenter(Activity context, String serverCode, String roleCode, String partyCode) {

	}

	@Override
	public void sqSDKFacebookShare(String message, String link, String picture, String name, byte[] data, ShareCallback shareCallback) {

	}

	@Override
	public boolean sqSDKhasLogin() {
		return UserInformation.getInstance().getLoginStatus();
	}

	@Override
	public void sqSDKReportGoogleEvent(Context context, String category, String action) {

	}

	@Override
	public void sqSDKReportFacebookEvent(Context context, String name, double valueToSum, String currency) {

	}

	@Override
	public void sqSDKPresentNoticeView(Context context, NoticeCallback noticeCallback) {

	}

	/**
	 * Clears the login flag before logging out of Facebook, then calls onFinished. callback must
	 * not be null.
	 */
	@Override
	public void sqSDKLogout(Context context, LogoutCallback callback) {
		UserInformation.getInstance().setLoginStatus(false);
		FBUtils.getInstance().logoutByFB();
		callback.onFinished();
	}

	public String sqSDKGetServiceURL(Activity context) {
		UserInteractive accountProcess = new UserInteractive(context);
		return accountProcess.getHelpCenterURL();
	}


	@Override
	public void onCreate(Activity activity) {
		// Device info is loaded into UserInformation first, then the launching Intent is passed to
		// IntentRequest, and only then are the ad, tracker and Facebook components started.
		UserInformation.getInstance().initCellPhoneInfo(activity);
		IntentRequest intentRequest = new IntentRequest(activity);
		intentRequest.handleInboundIntent(activity.getIntent());
		ADManager.getInstance().onCreate(activity);
		SDKTrackerManager manager = new SDKTrackerManager(activity);
		manager.onCreate();
		FBUtils.getInstance().initFacebookSDK(activity);
		FBUtils.getInstance().initAppEventsLogger(activity);
	}


	@Override
	public void onStart(Activity activity) {
		ADManager.getInstance().onStart(activity);
	}


	@Override
	public void onResume(Activity activity) {
		ADManager.getInstance().onResume(activity);
		// Facebook app events are activated on every resume with FACEBOOK_APP_ID from SDKConfig. A
		// missing field passes "".
		AppEventsLogger.activateApp(activity, AtlasGameSDK.reflectValueSDKConfigValue("FACEBOOK_APP_ID"));
	}


	@Override
	public void onPause(Activity activity) {
		ADManager.getInstance().onPause(activity);
		AppEventsLogger.deactivateApp(activity);
	}


	@Override
	public void onStop(Activity activity) {
		ADManager.getInstance().onStop(activity);
	}


	@Override
	public void onDestroy(Activity activity) {
		ADManager.getInstance().onDestroy(activity);
	}


	@Override
	public void onRestart(Activity activity) {
		// Device info is reloaded only when the apps value or the publish platform in
		// UserInformation reads empty.
		if(StringVerifyUtil.isEmpty(UserInformation.getInstance().getApps()) ||
				StringVerifyUtil.isEmpty(UserInformation.getInstance().getPublishPlatform())) {
			UserInformation.getInstance().initCellPhoneInfo(activity);
		}
	}


	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// 80000: Google sign-in request
		if(requestCode == 80000) {
			// On success, the auth code in the code extra is sent through requestGoogleLogin. The
			// failed and unavailable cases, and any other result code, only log or do nothing.
			switch(resultCode) {
				case GoogleActivity.GOOGLE_SIGNIN_SUCCESS:
					String authCode = data.getStringExtra("code");
					Log.d(TAG, "onActivityResult-------------------" + authCode);
					requestGoogleLogin(activity, authCode);
					break;
				case GoogleActivity.GOOGLE_SIGNIN_FAILED:
					Log.d(TAG, "onActivityResult-------------------GOOGLE_SIGNIN_FAILED");
					break;
				case GoogleActivity.GOOGLE_SIGNIN_UNAVAILABLE:
					Log.d(TAG, "onActivityResult-------------------GOOGLE_SIGNIN_UNVALIABLE");
					break;
			}
		}
		else {
			//FacebookSDK
			FBUtils.getCallbackManager().onActivityResult(requestCode, resultCode, data);
		}
	}


	/**
	 * Wraps the auth code under the key code as the request data of a Google-type login, whose
	 * result is handled by a LoginCallBack set to the same type.
	 */
	private void requestGoogleLogin(Activity activity, String authCode) {
		DataBundle requestBundle = new DataBundle("code", authCode);
		LoginCallBack loginCallBack = new LoginCallBack(activity, null);
		loginCallBack.setLoginType(UserType.GOOGLE_TYPE);
		UserInteractive accountProcess = new UserInteractive(activity);
		accountProcess.loginAction(requestBundle, UserType.GOOGLE_TYPE, loginCallBack);
	}

}
