/*
 * Keys of the UjoyCallbackInstance registry; login is the only kind.
 */
package com.mimetra.sdk.platform;

public enum UjoyCallbackType {
    LOGIN_TYPE
}
