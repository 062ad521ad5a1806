/*
 * Runs the purchase as soon as it is created and closes itself; the outcome goes only to the
 * registered PurchaseCallback, never through setResult.
 */
package com.qualevel.gm99.crop.googleplayV3;

import android.app.Activity;
import android.os.Bundle;

import com.android.billingclient.BillingClient;
import com.mimetra.sdk.platform.Game37SDK;
import com.qualevel.gamesdk.callback.CallbackInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * Buys the order's productId through Google Play and tells the current PurchaseCallback: 1 with
 * productId when paid, 0 with msg when not.
 */
public class GooglePlayV3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productId = getIntent().getStringExtra("productId");
        Map<String, String> result = new HashMap<String, String>();
        // The boolean from launchBillingFlow is the only signal of payment read here.
        boolean paid = BillingClient.launchBillingFlow(this, productId);
        if (paid)
            result.put(Game37SDK.PRODUCTID, productId);
        else
            result.put(Game37SDK.MESSAGE, "Purchase of " + productId + " was not paid");
        // Throws when no PurchaseCallback is set in CallbackInstance, and then finish() is not
        // reached.
        CallbackInstance.getInstance().getPurchaseCallback().onResult(paid ? 1 : 0, result);
        finish();
    }
}
