/*
 * Holds, process-wide, the one login and one purchase callback currently registered.
 */
package com.qualevel.gamesdk.callback;

/**
 * The login and purchase callbacks of the flow in progress, for the parts that report its end.
 */
public class CallbackInstance {
    private static final CallbackInstance sInstance = new CallbackInstance();
    /**
     * Each setter replaces the previous callback, and a getter returns null until one is set, so
     * GooglePlayV3Activity needs the purchase callback set before it starts.
     */
    private LoginCallback mLoginCallback;
    private PurchaseCallback mPurchaseCallback;

    public static CallbackInstance getInstance() {
        return sInstance;
    }

    public LoginCallback getLoginCallback() {
        return mLoginCallback;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        mLoginCallback = loginCallback;
    }

    public PurchaseCallback getPurchaseCallback() {
        return mPurchaseCallback;
    }

    public void setPurchaseCallback(PurchaseCallback purchaseCallback) {
        mPurchaseCallback = purchaseCallback;
    }
}
