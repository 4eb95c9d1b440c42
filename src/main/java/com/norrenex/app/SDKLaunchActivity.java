/*
 * After the SDK splash ends, opens AppActivity and finishes itself so back skips it.
 */
package com.norrenex.app;

import android.content.Intent;

import com.welbelix.fusionsdk.FusionSDKLaunchActivity;

public class SDKLaunchActivity extends FusionSDKLaunchActivity {
	@Override
	public void onSplashFinish() {
		startActivity(new Intent(this, AppActivity.class));
		finish();
	}
}
