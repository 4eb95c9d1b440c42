/*
 * Handles one permission request at a time. requestSelfPermission checks each permission: if none
 * is missing it answers at once, else it keeps the callback and asks Android for the missing ones
 * only. onRequestPermissionsResult, reached from the activity through FusionSDK, hands the answer
 * to that callback and clears it.
 */
package com.welbelix.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.welbelix.permission.inf.IMkPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for runtime permissions and reports the answer, which the activity hands on through
 * onRequestPermissionsResult.
 */
public class MkPermissionHandler {
    /**
     * Marks this handler's requests; answers with other codes are ignored.
     */
    private static final int REQUEST_CODE = 1024;
    private static final MkPermissionHandler INSTANCE = new MkPermissionHandler();

    /**
     * Only one callback can wait. A second request before the answer replaces the first, which
     * then never hears back.
     */
    private IMkPermissionCallback pending;

    public static MkPermissionHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Answers at once when every permission is already granted, else asks Android. refusedTip,
     * forceRequest and goToSettings are extras (a tip on refusal, asking again until granted,
     * sending the player to the settings) that are not made here; the one caller asks for none.
     */
    public void requestSelfPermission(Activity act, String[] permissions, String refusedTip, boolean forceRequest,
                                      boolean goToSettings, IMkPermissionCallback callback) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (act.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAllGranted();
            return;
        }
        // For example, asking for a, b and c with a already granted requests only b and c.
        pending = callback;
        act.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        IMkPermissionCallback callback = pending;
        // Cleared before the callback runs, so the callback may start a new request.
        pending = null;
        List<String> granted = new ArrayList<String>();
        List<String> refused = new ArrayList<String>();
        // permissions and grantResults are read together, by the same index.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : refused).add(permissions[i]);
        }
        // onGranted comes first when anything was granted, then exactly one of onAllGranted and
        // onRefused. With b granted and c denied, the callback gets onGranted [b], then onRefused
        // [c].
        if (!granted.isEmpty()) {
            callback.onGranted(granted);
        }
        if (refused.isEmpty()) {
            callback.onAllGranted();
        } else {
            callback.onRefused(refused);
        }
    }
}
