/*
 * Declares the contract each platform SDK implementation must meet: hooks that mirror the host
 * Activity's lifecycle and onActivityResult, SDK initialisation, several login and account-binding
 * flows, screens such as the user centre, chat, FAQ and notices, in-app purchase, event reporting,
 * sharing, logout and a login-state query. Every method but sqSDKhasLogin returns void. Any other
 * outcome can only reach the caller through the callback objects it passes in. AtlasGameSDKApi
 * implements it and forwards each call to one loaded implementation.
 */
package com.qualevel.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualevel.gamesdk.callback.BindCallback;
import com.qualevel.gamesdk.callback.FAQCallback;
import com.qualevel.gamesdk.callback.InitCallback;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.qualevel.gamesdk.callback.LogoutCallback;
import com.qualevel.gamesdk.callback.NoticeCallback;
import com.qualevel.gamesdk.callback.PurchaseCallback;
import com.qualevel.gamesdk.callback.ShareCallback;
import com.qualevel.gamesdk.callback.UserCenterCallback;

public interface AtlasBaseApi{
	
	/**
	 * The lifecycle hooks and onActivityResult carry the same arguments as the Activity callbacks
	 * they are named after. The host Activity is expected to call each one from its own matching
	 * callback.
	 */
	public void onCreate(Activity activity);
	
	public void onStart(Activity activity);
	
	public void onResume(Activity activity);
	
	public void onPause(Activity activity);
	
	public void onStop(Activity activity);
	
	public void onDestroy(Activity activity);
	
	public void onRestart(Activity activity);
	
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	//初始化
	public void sqSDKInit(Activity activity);

	/**
	 * This second init overload adds an InitCallback. AtlasGameSDKApi forwards each overload to
	 * the same overload on its delegate, so an implementation has to handle both and cannot assume
	 * either one is the only entry point.
	 */
	public void sqSDKInit(Activity activity, InitCallback callback);
	
	public void sqSDKAutoLogin(Activity activity, LoginCallback callback);
	
	public void sqSDKGuestLogin(Activity activity, LoginCallback callback);
	
	public void sqSDKFacebookLogin(Activity activity, LoginCallback callback);
	
	public void sqSDKFacebookBind(Activity activity, BindCallback callback);
	
	public void sqSDKPresentLoginView(Activity activity, LoginCallback callback);
	
	public void sqSDKReportServerCode(Activity activity, String serverCode);
	
	public void sqSDKPresentUserCenterView(Activity activity, UserCenterCallback callback);
	
	public void sqSDKPresentOnlineChatView(Activity activity);
	
	public void sqSDKPresentFAQView(Activity activity, FAQCallback callback);
	
	
	/**
	 * 支付
	 * 
	 * @param ctx
	 * @param roleId 
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param productId
	 * @param cpOrderId
	 * @param remark
	 * @param callback
	 */
	public void sqSDKInAppPurchase(Activity ctx, String roleId, String roleName,
			String roleLevel, String serverId, String productId,
			String cpOrderId, String remark, PurchaseCallback callback);

	
	/**
	 * Event reporting and the notice view take a Context rather than an Activity, so callers that
	 * hold only an application context can use them.
	 */
	public void sqSDKReportGoogleEvent(Context activity, String label, String value);
	
	public void sqSDKReportFacebookEvent(Context activity, String eventName, double value, String currency);
	
	/***
	 * 查看公告
	 * @param activity
	 * @param callback
	 */
	public void sqSDKPresentNoticeView(Context activity, NoticeCallback callback);
	/***
	 * 分享
	 * 
	 * 
	 * 
	 * @param id
	 * @param serverId
	 * @param roleId
	 * @param roleName
	 * @param imageByte
	 * @param callback
	 */
	public void sqSDKFacebookShare(String id, String serverId, String roleId, String roleName, byte[] imageByte,
			ShareCallback callback) ;
	
	/***
	 * facebook 跳转
	 * @param ctx
	 * @param serverId
	 * @param roleId
	 * @param roleName
	 */
	public void sqSDKPresentFacebookSocialCenter(Activity ctx, String serverId, String roleId,
			String roleName);
	
	/**
	 * app 分享
	 * 
	 * @param ctx
	 * @param title
	 * @param message
	 * @param imageUrl
	 * @param targetUrl
	 * @param callback
	 */
	public void sqSDKReportfacebookShareCodeWithTitle(Activity ctx, String title,
			String message, String imageUrl,String targetUrl, ShareCallback callback);
	
	
	public void sqSDKLogout(Context ctx, LogoutCallback callback);
	
	/**
	 * This is the only query in the interface. The answer comes from the implementation's own
	 * login state; the wrapper does not cache it.
	 */
	public boolean sqSDKhasLogin();
	
}
