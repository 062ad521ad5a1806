/*
 * Keeps one process-wide registry of the SDK's own callbacks keyed by UjoyCallbackType.
 */
package com.mimetra.sdk.platform;

import java.util.EnumMap;
import java.util.Map;

/**
 * The SDK's own callbacks, one of each type.
 */
public class UjoyCallbackInstance {
    private static final UjoyCallbackInstance sInstance = new UjoyCallbackInstance();
    /**
     * EnumMap holds at most one callback per type; setting a type again replaces the earlier
     * callback.
     */
    private final Map<UjoyCallbackType, Game37Callback<Object>> mCallbacks =
            new EnumMap<UjoyCallbackType, Game37Callback<Object>>(UjoyCallbackType.class);

    public static UjoyCallbackInstance getInstance() {
        return sInstance;
    }

    public void setUjoyCallback(UjoyCallbackType type, Game37Callback<Object> callback) {
        mCallbacks.put(type, callback);
    }
}
