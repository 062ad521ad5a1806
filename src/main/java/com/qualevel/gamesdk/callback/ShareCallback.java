/*
 * Marker type for share callbacks; it declares no methods at all.
 */
package com.qualevel.gamesdk.callback;

public interface ShareCallback {
}
