/*
 * Hosts the Cocos2d-x game surface and forwards Android lifecycle, intent, result, permission and
 * saved-state callbacks to two SDK layers: SDKWrapper and the FusionSDK singleton. onCreate stores
 * itself in the static instance field and has FusionSDKUtils record it and start the SDK, so later
 * FusionSDK calls that pass instance depend on onCreate having got past its task-root check. The
 * back key is routed to FusionSDKUtils.exit, which picks between the SDK's exit dialog and the
 * game's own.
 */
package com.norrenex.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.welbelix.fusionsdk.FusionSDK;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate only when this activity is the task root; FusionSDK callbacks receive this
     * field rather than this, so an activity that returned early passes whatever an earlier
     * activity stored, or null.
     */
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()) {// 判断当前Activity是否是任务中的根Activity
            return;// 不是任务的根Activity则不做后续初始化
        }

        // SDKWrapper shared instance
        SDKWrapper.getInstance().init(this);

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //初始化SDK
        instance = this;
        // initCreate must come before initSDK because doInitSDK reads the activity that initCreate
        // stored.
        FusionSDKUtils.initCreate(instance);
        FusionSDKUtils.initSDK();
        // The SDK's create event is sent after init has been requested, with the same saved state
        // the activity received.
        FusionSDK.getInstance().onCreate(instance, savedInstanceState);


    }
    //cocos2dx引擎的创建工作
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser below asks for 5-6-5 RGB bits with no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        //设置颜色格式
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper shared instance
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        // The view is handed to SDKWrapper before the engine receives it.
        return glSurfaceView;
    }
    //按键按下回调函数
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is logged before it is dispatched.
        Log.d("Mike_SDK", "onKeyDown=======");
        //判断按下的是否是返回键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Log.d("Mike_SDK", "onKeyDown=======KEYCODE_BACK");
                //返回键交给退出流程处理，返回true表示已消费
                FusionSDKUtils.exit("");
                // Returning true without calling super keeps the default back handling from
                // running for this key press.
                return true;
            default:
                // All other keys go to the engine's default handling.
                return super.onKeyDown(keyCode, event);

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        FusionSDK.getInstance().onResume(instance);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        FusionSDK.getInstance().onPause(instance);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super runs before this check, so a non-root activity is still destroyed normally but
        // does not tear down the SDKs that only the root activity set up.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
        FusionSDK.getInstance().onDestroy(instance);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        FusionSDK.getInstance().onActivityResult(instance, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        FusionSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        FusionSDK.getInstance().onRestart(instance);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        FusionSDK.getInstance().onStop(instance);
    }

    @Override
    public void onBackPressed() {
        // Both SDKs are notified and super is not called, so this method itself does not finish
        // the activity.
        SDKWrapper.getInstance().onBackPressed();
        FusionSDK.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper hears about the change before super, and FusionSDK is not told about
        // configuration changes at all.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // As with configuration changes, only SDKWrapper is notified of restored state.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper writes into outState before super and FusionSDK after it, so both contribute
        // to the same bundle.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
        FusionSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // SDKWrapper is notified before super here, unlike most other callbacks.
        SDKWrapper.getInstance().onStart();
        super.onStart();
        FusionSDK.getInstance().onStart(instance);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so FusionSDK wraps the base context before instance is set,
        // and only the wrapped context reaches super.
        super.attachBaseContext(FusionSDK.getInstance().attachBaseContext(newBase));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        FusionSDK.getInstance().onWindowFocusChanged(instance, hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FusionSDK.getInstance().onRequestPermissionsResult(instance, requestCode, permissions, grantResults);
    }
}
