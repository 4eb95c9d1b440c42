/*
 * Holds the launch screen until the static miSplashEnd flag turns true, then opens the game's real
 * activity. A handler loop started in onCreate checks the flag every 200 ms. Once the flag is set,
 * the loop waits one more 200 ms, starts the activity named by game_launch_activity by class name,
 * and finishes.
 */
package com.welbelix.fusionsdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.util.MkLog;

/**
 * Des： 小米闪屏活动
 */
public class SDKxiaomiSplashActivity extends Activity {

	public static boolean miSplashEnd = false;//小米的闪屏是否结束
	private SplashHandler mHandler = new SplashHandler();
	private static final int MSG_CHECK_MISPLASH = 1000;
	private static final int MSG_FINISH_MY_SPLASH = 2000;
	private static final int SPLASH_TIME_MS = 200;//闪屏本身至少显示的时间
	private static final int CHECK_INTERVAL_MS = 200;//检测小米闪屏的间隔

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHandler.sendEmptyMessage(MSG_CHECK_MISPLASH);
	}

	@Override
	protected void onDestroy() {
		// Clearing the queued messages stops the polling loop, which otherwise keeps rescheduling
		// itself after the activity is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void onSplashStop() {
		String mainActivityName  = FusionConfigParamsHelper.getInstance().getSDKParam("game_launch_activity");
		try {
			Class<?> activityClass = Class.forName(mainActivityName);
			Intent intent = new Intent(this, activityClass);
			startActivity(intent);
		} catch (ClassNotFoundException e) {
			MkLog.e("找不到对应类 " + mainActivityName);
			MkLog.e(e.getLocalizedMessage(), e);
		}
		// finish runs whether or not the game activity was found and started.
		finish();

	}

	/**
	 * The inner handler holds this activity; its pending messages are removed at destroy.
	 */
	@SuppressLint("HandlerLeak")
	private class SplashHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case MSG_CHECK_MISPLASH:
					// If the flag is set at 450 ms, the checks at 0, 200 and 400 ms miss it. The
					// check at 600 ms sees it, and the game starts at about 800 ms.
					if(miSplashEnd){
						//闪屏结束，200ms后关闭自己
						mHandler.sendEmptyMessageDelayed(MSG_FINISH_MY_SPLASH,SPLASH_TIME_MS);
					}else {
						mHandler.sendEmptyMessageDelayed(MSG_CHECK_MISPLASH,CHECK_INTERVAL_MS);
					}
					break;
				case MSG_FINISH_MY_SPLASH:
					onSplashStop();
					break;
				default:
					break;
			}
		}
	}
}
