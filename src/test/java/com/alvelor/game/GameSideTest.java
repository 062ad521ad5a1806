/*
 * Robolectric tests of what the game's scripts see from the platform. They cover the engine's
 * platform id after start, login and pay results passed through the bridge as JSON, and a pay
 * argument that is not JSON. They also cover the blocking update dialog and how OpenMarket chooses
 * between a plain view intent and the store app.
 */
package com.alvelor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lua.PlatformTestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameSideTest extends PlatformTestBase {
    /**
     * Every store intent in these tests must carry this as its data string.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.mimetra.ow";

    @Test
    public void startGivesTheEngineTheProxyId() {
        assertEquals("37wantr", Cocos2dxHelper.platformId);
    }

    @Test
    public void loginAndPayResultsReachTheScripts() throws Exception {
        platform.onLogin(-1, "{\"type\":\"autologin\"}");
        platform.onPay("{\"ret\":true}");
        // onLogin wraps the code and the info object into one JSON, while onPay passes its text
        // through unchanged.
        assertEquals("{\"code\":-1,\"info\":{\"type\":\"autologin\"}}", awaitScript("onLogin").toString());
        assertEquals("{\"ret\":true}", awaitScript("onPay").toString());
    }

    @Test
    public void payWithTextThatIsNotJsonStartsNothing() throws Exception {
        autologin();
        // Text that is not JSON returns -1 at once and starts no activity, even when logged in.
        assertEquals(-1, platform.pay("goodsId=gem_60"));
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void blockingUpdateDialogOpensTheStoreOrEndsTheGame() throws Exception {
        // checkUpdate returns true at once, but the dialog appears only after the main thread
        // runs, hence the settle.
        assertTrue(platform.checkUpdate("", activity));
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().length() > 0);
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Update sits on the negative button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
        // Opening the store leaves the dialog showing and the activity running.
        assertFalse(activity.isFinishing());

        // A second dialog is opened because the first one is still showing. Quit, on the positive
        // button, finishes the activity.
        platform.checkUpdate("", activity);
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void marketOpensTheStorePageInTheStoreWhenItIsInstalled() {
        platform.OpenMarket("", activity);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(STORE_PAGE, browser.getDataString());
        // Without the store app installed, the intent names no component, so any app that handles
        // the link may open it.
        assertNull(browser.getComponent());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Once the store package is installed, the same call targets it by package name.
        shadowOf(activity.getPackageManager()).installPackage(store);
        platform.OpenMarket("", activity);
        Intent inStore = shadowOf(activity).getNextStartedActivity();
        assertEquals(STORE_PAGE, inStore.getDataString());
        assertEquals("com.android.vending", inStore.getComponent().getPackageName());
    }
}
