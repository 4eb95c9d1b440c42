/*
 * Checks each rule on plain activities, with a fresh heard buffer, since JUnit makes a new
 * instance for every test. The callbacks append their name and list to heard, so the order of
 * calls reads as one string.
 */
package com.norrenex.app;

import static com.norrenex.app.Jobs.OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.inf.ICommonTipDialogCallback;
import com.welbelix.fusionsdk.util.CommonTipDialog;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.permission.MkPermissionHandler;
import com.welbelix.permission.inf.IMkPermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The rules the jobs rest on: fen, permission answers, the tip dialog, the log level. */
@RunWith(RobolectricTestRunner.class)
public class FusionRulesTest {
    private final StringBuilder heard = new StringBuilder();
    /**
     * List.toString prints a list holding b as [b], so granting b appends granted[b].
     */
    private final IMkPermissionCallback callback = new IMkPermissionCallback() {
        @Override
        public void onRefused(List<String> list) {
            heard.append("refused").append(list);
        }

        @Override
        public void onGranted(List<String> list) {
            heard.append("granted").append(list);
        }

        @Override
        public void onAllGranted() {
            heard.append("all");
        }
    };

    @Test
    public void yuanBecomeTheNearestFen() {
        // 0.29 is chosen because 0.29 * 100 falls just below 29 in double arithmetic; 6.5 checks a
        // half yuan.
        assertEquals(29, new FsOrderInfo(0.29, "", "", "", 1, "", "", "", 0, 0, "", 0).getPayMoneyLong());
        assertEquals(650, new FsOrderInfo(6.5, "", "", "", 1, "", "", "", 0, 0, "", 0).getPayMoneyLong());
    }

    @Test
    public void grantedPermissionsAnswerAtOnceAndOnlyTheHandlersAskHearsTheResult() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(act.getApplication()).grantPermissions("a");
        // "a" is already granted, so the answer comes at once, with no request to Android.
        MkPermissionHandler.getInstance().requestSelfPermission(act, new String[] {"a"}, null, false, false, callback);
        assertEquals("all", heard.toString());
        MkPermissionHandler.getInstance().requestSelfPermission(act, new String[] {"a", "b", "c"}, null, false, false,
                callback);
        ShadowActivity.PermissionsRequest ask = shadowOf(act).getLastRequestedPermission();
        // Only the missing permissions are asked for.
        assertArrayEquals(new String[] {"b", "c"}, ask.requestedPermissions);
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // A wrong request code is ignored and the callback stays pending, so the next call with
        // the right code still reaches it.
        MkPermissionHandler.getInstance().onRequestPermissionsResult(act, ask.requestCode + 1, ask.requestedPermissions,
                answers);
        MkPermissionHandler.getInstance().onRequestPermissionsResult(act, ask.requestCode, ask.requestedPermissions,
                answers);
        // "all" comes from the first request; granted[b] and refused[c] come from the single
        // answer.
        assertEquals("allgranted[b]refused[c]", heard.toString());
    }

    @Test
    public void tipDialogStaysOpenUnlessSetToDismiss() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // true makes the dialog cancelable. setAutoDismissDialog is not called, so the click must
        // leave the dialog up.
        CommonTipDialog tip = new CommonTipDialog(act, true, new ICommonTipDialogCallback() {
            @Override
            public void onConfirm() {
                heard.append("confirm");
            }

            @Override
            public void onCancel() {
            }
        });
        tip.show();
        Jobs.click(OK);
        assertEquals("confirm", heard.toString());
        // The confirm ran and the dialog still shows, because only autoDismiss dismisses it.
        assertTrue(Jobs.dialog().isShowing());
    }

    @Test
    public void logLevelHidesLowerMessages() {
        MkLog.setLevel(MkLog.ERROR);
        MkLog.d("d");
        MkLog.i("i");
        MkLog.e("e");
        // The level is static, so it is set back to DEBUG for the other tests.
        MkLog.setLevel(MkLog.DEBUG);
        // Only the error message reached the log under MkLog's tag.
        assertEquals("e\n", Jobs.log(MkLog.TAG));
    }
}
