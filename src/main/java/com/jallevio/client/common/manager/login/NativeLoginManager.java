/*
 * Drives account sign-in and sign-out through CloudAccountManager and reports the login outcome to
 * one listener. nativeLogin initialises the SDK, then accountLogin queries accounts, retrying with
 * other AIDL/needAuth flags on empty results or certain error codes, and on success stores the
 * account and posts events. Every result is turned into a Message for MyHandler (163 login result,
 * 105 logout decision, 165 push-token retry, 1 error toast, 7001 account-change tip), so listener
 * calls, toasts and logout work run on the handler's looper thread. Logout first checks whether
 * the device's selected account matches the stored uid, shared through IsSystemAccount, then logs
 * out all apps or only this one.
 */
package com.jallevio.client.common.manager.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.jallevio.data.bean.MessageNumberEntity;
import com.huawei.jallevio.data.runnable.PushTokenRunnable;
import com.jallevio.client.R;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.LoginError;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSdkSuccessEntity;
import com.jallevio.client.login.HwidLoginChecker;
import com.jallevio.client.utils.APMUtils;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装华为登录
 * 
 */
public class NativeLoginManager{
	private static final String TAG = "NativeLoginManager";
	/**
	 * SDK error code for a user-cancelled operation; it suppresses both the error toast and the
	 * local-only logout fallback.
	 */
	private static final int ERROR_OPER_CANCEL = 3002;// 错误码 用户取消登录操作

	/**
	 * Message code for the error toast; its obj is the Integer SDK error code.
	 */
	private static final int WHAT_SHOW_TOAST = 1;
	/**
	 * Receives results in dealLoginResult; replaced on every nativeLogin call, so only the latest
	 * caller is told.
	 */
	private INativeLoginListener mLoginListener;
	private SharedPerformanceManager spManager;
	private Handler myHandler;
	private Context mContext;
	/**
	 * Page index from the last nativeLogin call, copied into LoginError and the login state on
	 * failure.
	 */
	private int mActivityIndex;
	
	/**
	 * Written by the checkIsSystemAccount callback and read later in handleMessage for message
	 * 105; reset at the start of each check so an earlier answer cannot leak into a new logout.
	 */
	private boolean IsSystemAccount = false;
	public NativeLoginManager(Context context) {
		mContext = context;
		spManager = SharedPerformanceManager.newInstance(context);
		// The no-argument Handler constructor binds to the constructing thread's Looper, so the
		// manager must be built on a thread that has one.
		myHandler = new MyHandler(this);
	}
	
	/**
	 * 登录华为帐号
	 */
	public void nativeLogin(int index, INativeLoginListener listener) {
		mActivityIndex = index;
		mLoginListener = listener;
		Bundle bundle = new Bundle();
		// An init error is reported as failure with no retry; a finished init starts the first
		// account query with AIDL and needAuth both true.
		CloudAccountManager.initial(mContext, bundle, new CloudRequestHandler() {
			public void onError(ErrorStatus errorStatus) {
				int errCode = errorStatus.getErrorCode();
				String errReason = errorStatus.getErrorReason();
				LogMaker.warn(TAG, "onError :: errCode=" + errCode + " " + errReason);
				notifyListener(false);
			}
			
			public void onFinish(Bundle objectBundle) {
				LogMaker.info(TAG, "getAccountsByType 1");
				LogMaker.info("loginTime", "initial onFinish");
				accountLogin(true, true);
			}
		});
	}

	// 访问账号信息接口获取登陆账号信息
	private boolean hasRetryWhenTimeOut = false;

	private void accountLogin(final boolean isContainSignFlag, final boolean isNeedNetWork) {
		LogMaker.info(TAG, "accountLogin " + isContainSignFlag + isNeedNetWork);
		Bundle bundle = new Bundle();
		bundle.putBoolean("AIDL",
				isContainSignFlag);
		// The stored loginChannel must parse as a decimal int, otherwise parseInt throws before
		// the SDK is called; the default applies when nothing is stored.
		bundle.putInt(
				"loginChannel",
				Integer.parseInt(SharedPerformanceManager.newInstance(mContext).getString("loginChannel",
						"26000005")));
		bundle.putBoolean("needAuth",
				isNeedNetWork);
		LogMaker.info("loginTime", "before getAccountsByType "
				+ isContainSignFlag + isNeedNetWork);
		CloudAccountManager.getAccountsByType(mContext,
				"com.jallevio.client", bundle,
				new LoginHandler() {
					public void onLogout(CloudAccount[] accountArray,
							int selectIndex) {
						LogMaker.info(TAG, "accountLogin onLogout");
						notifyListener(false);
					}

					public void onLogin(CloudAccount[] accountArray,
							int selectIndex) {
						// An empty account list goes to the retry branch below; a non-empty list
						// with selectIndex -1 fails with no retry.
						if (accountArray != null && accountArray.length > 0) {
							if (selectIndex != -1) {
								CloudAccount account = accountArray[selectIndex];
								LogMaker.info("loginTime",
										"getAccountsByType onLogin 登录耗时2");
								LogMaker.info(TAG, "登录耗时3　aidl返回来");
								String accountName = account.getAccountInfo()
										.getString(
												"accountName");
								String userId = account.getAccountInfo()
										.getString("userId");
								// Must run before saveUserInfo: it compares the new userId with
								// the uid still stored from the previous login, and saveUserInfo
								// overwrites that uid.
								NativeLoginUtils.changeAccountTip(mContext, userId, accountName, myHandler);
								NativeLoginUtils.saveUserInfo(mContext, account);
								APMUtils.setAPMUserId(mContext);
								recordPushtokenAndUid(account);
								EventBus.getDefault().post(
										new LoginSdkSuccessEntity(userId));
								LogMaker.info("loginTime",
										"getAccountsByType before notifyListener 登录耗时3");
								notifyListener(true);
							} else {
								LogMaker.error(TAG, "wrong index");
								notifyListener(false);
							}
						} else {
							LogMaker.info("loginTime",
									"getAccountsByType onLogin 登录耗时1");
							LogMaker.info(TAG, "登录耗时１　非aidl返回来");
							// Example: the first call (true, true) with no accounts retries as
							// (true, false); if that is empty too, !true || false is false and
							// failure is reported. Calls made from onError with AIDL false also
							// retry once as (true, false).
							if (!isContainSignFlag || isNeedNetWork) {
								accountLogin(true, false);
							} else {
								notifyListener(false);
							}
						}
					}

					@Override
					public void onFinish(CloudAccount[] accounts) {
						LogMaker.info(TAG, "accountLogin onFinish");
						notifyListener(false);
					}

					@Override
					public void onError(ErrorStatus errorStatus) {
						int errCode = errorStatus.getErrorCode();
						LogMaker.error(TAG, " errCode 登录: " + errCode);
						// 30、31、39：改用非AIDL方式重新获取账号，39 只重试一次
						if (30 == errCode) {
							accountLogin(false, true);
						} else if (31 == errCode) {
							accountLogin(false, false);
						} else if (39 == errCode
								&& !hasRetryWhenTimeOut) {
							// Set before retrying and not cleared anywhere in this class, so error
							// 39 causes at most one retry per manager instance; a second 39 takes
							// the failure branch.
							hasRetryWhenTimeOut = true;
							accountLogin(false, true);
						} else {
							// The toast message is queued before the failure result, so the toast
							// is handled first on the handler thread.
							Message msg = myHandler.obtainMessage();
							msg.what = WHAT_SHOW_TOAST; // 弹出登录失败toast
							msg.obj = errCode;
							msg.sendToTarget();
							notifyListener(false);// 将登录失败回调至登录在用activity
						}
					}
				});

	}

	/**
	 * 登录或者切换账号时保存Pushtoken和Uid到AppServer
	 */
	private void recordPushtokenAndUid(CloudAccount account) {
		if (account != null) {
			BaseHttpManager.startThread(new PushTokenRunnable(mContext));
			// Removing any pending 165 keeps a single retry after repeated logins, scheduled 60000
			// ms (one minute) later.
			myHandler.removeMessages(165);
			myHandler.sendEmptyMessageDelayed(165, 60000L);
		}
	}

	/**
	 * 退出登录
	 */
	public void logout() {
		String uid = SharedPerformanceManager.newInstance(mContext).getString("uid", "");
		boolean isHwIdInstalled = CloudAccountManager.checkIsInstallHuaweiAccount(mContext);
		LogMaker.info(TAG, "退出登录:" + uid + "state:" + isHwIdInstalled);
		// Both a stored uid and the installed account app are needed to ask the SDK about the
		// device account; otherwise only this app's login state is cleared.
		if (!BaseUtils.isEmpty(uid) && isHwIdInstalled) {
			checkIsSystemAccount(uid);
		} else {
			LogMaker.info(TAG, "loginout is not by uid");
			onlyLogoutJallevio(null);
		}
	}

	/**
	 * onFinish is empty; only an error with a non-null status that is not a user cancel falls back
	 * to the local-only logout, so a cancel leaves the user signed in.
	 */
	private void logoutAllHWApps(String uid) {
		LogMaker.info(TAG, "loginout by uid and huaweiId");
		CloudRequestHandler cloudRequestHandler = new CloudRequestHandler() {
			@Override
			public void onFinish(Bundle obj) {
			}

			@Override
			public void onError(ErrorStatus errStatus) {
				LogMaker.info(TAG, "退出登录失败:" + errStatus);
				if (errStatus != null
						&& ERROR_OPER_CANCEL != errStatus.getErrorCode()) {
					onlyLogoutJallevio(null);
				}
			}
		};
		CloudAccountManager.logoutHwIDByUserID(mContext, uid,
				cloudRequestHandler, new Bundle());
	}

	/**
	 * Posts LoginEventEntity 104, logs out the given account only when obj is a CloudAccount (null
	 * or any other type skips it), then clears stored login info and user data and posts an empty
	 * MessageNumberEntity.
	 */
	private void onlyLogoutJallevio(Object obj) {
		LoginEventEntity event = new LoginEventEntity(104);
		event.sendToTarget();
		if (obj instanceof CloudAccount && obj != null) {
			((CloudAccount)obj).logout(mContext);
		}
		HwidLoginChecker.clearLoginInfo(spManager);
		APMUtils.setAPMUserId(mContext);
		MessageNumberEntity messageEntity = new MessageNumberEntity();
		EventBus.getDefault().post(messageEntity);
		spManager.clearUserData();
	}
	
	/**
	 * Asks the SDK for the device's selected account without network auth and compares its userId
	 * with the stored uid. Every callback posts message 105, so the logout decision is taken on
	 * the handler thread; only onLogin with a matching account sets IsSystemAccount.
	 */
	private void checkIsSystemAccount(final String uid) {
		IsSystemAccount = false;
		Bundle dontCareNetwork = new Bundle();
		dontCareNetwork.putBoolean("needAuth",false);
		dontCareNetwork.putBoolean("AIDL",true);
		dontCareNetwork.putInt(
				"loginChannel",
				Integer.parseInt(SharedPerformanceManager.newInstance(mContext).getString("loginChannel",
						"26000005")));
		CloudAccountManager.getAccountsByType(mContext,
				"com.jallevio.client", dontCareNetwork,
				new LoginHandler() {
					@Override
					public void onLogout(CloudAccount[] accountArray,
							int selectIndex) {
						LogMaker.info(TAG,"onLogout");
						sendMessage(null);
					}
					
					@Override
					public void onLogin(CloudAccount[] accountArray,
							int selectIndex) {
						LogMaker.info(TAG,"onLogin0");
						if (accountArray != null && accountArray.length > 0) {
							if (selectIndex != -1) {
								LogMaker.info(TAG,"onLogin1");
								CloudAccount account = accountArray[selectIndex];
								String systemUserId = account
										.getAccountInfo()
										.getString("userId");
								if (uid.equals(systemUserId)) {
									IsSystemAccount = true;
									LogMaker.info(TAG,"onLogin2");
								}
								// The account is passed on whether or not it matches. A
								// non-matching account is logged out through onlyLogoutJallevio.
								sendMessage(account);
							} else {
								sendMessage(null);
							}

						} else {
							sendMessage(null);
						}
					}
					
					@Override
					public void onFinish(CloudAccount[] accounts) {
						LogMaker.info(TAG,"onFinish");
						sendMessage(null);
					}
					
					@Override
					public void onError(ErrorStatus errorStatus) {
						IsSystemAccount = false;
						sendMessage(null);
					}
				});
	}
	
	/**发送信息到消息队列*/
	private void sendMessage(CloudAccount account) {
		Message msg = Message.obtain();
		msg.what = 105;
		// msg.obj stays null when no account is passed, which onlyLogoutJallevio treats as no SDK
		// account to log out.
		if (account != null) {
			msg.obj = account;
		}
		myHandler.sendMessage(msg);
	}

	private void handleMessage(Message msg) {
		if (msg != null) {
			if (105 == msg.what) {
				// The uid is read again here rather than carried from logout(); if it is empty by
				// now, the local-only path runs even for a matching account.
				String uid = SharedPerformanceManager.newInstance(mContext).getString("uid", "");
				if (IsSystemAccount && !BaseUtils.isEmpty(uid)) {
					logoutAllHWApps(uid);
				} else {
					onlyLogoutJallevio(msg.obj);
				}
			} else if (163 == msg.what) {
				dealLoginResult(msg);
			} else if(165 == msg.what){
				boolean hasRecord = spManager.getBoolean("record_push_token_map_failed", false);
				
				// Retries the upload only when the stored failure flag is true and a uid is still
				// stored.
				if(hasRecord && !TextUtils.isEmpty(spManager.getString("uid", ""))){
					BaseHttpManager.startThread(new PushTokenRunnable(mContext));
				}
			} else if (WHAT_SHOW_TOAST == msg.what){
				dealToastEvent(msg);
			} else if (NativeLoginUtils.WHAT_CHANGE_ACCOUNT_TIP == msg.what) {
				// obj carries the name passed to changeAccountTip, inserted into the
				// account_change_tip string and shown for DURATION.
				com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, MessageFormat.format(mContext.getResources().getString(R.string.account_change_tip), (String) msg.obj), NativeLoginUtils.DURATION);
			}
		}
	}

	private void dealLoginResult(Message msg) {
		// obj must be a Boolean, as posted by notifyListener; the unboxing cast throws on anything
		// else. Failure events are posted even when no listener is set.
		boolean isSuccess = (Boolean) msg.obj;
		if (mLoginListener != null) {
			if (isSuccess) {
				mLoginListener.onNativeLoginSucceed();
			} else {
				mLoginListener.onNativeLoginFailed();
			}
		}
		if (!isSuccess) {
			LogMaker.info(TAG, "send loginError");
			LoginError loginError = new LoginError();
			loginError.setCurrentPage(mActivityIndex);
			EventBus.getDefault().post(loginError);
			EventBus.getDefault().post(new MessageNumberEntity());
			HwidLoginChecker.updateLoginState(false, mActivityIndex);
		}
	}

	private void dealToastEvent(Message msg) {
		int errCode = (Integer) msg.obj;
		// Code 40 shows the bind-service toast, the cancel code shows nothing, and any other code
		// is shown inside the login_error string.
		if (40 == errCode) {
			com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, R.string.login_bind_service_error);// 绑定错误toast
		} else if (ERROR_OPER_CANCEL != errCode && 40 != errCode) {
			String toast = MessageFormat.format(mContext.getResources()
					.getString(R.string.login_error), errCode);// 登录错误toast
					com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext,toast);
		}
	}

	/**
	 * Holds the manager through a WeakReference so queued or delayed messages, such as the
	 * one-minute push-token retry, do not keep it alive; messages arriving after it is collected
	 * are dropped.
	 */
	public static class MyHandler extends Handler {

		WeakReference<NativeLoginManager> weakReference;

		MyHandler(NativeLoginManager nativeLoginManager) {
			weakReference = new WeakReference<NativeLoginManager>(
					nativeLoginManager);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NativeLoginManager manager = weakReference.get();
			if (manager != null) {
				manager.handleMessage(msg);
			}
		}
	}

	/**通知登录成功或者失败*/
	public void notifyListener(boolean isSuccess) {
		// Only posts message 163 with the result as a Boolean, so the listener runs later on the
		// handler thread, after messages already queued such as an error toast.
		Message loginResultMsg = Message.obtain();
		loginResultMsg.what = 163;
		loginResultMsg.obj = isSuccess;
		myHandler.sendMessage(loginResultMsg);
	}

}
