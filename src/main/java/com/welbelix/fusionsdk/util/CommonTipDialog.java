/*
 * Builds an AlertDialog at show time from the fields set before it; setters called after show
 * don't change the open dialog. Once the dialog shows, each button gets its own click listener,
 * which replaces AlertDialog's handler that would dismiss it. Closing is then left to autoDismiss.
 */
package com.welbelix.fusionsdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.welbelix.fusionsdk.inf.ICommonTipDialogCallback;

/**
 * A plain tip dialog with a confirm and a cancel button. Unless setAutoDismissDialog is called,
 * a button reports its click and the dialog stays open.
 */
public class CommonTipDialog {
    private final Activity activity;
    /**
     * false keeps the dialog open on the back key or a touch outside, so only the buttons answer.
     */
    private final boolean cancelable;
    private final ICommonTipDialogCallback callback;
    private String content = "";
    private String confirmBtnTxt = "确定";
    private boolean autoDismiss;
    private boolean titleGone;
    private boolean onlyShowConfirm;

    public CommonTipDialog(Activity activity, boolean cancelable, ICommonTipDialogCallback callback) {
        this.activity = activity;
        this.cancelable = cancelable;
        this.callback = callback;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmBtnTxt(String confirmBtnTxt) {
        this.confirmBtnTxt = confirmBtnTxt;
    }

    public void setAutoDismissDialog() {
        autoDismiss = true;
    }

    public void setTitleGone() {
        titleGone = true;
    }

    public void setOnlyShowConfirm() {
        onlyShowConfirm = true;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(confirmBtnTxt, null);
        if (!titleGone) {
            builder.setTitle("提示");
        }
        if (!onlyShowConfirm) {
            builder.setNegativeButton("取消", null);
        }
        // getButton returns the buttons only once the dialog shows, so the listeners are attached
        // after this line.
        AlertDialog dialog = builder.show();
        answer(dialog, DialogInterface.BUTTON_POSITIVE, true);
        // With onlyShowConfirm there is no negative button to attach to.
        if (!onlyShowConfirm) {
            answer(dialog, DialogInterface.BUTTON_NEGATIVE, false);
        }
    }

    private void answer(final AlertDialog dialog, int button, final boolean confirm) {
        dialog.getButton(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before any dismiss, while the dialog still shows.
                if (confirm) {
                    callback.onConfirm();
                } else {
                    callback.onCancel();
                }
                if (autoDismiss) {
                    dialog.dismiss();
                }
            }
        });
    }
}
