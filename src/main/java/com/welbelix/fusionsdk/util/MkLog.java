/*
 * Filters messages by a static level that all callers share. A message is written when the level
 * is at most its own, so at ERROR (3) d (1) and i (2) are dropped and only e passes. Text goes
 * through String.valueOf, so null prints as "null".
 */
package com.welbelix.fusionsdk.util;

import android.util.Log;

/**
 * The fusion SDK's log. Messages below the level set at init are not written.
 */
public class MkLog {
    public static final String TAG = "FusionSDK";
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int ERROR = 3;
    private static int level = DEBUG;

    public static void setLevel(int logLevel) {
        level = logLevel;
    }

    public static void d(String msg) {
        if (level <= DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (level <= INFO) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (level <= ERROR) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Throwable tr) {
        if (level <= ERROR) {
            Log.e(TAG, String.valueOf(msg), tr);
        }
    }
}
