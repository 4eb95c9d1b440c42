/*
 * Robolectric tests of the game on the shipped config with the channel set to xiaomi, checking
 * what reaches the MiCommplatform stub, the MkLog log and the scripts sent to the game. The
 * before-step writes that config ahead of each test, and most tests go through agreedGame, because
 * login must wait until the user agreement is accepted. The splash tests drive
 * SDKxiaomiSplashActivity and its static miSplashEnd flag directly. Billing is unpaid unless a
 * test turns it on, and the after-step turns it off.
 */
package com.norrenex.app;

import static com.norrenex.app.Jobs.CANCEL;
import static com.norrenex.app.Jobs.OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.welbelix.fusionsdk.adapter.SDKxiaomiSplashActivity;
import com.welbelix.fusionsdk.util.MkLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The game's jobs in a xiaomi build: the shipped config naming the xiaomi channel. */
@RunWith(RobolectricTestRunner.class)
public class XiaomiChannelTest {
    /**
     * The one permission the game must ask for after login; the test denies it.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    @Before
    public void xiaomiBuild() throws Exception {
        // Runs before every test, so each one starts from the shipped config naming xiaomi.
        Jobs.config("xiaomi", null, null);
    }

    @After
    public void unpaid() {
        // MiCommplatform keeps one static instance, so this resets its pays flag after each test.
        MiCommplatform.getInstance().setPays(false);
    }

    /** Starts the game and agrees to the user agreement. */
    private AppActivity agreedGame() {
        AppActivity game = Jobs.startGame();
        // The first dialog on start must be the user agreement; clicking OK accepts it, and the
        // click's looper idle lets init and login run before this returns.
        assertTrue(String.valueOf(shadowOf(Jobs.dialog()).getMessage()).contains("用户协议"));
        Jobs.click(OK);
        return game;
    }

    @Test
    public void splashWaitsForThePlatformThenOpensTheGame() {
        // miSplashEnd is static, so it is cleared first; rerunning the application's onCreate must
        // then let the splash open the game within 400 ms of looper time.
        SDKxiaomiSplashActivity.miSplashEnd = false;
        RuntimeEnvironment.getApplication().onCreate();
        SDKxiaomiSplashActivity splash = Robolectric.buildActivity(SDKxiaomiSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(AppActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAnUnknownGameActivityLogsAndFinishes() throws Exception {
        Jobs.config("xiaomi", "game_launch_activity", "com.norrenex.app.NoSuchActivity");
        // With the flag set the splash goes straight to the configured activity; that class does
        // not exist, so nothing starts, the name is logged and the splash still finishes.
        SDKxiaomiSplashActivity.miSplashEnd = true;
        SDKxiaomiSplashActivity splash = Robolectric.buildActivity(SDKxiaomiSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(Jobs.log(MkLog.TAG).contains("找不到对应类 com.norrenex.app.NoSuchActivity"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeingInitsLogsInAndAsksForStorage() {
        AppActivity game = agreedGame();
        assertTrue(Jobs.log(MkLog.TAG).contains("init success"));
        // Agreement comes before login: the stub's log must end with onUserAgreed then miLogin.
        assertTrue(Jobs.log(MiCommplatform.TAG).endsWith("onUserAgreed\nmiLogin\n"));
        String script = Jobs.scripts();
        // The login script must carry account name, ID, token and channelVersion 533, each as an
        // escaped JSON key.
        for (String field : new String[] {"accountName", "accountID", "token", "channelVersion\\\":\\\"533"}) {
            assertTrue(script, script.contains("\\\"" + field));
        }
        ShadowActivity.PermissionsRequest ask = shadowOf(game).getLastRequestedPermission();
        assertArrayEquals(new String[] {STORAGE}, ask.requestedPermissions);
        game.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denied storage request must be answered with a refusal log line.
        assertTrue(Jobs.log(MkLog.TAG).contains("Permission onRefused"));
    }

    @Test
    public void refusingTheAgreementClosesTheGame() {
        AppActivity game = Jobs.startGame();
        // Cancel on the agreement must finish the activity before any login is tried.
        Jobs.click(CANCEL);
        assertTrue(game.isFinishing());
        assertFalse(Jobs.log(MiCommplatform.TAG).contains("miLogin"));
    }

    @Test
    public void payUnderOneYuanIsRefusedAndOtherAmountsGoInWholeYuan() {
        agreedGame();
        // 0.5 yuan is under one yuan, so it must be refused with 34002 before reaching the
        // platform.
        FusionSDKUtils.pay("{\"shopName\":\"Gems\",\"money\":0.5}");
        assertFalse(Jobs.log(MiCommplatform.TAG).contains("miUniPay"));
        assertTrue(Jobs.log(MkLog.TAG).contains("pay failed: 34002"));
        FusionSDKUtils.pay("{\"shopName\":\"Gems\",\"money\":6.5}");
        // 6.5 yuan must reach the platform as amount 6, whole yuan with the fraction dropped,
        // count 1 and cpUserInfo 1001; the stub's unpaid nonzero code comes back logged as 34001.
        assertTrue(Jobs.log(MiCommplatform.TAG).contains("miUniPay amount=6 count=1 cpUserInfo=1001"));
        assertTrue(Jobs.log(MkLog.TAG).contains("pay failed: 34001"));
        // With pays on the stub answers code 0, and a 6 yuan order must succeed.
        MiCommplatform.getInstance().setPays(true);
        FusionSDKUtils.pay("{\"shopName\":\"Gems\",\"money\":6}");
        assertTrue(Jobs.log(MkLog.TAG).contains("pay success"));
    }

    @Test
    public void logoutOnlyShowsANotice() {
        agreedGame();
        FusionSDKUtils.logout("");
        // This channel only shows a notice on logout: empty title, Cancel hidden, OK closes it,
        // and no logoutBack is sent.
        assertTrue(String.valueOf(shadowOf(Jobs.dialog()).getMessage()).contains("不支持注销"));
        assertEquals("", Jobs.title());
        assertEquals(View.GONE, Jobs.dialog().getButton(CANCEL).getVisibility());
        Jobs.click(OK);
        assertFalse(Jobs.dialog().isShowing());
        assertFalse(Jobs.scripts().contains("logoutBack"));
    }

    @Test
    public void enterAndLevelUpReachThePlatformAndExitGoesThroughItsDialog() {
        final AppActivity game = agreedGame();
        String role = "{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":12,\"serverId\":7,\"serverName\":\"S7\"}";
        FusionSDKUtils.submitGameRoleInfo("1", role);
        FusionSDKUtils.submitGameRoleInfo("3", role);
        FusionSDKUtils.submitGameRoleInfo("4", role);
        // Of types 1, 3 and 4 exactly two must reach submitRoleData, counted as split parts minus
        // one.
        assertEquals(2, Jobs.log(MiCommplatform.TAG).split("submitRoleData roleId=r1 roleName=Ann level=12", -1).length - 1);
        assertTrue(FusionSDKUtils.logoutBtnIsAdheretUsercenter());
        // Back opens the stub's miAppExit dialog: Cancel reports 10002 and nothing exits, OK
        // reports 10001 and the game exits with 0.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(Jobs.exitStatus(() -> Jobs.click(CANCEL)));
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Integer.valueOf(0), Jobs.exitStatus(() -> Jobs.click(OK)));
    }
}
