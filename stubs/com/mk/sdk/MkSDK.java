// Stand-in for the Mike channel SDK, a sign-in and billing service (not rebuilt here): it makes a
// guest user, answers every payment unpaid unless a test has set it to pay, and logs the rest.
package com.mk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mk.sdk.models.biz.MKOrderIdStatusModel;
import com.mk.sdk.models.biz.output.MKOrder;
import com.mk.sdk.models.biz.output.MKRole;
import com.mk.sdk.models.biz.output.MKUser;

import java.util.UUID;

public class MkSDK {
    public static final String TAG = "MkSDK";
    private static final MkSDK INSTANCE = new MkSDK();

    private Activity activity;
    private boolean inited;
    private boolean pays;
    private IMKSDKLoginCallback loginCallback;
    private IMKSDKLogoutCallback logoutCallback;
    private IMKSDKPayResultCallback payCallback;

    public interface IMKSDKInitCallback {
        void initSuccess();

        void initFail(String errorString);
    }

    public interface IMKSDKLoginCallback {
        void loginSuccess(MKUser mkUser);

        void loginFail(String errorString);
    }

    public interface IMKSDKLogoutCallback {
        void logout();
    }

    public interface IMKSDKPayResultCallback {
        void onPaySuccess(MKOrderIdStatusModel orderModel);

        void onPayFailed();
    }

    public interface IMKSDKExitCallback {
        void exit(boolean isExit);
    }

    public static MkSDK getInstance() {
        return INSTANCE;
    }

    /** Billing answers unpaid until a test's own call sets it to pay. */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    public void mkInit(Activity act, int gameId, int subGameId, String apiKey, String ryAppId, String ryKey,
                       String ryChannelID, IMKSDKInitCallback callback) {
        Log.i(TAG, "mkInit gameId=" + gameId + " subGameId=" + subGameId + " ryAppId=" + ryAppId
                + " ryChannelID=" + ryChannelID);
        activity = act;
        inited = !TextUtils.isEmpty(apiKey);
        if (inited) {
            callback.initSuccess();
        } else {
            callback.initFail("empty apiKey");
        }
    }

    public void setSdkLoginCallback(IMKSDKLoginCallback callback) {
        loginCallback = callback;
    }

    public void setSdkLogoutCallback(IMKSDKLogoutCallback callback) {
        logoutCallback = callback;
    }

    public void setIMKSDKPayResultCallback(IMKSDKPayResultCallback callback) {
        payCallback = callback;
    }

    public void mkLogin() {
        Log.i(TAG, "mkLogin");
        if (!inited) {
            loginCallback.loginFail("not initialised");
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        loginCallback.loginSuccess(new MKUser(id.substring(0, 10), "guest_" + id.substring(0, 6),
                UUID.randomUUID().toString(), UUID.randomUUID().toString()));
    }

    public void mkLogout() {
        Log.i(TAG, "mkLogout");
        logoutCallback.logout();
    }

    public void mkPay(MKOrder order) {
        Log.i(TAG, "mkPay " + order);
        if (pays) {
            payCallback.onPaySuccess(new MKOrderIdStatusModel(order.getTotalFee(), order.getProductName()));
        } else {
            payCallback.onPayFailed();
        }
    }

    public void mkExit(final IMKSDKExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exit(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exit(false);
                    }
                })
                .show();
    }

    public void mkSaveRole(MKRole role) {
        Log.i(TAG, "mkSaveRole " + role);
    }

    public void showGameFloatView(Activity act) {
        Log.i(TAG, "showGameFloatView");
    }

    public void hideGameFloatView(Activity act) {
        Log.i(TAG, "hideGameFloatView");
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent intent) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onPause(Activity act) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Activity act) {
        Log.i(TAG, "onResume");
    }
}
