/*
 * Receives the SDK initialization result as a status code and parameters.
 */
package com.qualevel.gamesdk.callback;

import java.util.Map;

public interface InitCallback {
    void onResult(int statusCode, Map<String, String> params);
}
