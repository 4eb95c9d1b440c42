/*
 * Callbacks the game implements and passes to FusionSDK.init. BaseAdapter's after* helpers call
 * the init, login, logout, pay and exit callbacks, with FusionErrType values and errCode 0 unless
 * the adapter gives one.
 */
package com.welbelix.fusionsdk.listener;

import com.welbelix.fusionsdk.entity.LoginUserInfo;

/**
 * The game's side of the fusion SDK: every channel result reaches the game through these calls.
 */
public interface FusionSDKListener {
    void onInitSuccess(String msg);

    void onInitFailed(int errType, int errCode, String errMsg);

    void onLoginSuccess(String state, LoginUserInfo loginUserInfo);

    void onLoginFailed(String account, int errType, int errCode, String errMsg);

    void onLogoutSuccess();

    void onLogoutFailed(int errType, int errCode, String errMsg);

    void onPaySuccess();

    void onPayFailed(int errType, int errCode, String errMsg);

    void onExtendResult(int type, String msg);

    void onExitSuccess();

    void onCallExtMethodResult(String methodName, boolean isSuccess, Object... varArgs);
}
