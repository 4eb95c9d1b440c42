/*
 * Runs the app's launch under Robolectric. It builds the manifest's launcher activity and advances
 * the main looper one second, so the splash's delayed onSplashFinish runs. It then opens the
 * activity that started and prints every log line as tag and message.
 */
package com.norrenex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app's start, with Robolectric as Android: opens the manifest's launcher activity as the
 * launcher does, lets the splash pass, opens the activity it starts, and prints what the app logged.
 * Not a test: the test command leaves it out (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        // One second matches FusionSDKLaunchActivity's SPLASH_TIME_MS; less would leave the
        // delayed post pending and no activity started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        open(shadowOf(splash).getNextStartedActivity());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent, since Robolectric needs the type; setup takes the
        // activity from create through resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
