/*
 * Receives a login's result; CallbackInstance holds the current one for the flow.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

public interface LoginCallback {
    void onResult(int statusCode, Map<String, String> params);
}
