/*
 * Tests account flows end to end against the passport server that PlatformTestBase starts. They
 * cover SDK initialisation at start, autologin and guest login, the server code kept after
 * loginComplete, logout, Google sign-in through GoogleActivity, the sign check and two SDK rules.
 * LoginCallback results are queued in results and taken in arrival order by awaitResult.
 */
package com.mimetra.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ad.sdk.ADManager;
import com.qualevel.gamesdk.AtlasGameSDKApi;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.ujoy.sdk.data.UserInformation;
import com.ujoy.sdk.data.UserType;
import com.ujoy.sdk.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.PlatformTestBase;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AccountFlowTest extends PlatformTestBase {
    private final List<Object[]> results = new ArrayList<Object[]>();
    /**
     * Records each result as its status code and params, appended in arrival order.
     */
    private final LoginCallback recorder = new LoginCallback() {
        @Override
        public void onResult(int statusCode, Map<String, String> params) {
            results.add(new Object[]{statusCode, params});
        }
    };

    /**
     * Runs the main thread until a result has arrived, then removes and returns the oldest.
     * awaitUntil does not fail on timeout, so an empty list makes remove(0) throw
     * IndexOutOfBoundsException.
     */
    private Object[] awaitResult() throws Exception {
        awaitUntil(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void startInitialisesTheSdk() {
        // The init log line is compared word for word, so any change to its text breaks this test.
        assertTrue(ShadowLog.getLogsForTag("ALVELOR").stream().anyMatch(log -> log.msg.equals(
                "----------sqSDKInit-------------com.mimetra.ow  :5  :3 :37games :android")));
        assertEquals("[AdWords, AppsFlyer, ChartBoost, InMobi]", ADManager.getInstance().config.networks.keySet().toString());
        assertEquals("YOUR_INMOBI_APP_ID", ADManager.getInstance().config.networks.get("InMobi")[0]);
        assertEquals("googlePlay", UserInformation.getInstance().getPublishPlatform());
        assertTrue(UserInformation.getInstance().getApps().contains("com.mimetra.ow"));
    }

    @Test
    public void autologinGivesTheDevicesAccountEachTime() throws Exception {
        JSONObject info = autologin();
        assertEquals("autologin", info.getString("type"));
        assertEquals("anyNoMous", info.getString("userType"));
        // The sign is checked only for its form, 32 lowercase hex digits, and the time stamp only
        // for its presence.
        assertTrue(info.getJSONObject("checkSign").getString("sign").matches("[0-9a-f]{32}"));
        assertTrue(info.getJSONObject("checkSign").has("timeStamp"));
        // The passport names guest accounts with a guest_ prefix. A second autologin on the same
        // device returns the same userId.
        assertTrue(passport.account(info.getString("userId")).loginAccount.startsWith("guest_"));
        assertEquals(info.getString("userId"), autologin().getString("userId"));
    }

    @Test
    public void autologinWithThePassportUnreachableEndsInItsErrorPath() throws Exception {
        // Points the SDK at an address with no passport, so the request fails. The test then waits
        // for the first log line under Game37SDK.TAG and expects the error line and no stored user
        // id.
        System.setProperty("passport.url", "http://127.0.0.1:1");
        platform.login("{\"type\":\"autologin\"}");
        awaitUntil(() -> !ShadowLog.getLogsForTag(Game37SDK.TAG).isEmpty());
        assertTrue(ShadowLog.getLogsForTag(Game37SDK.TAG).get(0).msg.startsWith("--error---"));
        assertTrue(UserInformation.getInstance().getUserId().isEmpty());
    }

    @Test
    public void loginCompleteReportsAndKeepsTheServer() throws Exception {
        String userId = autologin().getString("userId");
        platform.loginComplete("{\"serverId\":\"12\"}");
        // The report reaches the passport asynchronously, so the test waits for the server code to
        // appear before checking the passport and the preferences.
        awaitUntil(() -> passport.account(userId).serverCode != null);
        assertEquals("12", passport.account(userId).serverCode);
        assertEquals("12", SharedPreferencesHelper.getInstance().getServerCode(activity));
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        autologin();
        platform.logout();
        settle();
        // Logout shows this toast and clears the SDK login. A pay afterwards starts no activity.
        assertEquals("退出登录完成", ShadowToast.getTextOfLatestToast());
        assertFalse(new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.SQGames).sqSDKhasLogin());
        platform.pay("{\"goodsId\":\"gem_60\",\"orderId\":\"o-1\"}");
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void guestLoginLogsInTheDevicesGuestAccount() throws Exception {
        AtlasGameSDKApi api = new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.SQGames);
        assertFalse(api.sqSDKhasLogin());
        api.sqSDKGuestLogin(activity, recorder);
        Object[] result = awaitResult();
        // Guest login reports status 1 with the userId. It marks the SDK as logged in and stores
        // ANYNOMOUS_TYPE as the last login type.
        assertEquals(1, result[0]);
        String userId = ((Map<?, ?>) result[1]).get("userId").toString();
        assertTrue(passport.account(userId).loginAccount.startsWith("guest_"));
        assertTrue(api.sqSDKhasLogin());
        assertEquals(UserType.ANYNOMOUS_TYPE, SharedPreferencesHelper.getInstance().getUserType(activity));
        // With that type stored, a request login signs the same guest in again. The test expects
        // the result in results even though no callback is passed here.
        new Game37SDK().sqSDKRequestLogin(activity, false, null);
        assertEquals(userId, ((Map<?, ?>) awaitResult()[1]).get("userId"));
    }

    @Test
    public void googleLoginHandsTheSignInCodeToThePassport() throws Exception {
        autologin();
        // Storing GOOGLE_TYPE makes the next request login start Google sign-in instead of the
        // guest flow.
        SharedPreferencesHelper.getInstance().setUserType(activity, UserType.GOOGLE_TYPE);
        System.setProperty("google.user", "gina");
        assertEquals("gpLogin", googleLogin(GoogleActivity.GOOGLE_SIGNIN_SUCCESS).getJSONObject("info").getString("userType"));

        System.clearProperty("google.user");
        // A failed sign-in sends nothing to the scripts, so the bridge records no call even after
        // settling.
        googleLogin(GoogleActivity.GOOGLE_SIGNIN_FAILED);
        settle();
        assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
    }

    /**
     * Drives one Google sign-in. The request login starts GoogleActivity for a result with request
     * code 80000, the activity is launched as Android would, and its result code and intent are
     * handed back to the game's activity. Only on success is the onLogin JSON awaited; otherwise
     * the method returns null.
     */
    private JSONObject googleLogin(int expectedResult) throws Exception {
        new Game37SDK().sqSDKRequestLogin(activity, false, null);
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(80000, started.requestCode);
        Activity google = launchStarted(GoogleActivity.class);
        assertEquals(expectedResult, shadowOf(google).getResultCode());
        shadowOf(activity).receiveResult(started.intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        return expectedResult == GoogleActivity.GOOGLE_SIGNIN_SUCCESS ? awaitScript("onLogin") : null;
    }

    @Test
    public void aWrongSignIsRefused() throws Exception {
        // Restarting the passport with a different secret makes the sign check fail. Guest login
        // then reports status 0 with the message sign error.
        startPassport("another secret");
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.SQGames).sqSDKGuestLogin(activity, recorder);
        Object[] result = awaitResult();
        assertEquals(0, result[0]);
        assertEquals("sign error", ((Map<?, ?>) result[1]).get("msg"));
    }

    @Test
    public void sdkRules() {
        // An unknown SDKConfig field name gives an empty string, not an exception.
        assertEquals("", AtlasGameSDK.reflectValueSDKConfigValue("NO_SUCH_FIELD"));
        try {
            // Creating the GM99 platform fails with a RuntimeException whose message names the
            // class that could not be created.
            new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.GM99);
            throw new AssertionError("GM99 was created");
        } catch (RuntimeException e) {
            assertEquals("com.qualevel.gm99.crop.framework.AtlasGM99SDKApi   new failed", e.getMessage());
        }
    }
}
