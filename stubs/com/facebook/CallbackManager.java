package com.facebook;

import android.content.Intent;

/**
 * Stand-in for Facebook's CallbackManager: the stand-in sign-in answers at once, so it only keeps
 * the request code of the last activity result handed to it.
 */
public class CallbackManager {
    public int lastRequestCode = -1;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        // Always false, unlike Facebook's, which returns true for a result it handles.
        return false;
    }
}
