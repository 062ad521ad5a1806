/*
 * Told when the FAQ view appears and again when it goes away.
 */
package com.qualevel.gamesdk.callback;

public interface FAQCallback {
    void onViewShow();

    void onViewDismiss();
}
