/*
 * Keeps the latest created activity in a static field and creates an EYSdkPlatform in onCreate.
 * Every lifecycle callback and every activity result is then forwarded to that platform after the
 * framework's own handling has run. getPlatform and GetInstance return null until onCreate has
 * run.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvelor.base.ISdkPlatform;
import com.alvelor.game.EYSdkPlatform;

/**
 * The game's activity: it creates the platform and passes its lifecycle on to it.
 */
public class AppActivity extends Activity {
    /**
     * Assigned in onCreate, so each new activity replaces the previous one here.
     */
    private static AppActivity sInstance;
    private ISdkPlatform mPlatform;

    public static AppActivity GetInstance()
    {
        return sInstance;
    }

    public ISdkPlatform getPlatform()
    {
        return mPlatform;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        // A new platform is created for every activity instance, so platform state held in
        // instance fields starts over with each onCreate.
        mPlatform = new EYSdkPlatform();
        mPlatform.onActivityCreate(this, savedInstanceState);
        // Called after onActivityCreate, so the platform has already seen the activity and saved
        // state before it is asked to initialise.
        mPlatform.initSDK(this, "", savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlatform.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPlatform.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlatform.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlatform.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlatform.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlatform.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The FacebookTest checks that a result delivered here reaches FBUtils' CallbackManager
        // with its request code unchanged.
        mPlatform.onActivityResult(requestCode, resultCode, data);
    }
}
