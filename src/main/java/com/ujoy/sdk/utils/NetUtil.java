/*
 * Declares only the callback through which a request reports one of three outcomes: a typed
 * success, an error text, or a Facebook info map to store.
 */
package com.ujoy.sdk.utils;

import java.util.Map;

public class NetUtil {
    /**
     * The outcome of a passport request, delivered on the main thread.
     */
    public interface DataCallback<T> {
        void callbackSuccess(T paramObject);

        void callbackError(String error);

        void storageFacebookInfo(Map<String, Object> responseMap);
    }
}
