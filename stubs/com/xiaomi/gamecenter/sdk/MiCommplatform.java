// Stand-in for the Xiaomi game center SDK, a sign-in and billing service (not rebuilt here): it makes
// an account, answers every payment unpaid unless a test has set it to pay, has no splash of its own
// and logs the rest.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    private boolean pays;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** Billing answers unpaid until a test's own call sets it to pay. */
    public void setPays(boolean pays) {
        this.pays = pays;
    }

    /** Starts the platform; there is no splash here, so its end is reported at once. */
    public void init(Context context, Runnable onSplashEnd) {
        Log.i(TAG, "init");
        onSplashEnd.run();
    }

    public void onUserAgreed(Activity act) {
        Log.i(TAG, "onUserAgreed");
    }

    public void miLogin(Activity act, OnLoginProcessListener listener) {
        Log.i(TAG, "miLogin");
        long uid = 1000000L + new Random().nextInt(9000000);
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "mi_" + uid));
    }

    public void miUniPay(Activity act, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay " + buyInfo);
        listener.finishPayProcess(pays ? 0 : -18004);
    }

    public void submitRoleData(Activity act, RoleData data) {
        Log.i(TAG, "submitRoleData " + data);
    }

    public void miAppExit(Activity act, final OnExitListner listener) {
        new AlertDialog.Builder(act)
                .setMessage("退出游戏？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10001);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit(10002);
                    }
                })
                .show();
    }
}
