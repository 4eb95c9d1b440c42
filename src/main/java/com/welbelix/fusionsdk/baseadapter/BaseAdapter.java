/*
 * Base of every channel adapter. Subclasses do the channel work in initSDK, login, logout, pay,
 * exit and showFloatView, then report results through the protected after* methods, which log them
 * and pass them to the listener kept since init. Lifecycle hooks, submitGameRoleInfo and the two
 * is* flags have defaults that subclasses may override. Config values come through getSdkParam and
 * getGameID.
 */
package com.welbelix.fusionsdk.baseadapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.welbelix.fusionsdk.define.FusionErrType;
import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.entity.LoginUserInfo;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.listener.FusionSDKListener;
import com.welbelix.fusionsdk.util.MkLog;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A channel adapter. FusionSDK makes one by name (adapter.SDK + channel + Adapter) and calls init;
 * the after* helpers report the channel's results to the listener given to init.
 */
public abstract class BaseAdapter {
    private FsInitParams initParams;
    private FusionSDKListener listener;

    /**
     * The params and listener are stored before initSDK because a subclass may report its result
     * from inside initSDK. An after* call before init throws NullPointerException, since listener
     * is still null.
     */
    public void init(Activity act, FsInitParams initParams, FusionSDKListener listener) {
        this.initParams = initParams;
        this.listener = listener;
        initSDK(act);
    }

    public abstract void initSDK(Activity act);

    public abstract void login(Activity act, String channel);

    public abstract void logout(Activity act);

    public abstract void pay(Activity act, FsOrderInfo usOrderInfo, GameRoleInfo usGameRoleInfo, JSONObject jsPayArgs);

    public abstract void exit(Activity act);

    public abstract void showFloatView(Activity act, boolean isShow);

    public void submitGameRoleInfo(Activity act, GameRoleInfo usGameRoleInfo) {
        // Shows role data only when the game set showSubmitDataTipDialog, one field per line as
        // GameRoleInfo.toString lays them out.
        if (initParams.showSubmitDataTipDialog) {
            new AlertDialog.Builder(act).setTitle("提交数据").setMessage(usGameRoleInfo.toString())
                    .setPositiveButton("确定", null).show();
        }
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public boolean isShowLogoutButton() {
        return false;
    }

    public void onResume(Activity act) {
    }

    public void onPause(Activity act) {
    }

    public void onDestroy(Activity act) {
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent intent) {
    }

    /**
     * Gives empty text when the key is missing from the config's params.
     */
    protected String getSdkParam(String key) {
        return FusionConfigParamsHelper.getInstance().getSDKParam(key);
    }

    protected int getGameID() {
        return FusionConfigParamsHelper.getInstance().getGameID();
    }

    /** The account fields as JSON text: the token the game's server verifies. */
    protected String getApiLoginAccount(HashMap<String, String> account) {
        // For example, a map holding uid 1001 becomes {"uid":"1001"}; the key order follows the
        // map's iteration.
        return new JSONObject(account).toString();
    }

    protected void afterInitSDK() {
        MkLog.i("init success");
        listener.onInitSuccess("init success");
    }

    /**
     * Init failures carry no channel code, so errCode is always 0.
     */
    protected void afterInitSDKFailed(int errType, String errMsg) {
        logFailure("init", errType, 0, errMsg);
        listener.onInitFailed(errType, 0, errMsg);
    }

    protected void afterLoginSDK(String account) {
        MkLog.i("login success");
        listener.onLoginSuccess("login success", new LoginUserInfo(account));
    }

    /**
     * For channels with no error code of their own; passes 0.
     */
    protected void afterLoginSDKFailed(int errType, String errMsg) {
        afterLoginSDKFailed(errType, 0, errMsg);
    }

    protected void afterLoginSDKFailed(int errType, int errCode, String errMsg) {
        logFailure("login", errType, errCode, errMsg);
        // The account argument is always empty here.
        listener.onLoginFailed("", errType, errCode, errMsg);
    }

    protected void afterLogoutSDK() {
        MkLog.i("logout success");
        listener.onLogoutSuccess();
    }

    protected void afterPaySDK() {
        MkLog.i("pay success");
        listener.onPaySuccess();
    }

    protected void afterPaySDKFailed(int errType, String errMsg) {
        logFailure("pay", errType, 0, errMsg);
        listener.onPayFailed(errType, 0, errMsg);
    }

    protected void afterExitSDK() {
        MkLog.i("exit");
        listener.onExitSuccess();
    }

    /**
     * For example, step login, type 32002 and message timeout give "login failed: 32002
     * <description> errCode=0 timeout".
     */
    private void logFailure(String step, int errType, int errCode, String errMsg) {
        MkLog.e(step + " failed: " + errType + " " + FusionErrType.getErrorDesc(errType) + " errCode=" + errCode
                + " " + errMsg);
    }
}
