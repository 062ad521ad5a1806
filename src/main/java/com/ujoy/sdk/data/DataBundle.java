/*
 * Holds one immutable key and value that RequestModel copies into its form parameters in order.
 */
package com.ujoy.sdk.data;

/**
 * One parameter of a passport request.
 */
public class DataBundle {
    private final String key;
    private final String value;

    public DataBundle(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
