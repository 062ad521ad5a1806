/*
 * Tests the Facebook side of login. The facebook.user system property sets which Facebook user
 * signs in, and clearing it makes sign-in fail. switchActLogin logs into that user's account,
 * bindActLogin ties the current guest account to it, and InteractiveHandle reports the bind
 * status. Every result is read from the scripts' onLogin JSON through the PlatformTestBase
 * helpers.
 */
package com.mimetra.sdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.appevents.AppEventsLogger;
import com.qualevel.gamesdk.AtlasGameSDKApi;
import com.qualevel.gamesdk.callback.BindCallback;
import com.qualevel.gamesdk.callback.LoginCallback;
import com.ujoy.sdk.utils.FBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lua.PlatformTestBase;
import org.json.JSONObject;
import org.junit.Test;

public class FacebookTest extends PlatformTestBase {

    /**
     * Sends a login of the given type as the scripts do. It returns whatever JSON reaches onLogin,
     * whether or not the login succeeded.
     */
    private JSONObject login(String type) throws Exception {
        platform.login("{\"type\":\"" + type + "\"}");
        return awaitScript("onLogin");
    }

    @Test
    public void facebookLoginLogsInTheSameAccountEachTime() throws Exception {
        System.setProperty("facebook.user", "alice");
        JSONObject first = login("switchActLogin");
        assertEquals(0, first.getInt("code"));
        assertEquals("fbLogin", first.getJSONObject("info").getString("userType"));
        // The same Facebook user twice gives the same userId, so the account is found again rather
        // than created anew.
        assertEquals(first.getJSONObject("info").getString("userId"),
                login("switchActLogin").getJSONObject("info").getString("userId"));

        System.clearProperty("facebook.user");
        // With no Facebook user set, the login fails with code -1. The info carries the type, an
        // inner code 0 and an empty message.
        assertEquals("{\"code\":-1,\"info\":{\"type\":\"switchActLogin\",\"code\":0,\"message\":\"\"}}",
                login("switchActLogin").toString());
    }

    @Test
    public void bindTiesTheGuestAccountToFacebookOnce() throws Exception {
        String guest = autologin().getString("userId");
        // loginComplete stores server 12, which the bind then records as the account's bind server
        // code.
        platform.loginComplete("{\"serverId\":\"12\"}");
        settle();
        System.setProperty("facebook.user", "bob");
        JSONObject bound = login("bindActLogin");
        assertEquals(0, bound.getInt("code"));
        // Binding keeps the guest's userId; no new account is created.
        assertEquals(guest, bound.getJSONObject("info").getString("userId"));
        assertEquals("12", passport.account(guest).bindServerCode);
        // A new InteractiveHandle reads the same binding user that the passport recorded for the
        // account.
        assertEquals(passport.account(guest).bindingUser,
                new InteractiveHandle(activity, null).getFacebookLoginStatus());

        JSONObject again = login("bindActLogin");
        // A second bind of an already bound account is refused with -1 and inner code 0. The next
        // autologin reports the account as fbLogin.
        assertEquals(-1, again.getInt("code"));
        assertEquals(0, again.getJSONObject("info").getInt("code"));
        assertEquals("fbLogin", autologin().getString("userType"));
    }

    @Test
    public void bindIsRefusedWithItsReason() throws Exception {
        System.setProperty("facebook.user", "alice");
        login("switchActLogin");
        // A guest login after the Facebook login makes the current account a guest again. Its
        // result is not needed, so the callback is left empty.
        new AtlasGameSDKApi(AtlasGameSDKApi.PLATFORM.SQGames).sqSDKGuestLogin(activity, new LoginCallback() {
            @Override
            public void onResult(int statusCode, Map<String, String> params) {
            }
        });
        settle();
        // Each refusal has its own inner code. It is 10012 here, 10002 once no Facebook user is
        // set, and 10001 after the passport restarts with another secret.
        assertEquals(10012, login("bindActLogin").getJSONObject("info").getInt("code"));

        System.clearProperty("facebook.user");
        assertEquals(10002, login("bindActLogin").getJSONObject("info").getInt("code"));

        System.setProperty("facebook.user", "bob");
        startPassport("another secret");
        assertEquals(10001, login("bindActLogin").getJSONObject("info").getInt("code"));
    }

    @Test
    public void facebookStatusTellsWhetherTheUserCanBeBound() throws Exception {
        final List<Object[]> results = new ArrayList<Object[]>();
        InteractiveHandle handle = new InteractiveHandle(activity, new BindCallback() {
            @Override
            public void onResult(int statusCode, Map<String, String> params) {
                results.add(new Object[]{statusCode, params});
            }
        });
        System.setProperty("facebook.user", "carol");
        // The status arrives later through the BindCallback, so the test waits for it on the main
        // thread.
        handle.getFacebookStatus();
        awaitUntil(() -> !results.isEmpty());
        // Before any Facebook login the status is 1 with the user's name. After switchActLogin it
        // is 0.
        assertEquals(1, results.get(0)[0]);
        assertEquals("carol", ((Map<?, ?>) results.get(0)[1]).get("name"));

        login("switchActLogin");
        handle.getFacebookStatus();
        awaitUntil(() -> results.size() == 2);
        assertEquals(0, results.get(1)[0]);
    }

    @Test
    public void lifecycleAndActivityResultsReachFacebook() {
        // Pausing clears the active app id and resuming sets the configured one, so activation
        // follows onResume.
        controller.pause();
        assertNull(AppEventsLogger.activeAppId);
        controller.resume();
        assertEquals("YOUR_FACEBOOK_APP_ID", AppEventsLogger.activeAppId);
        // A result on the game's activity reaches FBUtils' CallbackManager with the request code
        // unchanged.
        shadowOf(activity).callOnActivityResult(64206, 0, null);
        assertEquals(64206, FBUtils.getCallbackManager().lastRequestCode);
    }
}
