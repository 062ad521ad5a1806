/*
 * Builds one AtlasBaseApi implementation from a PLATFORM value at construction time, loading it by
 * its fully qualified class name through reflection. After that, it forwards every interface
 * method, arguments unchanged, to that single held instance. The only state it keeps is that
 * delegate, and it adds no checks or logic of its own. Any call order the SDK needs is therefore
 * whatever the loaded implementation requires.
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

public class AtlasGameSDKApi implements AtlasBaseApi {
	
	/**
	 * Set at most once, in the constructor, and never reassigned afterwards; every override below
	 * dereferences it directly.
	 */
	private AtlasBaseApi mAtlasBaseApi;
	
	public static enum PLATFORM{
		UJOY,
		GM99,
		GMTHAI,
		SQGames,
	}

	public AtlasGameSDKApi(PLATFORM platform) {
		// Only GM99 and SQGames load an implementation; the UJOY and GMTHAI cases assign nothing.
		// Switching on a null platform throws NullPointerException before any case runs.
		switch (platform) {
		case UJOY:
			break;
		case GM99:
			// Because the class is named by a string, it needs to be present only at runtime. A
			// missing or misspelled class shows up as the RuntimeException thrown by
			// getSDKBaseApi.
			mAtlasBaseApi = getSDKBaseApi("com.qualevel.gm99.crop.framework.AtlasGM99SDKApi");
			break;
		case GMTHAI:
			break;
		case SQGames:
			mAtlasBaseApi = getSDKBaseApi("com.mimetra.sdk.platform.Game37SDK");
			break;
		}
	}
	
	
	/**
	 * Resolves the class by name and creates it through its accessible no-argument constructor. If
	 * the class does not implement AtlasBaseApi, the cast throws ClassCastException, which is not
	 * caught here.
	 */
	private static AtlasBaseApi getSDKBaseApi(String classFullName) {
		try {
			Class<?> sdkClass = Class.forName(classFullName);

			return (AtlasBaseApi) sdkClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only after one of the three caught exceptions has printed its stack trace, so
		// the method never returns null. The message ends with the class name, for example
		// "com.mimetra.sdk.platform.Game37SDK   new failed".
		throw new RuntimeException(classFullName + "   new failed");
	}
	
	// 初始化
	@Override
	public void sqSDKInit(Activity activity) {
		mAtlasBaseApi.sqSDKInit(activity);
	}

	@Override
	public void sqSDKInit(Activity activity, InitCallback callback) {
		// Each init overload goes to its own counterpart, so any difference between the delegate's
		// two versions is kept.
		mAtlasBaseApi.sqSDKInit(activity, callback);
	}

	@Override
	public void sqSDKAutoLogin(Activity activity, LoginCallback callback) {
		mAtlasBaseApi.sqSDKAutoLogin(activity, callback);
	}

	@Override
	public void sqSDKGuestLogin(Activity activity, LoginCallback callback) {
		mAtlasBaseApi.sqSDKGuestLogin(activity, callback);
	}

	@Override
	public void sqSDKFacebookLogin(Activity activity, LoginCallback callback) {
		mAtlasBaseApi.sqSDKFacebookLogin(activity, callback);
	}

	@Override
	public void sqSDKFacebookBind(Activity activity, BindCallback callback) {
		mAtlasBaseApi.sqSDKFacebookBind(activity, callback);
	}

	@Override
	public void sqSDKPresentLoginView(Activity activity, LoginCallback callback) {
		mAtlasBaseApi.sqSDKPresentLoginView(activity, callback);
	}

	@Override
	public void sqSDKReportServerCode(Activity activity, String serverCode) {
		mAtlasBaseApi.sqSDKReportServerCode(activity, serverCode);
		
	}

	@Override
	public void sqSDKPresentUserCenterView(Activity activity,
			UserCenterCallback callback) {
		mAtlasBaseApi.sqSDKPresentUserCenterView(activity, callback);

	}

	@Override
	public void sqSDKPresentOnlineChatView(Activity activity) {
		mAtlasBaseApi.sqSDKPresentOnlineChatView(activity);

	}

	@Override
	public void sqSDKPresentFAQView(Activity activity, FAQCallback callback) {
		mAtlasBaseApi.sqSDKPresentFAQView(activity, callback);
		
	}

	@Override
	public void sqSDKInAppPurchase(Activity activity, String roleId, String roleName, String roleLevel, String serverId,
			String productId, String cpOrderId, String remark, PurchaseCallback callback) {
		// All nine purchase arguments pass through in their declared order without being checked.
		// Validating the role, server, product and order ids is left to the delegate.
		mAtlasBaseApi.sqSDKInAppPurchase(activity, roleId, roleName, roleLevel, serverId, productId, cpOrderId, remark, callback);

	}

	@Override
	public void sqSDKReportGoogleEvent(Context activity, String label,
			String value) {
		mAtlasBaseApi.sqSDKReportGoogleEvent(activity, label, value);

	}

	@Override
	public void sqSDKReportFacebookEvent(Context activity, String eventName,
			double value, String currency) {
		mAtlasBaseApi.sqSDKReportFacebookEvent(activity, eventName, value, currency);

	}

	@Override
	public void sqSDKPresentNoticeView(Context activity, NoticeCallback callback) {
		mAtlasBaseApi.sqSDKPresentNoticeView(activity, callback);

	}

	@Override
	public void sqSDKPresentFacebookSocialCenter(Activity ctx, String serverId, String roleId, String roleName) {
		mAtlasBaseApi.sqSDKPresentFacebookSocialCenter(ctx, serverId, roleId, roleName);

	}

	@Override
	public void sqSDKLogout(Context ctx, final LogoutCallback callback) {
		mAtlasBaseApi.sqSDKLogout(ctx, callback);
	}

	@Override
	public boolean sqSDKhasLogin() {
		return mAtlasBaseApi.sqSDKhasLogin();
	}


	@Override
	public void onCreate(Activity activity) {
		// The delegate sees lifecycle events only when the host Activity calls these methods from
		// its own callbacks.
		mAtlasBaseApi.onCreate(activity);
	}


	@Override
	public void onStart(Activity activity) {
		mAtlasBaseApi.onStart(activity);		
	}


	@Override
	public void onResume(Activity activity) {
		mAtlasBaseApi.onResume(activity);
	}


	@Override
	public void onPause(Activity activity) {
		mAtlasBaseApi.onPause(activity);
	}


	@Override
	public void onStop(Activity activity) {
		mAtlasBaseApi.onStop(activity);		
	}


	@Override
	public void onDestroy(Activity activity) {
		mAtlasBaseApi.onDestroy(activity);
	}


	@Override
	public void onRestart(Activity activity) {
		mAtlasBaseApi.onRestart(activity);
	}


	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// requestCode, resultCode and data reach the delegate exactly as the Activity received
		// them.
		mAtlasBaseApi.onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void sqSDKReportfacebookShareCodeWithTitle(Activity ctx, String title, String message,
			String imageUrl, String targetUrl, ShareCallback callback) {
		mAtlasBaseApi.sqSDKReportfacebookShareCodeWithTitle(ctx, title, message, imageUrl, targetUrl, callback);

	}

	@Override
	public void sqSDKFacebookShare(String id, String serverId, String roleId, String roleName, byte[] imageByte,
			ShareCallback callback) {
		mAtlasBaseApi.sqSDKFacebookShare(id, serverId, roleId, roleName, imageByte, callback);
	}

}
