/*
 * Bridges the fusion BaseAdapter lifecycle onto the MkSDK singleton. initSDK reads the channel
 * parameters, starts MkSDK init and registers the logout, login and pay listeners. login, logout
 * and pay only fire MkSDK calls, and their outcomes reach the base class only through those
 * listeners, so initSDK must run first. Amounts go to MkSDK in cents and come back as cents
 * divided by 100. Exit, role saving and activity lifecycle events are also forwarded to MkSDK.
 */
package com.welbelix.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.util.MkLog;
import com.mk.sdk.MkSDK;
import com.mk.sdk.models.biz.MKOrderIdStatusModel;
import com.mk.sdk.models.biz.output.MKOrder;
import com.mk.sdk.models.biz.output.MKRole;
import com.mk.sdk.models.biz.output.MKUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class SDKmikeAdapter extends BaseAdapter {
    @Override
    public void initSDK(final Activity act) {
        // gameId and subGameId are parsed with Integer.valueOf below, so a missing or non-numeric
        // value throws NumberFormatException before MkSDK is initialised.
        String gameId = getSdkParam("gameId");
        String subGameId = getSdkParam("subGameId");
        String apiKey = getSdkParam("apiKey");
        String ryAppId = getSdkParam("ryAppId");
        String ryKey = getSdkParam("ryKey");
        String ryChannelID = getSdkParam("ryChannelID");
        MkSDK.getInstance().mkInit(act, Integer.valueOf(gameId), Integer.valueOf(subGameId), apiKey, ryAppId, ryKey, ryChannelID, new MkSDK.IMKSDKInitCallback() {
            @Override
            public void initSuccess() {
                MkLog.i("初始化SDK成功");
                //回调初始化成功
                afterInitSDK();
            }

            @Override
            public void initFail(String errorString) {
                MkLog.i("初始化SDK失败" + errorString);
                //回调初始化失败
                afterInitSDKFailed(31001, errorString);
            }
        });

        // The listeners are registered right after mkInit is called, without waiting for
        // initSuccess.
        MkSDK.getInstance().setSdkLogoutCallback(new MkSDK.IMKSDKLogoutCallback() {
            //注销回调
            @Override
            public void logout() {
                MkLog.i("MkSDK 注销成功");
                afterLogoutSDK();
            }
        });

        MkSDK.getInstance().setSdkLoginCallback(new MkSDK.IMKSDKLoginCallback() {
            @Override
            public void loginSuccess(MKUser mkUser) {
                // The four MkSDK user fields are packed under the keys accessToken, username,
                // userId and token, and getApiLoginAccount turns them into the fusion login
                // account.
                HashMap<String, String> accountHashMap = new HashMap<String, String>();
                accountHashMap.put("accessToken", mkUser.getAccessToken());
                accountHashMap.put("username", mkUser.getUsername());
                accountHashMap.put("userId", mkUser.getUserId());
                accountHashMap.put("token", mkUser.getToken());
                afterLoginSDK(getApiLoginAccount(accountHashMap));
            }

            @Override
            public void loginFail(String errorString) {
                // Every login failure is reported as 32002; this listener has no separate cancel
                // case.
                afterLoginSDKFailed(32002, errorString);
            }
        });

        MkSDK.getInstance().setIMKSDKPayResultCallback(new MkSDK.IMKSDKPayResultCallback() {
            @Override
            public void onPaySuccess(MKOrderIdStatusModel orderModel) {
                double totalFee = orderModel.getTotalFee();
                // MkSDK reports the fee in cents, so it is divided by 100 into yuan on a double,
                // keeping the fraction: 648 becomes 6.48.
                totalFee = totalFee / 100;
                FsOrderInfo usOrderInfo = new FsOrderInfo(totalFee, orderModel.getProductName(), orderModel.getProductName(), "", 1, "",
                        "", "", 0, 0, "", 0);
                // The product name fills both the name and description of the stored order, and
                // the other fields are blanks or zeros; the record is saved before afterPaySDK is
                // raised.
                UsLocalSaveHelper.getInstance().setUsOrderInfo(usOrderInfo);
                //回调支付成功
                afterPaySDK();
            }

            @Override
            public void onPayFailed() {
                //回调支付取消
                afterPaySDKFailed(34001, "支付取消");
            }
        });
    }

    @Override
    public void login(Activity act, String channel) {
        // Nothing comes back here; the result arrives through the login listener set in initSDK.
        MkSDK.getInstance().mkLogin();
    }

    @Override
    public void logout(Activity act) {
        MkSDK.getInstance().mkLogout();
    }

    @Override
    public void showFloatView(final Activity act, boolean isShow) {
        if(isShow)
        {
            MkSDK.getInstance().showGameFloatView(act);
        }
        else {
            MkSDK.getInstance().hideGameFloatView(act);
        }
    }

    @Override
    public void pay(Activity act, FsOrderInfo usOrderInfo, GameRoleInfo usGameRoleInfo, JSONObject jsPayArgs) {

        MKOrder orderModel = new MKOrder();
        orderModel.setProductId(usOrderInfo.getGoodsId());
        orderModel.setServerId(String.valueOf(usGameRoleInfo.getServerID()));
        orderModel.setServerName(usGameRoleInfo.getServerName());
        // The fusion amount is passed through unchanged as cents, so 648 stays 648, matching the
        // division by 100 in onPaySuccess.
        orderModel.setTotalFee((int) usOrderInfo.getPayMoneyLong());//价格单位为分
        orderModel.setRoleId(usGameRoleInfo.getRoleID());
        orderModel.setRoleName(usGameRoleInfo.getRoleName());
        orderModel.setProductName(usOrderInfo.getGoodsName());
        orderModel.setProductDescription(usOrderInfo.getGoodsDesc());
        // The fusion bill number is sent both as the order ID and as the custom info.
        orderModel.setOrderId(usOrderInfo.getUsBillNo());
        orderModel.setCustomInfo(usOrderInfo.getUsBillNo());
        MkSDK.getInstance().mkPay(orderModel);
    }

    @Override
    public void exit(Activity act) {
        MkSDK.getInstance().mkExit(new MkSDK.IMKSDKExitCallback() {
            @Override
            public void exit(boolean isExit) {
                // afterExitSDK is raised only when isExit is true; otherwise the game keeps
                // running.
                if (isExit) {
                    afterExitSDK();
                }
            }
        });
    }
    @Override
    public void submitGameRoleInfo(Activity act, GameRoleInfo usGameRoleInfo) {
        super.submitGameRoleInfo(act, usGameRoleInfo);
        // Only data type 3 saves the role with MkSDK; other types stop after the base-class
        // handling.
        if (usGameRoleInfo.getDataType() == 3) {
            // The login time is the device's current local time in yyyy-MM-dd HH:mm:ss form.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            String time = formatter.format(date);
            MKRole mkRole = new MKRole();
            mkRole.setRoleId(usGameRoleInfo.getRoleID());
            mkRole.setRoleName(usGameRoleInfo.getRoleName());
            mkRole.setServerId(String.valueOf(usGameRoleInfo.getServerID()));
            mkRole.setServerName(usGameRoleInfo.getServerName());
            mkRole.setRoleLevel(usGameRoleInfo.getRoleLevel());
            mkRole.setLoginTime(time);
            MkSDK.getInstance().mkSaveRole(mkRole);
        }
    }
    @Override
    public boolean isShowExitDialog() {
        return true;
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(act, requestCode, resultCode, intent);
        // The base class handles the result first, then the same values are forwarded to MkSDK;
        // onPause and onResume follow the same order.
        MkSDK.getInstance().onActivityResult(act, requestCode, resultCode, intent);

    }

    @Override
    public void onPause(Activity act) {
        super.onPause(act);
        MkSDK.getInstance().onPause(act);
    }

    @Override
    public void onResume(Activity act) {
        super.onResume(act);
        MkSDK.getInstance().onResume(act);
    }
}
