/*
 * Robolectric tests of the game on the shipped mike config, driving FusionSDKUtils calls and the
 * activities and checking what reaches the MkSDK stub, the MkLog log and the scripts sent to the
 * game. Most tests start the game with Jobs.startGame and read results back from logs, since the
 * stub records each call as a log line. Tests that need another config call Jobs.config first.
 * Billing in the stub is unpaid unless a test turns it on, and the after-step turns it off again.
 */
package com.norrenex.app;

import static com.norrenex.app.Jobs.CANCEL;
import static com.norrenex.app.Jobs.NEUTRAL;
import static com.norrenex.app.Jobs.OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mk.sdk.MkSDK;
import com.welbelix.fusionsdk.FusionSDK;
import com.welbelix.fusionsdk.helper.UsLocalSaveHelper;
import com.welbelix.fusionsdk.util.MkLog;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The game's jobs on the shipped config, the mike channel. */
@RunWith(RobolectricTestRunner.class)
public class MikeChannelTest {
    /**
     * The submitted role; the pay and enter tests look for these values, such as roleId r1 and
     * serverId 7, in the stub's log lines.
     */
    private static final String ROLE =
            "{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":12,\"serverId\":7,\"serverName\":\"S7\"}";
    /**
     * An order of 6 yuan, expected as totalFee=600 in fen at billing and as 6.0 yuan in the saved
     * order.
     */
    private static final String ORDER =
            "{\"orderId\":\"o1\",\"shopId\":\"g1\",\"shopName\":\"Gems\",\"money\":6,\"extra\":\"x\"}";

    /**
     * MkSDK keeps one static instance, so a pays flag set by one test would carry into the next
     * test run in the same sandbox; this resets it after each.
     */
    @After
    public void unpaid() {
        MkSDK.getInstance().setPays(false);
    }

    @Test
    public void launchShowsTheSplashThenOpensTheGame() {
        SDKLaunchActivity launch = Robolectric.buildActivity(SDKLaunchActivity.class).setup().get();
        // Right after setup the launch activity must not have opened the game yet.
        assertNull(shadowOf(launch).getNextStartedActivity());
        // After one second of main looper time the next started activity must be the game and the
        // splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void initRunsTheChannelSdkAndKeepsTheScreenOn() {
        AppActivity game = Jobs.startGame();
        // The test expects gameId 1001 and subGameId 1 from the shipped config to arrive as ints
        // in mkInit.
        assertTrue(Jobs.log(MkSDK.TAG).contains("mkInit gameId=1001 subGameId=1"));
        assertTrue(Jobs.log(MkLog.TAG).contains("init success"));
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void failedInitAsksToRetryAndASuccessfulRetryLogsIn() throws Exception {
        // An empty apiKey makes the stub's mkInit call initFail, so the game shows its retry
        // dialog and sends no loginBack.
        Jobs.config("mike", "apiKey", "");
        Jobs.startGame();
        assertEquals("初始化失败", Jobs.title());
        assertFalse(Jobs.scripts().contains("loginBack"));
        // The shipped config is restored before OK is clicked, so the retry reaches mkInit with a
        // nonempty apiKey, succeeds and goes on to log in.
        Jobs.config("mike", null, null);
        Jobs.click(OK);
        assertTrue(Jobs.scripts().contains("window.AndroidPlatformHelp.loginBack("));
    }

    @Test
    public void nonNumericGameIdIsLogged() throws Exception {
        Jobs.config("mike", "gameId", "abc");
        Jobs.startGame();
        // The bad gameId must show up in the log with the standard number-parse message naming the
        // quoted text.
        assertTrue(Jobs.log(MkLog.TAG).contains("For input string: \"abc\""));
    }

    @Test
    public void loginSendsTheAccountToTheGame() {
        Jobs.startGame();
        FusionSDKUtils.login();
        String script = Jobs.scripts();
        // The account goes to the game as one JSON string inside loginBack, so its quotes arrive
        // escaped; the username comes from the stub's guest_ name.
        assertTrue(script, script.startsWith("window.AndroidPlatformHelp.loginBack(\"{\\\""));
        assertTrue(script, script.contains("\\\"username\\\":\\\"guest_"));
        assertTrue(script, script.contains("\\\"accessToken\\\":"));
    }

    @Test
    public void loginBeforeInitSendsTheGameNothing() throws Exception {
        Jobs.config("mike", "apiKey", "");
        Jobs.startGame();
        FusionSDKUtils.login();
        // Init failed, so the stub's mkLogin calls loginFail; the game is sent no script at all,
        // which Jobs.scripts shows as the empty string.
        assertTrue(Jobs.log(MkLog.TAG).contains("login failed: 32002"));
        assertEquals("", Jobs.scripts());
    }

    @Test
    public void logoutTellsTheGame() {
        Jobs.startGame();
        FusionSDKUtils.logout("");
        // Exactly one script, logoutBack with argument 1; the trailing newline is the one Jobs.log
        // adds.
        assertEquals("window.AndroidPlatformHelp.logoutBack(\"1\")\n", Jobs.scripts());
    }

    @Test
    public void payGoesToBillingInFenWithTheSubmittedRoleAndIsRefusedUnpaid() {
        Jobs.startGame();
        // The role is submitted first so the order can carry its id, name and server.
        FusionSDKUtils.submitGameRoleInfo("3", ROLE);
        FusionSDKUtils.pay(ORDER);
        String pay = Jobs.log(MkSDK.TAG);
        // 6 yuan becomes totalFee 600 in fen; the order id must be 32 lowercase hex digits, the
        // back-reference makes customInfo repeat that same id, and productDescription repeats the
        // shop name.
        assertTrue(pay, pay.matches("(?s).*mkPay totalFee=600 productId=g1 productName=Gems productDescription=Gems "
                + "orderId=([0-9a-f]{32}) customInfo=\\1 roleId=r1 roleName=Ann serverId=7 serverName=S7.*"));
        // With pays off the stub calls onPayFailed, which the game logs as 34001.
        assertTrue(Jobs.log(MkLog.TAG).contains("pay failed: 34001"));
    }

    @Test
    public void paidOrderIsSavedInYuan() {
        Jobs.startGame();
        // With pays on the stub answers onPaySuccess with the fee in fen, and 600 fen must be
        // saved as 6.0 yuan.
        MkSDK.getInstance().setPays(true);
        FusionSDKUtils.pay(ORDER);
        assertEquals(6.0, UsLocalSaveHelper.getInstance().getUsOrderInfo().getPayMoney(), 0);
        assertTrue(Jobs.log(MkLog.TAG).contains("pay success"));
    }

    @Test
    public void invalidPayDataPaysNothing() {
        Jobs.startGame();
        // Cut-off JSON: no order may reach billing, yet the failure must still leave something in
        // the MkLog log.
        FusionSDKUtils.pay("{\"money\":");
        assertFalse(Jobs.log(MkSDK.TAG).contains("mkPay"));
        assertFalse(Jobs.log(MkLog.TAG).isEmpty());
    }

    @Test
    public void backKeyAsksTheChannelSdkWhetherToExit() {
        final AppActivity game = Jobs.startGame();
        // The back key must be consumed and open the stub's mkExit dialog: Cancel reports
        // exit(false) and nothing exits, while OK reports exit(true) and the process exits with 0.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(Jobs.exitStatus(() -> Jobs.click(CANCEL)));
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Integer.valueOf(0), Jobs.exitStatus(() -> Jobs.click(OK)));
    }

    @Test
    public void withoutAnAdapterTheGamesOwnExitDialogShows() throws Exception {
        // With channel none the game's own exit dialog shows instead of a channel one, and its
        // neutral button exits with 0.
        Jobs.config("none", null, null);
        Jobs.startGame();
        FusionSDKUtils.exit("");
        assertEquals("游戏自己的退出确认", Jobs.title());
        assertEquals(Integer.valueOf(0), Jobs.exitStatus(() -> Jobs.click(NEUTRAL)));
    }

    @Test
    public void enteringTheGameSavesTheRoleAndShowsTheSubmittedData() {
        AppActivity game = Jobs.startGame();
        FusionSDKUtils.submitGameRoleInfo("3", ROLE);
        // Type 3 must save the role through mkSaveRole and show a dialog of the submitted data.
        assertTrue(Jobs.log(MkSDK.TAG).contains("mkSaveRole roleId=r1 roleName=Ann roleLevel=12 serverId=7 serverName=S7"));
        assertEquals("提交数据", Jobs.title());
        assertTrue(String.valueOf(shadowOf(Jobs.dialog()).getMessage()).contains("roleName=Ann"));
        FusionSDKUtils.submitGameRoleInfo("2", ROLE);
        FusionSDKUtils.sendBiData(game, "3", ROLE);
        // sendBiData must log the open_app event under the doSubmitGameRoleInfo tag.
        assertTrue(Jobs.log("doSubmitGameRoleInfo").contains("\"action\":\"open_app\",\"phylum\":\"1\",\"classfield\":\"start\""));
        // split with limit -1 keeps a trailing empty part, so parts minus one counts every
        // mkSaveRole: "x mkSaveRole a mkSaveRole b" splits into three parts, giving two saves
        // across the three calls.
        assertEquals(2, Jobs.log(MkSDK.TAG).split("mkSaveRole", -1).length - 1);
    }

    @Test
    public void floatViewShowsOnlyForTrue() {
        Jobs.startGame();
        FusionSDKUtils.showFloatView("{\"is_show\":\"true\"}");
        FusionSDKUtils.showFloatView("{\"is_show\":\"false\"}");
        FusionSDKUtils.showFloatView("{}");
        // Only is_show equal to true shows the float view; false and a missing key both hide it,
        // logged in call order.
        assertTrue(Jobs.log(MkSDK.TAG).endsWith("showGameFloatView\nhideGameFloatView\nhideGameFloatView\n"));
    }

    @Test
    public void queriesAnswerForTheChannel() {
        Jobs.startGame();
        assertEquals(FusionSDK.getVersion(), FusionSDKUtils.getVersion());
        assertFalse(FusionSDKUtils.logoutBtnIsAdheretUsercenter());
        assertEquals("mike", FusionSDKUtils.getChannel(null));
        // Asked a second time, getChannel must still answer mike.
        assertEquals("mike", FusionSDKUtils.getChannel(null));
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.pause();
        controller.get().onActivityResult(5, 7, null);
        // setup resumes the activity, which the stub logs as onResume, before pause and the
        // forwarded result codes 5 and 7.
        assertTrue(Jobs.log(MkSDK.TAG).endsWith("onResume\nonPause\nonActivityResult requestCode=5 resultCode=7\n"));
    }

    @Test
    public void videoAnswersTheGame() {
        // No game is started here, and the video request must still answer androidVideoBack with
        // 1.
        FusionSDKUtils.showVideo("ad");
        assertEquals("window.AndroidPlatformHelp.androidVideoBack(\"1\")\n", Jobs.scripts());
    }
}
