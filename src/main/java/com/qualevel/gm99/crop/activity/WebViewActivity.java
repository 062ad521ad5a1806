/*
 * Hosts one WebView as the whole screen; the address comes from the intent or is assembled from
 * the cached order, then loaded.
 */
package com.qualevel.gm99.crop.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ujoy.sdk.data.RequestModel;

/**
 * Shows the page of the "requestURL" extra; with none, the passport's web payment page for the
 * order kept in "UpgradeAppBillingCache".
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("requestURL");
        if (url == null) {
            SharedPreferences order = getSharedPreferences("UpgradeAppBillingCache", MODE_PRIVATE);
            // resolve lets the passport.url property redirect the payment page too.
            Uri.Builder builder = Uri.parse(RequestModel.resolve(RequestModel.PASSPORT + "/pay")).buildUpon();
            for (String key : new String[]{"outOrderId", "productId", "serverId", "roleId", "roleName", "roleLevel"}) {
                // A key missing from the cache is sent with an empty value, so the address always
                // carries all six parameters, e.g. outOrderId=&productId= and so on when nothing
                // was stored.
                builder.appendQueryParameter(key, order.getString(key, ""));
            }
            url = builder.build().toString();
        }
        webView.loadUrl(url);
    }
}
