/*
 * Shows a plain colored view for SPLASH_TIME_MS, then calls the subclass's onSplashFinish on the
 * main thread.
 */
package com.welbelix.fusionsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The launch screen: a plain splash for a moment, then onSplashFinish.
 */
public abstract class FusionSDKLaunchActivity extends Activity {
    private static final int SPLASH_TIME_MS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splash = new View(this);
        splash.setBackgroundColor(Color.rgb(30, 60, 110));
        setContentView(splash);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashFinish();
            }
        }, SPLASH_TIME_MS);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending post, so an activity closed within that second never gets
        // onSplashFinish.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs once per onCreate, one second later, unless the activity is destroyed first.
     */
    public abstract void onSplashFinish();
}
