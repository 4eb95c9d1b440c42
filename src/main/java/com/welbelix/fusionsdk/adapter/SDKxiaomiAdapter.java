/*
 * Connects the fusion BaseAdapter to the Xiaomi game center SDK. initSDK stores the app ID and key
 * in the static appInfo and shows the policy agreement. Once the agreement is accepted, it reports
 * init success and starts login straight away, so login() has nothing to do. A successful login
 * keeps the uid and session, reports the account and then asks for storage permission. Payment is
 * refused below one yuan, role data is sent for types 3 and 4, logout only shows a notice, and
 * exit completes only on code 10001.
 */
package com.welbelix.fusionsdk.adapter;

import android.app.Activity;
import android.os.Build;

import com.welbelix.fusionsdk.adapter.utils.PolicyUserAgreementUtil;
import com.welbelix.fusionsdk.baseadapter.BaseAdapter;
import com.welbelix.fusionsdk.entity.FsOrderInfo;
import com.welbelix.fusionsdk.entity.GameRoleInfo;
import com.welbelix.fusionsdk.inf.ICommonTipDialogCallback;
import com.welbelix.fusionsdk.util.CommonTipDialog;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.permission.MkPermissionHandler;
import com.welbelix.permission.inf.IMkPermissionCallback;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SDKxiaomiAdapter extends BaseAdapter {
	public static MiAppInfo appInfo;
	public String session;
	public String userId;

	@Override
	public void initSDK(final Activity act) {
		appInfo = new MiAppInfo();
		appInfo.setAppId(getSdkParam("app_id"));
		appInfo.setAppKey(getSdkParam("app_key"));
		PolicyUserAgreementUtil.showPolicyUserAgreement(act, new PolicyUserAgreementUtil.AgreementListener() {
			@Override
			public void onInitSuccess() {
				afterInitSDK();
				// afterInitSDK is raised before login starts, so the base class sees init finish
				// first.
				dologin(act);
			}
		});
	}

	@Override
	public void login(Activity act, String channel) {
	}

	public void dologin(final Activity act) {
		// onUserAgreed is called before miLogin on each attempt, telling the Xiaomi SDK that the
		// policy was accepted.
		MiCommplatform.getInstance().onUserAgreed(act);
		MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				// Xiaomi codes map to fusion codes as follows: 0 is success, -12 is a cancel
				// (32001), and -102 and any unknown code fail as 32002. -18006 (operation in
				// progress) raises nothing, so a repeated call reports no second result.
				switch (code) {
					case 0: // 登录成功
						userId = String.valueOf(accountInfo.getUid());
						session = accountInfo.getSessionId();
						HashMap<String, String> accountHashMap = new HashMap<String, String>();
						accountHashMap.put("accountName", accountInfo.getNikename());
						accountHashMap.put("accountID", userId);
						accountHashMap.put("token", session);
						// channelVersion is a fixed string sent with every login account.
						accountHashMap.put("channelVersion","533");

						afterLoginSDK(getApiLoginAccount(accountHashMap));
						// The permission request runs only after the login result has been
						// reported, and its outcome does not affect login.
						requestLimitPermission(act);
						break;
					case -102: // 登录失败
						afterLoginSDKFailed(32002, code, "登录失败");
						break;
					case -12:     // 取消登录
						afterLoginSDKFailed(32001, code, "取消登录");
						break;
					case -18006:     // 操作正在进行
						break;
					default:    //登录失败
						afterLoginSDKFailed(32002, code, "登录失败");
						break;
				}
			}
		});
	}

	@Override
	public void logout(Activity act) {
		// Logout only shows a notice and never raises afterLogoutSDK; both dialog callbacks are
		// empty.
		showLogoutConfirmDialog(act);
	}

	private void showLogoutConfirmDialog(final Activity act) {
		CommonTipDialog commonDialog = new CommonTipDialog(act,false, new ICommonTipDialogCallback() {
			@Override
			public void onConfirm() {

			}

			@Override
			public void onCancel() {

			}
		});
		commonDialog.setContent("小米平台不支持注销功能，请在小米账户中新或米聊中使用注销功能。");
		commonDialog.setConfirmBtnTxt("确定");
		commonDialog.setAutoDismissDialog();
		commonDialog.setTitleGone();
		commonDialog.setOnlyShowConfirm();
		commonDialog.show();
	}

	@Override
	public void pay(Activity act, FsOrderInfo usOrderInfo, GameRoleInfo usGameRoleInfo, JSONObject jsPayArgs) {
		// Amounts below 1 are rejected with 34002 before the Xiaomi SDK is called.
		if(usOrderInfo.getPayMoney() >= 1) {
			doMiPay(act,usOrderInfo,usGameRoleInfo);
		}else {
			afterPaySDKFailed(34002,"充值金额不能小于1元");
		}
	}

	private void doMiPay(Activity act,FsOrderInfo usOrderInfo, GameRoleInfo usGameRoleInfo) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// The int cast applies before the integer division, so cents are cut down to whole yuan:
		// 650 becomes 6, and the 50 cents are dropped.
		miBuyInfo.setAmount((int)usOrderInfo.getPayMoneyLong() / 100);//小米限制金额最小值为1元
		miBuyInfo.setCount(usOrderInfo.getGoodsCount());
		// The game ID goes as the CP user info, and the fusion bill number goes as the CP order
		// ID.
		miBuyInfo.setCpUserInfo(String.valueOf(getGameID()));
		miBuyInfo.setCpOrderId(usOrderInfo.getUsBillNo());
		try {
			MiCommplatform.getInstance().miUniPay(act, miBuyInfo, new OnPayProcessListener() {

				@Override
				public void finishPayProcess(int code) {
					// 0 succeeds, -18004 is a cancel (34001), -18003 and unknown codes fail
					// (34002), and -18006 raises nothing.
					switch (code) {
					case 0: // 支付成功
						afterPaySDK();
						break;
					case -18004: // 取消支付
						afterPaySDKFailed(34001, "取消购买");
						break;
					case -18003: // 支付失败
						afterPaySDKFailed(34002, "购买失败");
						break;
						case -18006: // 操作正在进行
							break;
					default:
						afterPaySDKFailed(34002, "购买失败");
						break;
					}
				}
			});
		} catch (Exception e) {
			// A synchronous exception from miUniPay is logged and reported as a 34002 failure with
			// its message.
			MkLog.e(e.getMessage(), e);
			afterPaySDKFailed(34002, e.getMessage());
		}
	}

	@Override
	public void submitGameRoleInfo(Activity act, GameRoleInfo usGameRoleInfo) {
		super.submitGameRoleInfo(act, usGameRoleInfo);
		boolean isSubmit = false;
		if (usGameRoleInfo.getDataType() == 3) {
			isSubmit = true;
		}
		// Types 3 and 4 both submit; any other type stops after the base-class handling.
		if (usGameRoleInfo.getDataType() == 4) {
			isSubmit = true;
		}
		if (isSubmit) {
			RoleData data = new RoleData();
			data.setLevel(String.valueOf(usGameRoleInfo.getRoleLevel()));
			data.setRoleId(usGameRoleInfo.getRoleID());
			data.setRoleName(usGameRoleInfo.getRoleName());
			data.setServerId(String.valueOf(usGameRoleInfo.getServerID()));
			data.setServerName(usGameRoleInfo.getServerName());
			MiCommplatform.getInstance().submitRoleData(act, data);

		}
	}


	@Override
	public boolean isShowExitDialog() {
		return true;
	}
	@Override
	public boolean isShowLogoutButton() {
		return true;
	}
	@Override
	public void exit(final Activity act) {
			MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {
				@Override
				public void onExit(int code) {
				// Only code 10001 completes the exit; any other code leaves the game running with
				// no callback.
				if (code == 10001) {
					afterExitSDK();
				} 
			}
			});
	}

	@Override
	public void showFloatView(Activity act, boolean isShow) {

	}

	@Override
	public void onDestroy(Activity act) {
		super.onDestroy(act);
	}

	private void requestLimitPermission(final Activity act) {
		// 6.0才用动态权限
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return;
		}
		String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
		// All three outcomes are only logged; a refusal does not change login state.
		MkPermissionHandler.getInstance().requestSelfPermission(act, permissions, null, false, false, new IMkPermissionCallback() {
			@Override
			public void onRefused(List<String> list) {
				MkLog.d("Permission onRefused");
			}

			@Override
			public void onGranted(List<String> list) {
				MkLog.d("Permission onGranted");
			}

			@Override
			public void onAllGranted() {
				MkLog.d("Permission onAllGranted");
			}
		});
	}
}
