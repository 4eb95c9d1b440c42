/*
 * Loads the fusion config in attachBaseContext, the first app code to run, so the channel name is
 * already known in onCreate and later in FusionSDK.init. When the channel is xiaomi, onCreate then
 * starts the Xiaomi platform with a callback that sets a static splash flag.
 */
package com.norrenex.app;

import android.app.Application;
import android.content.Context;

import com.welbelix.fusionsdk.adapter.SDKxiaomiSplashActivity;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.util.MkLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Loads the fusion config as the app starts, before any activity. A xiaomi build then starts the
 * Xiaomi platform, whose splash end lets SDKxiaomiSplashActivity go on.
 */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Try-with-resources closes the asset stream. A missing asset or bad JSON lands in the
        // catch, which only logs, so the config keeps the values it had before.
        try (InputStream in = getAssets().open(FusionConfigParamsHelper.CONFIG_ASSET)) {
            FusionConfigParamsHelper.getInstance().init(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel check reads the config loaded just above, so it must come after
        // attachBaseContext.
        if ("xiaomi".equals(FusionConfigParamsHelper.getInstance().getSDKName())) {
            MiCommplatform.getInstance().init(this, new Runnable() {
                @Override
                public void run() {
                    SDKxiaomiSplashActivity.miSplashEnd = true;
                }
            });
        }
    }
}
