/*
 * Tests payment and the customer service page. Paying ORDER starts GooglePlayV3Activity with the
 * order's product, order and role ids, and the outcome reaches onPay. When the passport enables
 * third-party payment, a dialog first offers Google Play or a web page shown in WebViewActivity.
 * BillingClient.setPaidForTest decides whether the Google Play purchase succeeds.
 */
package com.qualevel.gm99.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.android.billingclient.BillingClient;
import com.qualevel.gm99.crop.activity.WebViewActivity;
import com.qualevel.gm99.crop.googleplayV3.GooglePlayV3Activity;
import com.ujoy.sdk.R;
import com.ujoy.sdk.business.ThirdPaymentCallBack;

import org.cocos2dx.lua.PlatformTestBase;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PurchaseTest extends PlatformTestBase {
    /**
     * One order as the scripts send it. Its orderId, goodsId, serverId, accountId, userName and
     * userLevel reappear as billing extras and as web payment parameters.
     */
    private static final String ORDER = "{\"accountId\":\"a1\",\"userName\":\"Hero\",\"userLevel\":\"30\","
            + "\"serverId\":\"12\",\"goodsId\":\"gem_60\",\"orderId\":\"o-1\",\"goodsPrice\":\"0.99\",\"goodsType\":\"1\"}";

    /**
     * Returns the URL last loaded by the WebView that is the first child of the activity's content
     * view.
     */
    private static String loadedUrl(Activity web) {
        return shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void googlePlayPurchaseReportsPaidOrNot() throws Exception {
        // Before login, pay still returns 0 but starts no activity.
        assertEquals(0, platform.pay(ORDER));
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        autologin();
        platform.pay(ORDER);
        settle();
        Activity billing = launchStarted(GooglePlayV3Activity.class);
        assertEquals("gem_60", billing.getIntent().getStringExtra("productId"));
        assertEquals("o-1", billing.getIntent().getStringExtra("cpOrderId"));
        assertEquals("a1", billing.getIntent().getStringExtra("roleId"));
        // Without a paid purchase, onPay gets ret false and a non-empty message.
        JSONObject unpaid = awaitScript("onPay");
        assertFalse(unpaid.getBoolean("ret"));
        assertFalse(unpaid.getString("message").isEmpty());

        BillingClient.setPaidForTest(true);
        platform.pay(ORDER);
        settle();
        launchStarted(GooglePlayV3Activity.class);
        // A paid purchase gives ret true with an empty message.
        assertEquals("{\"ret\":true,\"message\":\"\"}", awaitScript("onPay").toString());
    }

    @Test
    public void thirdPartyPaymentOffersTheWebOrGooglePlay() throws Exception {
        passport.setThirdPartyPayment(true);
        autologin();
        platform.pay(ORDER);
        // The first pay stores the third-party flag in the UpgradeAppBillingCache preferences. The
        // activity it starts is discarded so that later checks see only new ones.
        awaitUntil(() -> activity.getSharedPreferences("UpgradeAppBillingCache", Activity.MODE_PRIVATE)
                .getBoolean(ThirdPaymentCallBack.THIRDPARTPAYMENTKEY, false));
        shadowOf(activity).getNextStartedActivity();

        // From here on, pay shows the choice dialog.
        platform.pay(ORDER);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button bottom = dialog.findViewById(R.id.dialog_btn_bottom);
        assertEquals("Pay with Google Play", bottom.getText().toString());
        assertEquals("Pay on the web", ((Button) dialog.findViewById(R.id.dialog_btn_top)).getText().toString());
        // The bottom button closes the dialog and starts Google Play billing for the same order.
        bottom.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("o-1", launchStarted(GooglePlayV3Activity.class).getIntent().getStringExtra("cpOrderId"));
        awaitScript("onPay");

        platform.pay(ORDER);
        settle();
        // The top button opens the passport's pay page with the order fields as query parameters,
        // in a fixed order.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_top).performClick();
        assertEquals(System.getProperty("passport.url") + "/pay?outOrderId=o-1&productId=gem_60&serverId=12"
                + "&roleId=a1&roleName=Hero&roleLevel=30", loadedUrl(launchStarted(WebViewActivity.class)));

        platform.pay(ORDER);
        settle();
        dialog = ShadowDialog.getLatestDialog();
        // Back closes the dialog and reports a cancelled payment to onPay.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals("{\"ret\":false,\"message\":\"User Cancelled\"}", awaitScript("onPay").toString());
    }

    @Test
    public void customerServiceOpensTheHelpPage() throws Exception {
        String userId = autologin().getString("userId");
        // The customerService code opens the passport's help page with the game code and the
        // logged-in userId. The notice code starts nothing.
        platform.enter("{\"code\":\"customerService\"}");
        settle();
        assertEquals(System.getProperty("passport.url") + "/help?gameCode=hyzz&userId=" + userId,
                loadedUrl(launchStarted(WebViewActivity.class)));

        platform.enter("{\"code\":\"notice\"}");
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
