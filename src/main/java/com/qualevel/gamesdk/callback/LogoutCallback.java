/*
 * Notified once a logout has finished, with no result data.
 */
package com.qualevel.gamesdk.callback;

public interface LogoutCallback {
    void onFinished();
}
