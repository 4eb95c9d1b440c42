/*
 * Shows an agreement dialog with a confirm and a cancel button. Confirm calls the listener's
 * onInitSuccess; cancel finishes the given activity.
 */
package com.welbelix.fusionsdk.adapter.utils;

import android.app.Activity;

import com.welbelix.fusionsdk.inf.ICommonTipDialogCallback;
import com.welbelix.fusionsdk.util.CommonTipDialog;

/**
 * The user-agreement dialog shown before a channel starts. Agreeing goes on; refusing closes the game.
 */
public class PolicyUserAgreementUtil {
    public interface AgreementListener {
        void onInitSuccess();
    }

    public static void showPolicyUserAgreement(final Activity act, final AgreementListener listener) {
        // false keeps the back key from closing the dialog, so the player must press one of the
        // two buttons.
        CommonTipDialog dialog = new CommonTipDialog(act, false, new ICommonTipDialogCallback() {
            @Override
            public void onConfirm() {
                listener.onInitSuccess();
            }

            @Override
            public void onCancel() {
                act.finish();
            }
        });
        dialog.setContent("请阅读并同意《用户协议》和《隐私政策》后开始游戏。");
        dialog.setConfirmBtnTxt("同意");
        // Without this call the dialog would stay on screen after the player agrees.
        dialog.setAutoDismissDialog();
        dialog.show();
    }
}
