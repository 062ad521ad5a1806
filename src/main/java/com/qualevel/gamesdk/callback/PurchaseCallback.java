/*
 * Receives a purchase result; GooglePlayV3Activity passes 1 when paid, 0 otherwise.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

public interface PurchaseCallback {
    void onResult(int statusCode, Map<String, String> params);
}
