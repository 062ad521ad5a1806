/*
 * Runs as a short-lived activity started for a result: onCreate sets the result and finishes at
 * once, so the caller reads it in onActivityResult.
 */
package com.mimetra.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleSignIn;

/**
 * Signs in to Google and returns the server auth code to the activity that started it: 80001
 * with the extra "code", 80002 when the sign-in failed, 80003 when Google sign-in is unavailable.
 */
public class GoogleActivity extends Activity {
    public static final int GOOGLE_SIGNIN_SUCCESS = 80001;
    public static final int GOOGLE_SIGNIN_FAILED = 80002;
    public static final int GOOGLE_SIGNIN_UNAVAILABLE = 80003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!GoogleSignIn.isAvailable(this)) {
            setResult(GOOGLE_SIGNIN_UNAVAILABLE);
        } else {
            String code = GoogleSignIn.getServerAuthCode(this);
            // A null code is reported as a failure, so a caller that gets 80001 can rely on the
            // "code" extra being set.
            if (code != null)
                setResult(GOOGLE_SIGNIN_SUCCESS, new Intent().putExtra("code", code));
            else
                setResult(GOOGLE_SIGNIN_FAILED);
        }
        finish();
    }
}
