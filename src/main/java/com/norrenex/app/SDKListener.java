/*
 * Receives FusionSDK callbacks for one activity and passes results on to the Cocos2d-x JavaScript
 * side or to the user. A failed init shows a dialog to retry or exit. Choosing retry sets the
 * shared static flag, so the next init success goes on to login through FusionSDKUtils. Login and
 * logout success queue JavaScript calls on the GL thread through the bridge, and the token is
 * escaped first. Exit success and the dialog's exit button end the process. Extend results are
 * logged and toasted, and the other callbacks do nothing.
 */
package com.norrenex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.welbelix.fusionsdk.define.FusionErrType;
import com.welbelix.fusionsdk.entity.LoginUserInfo;
import com.welbelix.fusionsdk.listener.FusionSDKListener;
import com.welbelix.fusionsdk.util.MkLog;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SDKListener implements FusionSDKListener {
    private Activity _activity;
    /**
     * Set only when the user chooses to retry, so a first successful init does not log in here. Static,
     * since the retry's initSDK hands FusionSDK a new listener; cleared once the retry succeeds.
     */
    private static boolean _initFail = false;

    public SDKListener(Activity activity) {
        _activity = activity;
    }

    @Override
    public void onInitSuccess(String msg) {
        // a retry after a failed init goes straight on to login
        if (_initFail) {
            _initFail = false;
            FusionSDKUtils.login();
        }
    }

    @Override
    public void onInitFailed(int errType, int errCode, String errMsg) {
        // The dialog is built on the activity passed to the constructor, so that activity must
        // still be showing. Because the dialog is cancelable, dismissing it leaves neither retry
        // nor exit chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        builder.setTitle("初始化失败");
        builder.setMessage("SDK初始化失败，是否重新初始化？");
        builder.setCancelable(true);
        builder.setPositiveButton("重新初始化", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The flag is set before initSDK so that the new listener's onInitSuccess sees it
                // and proceeds to login.
                _initFail = true;
                FusionSDKUtils.initSDK();
            }
        });
        builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        builder.show();
    }

    @Override
    public void onLoginSuccess(final String state, final LoginUserInfo loginUserInfo) {

		// The bridge call is queued with runOnGLThread rather than made on the callback's own
		// thread.
		Cocos2dxHelper.runOnGLThread(new Runnable() {
            // The token is escaped once, when the Runnable is built. For example, a"b becomes
            // a\"b, keeping the generated literal closed only at its own quote. A null token comes
            // back null and is concatenated as the text null.
            private String token = escapeJs(loginUserInfo.getAccessToken());
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("window.AndroidPlatformHelp.loginBack(\""+token+"\")");
            }
        });
    }

    // escapes a value for use inside a double-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first so the ones added later are not doubled again. For
        // example, a\"b becomes a\\"b and then a\\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public void onLoginFailed(String account, int errType, int errCode, String errMsg) {
    }
    @Override
    public void onLogoutSuccess() {
		// Any exception from scheduling is caught and dropped, so the logout notice is then not
		// sent.
		try {
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					// Logout is reported to the script as the string "1".
					Cocos2dxJavascriptJavaBridge.evalString("window.AndroidPlatformHelp.logoutBack(\"1\")");
				}
			});
		} catch (Exception e) {}
    }

    @Override
    public void onLogoutFailed(int errType, int errCode, String errMsg) {
    }

    @Override
    public void onPaySuccess() {
    }

    @Override
    public void onPayFailed(int errType, int errCode, String errMsg) {
    }

    @Override
    public void onExtendResult(int type, String msg) {
        // Every extend result goes through the error path, whatever its type.
        showErrTip("ExtendResult：" + "type=" + type + "," + "msg=" + msg);
    }

    @Override
    public void onExitSuccess() {
        System.exit(0);
    }

    @Override
    public void onCallExtMethodResult(String methodName, boolean isSuccess, Object... varArgs) {

    }

    private void showTip(String str) {
		Toast.makeText(_activity, str, Toast.LENGTH_SHORT).show();
	}
    private void showErrTip(String prefix, int errType, int errCode, String errMsg){
        // For example, prefix Pay with errCode 5 yields
        // Pay：type=<description>,errCode=5,errMsg=<message>.
        showErrTip(prefix + "：" + "type=" + FusionErrType.getErrorDesc(errType) + "," + "errCode=" + errCode + "," + "errMsg=" + errMsg);
    }

    private void showErrTip(String str){
        MkLog.e(str);
        // The toast is skipped when there is no activity or it is finishing, but the message is
        // already logged above.
        if (_activity != null && !_activity.isFinishing()) {
            try {
                // A toast failure is caught and logged, so reporting never throws back into the
                // SDK callback.
                Toast.makeText(_activity, str, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                MkLog.e(e.getMessage(),e);
            }
        }
    }
}
