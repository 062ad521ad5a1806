package com.android.billingclient;

import android.app.Activity;

/**
 * Stand-in for Google Play billing (a billing service that can't be had here). Every purchase is
 * left unpaid, unless a test's own call has set paid.
 */
public class BillingClient {
    private static boolean sPaid;

    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    /**
     * Whether the purchase of the product was paid.
     */
    public static boolean launchBillingFlow(Activity activity, String productId) {
        // Google Play Billing reports a purchase later to a listener; here the test's flag comes
        // back at once.
        return sPaid;
    }
}
