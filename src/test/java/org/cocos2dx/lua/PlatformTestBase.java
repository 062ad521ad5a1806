/*
 * Base class for the Robolectric tests. Before each test it clears the process-wide state that the
 * SDK, billing, engine and bridge keep between tests. It then starts a PassportServer with the
 * SDK's secret key, points passport.url at it, and builds and sets up AppActivity. The wait
 * helpers run the main looper between short sleeps so that replies from other threads can be
 * delivered.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alvelor.base.ISdkPlatform;
import com.android.billingclient.BillingClient;
import com.qualevel.gamesdk.crop.SDKConfig;
import com.ujoy.sdk.data.UserInformation;

import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import passport.PassportServer;

/**
 * Starts the passport stand-in and the game's AppActivity, as the start does, with the SDK's
 * process-wide state of earlier tests cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {
    protected PassportServer passport;
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    protected ISdkPlatform platform;

    @Before
    public void startGame() throws Exception {
        // Static state outlives a single test in the same process, so it is reset before the
        // activity starts and reads it.
        System.clearProperty("facebook.user");
        System.clearProperty("google.user");
        BillingClient.setPaidForTest(false);
        Cocos2dxHelper.platformId = null;
        Cocos2dxLuaJavaBridge.calls.clear();
        UserInformation.getInstance().updateUserProfile(new JSONObject());
        UserInformation.getInstance().setLoginStatus(false);
        // Started before the activity, because setup runs onCreate, which already uses the SDK.
        startPassport(SDKConfig.SECRETKEY);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        platform = activity.getPlatform();
    }

    @After
    public void stopPassport() {
        passport.stop();
    }

    /**
     * Stops any server that is running, so a test can restart the passport with another secret.
     * The new URL then replaces passport.url for later requests.
     */
    protected void startPassport(String secret) throws Exception {
        if (passport != null)
            passport.stop();
        passport = new PassportServer(secret);
        System.setProperty("passport.url", passport.start());
    }

    /**
     * Runs the main thread until the scripts' function is called, and returns its JSON.
     */
    protected JSONObject awaitScript(String function) throws Exception {
        // Only the first matching call is removed, so a second awaitScript for the same function
        // waits for a later call.
        awaitUntil(() -> Cocos2dxLuaJavaBridge.calls.stream().anyMatch(call -> call[0].equals(function)));
        for (String[] call : Cocos2dxLuaJavaBridge.calls) {
            if (call[0].equals(function)) {
                Cocos2dxLuaJavaBridge.calls.remove(call);
                return new JSONObject(call[1]);
            }
        }
        // Reached when the wait ran out, since awaitUntil returns without failing.
        throw new AssertionError("the scripts' " + function + " was not called");
    }

    /**
     * Runs the main thread until done answers true, for ten seconds at the most.
     */
    protected void awaitUntil(BooleanSupplier done) throws Exception {
        // The condition is checked before each round, so the method returns at once if it is
        // already true. Running out of rounds is not an error here.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Always runs 30 rounds of about 10 ms each, for work that has no condition to wait on.
     */
    protected void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Logs in with autologin, as the scripts do, and returns the login's info.
     */
    protected JSONObject autologin() throws Exception {
        platform.login("{\"type\":\"autologin\"}");
        JSONObject login = awaitScript("onLogin");
        // Fails the test unless the login code is 0.
        assertEquals(0, login.getInt("code"));
        return login.getJSONObject("info");
    }

    /**
     * Launches the next activity that the game started, as Android would.
     */
    protected Activity launchStarted(Class<? extends Activity> expected) {
        // Takes the next started activity and checks its class before building it with that
        // intent. If nothing was started, getComponent is called on null and throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
