/*
 * Receives a bind's result as a status code and string parameters.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

public interface BindCallback {
    void onResult(int statusCode, Map<String, String> params);
}
