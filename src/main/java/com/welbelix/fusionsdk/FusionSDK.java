/*
 * Passes the game's calls on to one channel adapter, which init picks by reflection from the
 * channel name in the fusion config. init must run first: until it succeeds, adapter is null and
 * the calls do nothing. Two calls still act without an adapter: submitGameData still stores the
 * role, and onRequestPermissionsResult still reaches the permission handler. pay builds an order
 * from the game's params, a new bill number and the role submitGameData stored last. Only resume,
 * pause, destroy and activity results reach the adapter; the other lifecycle calls are empty.
 */
package com.welbelix.fusionsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.listener.FusionSDKListener;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.permission.MkPermissionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The fusion SDK: makes the adapter of the channel the config names and passes the game's calls to
 * it. Without an adapter the calls do nothing.
 */
public class FusionSDK {
    private static final String VERSION = "1.0.0";
    private static final FusionSDK INSTANCE = new FusionSDK();

    private BaseAdapter adapter;
    /**
     * The role pay sends until submitGameData first succeeds: data type 0 and empty fields.
     */
    private GameRoleInfo gameRoleInfo = new GameRoleInfo(0, "", "", 0, 0, "");

    public static FusionSDK getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    public Context attachBaseContext(Context newBase) {
        return newBase;
    }

    public void init(Activity act, FsInitParams initParams, FusionSDKListener listener) {
        // Set first, so the log lines below already follow the game's level.
        MkLog.setLevel(initParams.logLevel);
        String sdkName = FusionConfigParamsHelper.getInstance().getSDKName();
        // For example, channel xiaomi gives com.welbelix.fusionsdk.adapter.SDKxiaomiAdapter, which
        // needs a no-argument constructor.
        String adapterName = "com.welbelix.fusionsdk.adapter.SDK" + sdkName + "Adapter";
        try {
            adapter = (BaseAdapter) Class.forName(adapterName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Any reflective failure clears the adapter: a missing class, no such constructor, or
            // a constructor that throws. So a failed second init also drops the adapter of an
            // earlier one.
            adapter = null;
            MkLog.e("no adapter " + adapterName + " for channel " + sdkName, e);
            return;
        }
        MkLog.i("init " + adapterName);
        // The adapter stores the params and listener, then starts the channel's own init.
        adapter.init(act, initParams, listener);
    }

    public void login(Activity act) {
        if (adapter != null) {
            adapter.login(act, FusionConfigParamsHelper.getInstance().getSDKName());
        }
    }

    public void logout(Activity act) {
        if (adapter != null) {
            adapter.logout(act);
        }
    }

    /** Pays with the role last submitted. */
    public void pay(Activity act, FsPayParams payParams) {
        if (adapter == null) {
            return;
        }
        // The gold count is payMoney times the rate, cut to an int: 6.5 yuan at rate 10 gives 65.
        // The bill number is a random UUID without its dashes, 32 hex characters, new on every
        // call.
        FsOrderInfo orderInfo = new FsOrderInfo(payParams.getPayMoney(), payParams.getGoodsName(),
                payParams.getGoodsDesc(), payParams.getGoodsId(), payParams.getGoodsCount(),
                payParams.getCpOrderId(), payParams.getCpExt(), UUID.randomUUID().toString().replace("-", ""),
                payParams.getExchangeGoldRate(), (int) (payParams.getPayMoney() * payParams.getExchangeGoldRate()),
                FusionConfigParamsHelper.getInstance().getSDKName(), System.currentTimeMillis());
        MkLog.i("pay " + orderInfo.getPayMoney() + " yuan, bill " + orderInfo.getUsBillNo());
        // The role is whatever submitGameData stored last, whatever its data type; no pay
        // arguments are passed.
        adapter.pay(act, orderInfo, gameRoleInfo, null);
    }

    public void exit(Activity act) {
        if (adapter != null) {
            adapter.exit(act);
        }
    }

    public boolean isShowExitDialog() {
        // False whenever init has not made an adapter.
        return adapter != null && adapter.isShowExitDialog();
    }

    public boolean isShowLogoutButton() {
        return adapter != null && adapter.isShowLogoutButton();
    }

    /**
     * @param type     the data type as text: 1 select server, 2 create role, 3 enter game, 4 level up, 5 exit game
     * @param roleJson roleId, roleName, roleLevel, serverId and serverName
     */
    public void submitGameData(Activity act, String type, String roleJson) {
        try {
            // An unparsable roleJson or a non-numeric type throws; the stored role then stays as
            // it was and the adapter is not called. Missing keys don't throw: optString gives
            // empty text and optInt gives 0.
            JSONObject role = new JSONObject(roleJson);
            // Stored even without an adapter, so a role submitted before init still goes with a
            // later pay.
            gameRoleInfo = new GameRoleInfo(Integer.parseInt(type), role.optString("roleId"),
                    role.optString("roleName"), role.optInt("roleLevel"), role.optInt("serverId"),
                    role.optString("serverName"));
        } catch (JSONException | NumberFormatException e) {
            MkLog.e("role data not submitted: " + type + " " + roleJson, e);
            return;
        }
        if (adapter != null) {
            adapter.submitGameRoleInfo(act, gameRoleInfo);
        }
    }

    public void showFloatView(Activity act, boolean isShow) {
        if (adapter != null) {
            adapter.showFloatView(act, isShow);
        }
    }

    public void onCreate(Activity act, Bundle savedInstanceState) {
    }

    public void onStart(Activity act) {
    }

    public void onResume(Activity act) {
        if (adapter != null) {
            adapter.onResume(act);
        }
    }

    public void onPause(Activity act) {
        if (adapter != null) {
            adapter.onPause(act);
        }
    }

    public void onStop(Activity act) {
    }

    public void onRestart(Activity act) {
    }

    public void onDestroy(Activity act) {
        if (adapter != null) {
            adapter.onDestroy(act);
        }
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        if (adapter != null) {
            adapter.onActivityResult(act, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
    }

    public void onBackPressed() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onWindowFocusChanged(Activity act, boolean hasFocus) {
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded whether or not there is an adapter, so Android's answer reaches the request
        // MkPermissionHandler is waiting on.
        MkPermissionHandler.getInstance().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
    }
}
