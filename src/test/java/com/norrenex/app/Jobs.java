/*
 * Shared helpers for the Robolectric channel tests: they read what the code under test logged,
 * rewrite the shipped config, start the game activity, drive the latest dialog and catch
 * System.exit. Tests call config before startGame, and again before a retry, so the config the
 * game reads is already in place. log and scripts turn ShadowLog entries into one newline-ended
 * string, which tests compare with equals, contains or endsWith. A click that leads to System.exit
 * is run inside exitStatus, so the exit comes back as a returned status instead of ending the run.
 */
package com.norrenex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;

/** What the tests share: the log as text, the config, starting the game, dialogs and exits. */
final class Jobs {
    /**
     * Each message is followed by '\n', so one message "a" reads as "a\n" and tests can match
     * exact endings; with nothing logged the result is the empty string.
     */
    static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * The scripts sent to the game are read from the messages logged under the bridge's tag.
     */
    static String scripts() {
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** The shipped config with the channel named and, if key is set, one param changed. */
    static void config(String sdkName, String key, String value) throws Exception {
        // The asset is read fresh on every call, so changes never pile up: a null key gives back
        // the shipped params with only sdkName set, while config("mike", "apiKey", "") empties
        // that one param.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets()
                .open(FusionConfigParamsHelper.CONFIG_ASSET)) {
            JSONObject config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            config.put("sdkName", sdkName);
            if (key != null) {
                config.getJSONObject("params").put(key, value);
            }
            FusionConfigParamsHelper.getInstance().init(config.toString());
        }
    }

    static AppActivity startGame() {
        // setup takes the activity through create, start and resume, so the game's start-up work
        // has run when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Idling the main looper runs whatever the click posted, so the test sees its effects right
     * after this call.
     */
    static void click(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title() {
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    /** The status the action passed to System.exit, or null when it did not exit. */
    static Integer exitStatus(Runnable action) {
        // The manager's checkExit records the code and throws, which turns System.exit into an
        // exception caught here; checkPermission is left empty so every other check passes.
        SecurityManager before = System.getSecurityManager();
        // A one-slot array lets the anonymous manager write the status that this method returns.
        final Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit, stopped
        } finally {
            // The previous manager is put back even when the action throws, so later tests run
            // under the normal one.
            System.setSecurityManager(before);
        }
        return status[0];
    }

    static final int OK = DialogInterface.BUTTON_POSITIVE;
    static final int CANCEL = DialogInterface.BUTTON_NEGATIVE;
    static final int NEUTRAL = DialogInterface.BUTTON_NEUTRAL;
}
