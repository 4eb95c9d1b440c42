/*
 * MkPermissionHandler's answers: the granted names, the refused names, or that everything is
 * granted.
 */
package com.welbelix.permission.inf;

import java.util.List;

public interface IMkPermissionCallback {
    void onRefused(List<String> list);

    void onGranted(List<String> list);

    void onAllGranted();
}
