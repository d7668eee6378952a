/*
 * Runs a live-stream screen. It binds two background services, wires a LivePlayerManager to the
 * player view, and reacts to player, network, login and EventBus callbacks by refreshing coupons,
 * prizes, likes, comments and a featured product card. Two handlers drive the timed work:
 * uiHandler starts the keyboard-height observer and focuses the comment box, and handler runs the
 * one-second like-upload loop, the like-count stepping, the product card cycle and the cart
 * animation. Every LiveActiveManager response arrives through onSuccess, which dispatches on the
 * runtime type. A three-minute countdown started in onStop sets restartEnter, so the next onStart
 * re-registers this activity with LiveManager.
 */
package com.jallevio.client.live.activity;

import com.jallevio.client.framework.utils2.NetUtil;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.QueryCouponStateReq;
import com.huawei.jallevio.data.bean.QueryCouponStateResp;
import com.huawei.jallevio.data.bean.QueryCouponStateResult;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.RefreshCouponEvent;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.CommentRiskControlResp;
import com.jallevio.client.live.bean.LineBean;
import com.jallevio.client.live.callback.GetRoomNuberCallback;
import com.jallevio.client.live.callback.ShowFullCallback;
import com.jallevio.client.live.util.LiveUtil;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.live.bean.LiveActivityCouponInfo;
import com.jallevio.client.live.bean.LiveActivityShareInfo;
import com.jallevio.client.live.bean.LiveActivityThumbsUpResp;
import com.jallevio.client.live.bean.LiveGoToBuy;
import com.jallevio.client.live.bean.LiveHomeInfo;
import com.jallevio.client.live.bean.LiveMaincommInfoResp;
import com.huawei.jallevio.data.bean.live.LiveRelatedPrizeInfo;
import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;
import com.jallevio.client.live.bean.SendCommentBean;
import com.jallevio.client.live.manager.LiveActiveManager;
import com.jallevio.client.live.manager.LiveManager;
import com.jallevio.client.live.manager.LivePlayerManager;
import com.jallevio.client.live.service.LiveMaincommSevice;
import com.jallevio.client.live.service.LiveUpNumberSevice;
import com.jallevio.client.live.view.LuckdrawWindow;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HiAnalyticsLive;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.utils.BaseImageUtils;
import unnamed.LiveLayoutHelper;
import unnamed.MainCouponDialog;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.AgreementDialogBuilder;
import unnamed.DeviceUtils;
import unnamed.PageUtils;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.AppUtils2;
import com.jallevio.client.framework.callback.CallBackInterface;
import unnamed.RequestCallback;
import unnamed.PriceFormatter;
import unnamed.ShareDialog;
import unnamed.ProgressDialogUtil;
import unnamed.LoginComponent;
import unnamed.ImageUtils;
import unnamed.LoginComponentUtils;
import unnamed.CouponPopupWindow;
import com.jallevio.client.live.api.model.ICommentManager;
import unnamed.LuckDrawDialog;
import unnamed.LiveActivityInfoCallback;
import unnamed.ViewUtils3;
import unnamed.LoginUtils;
import unnamed.KeyboardHeightListener;
import unnamed.KeyboardHeightPopup;
import unnamed.ResultCallback;
import unnamed.LiveProductPopup;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;

public class LiveActivity extends LiveBaseActivity implements LivePlayerManager.LiveWiFi, LivePlayerManager.LiveStart,
    KeyboardHeightListener, ExoVideoView.OnVideoSizeChangedListener, RequestCallback, LiveActivityInfoCallback, ShowFullCallback {
	/**
	 * Static weak reference set in onCreate through setActivityRef. It is passed to the maincomm
	 * and up-number services so they can reach this screen without keeping it alive after it is
	 * destroyed.
	 */
	public static WeakReference<LiveActivity> activityRef;

	/**
	 * Both are created in onCreate with a 3000 ms period and are released together by
	 * cancelPollTimer, which releaseAll calls from onDestroy.
	 */
	public TimerTask pollTask;
	public Timer pollTimer;
	/**
	 * Reset to 0 in onCreate and incremented on every reportLuckDrawClick call, so the "click"
	 * analytics value counts luck-draw openings for this instance.
	 */
	public int clickCount;
	public BootCompletedReceiver bootCompletedReceiver;
	/**
	 * Started afresh in each onStop with a 180 s span. If it runs out, onFinish tears down the
	 * player channel and sets restartEnter. If the user comes back sooner, handleRestartEnter
	 * cancels it.
	 */
	public CountDownTimer stayCountDownTimer;
	public String liveName;
	/**
	 * Becomes true only when the stay countdown finishes. The next onStart reads it once, clears
	 * it and re-registers this activity with LiveManager.
	 */
	public boolean restartEnter;
	/**
	 * Coupon whose type is "1". handleActivityInfo resets it to an empty object, updateCouponList
	 * may replace it, and handleCouponState writes its receive state.
	 */
	public LiveActivityCouponInfo primaryCouponInfo;
	public AnimationDrawable cartAnimation;
	public KeyboardHeightPopup liveProvider;
	/**
	 * Guards against sending a comment twice. sendMsg sets it, and every exit path clears it
	 * again: early returns, both submitComment callbacks, handleRiskControl and onFail.
	 */
	public boolean commentSending;
	/**
	 * True while the main coupon dialog is on screen. It stops showInputView and the delayed focus
	 * message 2 from raising the keyboard over the dialog.
	 */
	public boolean popupShowing;
	public UpNumberServiceConnection upNumberConnection;
	public LiveUpNumberSevice.UpNumberBinder upNumberService;
	public MaincommServiceConnection maincommConnection;
	public Intent maincommServiceIntent;
	/**
	 * Like taps not yet uploaded. Message 185 flushes them through uploadPendingLikes once a
	 * second.
	 */
	public int pendingLikeCount = 0;
	public Handler uiHandler = new LiveMessageHandler(this);
	/**
	 * Set while the soft keyboard or another dialog is up, through
	 * mActivityDialogOnDismissListener(true). While it is set, onLiveStart and canShowMainCoupon
	 * do not show the main coupon.
	 */
	public boolean mainCouponDismissed = false;
	public boolean paused = false;
	public boolean providerStarted = false;
	/**
	 * Server total of likes. displayedThumbsUp is the counter that message 187 steps toward this
	 * value one at a time.
	 */
	public int totalThumbsUp = 0;
	public int displayedThumbsUp = 0;
	public float touchDownX = 0.f;
	public float touchDownY = 0.f;
	/**
	 * Sbom code of the featured product now on the card. handleMaincommInfo skips a primary
	 * product equal to it, so the same SKU is not requested again.
	 */
	public String primarySbomCode = "";
	/**
	 * handleSkuDetail shows a product only when the sbom status of its first detail entry equals
	 * this value.
	 */
	public String expectedSbomStatus = "2";
	public boolean resumed = false;
	public boolean upNumberBound = false;
	public boolean maincommBound = false;
	/**
	 * True from message 189 until message 190. While it is set, handleMaincommInfo ignores new
	 * primary products.
	 */
	public boolean skuQueryPaused = false;
	/**
	 * Grows by 3 on each 3 s poll tick while the screen is resumed and the stream is visible.
	 * onPause resets it to 0.
	 */
	public int stayCount = 0;
	public List<LiveRelatedPrizeInfo> relatedPrizeList = new ArrayList<>();
	public IntentFilter receiverFilter = new IntentFilter();
	/**
	 * Taken from each live-info response, whether or not that response succeeded. onBackPressed
	 * offers the stay dialog only when this is true and the user has not ticked "never show".
	 */
	public boolean stayDialogEnabled = false;
	public View.OnClickListener couponClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogManager.Companion.info("LiveActivity", "mainCoupon receive onClick");
			if (mainCouponManager != null) {
				mainCouponManager.closeDialog();
				if (!BaseUtils.isNetworkConnected(LiveActivity.this)) {
					LogManager.Companion.info("LiveActivity", "mainCoupon receive onClick Network error");
					ToastUtils.getInstance().showToast(LiveActivity.this, R.string.net_error_toast);
					return;
				}
				primaryCouponReceiving(primaryCouponInfo);
			}
		}
	};

	/**
	 * Static connection that holds the maincomm binder. setLiveId does nothing until
	 * onServiceConnected has stored the binder. On connect, the binder receives the static
	 * activityRef and the current static liveId.
	 */
	public static class MaincommServiceConnection implements ServiceConnection {
		public LiveMaincommSevice.MainCommBinder mainCommBinder;

		public void setLiveId(final String liveId) {
			if (mainCommBinder != null) {
				mainCommBinder.updateData(null, liveId);
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The component class name and the binder type are both checked, so any other binder
			// that reaches this callback is ignored.
			if (name != null && "com.jallevio.client.live.service.LiveMaincommSevice".equals(name.getClassName())
					&& service instanceof LiveMaincommSevice.MainCommBinder) {
				mainCommBinder = (LiveMaincommSevice.MainCommBinder) service;
				mainCommBinder.updateData(activityRef, LiveBaseActivity.liveId);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}

	/**
	 * Inner connection that stores the up-number binder in upNumberService. handleActivityInfo and
	 * onLiveIdUpdate use it only when it is non-null, so any update that comes before the
	 * connection is skipped.
	 */
	public class UpNumberServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			if (name != null && "com.jallevio.client.live.service.LiveUpNumberSevice".equals(name.getClassName())
					&& service instanceof LiveUpNumberSevice.UpNumberBinder) {
				upNumberService = (LiveUpNumberSevice.UpNumberBinder) service;
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}

	@Override
	public String getScreenInfo() {
		return "live";
	}

	@Override
	public void onResume() {
		super.onResume();
		LogManager.Companion.info("LiveActivity", "onResume");
		enableOrientationListener(!isTabletWidth() || !firstLoading);
		if (NetUtil.isActivityInShowStatus(this)) {
			resumePlay();
		}
		resumed = true;
		paused = false;
		liveProvider.setObserver(this);
		// Landscape window flags are applied again, since the screen may have left them while it
		// was in the background.
		if (landscape) {
			updateWindowFlags(true);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogManager.Companion.info("LiveActivity", "onStart");
		handleRestartEnter();
		if (playerManager != null) {
			if (!isReplay) {
				LiveManager.getInstance().setHandleMsg(true);
			}
			if (playerView == null || !playerView.isWebLoaded() || !playerView.isContentVisible()) {
				playerManager.setStage(true);
			} else {
				playerManager.isWebStart(true);
				updateLiveBackground(activityInfo);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogManager.Companion.info("LiveActivity", "onPause");
		resumed = false;
		stayCount = 0;
		paused = true;
		if (mainCouponManager != null && mainCouponManager.isShowing()) {
			mainCouponManager.closeDialog();
		}
		LiveManager.getInstance().removehandle();
		stopKeyboardObserver();
	}

	@Override
	public void onStop() {
		super.onStop();
		LogManager.Companion.info("LiveActivity", "onStop");
		enableOrientationListener(false);
		startStayCountDown();
		pausePlay();
	}

	/**
	 * restartEnter is true only after the countdown ran its full 180 s. In that case the host
	 * activity and result callback are registered again, if a player exists. Otherwise any
	 * countdown still running is cancelled. On the very first start the timer is still null.
	 */
	public final void handleRestartEnter() {
		LogManager.Companion.info("LiveActivity", "restartEnter:" + restartEnter);
		if (restartEnter) {
			restartEnter = false;
			if (playerManager != null) {
				LiveManager.getInstance().setHostActivity(this);
				registerResultCallback();
			}
		} else {
			if (stayCountDownTimer != null) {
				stayCountDownTimer.cancel();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogManager.Companion.info("LiveActivity", "onConfigurationChanged");
		applyConfiguration(newConfig);
		resetSideView();
		// A RuntimeException from resetPopups is only logged, so the relayout steps below still
		// run.
		try {
			resetPopups();
		} catch (RuntimeException e) {
			LogManager.Companion.error("LiveActivity", "live onConfigurationChanged exception");
		}
		unregisterAndRefreshLines();
		LiveLayoutHelper.adjustTitlePadding(this, rlRoot, landscape, firstLoading);
		LiveLayoutHelper.updateCommentLayout(llRightView, this, rlRoot, rlCommentContainer);
		orientation = newConfig.orientation;
		if (null != loadingDialog && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		refreshViewLayout();
		applyAutoRotate();
		reloadStream();
	}

	/**
	 * Every popup reference is dropped, whether or not it was showing. A popup that was showing is
	 * dismissed first, and toggleSideView is called with its matching side view so that content
	 * stays open in the new layout. The share dialog is only dismissed and its reference is kept.
	 */
	public final void resetPopups() {
		if (null != couponPopup) {
			if (couponPopup.isShowing()) {
				couponPopup.dismiss();
				couponPopup = null;
				toggleSideView(couponView);
			} else {
				couponPopup = null;
			}
		}
		if (null != productPopup) {
			if (productPopup.isShowing()) {
				productPopup.dismiss();
				productPopup = null;
				toggleSideView(prdView);
			} else {
				productPopup = null;
			}
		}
		if (floatPopup != null) {
			if (floatPopup.isShowing()) {
				floatPopup.dismiss();
				floatPopup = null;
				toggleSideView(luckDrawView);
			} else {
				floatPopup = null;
			}
		}
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismissDialog();
		}
	}

	/**
	 * Closes the visible side view, if any, and toggles it again so it is rebuilt for the new
	 * configuration.
	 */
	public final void resetSideView() {
		View view = getVisibleChildView();
		if (view != null) {
			hidePanel(view, false);
			toggleSideView(view);
		}
	}

	/**
	 * Only changes the orientation lock when the system auto-rotate setting is on.
	 */
	public final void applyAutoRotate() {
		if (!DeviceUtils.isAutoRotateEnabled(this)) {
			return;
		}
		updateOrientationLock();
	}

	/**
	 * When isMuDu() is true, the live view and bubble layout are refreshed. Otherwise the iframe
	 * URL of the first selected line sets the rotate button. An empty line list does nothing.
	 */
	public final void reloadStream() {
		if (LiveManager.getInstance().isMuDu()) {
			refreshLive();
			LiveLayoutHelper.adjustBubbleLayout(this, rlBubble, ivRotateScreen);
			return;
		}
		if (BaseUtils.isListEmpty(lineBeans)) {
			return;
		}
		for (LineBean line : lineBeans) {
			if (line.isSelect()) {
				updateRotateButton(line.getIframeUrl());
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		LogManager.Companion.info("LiveActivity", "onClick");
		if (hideVisiblePanel()) {
			return;
		}
		int id = view.getId();
		if (id == R.id.iv_live_back) {
			backHandle();
		} else if (id == R.id.img_coupon) {
			toggleSideView(couponView);
		} else if (id == R.id.rl_input) {
			toComment();
		} else if (id == R.id.img_share) {
			if (BaseUtils.isFastClick(800L, 37)) {
				return;
			}
			share();
		} else if (id == R.id.img_star) {
			checkAccountAndPraise();
		} else if (id == R.id.img_product) {
			toggleSideView(prdView);
		} else if (id == R.id.img_head) {
			onLiveHeadClick();
		} else if (id == R.id.img_luckdraw) {
			// openPrizeActivity returns true when it has handled the tap by opening a draw or
			// showing the "ended" toast. Only otherwise does the luck-draw side view open.
			if (!openPrizeActivity()) {
				toggleSideView(luckDrawView);
			}
		} else if (id == R.id.iv_rotate_screen) {
			if (BaseUtils.isFastClick(300L, 38)) {
				return;
			}
			rotateScreen();
		} else if (id == R.id.img_more) {
			showLinePopup();
		} else if (id == R.id.bt_ok) {
			onLineOkClick(view);
		} else if (id == R.id.btn_gift_close) {
			hideVisiblePanel();
		} else {
			LogManager.Companion.info("LiveActivity", "onClick");
		}
	}

	/**
	 * manualRotate marks the change as user-made. Leaving landscape clears the window flags before
	 * switching to portrait. Entering landscape switches orientation first and applies the flags
	 * afterwards.
	 */
	public final void rotateScreen() {
		manualRotate = true;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			updateWindowFlags(false);
			setPortraitOrientation();
		} else {
			setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			updateWindowFlags(true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dispatchTouch = super.dispatchTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = ev.getX();
			touchDownY = ev.getY();
			if (!LiveUtil.isTouchInView(inputContainer, ev)) {
				hideInputView();
			}
			// Video taps toggle the overlay only in landscape, and only when a child accepted the
			// down event.
			if (dispatchTouch && landscape && playerView.isContentVisible()) {
				handleVideoTouch(ev);
			}
			if (touchDownX < BaseUtils.getScreenWidth() - LiveLayoutHelper.getPanelWidth(this) && getVisibleChildView() != null) {
				hideVisiblePanel();
			}
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			// offsetX keeps its sign so that left swipes return at once. offsetY is absolute, so
			// upward and downward drift count the same against the horizontal distance.
			float offsetX = ev.getX() - touchDownX;
			float currentY = ev.getY();
			float offsetY = Math.abs(currentY - touchDownY);
			if (offsetX < 0) {
				return dispatchTouch;
			}
			// A horizontal swipe to the right cancels the touch and closes the side view
			if (offsetX > offsetY && offsetX >= getResources().getDimensionPixelSize(R.dimen.font5)) {
				// A copy of the event with ACTION_CANCEL is sent so that children which received
				// the down event end their gesture. The copy is recycled, and true is returned so
				// the move is used up.
				MotionEvent event = MotionEvent.obtain(ev);
				event.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(event);
				event.recycle();
				hideVisiblePanel();
				return true;
			}
		}
		return dispatchTouch;
	}

	/**
	 * Acts only when the video container exists, is visible and holds the touch point.
	 */
	public final void handleVideoTouch(MotionEvent ev) {
		FrameLayout videoContainer = playerView.findViewById(R.id.videoContainer);
		if (videoContainer != null && videoContainer.getVisibility() == View.VISIBLE && LiveUtil.isTouchInView(videoContainer, ev)) {
			// Delayed 50 ms so toggleUiHidden runs after the current touch dispatch has finished.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					toggleUiHidden();
				}
			}, 50);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (!UIUtils.isTabletMode()) {
			return super.dispatchKeyEvent(event);
		}
		if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && inputContainer.isShown()) {

			hideInputView();
		}

		if (commentInput != null && inputLayout != null && !commentInput.isEnabled()) {
			if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
				hideInputView();
				commentInput.setText("");
				return super.dispatchKeyEvent(event);
			} else if (KeyEvent.KEYCODE_VOLUME_DOWN == event.getKeyCode() || KeyEvent.KEYCODE_VOLUME_UP == event.getKeyCode()) {
				return super.dispatchKeyEvent(event);
			} else {
				inputLayout.requestFocus();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Writes the static liveId from the "liveId" extra. A launch without that extra leaves it
	 * null.
	 */
	public final void getIntentData() {
		liveId = getIntent().getStringExtra("liveId");
	}

	/**
	 * liveProvider is created here, before the first onResume calls setObserver on it. Message 1,
	 * 100 ms later, starts it and sets providerStarted. showCommentInput does nothing until then.
	 */
	public final void initViewListener() {
		ivBack.setOnClickListener(this);
		rlCoupon.setOnClickListener(this);
		rlLuckDraw.setOnClickListener(this);

		inputLayout.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivStar.setOnClickListener(this);
		ivMore.setOnClickListener(this);
		ivProduct.setOnClickListener(this);
		ivHead.setOnClickListener(this);
		ivRotateScreen.setOnClickListener(this);
		initInputListener();
		liveProvider = new KeyboardHeightPopup(this);
		uiHandler.sendEmptyMessageDelayed(1, 100L);
		initTouchListener();
	}

	/**
	 * Returning false lets the touch go on to the bottom bar's children after the overlay is
	 * toggled.
	 */
	public final void initTouchListener() {
		clBottomParent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					toggleUiHidden();
				}
				return false;
			}
		});
	}

	/**
	 * Builds the player manager and connects this activity to all of its callbacks. The main
	 * coupon dialog is created with whatever activityCode and primaryCouponInfo hold at this
	 * point. handleActivityInfo and handleCouponState later push the real values into it.
	 */
	public final void doBusiness() {
		LogManager.Companion.info("LiveActivity", "doBusiness");
		registerResultCallback();
		LogManager.Companion.info("LiveActivity", "doBusiness");
		playerManager = new LivePlayerManager();
		playerManager.setLiveId(liveId);
		playerManager.setLiveActivityInfoCallback(this);
		playerManager.setShowFullCallback(this);
		playerManager.setHostActivity(this);
		playerManager.setLiveStart(this);
		playerManager.setLiveWiFi(this);
		playerManager.setLivePlayView(playerView);
		playerManager.setGetRoomNuberCallback(new GetRoomNuberCallback() {
			@Override
			public void onRoomNumber(String text) {
				updateRoomNumber(text);
			}
		});

		playerView.setOnVideoSizeChanged(this);

		mainCouponManager = new MainCouponDialog(this, activityCode, primaryCouponInfo, couponClickListener, null,
				new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialog) {
						updateMask(View.VISIBLE);
						// Once the dialog has shown, mainCouponDisabled stops updateCouponList
						// from querying the main coupon state again and stops onLiveStart from
						// showing the dialog. Nothing in this class clears the flag.
						mainCouponDisabled = true;
						popupShowing = true;
					}
				}, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				updateMask(View.GONE);
				popupShowing = false;
			}
		});
	}

	/**
	 * Detaches the keyboard observer 50 ms later. After releaseAll has nulled the handler, this
	 * does nothing.
	 */
	public final void stopKeyboardObserver() {
		if (handler == null) {
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				liveProvider.setObserver(null);
			}
		}, 50L);
	}

	/**
	 * Text that is blank or only whitespace is ignored without setting commentSending. When
	 * isMuDu() is false, the comment goes straight to submitComment with the home's mhwLiveId,
	 * which needs both commentView and LiveHomeInfo. When it is true, the text and stored uid
	 * first go to a risk-control check, whose answer returns through onSuccessAction to
	 * handleRiskControl.
	 */
	public final void sendMsg() {
		if (commentSending) {
			return;
		}
		LogManager.Companion.info("LiveActivity", "sendMsg");
		String annouValue = commentInput.getText().toString();
		if (BaseUtils.isEmpty(annouValue) || BaseUtils.isEmpty(annouValue.trim())) {
			LogManager.Companion.info("LiveActivity", "trim return");
			return;
		}
		HiAnalyticsControl.reportEvent(this, "100320801", new HiAnalyticsLive(activityCode, true, liveHomeId));
		commentSending = true;
		if (!LiveManager.getInstance().isMuDu()) {
			if (commentView == null) {
				commentSending = false;
				return;
			}
			LiveHomeInfo home = activityInfo.getLiveHomeInfo();
			if (home == null) {
				commentSending = false;
				return;
			} else {
				submitComment(home.getMhwLiveId());
			}
		} else {
			String userCode = SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "");
			LiveActiveManager.getInstance().checkCommentForRiskControl(annouValue, userCode, this);
		}

	}

	/**
	 * Reads the input text at call time. Both callbacks clear commentSending and hide the input.
	 * Success clears the draft. A failure with an empty message also clears the draft silently;
	 * any other failure keeps the draft and shows the message as a toast.
	 */
	public final void submitComment(String mhwLiveId) {
		SendCommentBean comment = new SendCommentBean(commentInput.getText().toString(), mhwLiveId);
		commentView.sendComment(comment, new ICommentManager.CommentSendCallback() {
			@Override
			public void onSuccess() {
				LogManager.Companion.info("LiveActivity", "onSuccess");
				hideInputView();
				commentInput.setText("");
				commentSending = false;
			}

			@Override
			public void onFail(int errorType, String msg) {
				LogManager.Companion.info("LiveActivity", "onFail index" + errorType);
				commentSending = false;
				hideInputView();
				if (BaseUtils.isEmpty(msg)) {
					commentInput.setText("");
					LogManager.Companion.info("LiveActivity", "mudu not show comment tips");
					return;
				}
				showToastOnUiThread(msg);
			}
		});
	}

	/**
	 * Posts the toast to the main thread, so it can be called from a callback on any thread.
	 */
	public final void showToastOnUiThread(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.getInstance().showToast(LiveActivity.this, message);
			}
		});
	}

	/**
	 * Acts only while the input method manager is active; otherwise the input box is left as it
	 * is. Disabling commentInput is what dispatchKeyEvent checks on tablets. On tablets the
	 * alt-focusable flag is set again, which adjustInputLayout clears when the box is shown.
	 */
	public final void hideInputView() {
		LogManager.Companion.info("LiveActivity", "hideInputView");
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager.isActive()) {
			manager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			inputContainer.setVisibility(View.GONE);
			commentInput.setEnabled(false);
			if (UIUtils.isTabletMode()) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			}
			updateBottomBar();
		}
	}

	/**
	 * Message 1 starts the keyboard-height provider, and message 2 focuses the comment field
	 * unless the main coupon dialog is showing.
	 */
	public final void handleUiMessage(Message msg) {
		switch (msg.what) {
			case 1:
				LogManager.Companion.info("LiveActivity", "provider start");
				liveProvider.start();
				providerStarted = true;
				break;
			case 2:
				if (popupShowing) {
					return;
				}
				commentInput.requestFocus();
				break;
		}
	}

	/**
	 * Reverses the top alignment that onKeyboardHeightChanged applies, pinning the box to the
	 * bottom with no top margin.
	 */
	public final void moveInputToBottom() {
		if (inputContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
			param.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			param.topMargin = 0;
			inputContainer.setLayoutParams(param);
		}
		inputContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * The send button and the IME send action both go through sendMsg, whose commentSending guard
	 * stops a double send. Returning false keeps the IME's default handling.
	 */
	public final void initInputListener() {
		rlSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMsg();
			}
		});
		commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					sendMsg();
				}
				return false;
			}
		});
		commentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				LogManager.Companion.info("LiveActivity", "beforeTextChanged");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String text;
				if (s == null) {
					text = "";
				} else {
					text = s.toString();
				}
				// Caps a comment at 50 characters. For example, pasting 53 characters shows a
				// toast, keeps the first 50, and moves the cursor to the end. The setText call
				// fires this watcher again with 50 characters, which passes the check.
				if (text.length() > 50) {
					String message = String.format(Locale.ROOT, getString(R.string.input_text_full), 50);
					ToastUtils.getInstance().showToast(LiveActivity.this, message);
					commentInput.setText(text.substring(0, 50));
					commentInput.requestFocus();
					commentInput.setSelection(commentInput.getText().length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				LogManager.Companion.info("LiveActivity", "afterTextChanged");
				String text;
				if (s == null) {
					text = "";
				} else {
					text = s.toString();
				}
				// The send icon follows whether the box is empty, using the default drawable when
				// it is and the active style otherwise.
				if (BaseUtils.isEmpty(text)) {
					ivSend.setBackgroundResource(R.drawable.send_default);
				} else {
					ivSend.setBackgroundResource(R.drawable.edit_text_send_button_style);
				}
			}
		});
	}

	/**
	 * Clears hasCoupon together with hiding the entry. Nothing happens if the view was never
	 * bound.
	 */
	public final void hideCouponEntry() {
		if (null != rlCoupon) {
			hasCoupon = false;
			rlCoupon.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears hasPrize together with hiding the entry. Nothing happens if the view was never bound.
	 */
	public final void hideLuckDrawEntry() {
		if (null != rlLuckDraw) {
			hasPrize = false;
			rlLuckDraw.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing when the player is already staged. isWebStart is used only when the web content
	 * is both loaded and visible; otherwise setStage(true) is used.
	 */
	public final void resumePlay() {
		if (playerManager != null && !playerManager.isStage()) {
			if (playerView != null && playerView.isWebLoaded() && playerView.isContentVisible()) {
				playerManager.isWebStart(true);
			} else {
				playerManager.setStage(true);
			}
		}
	}

	/**
	 * Unlike resumePlay, this checks only that the web content is loaded. It also closes the main
	 * coupon and stops LiveManager's message handling.
	 */
	public final void pausePlay() {
		if (playerManager != null) {
			if (playerView != null && playerView.isWebLoaded()) {
				playerManager.isWebStart(false);
			} else {
				playerManager.setStage(false);
			}
			closeMainCouponDialog();
			LiveManager.getInstance().setHandleMsg(false);
		}
	}

	/**
	 * Routes room-number updates from LiveManager to updateRoomNumber. doBusiness sets a second
	 * route of the same kind on the player manager.
	 */
	public final void registerResultCallback() {
		LiveManager.getInstance().setResultCallback(new GetRoomNuberCallback() {
			@Override
			public void onRoomNumber(String text) {
				updateRoomNumber(text);
			}
		});
	}

	@Override
	public void onLiveInfoEmpty() {
		hideCouponEntry();
		hideLuckDrawEntry();
	}

	@Override
	public void onLiveSwitch() {
		lineBeans.clear();
		liveInfoLoaded = true;
		liveNotStarted = false;
		setCommentHandleState(0, !isReplay);
		LiveLayoutHelper.adjustBubbleLayout(this, rlBubble, ivRotateScreen);
		refreshAllViews();
	}

	@Override
	public void onIframePlay(boolean activityState, final QueryLiveActivityInfoResp queryLiveActivityInfoResp, String streamUrl) {
		firstLoading = false;
		updateOrientationLock();
		updateLineData(queryLiveActivityInfoResp);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateLiveBackground(queryLiveActivityInfoResp);
			}
		}, 1000L);
		activityInfo = queryLiveActivityInfoResp;
		if (queryLiveActivityInfoResp == null) {
			hideLiveFunctionViews();
		} else {
			refreshAllViews();
			liveInfoLoaded = true;
		}
		// A false state shows the not-started view. updateRotateButton still runs whether or not the
		// response was null.
		liveNotStarted = !activityState;
		if (!activityState) {
			disableCommentPanel();
		} else {
			setCommentHandleState(0, !isReplay);
		}
		refreshViewLayout();
		updateRotateButton(streamUrl);
		updateRotateIcon();
	}

	@Override
	public void onLiveInfoLoaded(QueryLiveActivityInfoResp response) {
		stayDialogEnabled = response.showStayDialog();
		if (response.isSuccess()) {
			handleActivityInfo(response);
		} else {
			hideCouponEntry();
			hideLuckDrawEntry();
		}
	}

	@Override
	public void onLiveIdUpdate(String newLiveId, String newActivityCode) {
		LiveBaseActivity.liveId = newLiveId;
		if (maincommConnection != null && !BaseUtils.isEmpty(newLiveId)) {
			maincommConnection.setLiveId(newLiveId);
		}
		if (upNumberService != null && !BaseUtils.isEmpty(newActivityCode)) {
			upNumberService.updateParams(newActivityCode, null);
		}
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
		LogManager.Companion.info("LiveActivity", "videoSizeChanged" + width + "---" + height);
		this.videoHeight = height;
		this.videoWidth = width;
		if (isEmptySize(width, height)) {
			return;
		}
		super.onVideoSizeChanged(width, height);
	}

	/**
	 * Requires both sides to be zero, so a 0x720 size still counts as a real size.
	 */
	public final boolean isEmptySize(int width, int height) {
		return width == 0 && height == 0;
	}

	/**
	 * The screen-stage marks are recorded before the null check, so timing is logged even for an
	 * empty response. The main coupon and coupon list are reset before they are rebuilt.
	 * activityCode is set before the like, coupon and prize work that uses it, and activityInfo is
	 * assigned last.
	 */
	public final void handleActivityInfo(final QueryLiveActivityInfoResp response) {
		LogManager.Companion.info("LiveActivity", "------------------QueryLiveActivityInfoResp-----------------");
		markScreenStage("end", "firstScreen");
		markScreenStage("begin", "finalScreen");
		if (response == null || response.getActivityCode() == null) {
			return;
		}
		primaryCouponInfo = new LiveActivityCouponInfo();
		couponList.clear();
		if (null != upNumberService) {
			upNumberService.updateParams(response.getActivityCode(), activityRef);
		}
		if (!TextUtils.isEmpty(response.getShareTitle())) {
			shareTitle = response.getShareTitle();
		}

		activityCode = response.getActivityCode();
		liveName = response.getName();
		if (null != playerView) {
			playerView.setmActivityCode(activityCode);
			playerView.setmLiveName(liveName);
		}
		if (null != activityCode && null != mainCouponManager) {
			mainCouponManager.setLiveActivityId(activityCode);
		}

		updateLiveHomeInfo(response);
		if (!this.isFinishing() && response.getLiveHomeInfo() != null) {
			ImageLoader.loadCircleCrop(this, response.getLiveHomeInfo().getActivityHeadUrl(), ivHead, R.drawable.icon_head_default);
		}
		sbomCodes = response.getSbomList();
		LiveActiveManager.getInstance().getLikeNumInfo(activityCode, this);
		HiAnalyticsControl.reportEvent(this, "100320101", new HiAnalyticsLive(response.getActivityCode(), "1", liveHomeId));

		updateCouponList(response.getLiveActivityCouponList());
		updatePrizeList(response);
		updateLuckDrawVisibility();
		this.activityInfo = response;

	}

	/**
	 * relatedPrizeList is updated in place rather than replaced, because the luck-draw window is
	 * built with this same list instance and so sees the new entries. An empty or null prize list
	 * hides the entry.
	 */
	public final void updatePrizeList(QueryLiveActivityInfoResp response) {
		if (response.getLiveActivityPrizeList() != null && !response.getLiveActivityPrizeList().isEmpty()) {
			hasPrize = true;
			updateLuckDrawVisibility();
			relatedPrizeList.clear();
			relatedPrizeList.addAll(response.getLiveActivityPrizeList());
		} else {
			hasPrize = false;
			rlLuckDraw.setVisibility(View.GONE);
		}
	}

	/**
	 * Any risk level other than "RL_PASS", including null, drops the comment quietly: the input is
	 * hidden, the draft cleared and the guard released. A pass sends it through submitComment with
	 * an empty live id.
	 */
	public final void handleRiskControl(CommentRiskControlResp response) {
		if (null == response.getRiskLevel() || !response.getRiskLevel().equals("RL_PASS")) {
			hideInputView();
			commentInput.setText("");
			commentSending = false;
		} else {
			if (commentView == null) {
				commentSending = false;
				return;
			} else {
				submitComment("");
			}
		}

	}

	/**
	 * In multi-window mode on API 24 and up, the box is pinned to the bottom. On tablets the
	 * alt-focusable flag is cleared, the box is pinned to the bottom, and the IME action becomes
	 * NONE, which overrides the SEND action set just before in showInputView.
	 */
	public final void adjustInputLayout() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
			moveInputToBottom();
		}
		if (!UIUtils.isTabletMode()) {
			return;
		}
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		moveInputToBottom();
		commentInput.setImeOptions(EditorInfo.IME_ACTION_NONE);
	}

	/**
	 * Coupons of type "1" go to the front, type "2" are added at the end, and other types are
	 * dropped. For example, [A:2, B:1, C:3, D:2] becomes [B, A, D] with B as primary. If there are
	 * two type-1 coupons, the later one is primary and at index 0. The main coupon state is
	 * queried only when the primary has both codes and its dialog has not yet shown. A null or
	 * empty list hides the entry.
	 */
	public final void updateCouponList(List<LiveActivityCouponInfo> couponInfoList) {
		if (couponInfoList != null && couponInfoList.size() > 0) {
			if (couponList != null) {
				couponList.clear();
			} else {
				couponList = new ArrayList<>();
			}
			for (int i = 0; i < couponInfoList.size(); i++) {
				LiveActivityCouponInfo liveActivityCouponInfo = couponInfoList.get(i);
				couponAssignment(liveActivityCouponInfo);
			}
			if (primaryCouponInfo != null && !TextUtils.isEmpty(primaryCouponInfo.getCouponActivityCode()) &&
					!TextUtils.isEmpty(primaryCouponInfo.getCouponBatchCode()) && !mainCouponDisabled) {
				List<QueryCouponStateReq> primaryCouponStateList = new ArrayList<>();
				QueryCouponStateReq couponStateReq = new QueryCouponStateReq();
				couponStateReq.setActivityCode(primaryCouponInfo.getCouponActivityCode());
				couponStateReq.setBatchCode(primaryCouponInfo.getCouponBatchCode());
				primaryCouponStateList.add(couponStateReq);
				LiveActiveManager.getInstance().queryCouponsState(primaryCouponStateList, this);
			}
			hasCoupon = true;
			updateCouponVisibility();
			if (null != couponPopup) {
				couponPopup.showCouponList(couponList);
			}
			// The side view is refreshed only when it is open. A closed view picks up couponList
			// the next time it is shown.
			if (couponView.getVisibility() == View.VISIBLE) {
				couponView.updateCouponList(couponList);
			}
		} else {
			hasCoupon = false;
			rlCoupon.setVisibility(View.GONE);
		}
	}

	public final void couponAssignment(LiveActivityCouponInfo couponInfo) {
		if (couponInfo != null) {
			if ("1".equals(couponInfo.getCouponActivityType())) {
				primaryCouponInfo = couponInfo;
				// On an empty list, add and add(0, ...) give the same result; both branches leave
				// the type-1 coupon first.
				if (couponList.size() <= 0) {
					couponList.add(couponInfo);
				} else {
					couponList.add(0, couponInfo);
				}
			} else if ("2".equals(couponInfo.getCouponActivityType())) {
				couponList.add(couponInfo);
			} else {
				LogManager.Companion.info("LiveActivity", "couponAssignment else");
			}
		}
	}

	/**
	 * A null response, an empty primary product, a paused card cycle, or the product already shown
	 * all stop here. Otherwise the SKU detail for that code is requested, and its answer reaches
	 * handleSkuDetail through onSuccessAction.
	 */
	public final void handleMaincommInfo(LiveMaincommInfoResp response) {
		LogManager.Companion.info("LiveActivity", "------------------LiveMaincommInfoResp-----------------1");
		if (response == null) {
			return;
		}
		if (TextUtils.isEmpty(response.getPrimaryProduct()) || skuQueryPaused) {
			return;
		}
		LogManager.Companion.info("LiveActivity", "------------------LiveMaincommInfoResp-----------------2");
		if (primarySbomCode.equals(response.getPrimaryProduct())) {
			return;
		}
		List<String> skuCodes = new ArrayList<>();
		if (!TextUtils.isEmpty(response.getPrimaryProduct())) {
			skuCodes.add(response.getPrimaryProduct());
			LiveActiveManager.getInstance().getLivequerySkuDetailDispInfo(response.getPrimaryProduct(), skuCodes, this);
		}
	}

	/**
	 * Only the response-side codes are checked for null. A null value on the list side simply
	 * fails the equals check.
	 */
	public final boolean isSameCoupon(String chekiBatchCode, String checkActCode, String cBatchCode, String cActCode) {
		if (chekiBatchCode == null || checkActCode == null) {
			return false;
		}
		return chekiBatchCode.equals(cBatchCode) && checkActCode.equals(cActCode);
	}

	/**
	 * Only the first matching coupon gets the new receive state and remaining count. couponList is
	 * then set to the given list, which callers pass as couponList itself. The popup and side view
	 * are refreshed only when they are on screen.
	 */
	public final void updateCouponState(CouponCodeEntity response, List<LiveActivityCouponInfo> couponInfoList, String code, String couponCode) {
		if (couponInfoList == null || couponInfoList.size() <= 0) {
			return;
		}
		for (int i = 0; i < couponInfoList.size(); i++) {
			LiveActivityCouponInfo liveActivityCouponInfo = couponInfoList.get(i);
			if (isSameCoupon(code, couponCode, liveActivityCouponInfo.getCouponBatchCode(), liveActivityCouponInfo.getCouponActivityCode())) {
				liveActivityCouponInfo.setReceiveStates(response.obtainState());
				liveActivityCouponInfo.setSurplusReceiveNumber(response.getSurplusReceiveNumber());
				break;
			}
		}
		couponList = couponInfoList;
		if (null != couponPopup && couponPopup.isShowing()) {
			LogManager.Companion.info("LiveActivity", "couponPopWindow upDatePage");
			couponPopup.updateCouponList(couponInfoList);
		}
		if (couponView.getVisibility() == View.VISIBLE) {
			couponView.setCouponListAndQuery(couponInfoList);
		}
	}

	/**
	 * Only the first detail entry is used. A status that differs from expectedSbomStatus leaves
	 * primarySbomCode unchanged, so the same product can be requested again on the next maincomm
	 * update. Once shown, message 189 after 3 s starts the card cycle.
	 */
	public final void handleSkuDetail(QuerySkuDetailDispInfoResp response) {
		LogManager.Companion.info("LiveActivity", "------------------LiveMaincommInfoResp-----------------");
		if (response == null || AppUtils2.isListEmpty(response.getDetailDispInfos())) {
			return;
		}
		if (response.getDetailDispInfos() == null) {
			primarySbomCode = "";
			return;
		} else if (!expectedSbomStatus.equals(response.getDetailDispInfos().get(0).getSkuPriceInfo().getSbomStatus())) {
			return;
		}
		primarySbomCode = response.getDetailDispInfos().get(0).getSkuPriceInfo().getSbomCode();
		LiveActiveManager.getInstance().getLiveActivityForNewestDetail(null, liveId);
		if (null != handler) {
			handler.sendEmptyMessageDelayed(189, 3000L);
		}
		String url = BaseImageUtils.buildImageUrl(response.getDetailDispInfos().get(0).getSkuPriceInfo().getPhotoPath(),
				"428_428_", response.getDetailDispInfos().get(0).getSkuPriceInfo().getPhotoName());
		ImageLoader.loadWithOptions(this, url, ivMianProduct, 0, true, false);
		tvMianName.setText(response.getDetailDispInfos().get(0).getSkuPriceInfo().getSbomAbbr());
		// Price mode "2" shows the no-price text at 14 dip and hides the currency symbol. Any
		// other mode shows "¥" and the formatted unit price.
		if (response.getDetailDispInfos().get(0).getSkuPriceInfo().getPriceMode().equals("2")) {
			priceText.setText(R.string.without_price);
			priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F);
			priceSymbolText.setVisibility(View.GONE);
		} else {
			priceSymbolText.setText("¥");
			priceSymbolText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
			priceText.setVisibility(View.VISIBLE);
			priceText.setText(formatPrice(response.getDetailDispInfos().get(0).getSkuPriceInfo().getUnitPrice()));
		}
		setProductClick(response);
	}

	/**
	 * Reads the response captured when the listener is set. A tap that only closes an open panel
	 * goes no further. Otherwise it reports the tap, opens product detail, posts a LiveGoToBuy
	 * event when logged in, and sends message 190 at once in place of the pending one, which ends
	 * the card cycle's pause early.
	 */
	public final void setProductClick(final QuerySkuDetailDispInfoResp response) {
		productPopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hideVisiblePanel()) {
					return;
				}
				HiAnalyticsControl.reportEvent(
						LiveActivity.this, "100320502",
						new HiAnalyticsLive(
								activityCode,
								response.getDetailDispInfos().get(0).getSkuPriceInfo().getDisPrdId() + "",
								response.getDetailDispInfos().get(0).getSkuPriceInfo().getSbomCode(),
								1,
								liveHomeId, 1, "pop"));
				PageUtils.jumpProductDetail(LiveActivity.this, response.getDetailDispInfos().get(0).getSkuPriceInfo().getDisPrdId() + "",
						response.getDetailDispInfos().get(0).getSkuPriceInfo().getSbomCode(),
						response.getDetailDispInfos().get(0).getSkuPriceInfo().getProductPageType());
				if (LoginUtils.isUserLoggedIn(LiveActivity.this)) {
					LiveGoToBuy liveGoToBuy = new LiveGoToBuy(response.getDetailDispInfos().get(0).getSkuPriceInfo().getDisPrdId() + "", "",
							response.getDetailDispInfos().get(0).getSkuPriceInfo().getSbomCode());
					EventBus.getDefault().post(liveGoToBuy);
				}
				if (null != handler) {
					handler.removeMessages(190);
					handler.sendEmptyMessage(190);
				}
			}
		});
	}

	public final void handleLiveMessage(Message msg) {
		switch (msg.what) {
			case 185:
				// Upload the likes collected since the last tick, then schedule the next tick
				uploadPendingLikes();
				handler.removeMessages(185);
				handler.sendEmptyMessageDelayed(185, 1000L);
				break;
			case 187:
				// Step the displayed like count toward the total
				if (displayedThumbsUp == 0) {
					displayedThumbsUp = totalThumbsUp;
					handler.removeMessages(187);
				} else if (totalThumbsUp != displayedThumbsUp) {
					playPraiseAnimation();
					displayedThumbsUp++;
					handler.sendEmptyMessageDelayed(187, 200L);
				} else {
					handler.removeMessages(187);
				}
				break;
			case 189:
				// Pauses the card cycle and schedules message 190 after 2 minutes (2 * 60 * 1000 =
				// 120000 ms).
				pauseSkuQuery();
				handler.sendEmptyMessageDelayed(190, 2 * 60 * 1000L);
				break;
			case 190:
				// Resumes the cycle, cancels any pending 189 or 190, and hides the main product
				// layout 1 s later through message 192.
				resumeSkuQuery();
				handler.removeMessages(189);
				handler.removeMessages(190);
				handler.sendEmptyMessageDelayed(192, 1 * 1000L);
				break;
			case 192:
				llMianCommLayout.setVisibility(View.GONE);
				updateLayoutHeight();
				handler.removeMessages(192);
				break;
			case 228:
			    startCartAnimation();
				break;
			default:
				LogManager.Companion.info("LiveActivity", "");
		}
	}

	/**
	 * Message 228, posted 2 s after onCreate, calls this. Both the product view and the drawable
	 * set in onCreate must exist.
	 */
	public void startCartAnimation() {
		if (null != ivProduct && null != cartAnimation) {
			cartAnimation.start();
		}
	}

	public final void stopProductAnimation() {
		if (null != cartAnimation) {
			cartAnimation.stop();
		}
	}

	@Override
	public void showLuckDrawPanel(boolean isOpenSide) {
		LogManager.Companion.debug("LiveActivity", "showLuckDrawPanel isOpenSide:" + isOpenSide);
		openLuckDrawPopup(isOpenSide);
	}

	/**
	 * With isOpenSide, the prizes open in the side view. Otherwise one floating window is built on
	 * first use and reused, sharing relatedPrizeList. The mask is shown before the window and
	 * hidden when it is dismissed.
	 */
	public final void openLuckDrawPopup(boolean isOpenSide) {
		if (isOpenSide) {
			showLuckDrawView(relatedPrizeList);
			return;
		}
		if (floatPopup == null) {
			floatPopup = new LuckdrawWindow(this, new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					updateMask(View.GONE);
				}
			}, true, 0.699999988079071, this, relatedPrizeList);
		}
		reportLuckDrawClick();
		updateMask(View.VISIBLE);
		floatPopup.show(null);
	}

	/**
	 * The activity and live ids are left out when empty. The click counter goes up by one on every
	 * call, including calls from checkPrizeActivity.
	 */
	public final void reportLuckDrawClick() {
		HashMap<String, String> params = new HashMap<>();
		if (!BaseUtils.isEmpty(activityCode)) {
			params.put("LiveactivityID", activityCode);
		}
		if (!BaseUtils.isEmpty(liveHomeId)) {
			params.put("liveId", liveHomeId);
		}
		clickCount++;
		params.put("click", String.valueOf(clickCount));
		HiAnalyticsControl.reportEvent(this, "100320901", new HiAnalyticsLive(params));
	}

	/**
	 * Runs on the Timer thread every 3 s. It reports only while the screen is resumed and
	 * activityVisible (set by onLiveStart), and sends the counter before adding 3, so a visit
	 * reports 0, 3, 6 and so on.
	 */
	public final void initPollTask() {
		pollTask = new TimerTask() {
			@Override
			public void run() {
				if (resumed && activityVisible) {
					HiAnalyticsControl.reportEvent(LiveActivity.this, "100320902",
							new HiAnalyticsLive(activityCode, 1, stayCount, liveHomeId));
					LogManager.Companion.error("100320902", "" + stayCount);
					stayCount += 3;
				}
			}
		};
	}

	/**
	 * Looks up the current account, then continues in praise with the result.
	 */
	public final void checkAccountAndPraise() {
		LoginComponentUtils.queryUserInfo(loginAccount -> praise(loginAccount));
	}

	/**
	 * The assignment stores the account check in childAccount, which updateThumbsUp also reads.
	 * When that check is true, a dialog is shown and no like is counted. Otherwise the step
	 * animation stops, the counter snaps to the total, the animation plays, and one like waits for
	 * the next 185 flush.
	 */
	private void praise(Account loginAccount) {
		if (childAccount = CommonUtils.isConsumeYearValid(loginAccount)) {
			showChildrenDialog(loginAccount);
		} else {
			LogManager.Companion.info("LiveActivity", "praise");
			if (handler != null) {
				handler.removeMessages(187);
				displayedThumbsUp = totalThumbsUp;
			}
			playPraiseAnimation();
			pendingLikeCount = pendingLikeCount + 1;
			HiAnalyticsControl.reportEvent(this, "100320701", new HiAnalyticsLive(activityCode, liveHomeId));
		}
	}

	/**
	 * The same check stores childAccount and, when true, hides the comment entry. Otherwise the
	 * input opens only once message 1 has started the keyboard provider.
	 */
	private void showCommentInput(Account loginAccount) {
		if (childAccount = CommonUtils.isConsumeYearValid(loginAccount)) {
			inputLayout.setVisibility(View.GONE);
		} else if (providerStarted) {
			showInputView();
		} else {
			LogManager.Companion.info("LiveActivity", "mCanComment is false");
		}
	}

	/**
	 * The pending count is added to the displayed counter and reset to zero even when activityCode
	 * is empty, in which case nothing is uploaded.
	 */
	public final void uploadPendingLikes() {
		if (pendingLikeCount != 0) {
			if (!TextUtils.isEmpty(activityCode)) {
				LiveActiveManager.getInstance().uploadLikeNum(activityCode, pendingLikeCount, this);
			}
			displayedThumbsUp += pendingLikeCount;
			pendingLikeCount = 0;
		}
	}

	public static String formatPrice(BigDecimal decimal) {
		return PriceFormatter.format(decimal);
	}

	public final void cancelPollTimer() {
		if (null != pollTimer) {
			pollTimer.cancel();
			pollTimer = null;
		}
		if (null != pollTask) {
			pollTask.cancel();
			pollTask = null;
		}
	}

	/**
	 * On every window-inset change, the overlay is refreshed and the last stored video size is
	 * applied again to the player layout.
	 */
	public final void observeLayout() {
		LiveLayoutHelper.observeWindowInsets(LiveActivity.this, new CallBackInterface<Boolean>() {
			@Override
			public void onNext(Boolean landscape) {
				if (null != playerView) {
					playerView.refreshOverlay();
					playerManager.setLiveVideoLayout(videoWidth, videoHeight);
				}
			}
		});
		LiveLayoutHelper.adjustTitlePadding(this, rlRoot, landscape, firstLoading);
	}

	public final void updateRotateIcon() {
		ivRotateScreen.setBackgroundResource(landscape ? R.drawable.icon_live_landscape : R.drawable.icon_live_portrait);
	}

	@Override
	public void setLiveWiFi(boolean isWifi) {
		displayedThumbsUp = totalThumbsUp;
	}

	/**
	 * Web-loaded state is read when the runnable runs, not when it is posted. Nothing is scheduled
	 * if the handler or player manager is missing. The screen-off receiver uses this with a 500 ms
	 * delay.
	 */
	public final void setPlayStateDelayed(final boolean isStart, long delayTime) {
		if (handler != null && playerManager != null) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (playerView != null && playerView.isWebLoaded()) {
						playerManager.isWebStart(isStart);
					} else {
						playerManager.setStage(isStart);
					}
				}
			}, delayTime);
		}
	}

	@Override
	public void onLiveStart(boolean liveStart) {
		LogManager.Companion.info("LiveActivity", "onLiveStart: " + liveStart);
		activityVisible = liveStart;
		if (liveStart) {
			if (mainCouponManager == null || paused || !mainCouponEnabled || mainCouponDisabled) {
				return;
			} else {
				LogManager.Companion.info("LiveActivity", "onLiveStart noStart 1");
			}
			if (mainCouponDismissed || null != getVisibleChildView()) {
				return;
			} else {
				LogManager.Companion.info("LiveActivity", "onLiveStart noStart 2");
			}
			if (mainCouponManager.isDialogPending()) {
				LogManager.Companion.info("LiveActivity", "onLiveStart noStart 3");
				mainCouponManager.resumeShowTimer();
			} else {
				LogManager.Companion.info("LiveActivity", "onLiveStart noStart 4");
				mainCouponManager.showDialog();
			}
		} else {
			if (mainCouponManager != null && mainCouponEnabled
					&& !mainCouponDisabled) {
				if (mainCouponManager.isShowTimerStarted()) {
					LogManager.Companion.info("LiveActivity", "onLiveStart start 1");
					mainCouponManager.cancelShowTimer();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginSuccessEntity entity) {
		if (entity == null) {
			return;
		}
		LogManager.Companion.info("LiveActivity", "login success 登录成功" + entity.getLoginFrom());
		queryUserLoginMsg();
		if (null != playerManager) {
			playerManager.clearIdAndAddress();
		}
		switch (entity.getLoginFrom()) {
			case 84:
				if (null != couponPopup && couponPopup.isShowing()) {
					couponPopup.clearCoupons();
				}
				if (couponView.getVisibility() == View.VISIBLE) {
					couponView.receiveCouponAfterLogin();
				}
				break;
			case 85:
				primaryCouponReceiving(primaryCouponInfo);
				break;
			case 94:
				if (null != interactionPopup) {
					interactionPopup.startDraw();
				}
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginError entity) {
		if (entity == null) {
			return;
		}
		LogManager.Companion.info("LiveActivity", "login success 登录错误" + entity.getCurrentPage());
		switch (entity.getCurrentPage()) {
			case 85:
				ProgressDialogUtil.dismissProgress();
				break;
			case 94:
				if (null != interactionPopup && interactionPopup.isShowing()) {
					interactionPopup.dismiss();
					interactionPopup = null;
				}
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(LoginEventEntity entity) {
		LogManager.Companion.info("LiveActivity", "LoginEventEntity");
		if (entity == null) {
			return;
		}
		if (entity.obtainEventFlag() == 104 ||
				entity.obtainEventFlag() == 181) {
			if (null != playerManager) {
				playerManager.clearIdAndAddress();
			}
		}
	}

	@Override
	public void onKeyboardHeightChanged(final int height, int orientation) {
		int defaultHeight = BaseUtils.getScreenHeight();
		LogManager.Companion.info("LiveActivity", "onKeyboardHeightChanged bottom:" + height + " screenHeight:" +
				defaultHeight);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {

			if (height < defaultHeight) {
				return;
			}
		}
		if (UIUtils.isTabletMode()) {
			if (height >= defaultHeight) {
				return;
			}
		}
		final int originalVisibility = inputContainer.getVisibility();
		try {
			if (height < defaultHeight) {
				inputContainer.setVisibility(View.VISIBLE);
				if (inputContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
					RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) inputContainer.getLayoutParams();
					param.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					param.topMargin = height - ViewUtils3.dipToPx(this, 58.0F);
					param.leftMargin = LiveLayoutHelper.getHorizontalMargins()[0];
					param.rightMargin = LiveLayoutHelper.getHorizontalMargins()[1];
					inputContainer.setLayoutParams(param);
				}
				rlBottom.setVisibility(View.INVISIBLE);
				// Only a change from GONE to shown pauses the main coupon, and only a change from
				// shown to GONE resumes it, so repeated height updates do not toggle it again and
				// again.
				if (originalVisibility == View.GONE) {
					LogManager.Companion.info("LiveActivity", "onKeyboardHeightChanged visible");
					mActivityDialogOnDismissListener(true, null);
				}
			} else {
				inputContainer.setVisibility(View.GONE);
				updateBottomBar();
				if (originalVisibility != View.GONE) {
					LogManager.Companion.info("LiveActivity", "onKeyboardHeightChanged gone");
					mActivityDialogOnDismissListener(false, null);
				}
			}
		} catch (RuntimeException e) {
			LogManager.Companion.info("LiveActivity", "onKeyboardHeightChanged exception");
		}
	}

	/**
	 * Holds the activity weakly, so messages that arrive after it is collected are dropped instead
	 * of keeping it alive.
	 */
	public static class LiveMessageHandler extends Handler {
		public WeakReference<LiveActivity> activityWeakRef;

		public LiveMessageHandler(LiveActivity activity) {
			activityWeakRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityWeakRef.get() == null) {
				return;
			}
			activityWeakRef.get().handleUiMessage(msg);
		}
	}

	/**
	 * State 2 shows a not-logged-in toast, state 1 loads comments with request code 90011, and any
	 * other non-zero state is only logged.
	 */
	public final void handleCommentState(int commentState) {
		if (commentState == 2) {
			ToastUtils.getInstance().showCenteredToast(this, getResources().getString(R.string.live_mudu_unlogin));
		} else if (commentState == 1) {
			commentView.loadComments(this, 90011);
		} else {
			LogManager.Companion.info("LiveActivity", "toComment else");
		}
	}

	/**
	 * While live info is loading, only a toast is shown. If loading failed, playback restarts and
	 * a refreshing toast is shown. Otherwise getCommentCount returning 0 leads to the account
	 * check and input, and any other value goes to handleCommentState.
	 */
	public final void toComment() {
		LogManager.Companion.info("LiveActivity", "toComment");
		try {
			if (LiveManager.getInstance().isLiveInfoLoading()) {
				ToastUtils.getInstance().showCenteredToast(this, getResources().getString(R.string.live_initializing));
				return;
			} else if (!LiveManager.getInstance().isLiveInfoLoadSuccess()) {
				if (null != playerManager) {
					playerManager.restartLivePlay();
				}
				ToastUtils.getInstance().showCenteredToast(this, getResources().getString(R.string.live_refresing));
				return;
			}
			LogManager.Companion.info("LiveActivity", "1111 toComment else");
			if (null != commentView) {
				int commentState = commentView.getCommentCount();
				if (commentState == 0) {
					checkAccountAndComment();
				} else {
					handleCommentState(commentState);
				}
			}
		} catch (RuntimeException e) {
			LogManager.Companion.info("LiveActivity", "toComment exception");
		}
	}

	/**
	 * Looks up the current account, then continues in showCommentInput.
	 */
	public final void checkAccountAndComment() {
		LoginComponentUtils.queryUserInfo(loginAccount -> showCommentInput(loginAccount));
	}

	/**
	 * Does nothing while the main coupon dialog shows. The soft keyboard is forced up, focus
	 * follows 200 ms later through message 2, and adjustInputLayout runs last, so its tablet
	 * settings override the SEND action set here.
	 */
	public final void showInputView() {
		LogManager.Companion.info("LiveActivity", "showInputView");
		if (popupShowing) {
			return;
		}
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		manager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
		manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		uiHandler.sendEmptyMessageDelayed(2, 200L);
		commentInput.setEnabled(true);
		commentInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
		adjustInputLayout();
	}

	/**
	 * Does nothing while the share dialog is open. Without an activityCode, playback restarts and
	 * a wait toast is shown. Otherwise the share info is requested, and its answer arrives as
	 * LiveActivityShareInfo in onSuccess.
	 */
	public final void share() {
		LogManager.Companion.info("LiveActivity", "share");
		if (null != this.shareDialog && this.shareDialog.isShowing()) {
			return;
		}
		if (TextUtils.isEmpty(activityCode)) {
			ToastUtils.getInstance().showToast(this, getResources().getString(R.string.wait_refresh));
			if (null != this.playerManager) {
				this.playerManager.restartLivePlay();
			}
			return;
		}
		LiveActiveManager.getInstance().geLiveActivityShareInfo(activityCode, this);
	}

	/**
	 * Prizes without start or end times are removed, and checkPrizeActivity removes those already
	 * ended. The first running prize opens a draw. For example, [ended, not yet started] keeps
	 * only the second and returns false, so the side view opens. A list that ends up empty shows
	 * the "ended" toast and returns true.
	 */
	public final boolean openPrizeActivity() {
		for (Iterator<LiveRelatedPrizeInfo> iterator = relatedPrizeList.iterator(); iterator.hasNext(); ) {
			LiveRelatedPrizeInfo liveRelatedPrizeInfo = iterator.next();
			if (liveRelatedPrizeInfo.getPrizeActivityStartTime() == null || liveRelatedPrizeInfo.getPrizeActivityEndTime() == null) {
				iterator.remove();
				continue;
			} else {
				if (checkPrizeActivity(liveRelatedPrizeInfo, iterator)) {
					return true;
				}
			}
		}
		if (relatedPrizeList.size() == 0) {
			ToastUtils.getInstance().showLongToast(this, getResources().getString(R.string.raffle_aty_end));
			return true;
		}
		return false;
	}

	/**
	 * A prize counts as started once its start time is before now, and as running while its end
	 * time is at or after now. A running prize needs a login; without one, login starts with code
	 * 94 and onEvent then calls startDraw.
	 */
	public final boolean checkPrizeActivity(LiveRelatedPrizeInfo liveRelatedPrizeInfo, Iterator<LiveRelatedPrizeInfo> iterator) {
		if (liveRelatedPrizeInfo.getPrizeActivityStartTime() - System.currentTimeMillis() < 0) {
			if (liveRelatedPrizeInfo.getPrizeActivityEndTime() - System.currentTimeMillis() >= 0) {
				interactionPopup = new LuckDrawDialog(this, this);
				interactionPopup.setActivityCode(liveRelatedPrizeInfo.getPrizeActivityCode());
				reportLuckDrawClick();
				if (isLogin()) {
					interactionPopup.startDraw();
				} else {
					LoginComponentUtils.nativeLoginForResult(this, 94);
				}
				return true;
			} else {
				iterator.remove();
			}
		}
		return false;
	}

	@Override
	public void mActivityDialogOnDismissListener(boolean isShowing, DialogInterface dialog) {
		LogManager.Companion.info("LiveActivity", "mActivityDialogOnDismissListener :" + isShowing);
		if (mainCouponManager == null) {
			return;
		}
		LogManager.Companion.info("LiveActivity", "mActivityDialogOnDismissListener primaryCouponIsShowing: " + mainCouponDisabled);
		if (!mainCouponDisabled) {
			LogManager.Companion.info("LiveActivity", "mActivityDialogOnDismissListener liveStreamState: " + activityVisible + "; primaryCouponStateIsObtain: " + mainCouponEnabled);
			if (isShowing) {
				mainCouponDismissed = true;
				pauseMainCoupon();
			} else {
				resumeMainCoupon();
				mainCouponDismissed = false;
			}
		}
	}

	/**
	 * All four conditions must hold: not dismissed, not paused, stream visible, and no side view
	 * open.
	 */
	public final boolean canShowMainCoupon() {
		return !mainCouponDismissed && !paused && activityVisible && null == getVisibleChildView();
	}

	/**
	 * The click is reported before the state is checked. A claim is sent only for receive states 0
	 * and 1. Without a login, login starts with code 85, and onEvent retries the claim afterwards.
	 */
	public final void primaryCouponReceiving(LiveActivityCouponInfo primaryCouponInfo) {
		LogManager.Companion.info("LiveActivity", "primaryCouponReceiving");
		if (primaryCouponInfo == null) {
			return;
		}
		reportCouponClick(primaryCouponInfo);
		int couponState = primaryCouponInfo.getReceiveStates();
		LogManager.Companion.info("LiveActivity", "primaryCouponReceiving couponState: " + couponState);
		if (couponState == 1 || couponState == 0) {
			if (isLogin()) {
				LogManager.Companion.info("LiveActivity", "primaryCouponReceiving receivingCouponRequest");
				LiveActiveManager.getInstance()
						.receivingCouponRequest(primaryCouponInfo.getCouponActivityCode(),
								primaryCouponInfo.getCouponBatchCode(), this);
			} else {
				LogManager.Companion.info("LiveActivity", "primaryCouponReceiving toLogin");
				LoginComponentUtils.nativeLoginForResult(this, 85);
			}
		}
	}

	/**
	 * Code 0 posts a refresh event, updates the coupon state, and shows the server's success tip
	 * or a default one. 9206 starts a login, with code 84 when the coupon list is on screen and 85
	 * otherwise. 9208 and 9209 open the phone and name dialogs. Any other code updates the state
	 * only while the list is visible, then shows the error tip.
	 */
	public final void handleCouponReceiving(CouponCodeEntity response) {
		LogManager.Companion.info("LiveActivity", "handleCouponReceiving");
		if (response == null) {
			return;
		}
		String returnBatchCode = response.obtainBatchCode();
		String returnActivityCode = response.obtainActivityCode();
		LogManager.Companion.info("LiveActivity", "handleCouponReceiving returnCode" + response.obtainReturnCode());
		switch (response.obtainReturnCode()) {
			case 0:
				EventBus.getDefault().post(new RefreshCouponEvent());
				updateCouponState(response, couponList, returnBatchCode, returnActivityCode);
				ProgressDialogUtil.dismissProgress();
				receivingCouponTip(response.obtainAppReviceSuccTip(), getString(R.string.coupon_success));
				break;
			case 9206:
				if ((null != couponPopup && couponPopup.isShowing()) || View.VISIBLE == couponView.getVisibility()) {
					LogManager.Companion.info("LiveActivity", "handleCouponReceiving couponPOP toLogin");
					LoginComponentUtils.nativeLoginForResult(this, 84);
				} else {
					LogManager.Companion.info("LiveActivity", "handleCouponReceiving mainCoupon toLogin");
					LoginComponentUtils.nativeLoginForResult(this, 85);
				}
				break;
			case 9208:
				ProgressDialogUtil.dismissProgress();
				showAuthPhoneDialog();
				break;
			case 9209:
				ProgressDialogUtil.dismissProgress();
				showAuthNameDialog();
				break;
			default:
				if ((null != couponPopup && couponPopup.isShowing()) || View.VISIBLE == couponView.getVisibility()) {
					updateCouponState(response, couponList, returnBatchCode, returnActivityCode);
				}
				ProgressDialogUtil.dismissProgress();
				receivingCouponTip(response.obtainErrorTip(), getString(R.string.sslerror_toast_new));
				break;
		}
	}

	/**
	 * The server text is preferred, then the fallback. When both are empty, the toast text is an
	 * empty string.
	 */
	public final void receivingCouponTip(String text, String networkError) {
		if (TextUtils.isEmpty(text)) {
			if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(networkError)) {
				text = networkError;
			} else {
				LogManager.Companion.info("LiveActivity", "receivingCouponTip else");
				text = "";
			}
		}
		ToastUtils.getInstance().showToast(this, text);
	}

	/**
	 * The receiver and filter are kept in fields so releaseAll can unregister them.
	 */
	public final void registerScreenReceiver() {
		bootCompletedReceiver = new BootCompletedReceiver(this);
		receiverFilter.addAction(Intent.ACTION_SCREEN_ON);
		receiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
		receiverFilter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(bootCompletedReceiver, receiverFilter);
	}

	/**
	 * Only screen-off does anything: it pauses playback 500 ms later if the activity is showing.
	 * The no-argument constructor leaves activity null, and then screen-off does nothing.
	 */
	public static class BootCompletedReceiver extends BroadcastReceiver {
		public LiveActivity activity;

		public BootCompletedReceiver() {
		}

		public BootCompletedReceiver(LiveActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (context == null || intent == null || intent.getAction() == null) {
				return;
			}
			String action = intent.getAction();
			switch (action) {
				case Intent.ACTION_SCREEN_ON:
					LogManager.Companion.info("LiveActivity", Intent.ACTION_SCREEN_ON + ":亮屏");
					break;
				case Intent.ACTION_SCREEN_OFF:
					LogManager.Companion.info("LiveActivity", Intent.ACTION_SCREEN_OFF + ":息屏");
					if (null != activity && NetUtil.isActivityInShowStatus(activity)) {
						activity.setPlayStateDelayed(false, 500L);
					}
					break;
				case Intent.ACTION_USER_PRESENT:
					LogManager.Companion.info("LiveActivity", Intent.ACTION_USER_PRESENT + ":手机解锁");
					break;
				default:
					LogManager.Companion.info("LiveActivity", "");
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		reportEntrySpan("begin", null);
		markScreenStage("begin", "firstScreen");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setFullScreenWindow(getWindow());
		setContentView(R.layout.live_main);
		getIntentData();
		bindUpNumberService();
		bindMaincommService();
		queryBbdIfNeeded();
		registerScreenReceiver();
		LiveManager.getInstance().setHostActivity(this);
		LiveActiveManager.getInstance().setHostActivity(this);
		EventBus.getDefault().register(this);
		initHandler();
		initView();
		LiveLayoutHelper.alignTitle(tvViewCount, tvTitle);
		initViewListener();
		doBusiness();
		queryLoginIfNeeded();
		setActivityRef(new WeakReference<>(this));
		clickCount = 0;
		initPollTask();
		pollTimer = new Timer();
		// The poll task starts at once and then runs every 3000 ms until cancelPollTimer.
		pollTimer.schedule(pollTask, 0L, 3000L);
		JallevioFrameworkApplication.getInstance().addActivity(0, this);
		getNegativeScreenParams();
		cartAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.live_cart_anim);
		ivProduct.setBackground(cartAnimation);
		if (null != handler) {
			handler.sendEmptyMessageDelayed(228, 2 * 1000L);
		}
		LiveLayoutHelper.updateCommentLayout(llRightView, this, rlRoot, rlCommentContainer);
		initOrientationListener();
		registerConnectivityReceiver();
		observeLayout();
		updateWindowFlags(landscape);
		updateRotateIcon();
		refreshViewLayout();
	}

	public static void setActivityRef(WeakReference<LiveActivity> reference) {
		activityRef = reference;
	}

	/**
	 * Loads user details only when a login already exists.
	 */
	public final void queryLoginIfNeeded() {
		if (LoginComponent.isLoggedIn(JallevioFrameworkApplication.getInstance())) {
			queryUserLoginMsg();
		}
	}

	/**
	 * Binds through the application context and records the result, so releaseAll unbinds through
	 * the same context and only when binding succeeded.
	 */
	public final void bindUpNumberService() {
		Intent intent = new Intent(this, LiveUpNumberSevice.class);
		if (null == upNumberConnection) {
			upNumberConnection = new UpNumberServiceConnection();
		}
		upNumberBound = getApplicationContext().bindService(intent, upNumberConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * The service is both started and bound, so releaseAll stops it as well as unbinding it.
	 */
	public final void bindMaincommService() {
		maincommServiceIntent = new Intent(this, LiveMaincommSevice.class);
		if (maincommConnection == null) {
			maincommConnection = new MaincommServiceConnection();
		}
		startService(maincommServiceIntent);
		maincommBound = getApplicationContext().bindService(maincommServiceIntent, maincommConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (226 == requestCode) {
			LogManager.Companion.info("LiveActivity", "bindSecurityMobile resultCode = " + resultCode);
			if (Activity.RESULT_OK == resultCode) {
				checkSession();
			}
		}
	}

	/**
	 * Shows a non-cancelable progress dialog. The session answer comes back as BindPhoneSession
	 * through onSuccessAction.
	 */
	public void checkSession() {
		ProgressDialogUtil.showProgress(this, R.string.loading, false, false, mActivityDialogOnDismissListener);
		LiveActiveManager.getInstance().isSessionOK(this);
	}

	@Override
	public void onBackPressed() {
		if (null != productPopup && productPopup.isShowing()) {
			productPopup.dismiss();
			return;
		} else if (hideVisiblePanel()) {
			return;
		}
		if (landscape && JallevioBreakpointSystem.isLandscapeLayout()) {
			manualRotate = true;
			setPortraitOrientation();
		} else {
			LogManager.Companion.info("LiveActivity", "--------------onBackPressed");
			if (!SharedPerformanceManager.getDefaultInstance().getBoolean2("live_stay_never_show", false) && stayDialogEnabled) {
				showStayDialog();
				reportLiveStay();
			} else {
				exitLive();
			}
		}
	}

	/**
	 * The video is muted and the comment view released before the player is destroyed. The static
	 * layout state is reset before the activity finishes.
	 */
	public final void exitLive() {
		if (playerManager != null) {
			playerView.getVideoView().setMute(true);
			if (commentView != null) {
				commentView.release();
			}
			playerManager.destroy();
		}
		resetLayoutHelper();
		super.onBackPressed();
	}

	/**
	 * 180000 ms is three minutes with one-second ticks that do nothing. Each onStop stores a new
	 * timer in the field.
	 */
	public final void startStayCountDown() {
		stayCountDownTimer = new CountDownTimer(180000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				restartEnter = true;
				LogManager.Companion.info("LiveActivity", "3 onFinish");
				if (null != playerManager) {
					playerManager.clearIdAndAddress();
					playerManager.channelDestory();
				}
			}
		};
		stayCountDownTimer.start();
	}

	/**
	 * "Stay" only closes the dialog, while "leave" closes it and exits. Ticking the box writes
	 * live_stay_never_show at once. The dialog is stored in loadingDialog, so a configuration
	 * change dismisses it.
	 */
	public final void showStayDialog() {
		AgreementDialogBuilder dialogBuilder = new AgreementDialogBuilder(this, 33);
		dialogBuilder.setPositiveButton(R.string.live_stay_positive_button_txt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reportStayChoice(true);
				dialog.dismiss();
			}
		});

		dialogBuilder.setNegativeButton(R.string.live_stay_negative_button_txt, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				reportStayChoice(false);
				dialog.dismiss();
				exitLive();
			}
		});
		dialogBuilder.setCheckListener(new AgreementDialogBuilder.CheckListener() {
			@Override
			public void onCheckChanged(boolean isChecked) {
				SharedPerformanceManager.getDefaultInstance().putBoolean("live_stay_never_show", isChecked);
			}
		});
		dialogBuilder.getCheckBox().setChecked(false);
		loadingDialog = dialogBuilder.create();
		loadingDialog.setCancelable(false);
		loadingDialog.show();

	}

	/**
	 * Slides the product card back in and clears the pause. If the screen is no longer resumed,
	 * the card is hidden instead.
	 */
	public final void resumeSkuQuery() {
		slideIn(productPopView);
		updateLayoutHeight();
		if (!resumed) {
			productPopView.setVisibility(View.GONE);
		}
		skuQueryPaused = false;
	}

	/**
	 * Stops the cart animation, slides the card out, and sets skuQueryPaused so new primary
	 * products are ignored until message 190.
	 */
	public final void pauseSkuQuery() {
		stopProductAnimation();
		ivProduct.clearAnimation();
		slideOut(productPopView);
		updateLayoutHeight();
		skuQueryPaused = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		customViewCallback = null;
		resetLayoutHelper();
		EventBus.getDefault().unregister(this);
		if (commentView != null) {
			commentView.release();
		}
		if (null != playerManager) {
			playerManager.destroy();
		}
		releaseAllPopups();
		releaseAll();
		if (null != stayCountDownTimer) {
			stayCountDownTimer.cancel();
			stayCountDownTimer = null;
		}
		JallevioFrameworkApplication.getInstance().removeActivity(this);
		LiveActiveManager.getInstance().destroy();
	}

	/**
	 * Clears the static panel state in LiveLayoutHelper so the next screen starts with the panel
	 * closed and no offset.
	 */
	public final void resetLayoutHelper() {
		LiveLayoutHelper.setPanelOpen(false);
		LiveLayoutHelper.setCachedOffset(0);
		LiveLayoutHelper.setPanelOffset(0);
		LiveLayoutHelper.setPanelFraction(0.0F);
	}

	/**
	 * Both handlers are cleared of messages and set to null, which is why later code checks
	 * handler for null. Each service is unbound, and maincomm also stopped, only if its bind
	 * succeeded.
	 */
	public final void releaseAll() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
			uiHandler = null;
		}

		if (upNumberBound) {
			getApplicationContext().unbindService(upNumberConnection);
			upNumberConnection = null;
			upNumberBound = false;
		}
		if (maincommBound) {
			getApplicationContext().unbindService(maincommConnection);
			stopService(maincommServiceIntent);
			maincommConnection = null;
			maincommBound = false;
		}
		releasePlayer();
		unregisterReceiver(bootCompletedReceiver);
		cancelPollTimer();
		liveProvider.close();
		unregisterConnectivityReceiver();
	}

	/**
	 * Updates the live home id, index and head URLs and the title only when the response carries
	 * home info. An empty home name leaves the title as it was.
	 */
	public final void updateLiveHomeInfo(QueryLiveActivityInfoResp response) {
		if (null != response.getLiveHomeInfo()) {
			LiveHomeInfo home = response.getLiveHomeInfo();
			liveHomeId = home.getLiveHomeId();
			if (null != mainCouponManager) {
				mainCouponManager.setLiveId(liveHomeId);
			}
			liveHeadUrl = home.getLiveIndexUrl();
			pictureUrl = home.getActivityHeadUrl();

			if (null != tvTitle && !TextUtils.isEmpty(home.getLiveHomeName())) {
				tvTitle.setText(home.getLiveHomeName());
				showTitleBorder();
			}
		}
	}

	public String getLiveName() {
		return liveName;
	}

	public void updateMask(int visibility) {
		ViewUtils3.animateViewVisibility(this, visibility, viewCover);
	}

	/**
	 * Holds the activity weakly and passes messages to handleLiveMessage; the messages are dropped
	 * once the activity is collected.
	 */
	public static class LiveSecondaryHandler extends Handler {
		public WeakReference<LiveActivity> activityWeakRef;

		public LiveSecondaryHandler(LiveActivity activity) {
			activityWeakRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityWeakRef.get() == null) {
				return;
			}
			activityWeakRef.get().handleLiveMessage(msg);
		}
	}

	/**
	 * Starts the one-second like-upload loop right away, removing any copy of message 185 first.
	 */
	public final void initHandler() {
		handler = new LiveSecondaryHandler(this);
		handler.removeMessages(185);
		handler.sendEmptyMessage(185);
	}

	@Override
	public void onFail(int errorCode, String s) {
		LogManager.Companion.error("LiveActivity", "onfail code:" + errorCode);
		commentSending = false;
	}

	@Override
	public void onSuccess(Object response) {
		if (response instanceof LiveActivityThumbsUpResp) {
			LiveActivityThumbsUpResp responsepriaseResp = (LiveActivityThumbsUpResp) response;
			if (responsepriaseResp.isSuccess()) {
				updateThumbsUp(responsepriaseResp);
			}
		} else if (response instanceof LiveActivityShareInfo) {
			showShareDialog((LiveActivityShareInfo) response);
		} else if (response instanceof CouponCodeEntity) {
			handleCouponReceiving((CouponCodeEntity) response);
		} else {
			onSuccessAction(response);
		}
	}

	/**
	 * A maincomm response feeds three handlers in turn: the featured product, the activity change
	 * and the iframe stop.
	 */
	public final void onSuccessAction(Object response) {
		if (response instanceof QueryCouponStateResp) {
			QueryCouponStateResp couponStateResp = (QueryCouponStateResp) response;
			if (couponStateResp.isSuccess()) {
				handleCouponState(couponStateResp);
			}
		} else if (response instanceof BindPhoneSession) {
			onBindPhoneResult((BindPhoneSession) response);
		} else if (response instanceof LiveMaincommInfoResp) {
			LiveMaincommInfoResp maincommResp = (LiveMaincommInfoResp) response;
			handleMaincommInfo(maincommResp);
			handleActivityChange(maincommResp);
			handleStopIframe(maincommResp);
		} else if (response instanceof QuerySkuDetailDispInfoResp) {
			QuerySkuDetailDispInfoResp querySkuDetailDispInfoResp = (QuerySkuDetailDispInfoResp) response;
			handleSkuDetail(querySkuDetailDispInfoResp);
		} else if (response instanceof CommentRiskControlResp) {
			handleRiskControl((CommentRiskControlResp) response);
		} else {
			LogManager.Companion.info("LiveActivity", "onSuccessAction else");
		}
	}

	/**
	 * Only the first result is read. State 1 hands the coupon to the dialog, sets
	 * mainCouponEnabled, and shows it at once if canShowMainCoupon allows; otherwise onLiveStart
	 * may show it later.
	 */
	public final void handleCouponState(QueryCouponStateResp couponStateResp) {
		List<QueryCouponStateResult> bodyList = couponStateResp.getCouponStateData();
		if (bodyList != null && !bodyList.isEmpty()) {
			primaryCouponInfo.setReceiveStates(bodyList.get(0).getReceiveStates());
			LogManager.Companion.info("LiveActivity", "mainCoupon ReceiveStates: " + bodyList.get(0).getReceiveStates());
			if (primaryCouponInfo.getReceiveStates() == 1 && null != mainCouponManager) {
				LogManager.Companion.info("LiveActivity", "mainCoupon setPrimaryCouponInfo");
				mainCouponManager.setCouponInfo(primaryCouponInfo);
				mainCouponEnabled = true;
				if (canShowMainCoupon()) {
					LogManager.Companion.info("LiveActivity", "mainCoupon resume show");
					mainCouponManager.showDialog();
				}
			}
		}
	}

	/**
	 * Null totals, child accounts and a zero total change nothing. The displayed counter is capped
	 * at the new total, then message 187 steps it.
	 */
	public final void updateThumbsUp(LiveActivityThumbsUpResp liveActivityThumbsUpResp) {
		LogManager.Companion.info("LiveActivity", "------------------LiveActivityThumbsUpResp-----------------");
		if (liveActivityThumbsUpResp == null ||
				null == liveActivityThumbsUpResp.getAllThumbsUpNum() || childAccount) {
			return;
		}
		if (liveActivityThumbsUpResp.getAllThumbsUpNum() == 0) {
			return;
		}
		updateThumbsUp();
		totalThumbsUp = liveActivityThumbsUpResp.getAllThumbsUpNum();
		if (displayedThumbsUp > totalThumbsUp) {
			displayedThumbsUp = totalThumbsUp;
		}
		if (handler != null) {
			handler.removeMessages(187);
			handler.sendEmptyMessage(187);
		}
		LogManager.Companion.info("LiveActivity", "------------------");
		tvPraiseCount.setVisibility(View.VISIBLE);
		// Ten million or more shows a fixed 999.99 string. Ten thousand or more is divided by
		// 10000 and rounded half-up to two places, so 123456 becomes 12.35. Smaller totals show as
		// they are.
		if (liveActivityThumbsUpResp.getAllThumbsUpNum() >= 10000000) {
			String finalStr = String.format(Locale.ROOT, getString(R.string.max_thumbsupnum_str), 999.99);
			tvPraiseCount.setText(finalStr);
		} else if (liveActivityThumbsUpResp.getAllThumbsUpNum() >= 10000) {
			BigDecimal bigDecimal = new BigDecimal(liveActivityThumbsUpResp.getAllThumbsUpNum());
			Double result = bigDecimal.divide(new BigDecimal(10000),
					2, BigDecimal.ROUND_HALF_UP).doubleValue();
			tvPraiseCount.setText(getString(com.jallevio.client.framework.R.string.thumbsupnum_str,
					String.valueOf(BigDecimal.valueOf(result))));
		} else {
			tvPraiseCount.setText("" + liveActivityThumbsUpResp.getAllThumbsUpNum());
		}
	}
}
