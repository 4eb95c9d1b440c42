/*
 * Static bridge between the game's script side and the FusionSDK singleton: public methods take
 * JSON strings or flags, turn them into SDK parameter objects and pass them to private do* helpers
 * that call the SDK. The shared state is the activity stored by initCreate, which init, login,
 * logout, exit, float-view and role submission all use, so initCreate must run first. initSDK,
 * login, logout, pay, exit, role submission, event data and float-view calls catch any exception
 * and log it through MkLog, so malformed JSON or SDK failures never reach the caller. Video
 * results are reported back to JavaScript on the GL thread.
 */
package com.norrenex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.welbelix.fusionsdk.FusionSDK;
import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.util.MkLog;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class FusionSDKUtils {
    /**
     * Null until initCreate runs.
     */
    private static Activity _activity;
    private static String channelTag;
    private static int fusionGameID;

    public static String getChannel(Context context) {
        // The cached tag is returned only when the game ID is also non-zero; if the helper reports
        // ID 0, both fields are read again on every call.
        if(channelTag!=null&&fusionGameID!=0){
            return channelTag;
        }
        channelTag = FusionConfigParamsHelper.getInstance().getSDKName();
        fusionGameID = FusionConfigParamsHelper.getInstance().getGameID();
        return channelTag;
    }

    public static String getVersion() {
        return FusionSDK.getVersion();
    }

    public static void initCreate(Activity activity) {
        _activity = activity;
    }

    public static void initSDK() {
        try {
            // Turns on debug-level logging and asks the SDK to show a tip dialog whenever data is
            // submitted.
            FsInitParams initParams = new FsInitParams();
            // 日志级别
            initParams.logLevel = MkLog.DEBUG;
            // 提交数据时弹出提示
            initParams.showSubmitDataTipDialog = true;
            doInitSDK(initParams);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public static void login() {
        try {
            doLogin();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public static void logout(String tempData) {
        try {
            doLogout();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * Uses the activity stored by initCreate.
     */
    public static void pay(String data) {
        pay(_activity, data);
    }

    public static void pay(final Activity activity, String data) {
        try {
            JSONObject payObj = new JSONObject(data);
            FsPayParams payParams = new FsPayParams();

            // Example: {"orderId":"A1","shopId":"7","shopName":"Gem","money":6} gives order A1,
            // goods 7, name and description Gem, count 1, money 6.0 and an empty cp extra, since
            // optString yields "" for a missing key.
            payParams.setCpExt(payObj.optString("extra"));
            payParams.setCpOrderId(payObj.optString("orderId"));
            payParams.setGoodsId(payObj.optString("shopId"));
            payParams.setGoodsName(payObj.optString("shopName"));
            payParams.setGoodsDesc(payObj.optString("shopName"));
            payParams.setGoodsCount(1);
            // 元宝兑换比例
            payParams.setExchangeGoldRate(2000);
            // optDouble yields NaN when "money" is missing or not numeric.
            payParams.setPayMoney(payObj.optDouble("money"));

            doPay(activity, payParams);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * Reached from AppActivity when the back key is pressed.
     */
    public static void exit(String sdkType) {
        try {
            doExit();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * Reports the SDK's flag for whether a logout button should be shown.
     */
    public static boolean logoutBtnIsAdheretUsercenter() {
        return FusionSDK.getInstance().isShowLogoutButton();
    }

    public static void submitGameRoleInfo(String sdkType, String data) {
        try {
            doSubmitGameRoleInfo(_activity, sdkType, data);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * Adds three fixed fields to the caller's JSON, replacing any keys with the same names, then
     * submits it through the same path as role info, using the given activity.
     */
    public static void sendBiData(final Activity activity, String sdkType, String data) {
        try {
            JSONObject object = new JSONObject(data);
            object.put("action", "open_app");
            object.put("phylum", "1");
            object.put("classfield", "start");
            doSubmitGameRoleInfo(activity, sdkType, object.toString());
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public static void showVideo(String data) {
        Log.d("Mike_SDK", "Mike_SDK========showVideo:" + data);
        // evalString is issued through runOnGLThread because the JavaScript engine runs on the GL
        // thread; the SDK is not contacted and the result is always "1".
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // 通知js广告播放结果，1表示看完
                Cocos2dxJavascriptJavaBridge.evalString("window.AndroidPlatformHelp.androidVideoBack(\"" +
                        "1" + "\")");
            }
        });


    }

    public static void showFloatView(String data) {
        try {
            JSONObject isShowObj = new JSONObject(data);
            // is_show is read as a string: a JSON true or "true" in any case gives true, and a
            // missing key gives "" and so false.
            boolean isShow = Boolean.parseBoolean(isShowObj.optString("is_show"));
            doShowFloatView(isShow);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

    }

    /**
     * Shown when the SDK has no exit dialog; "continue" only closes the dialog, while the neutral
     * button ends the process at once, so no further lifecycle callbacks run.
     */
    private static void showGameExitDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("游戏自己的退出确认");
        builder.setMessage("欧巴，现在还早，要不要再玩一会？");
        builder.setCancelable(true);
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        builder.show();
    }
    /**
     * 初始化SDK
     */
    private static void doInitSDK(FsInitParams initParams) {
        // The listener is built with the same stored activity that init receives.
        FusionSDK.getInstance().init(_activity, initParams, new SDKListener(_activity));
    }

    /**
     * 登录
     */
    private static void doLogin() {
        FusionSDK.getInstance().login(_activity);
    }

    /**
     * 游戏内点击注销按钮，根据渠道策略自行添加
     */
    private static void doLogout() {
        FusionSDK.getInstance().logout(_activity);
    }

    /**
     * 支付
     *
     * @param payParams payParams
     */
    private static void doPay(final Activity activity, FsPayParams payParams) {
        FusionSDK.getInstance().pay(activity, payParams);
    }

    /**
     * The SDK's isShowExitDialog flag decides which exit dialog appears.
     */
    private static void doExit() {
        // 在需要弹出退出框得时候进行调用，ture弹出SDK退出框 false弹出游戏自己的退出框
        if (FusionSDK.getInstance().isShowExitDialog()) {
            // SDK退出框
            FusionSDK.getInstance().exit(_activity);
        } else {
            // 游戏自己的退出框
            showGameExitDialog(_activity);
        }
    }

    private static void doSubmitGameRoleInfo(Activity activity, String sdkType, String sdkTypeData) {
        // Logs the type and data joined with no separator.
        Log.d("doSubmitGameRoleInfo", "doSubmitGameRoleInfo========:" + sdkType + sdkTypeData);
        FusionSDK.getInstance().submitGameData(activity, sdkType, sdkTypeData);
    }

    private static void doShowFloatView(boolean show) {
        FusionSDK.getInstance().showFloatView(_activity, show);
    }

    public static String callFunction(String functionName, String jsonData) {
        // Returns an empty string for every function name.
        return "";
    }

    public static String getExtrasConfig(String functionName) {
        // Returns an empty string for every name.
        return "";
    }

    public static String isSupportMethod(String methodName) {
        // Returns the string "false" for every method name.
        return "false";
    }
}
