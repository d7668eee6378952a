/*
 * Shows a downloaded 3D media clip in a translucent overlay window above an activity, with a
 * separate close-button window, and removes both again. show() checks whether the popup may
 * appear, picks a URL for the device and orientation, and downloads it. The download result and
 * player events are posted to a main-looper Handler, so setMediaSource, showPopup and
 * animateDismiss run on the main thread in that order: attach the black backdrop window and start
 * playback, reveal the media once the player is prepared, then close. The showing flag, the
 * backdrop's attach state and the mediaView reference are the shared state that block repeated
 * shows and dismissals.
 */
package com.jallevio.client.uikit.media;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.BadTokenException;
import android.view.WindowManager.InvalidDisplayException;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.rn.RnStrategyPopup;
import com.jallevio.client.framework.rn.activity.RnBaseActivity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.R;
import com.jallevio.client.uikit.media.model.ScaleType;
import com.jallevio.client.uikit.pushcoupon.PageContentResponse;

import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.DisplayUtils;
import unnamed.ScreenUtil;
import unnamed.HostUtils;
import unnamed.LogManager;
import unnamed.Media3DDownloader;
import unnamed.MediaDataSource;
import unnamed.MediaScaleListener;
import unnamed.PopupReporter;
import unnamed.ViewUtils3;

/**
 * 运营后台配置弹窗页3d播放器弹窗
 */
public class Media3DPopup extends RelativeLayout implements RnStrategyPopup, View.OnClickListener {
    private static final String TAG = "Media3DPopup";

    /**
     * Duration in milliseconds of the backdrop fade-out in animateDismiss.
     */
    private static final int VIDEO_ANIM_DURATION = 200;

    /**
     * Message codes handled by callback; posting them to the main-looper handler moves the work
     * from download and player callbacks onto the main thread.
     */
    private static final int MSG_SHOW_POPUP = 10003;
    private static final int MSG_DISMISS_POPUP = 10004;
    private static final int MSG_SET_MEDIA_3D_SOURCE = 10002;
    private static final int MSG_MEDIA_RENDERED = 10005;

    private FrameLayout decorView;
    private Media3DView mediaView;
    private AppCompatImageView closeButton;
    private Handler handler;
    /**
     * Captured in showPopup from ViewUtils3.isSpecialDevice rather than from a tablet check;
     * onConfigChanged uses it to choose how fold devices resize the media.
     */
    private boolean isPad;
    /**
     * Set true just before the backdrop is added, and cleared when that add fails, when the
     * backdrop detaches and in dismiss; canShow and dismiss both read it.
     */
    private boolean showing = false;
    /**
     * Set by getMediaUrl when the device-specific URL was empty and the phone content was used;
     * setMediaSource then passes type 1 instead of 3 to createDataSource.
     */
    private boolean usingFallbackContent;
    private WindowManager windowManager;
    private RnBaseActivity activity;
    /**
     * Read by URL choice, auto-close time, close-button placement and orientation locking;
     * refreshed in onConfigChanged.
     */
    private int orientation;
    private PageContentResponse content;
    /**
     * Local path from the downloader's success callback, consumed later by setMediaSource on the
     * main thread.
     */
    private String mediaPath;

    /**
     * Returns true for the four codes it handles and false for anything else, which leaves other
     * messages to the Handler's default handling.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SET_MEDIA_3D_SOURCE) {
                setMediaSource();
                return true;
            } else if (msg.what == MSG_SHOW_POPUP) {
                showPopup();
                return true;
            } else if (msg.what == MSG_DISMISS_POPUP) {
                animateDismiss();
                return true;
            } else if (msg.what == MSG_MEDIA_RENDERED) {
                // This message is posted right after startPlayback, so the media stays hidden
                // until the player's onPrepared posts MSG_SHOW_POPUP and showPopup makes it
                // visible.
                if (mediaView != null) {
                    mediaView.setMediaVisibility(View.GONE);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Clearing showing on detach, whatever removed the window, lets canShow accept a later show
     * and makes dismiss return early.
     */
    private View.OnAttachStateChangeListener attachListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewDetachedFromWindow(View view) {
            LogManager.getInstance().logDebug(TAG, "detached from window.");
            showing = false;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            LogManager.getInstance().logDebug(TAG, "attached to window.");
        }
    };

    /**
     * 构造函数
     *
     * @param activity 当前页面activity实例
     * @param content 弹窗实体类
     */
    public Media3DPopup(RnBaseActivity activity, PageContentResponse content) {
        super(activity);
        this.activity = activity;
        this.content = content;
        // The backdrop is the root window view added in addDecorView; initView inflates the popup
        // layout into it right away, so the player is bound before show() is called.
        decorView = new FrameLayout(activity);
        // Bound to the main looper so messages posted from download and player callbacks are
        // handled on the main thread.
        handler = new Handler(Looper.getMainLooper(), callback);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The starting orientation comes from the application's resources, not the activity's.
        orientation = CommonApplication.getInstance().getResources()
            .getConfiguration().orientation;
        initView();
    }

    /**
     * 视频3d自动关闭时间
     */
    private int getAutoCloseSeconds() {
        // Uses the same device branches as getMediaUrl and returns milliseconds. Example: a phone
        // whose autoCloseSeconds is 0 gets 10, so 10000 is returned; with no content or no extend
        // params, 10000 is returned directly.
        int seconds = 0;
        if (content == null || content.getExtendParams() == null) {
            return 10 * 1000;
        }
        PageContentResponse.ExtendParams data = this.content.getExtendParams();
        boolean isLandScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // When ViewUtils3.isSpecialDevice is true, the pad portrait value is used whatever the
        // orientation, as in the URL choice.
        if (ViewUtils3.isSpecialDevice(activity)) {
            // 异形屏
            seconds = data.getPadPortraitAutoCloseSeconds();
        } else if (DeviceUtils.isTablet(activity)) {
            if (isLandScape) {
                //平板横屏
                seconds = data.getPadLandscapeAutoCloseSeconds();
            } else {
                // 平板竖屏
                seconds = data.getPadPortraitAutoCloseSeconds();
            }
        } else {
            // 手机
            seconds = data.getAutoCloseSeconds();
        }
        if (seconds <= 0) {
            seconds = 10;
        }
        return seconds * 1000;
    }

    /**
     * 视频3d下载url
     */
    private String getMediaUrl() {
        // Returns an empty string when the tablet and full-screen-gesture check matches or there
        // is no content; show() treats that as an invalid URL.
        String url = "";
        // pad magic 不展示视频弹窗
        if (DeviceUtils.isTablet(activity) && ViewUtils3.isFullScreenGesture(activity)) {
            LogManager.getInstance().logDebug(TAG, "pad magic url set null");
            return url;
        }
        if (content != null && content.getExtendParams() != null) {
            PageContentResponse.ExtendParams data = content.getExtendParams();
            boolean isLandScape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (ViewUtils3.isSpecialDevice(activity)) {
                // 异形屏（横屏状态还是竖图）
                url = data.getPadPortraitContent();
            } else if (DeviceUtils.isTablet(activity)) {
                if (isLandScape) {
                    // 平板横屏
                    url = data.getPadLandscapeContent();
                } else {
                    // 平板竖屏
                    url = data.getPadPortraitContent();
                }
            } else {
                // 手机
                url = data.getContent();
            }
            // Example: a landscape tablet with an empty pad landscape content falls back to
            // getContent and sets usingFallbackContent, which later selects data source type 1.
            if (TextUtils.isEmpty(url)) {
                // 兜底
                usingFallbackContent = true;
                url = data.getContent();
            }
        }
        return url;
    }

    /**
     * Removes both overlay windows immediately and releases the player. Both the end of the shrink
     * animation and the player's onReleased lead here, so the guard on showing and the attach
     * state makes a second call do nothing. Nulling mediaView afterwards turns later
     * setMediaSource, showPopup, resize and scale calls into no-ops.
     */
    @Override
    public void dismiss() {
        LogManager.getInstance().logDebug(TAG, "dismiss");
        if (!showing || decorView == null || !decorView.isAttachedToWindow()) {
            LogManager.getInstance().logDebug(TAG, "3d already removed.");
            return;
        }
        showing = false;
        if (windowManager != null) {
            if (decorView != null) {
                windowManager.removeViewImmediate(decorView);
            }
            if (closeButton != null) {
                windowManager.removeViewImmediate(closeButton);
            }
        }
        if (mediaView != null) {
            mediaView.releasePlayer();
            mediaView.clearAnimation();
            mediaView = null;
        }
    }

    /**
     * 添加装饰窗口
     */
    private void addDecorView() {
        // Called by setMediaSource right after it sets showing; clearing the flag here tells the
        // caller not to start playback.
        if (isActivityGone()) {
            showing = false;
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL keep key input with the activity and let touches
        // outside this window reach the windows behind it; when UIUtils.shouldLayoutInScreen is
        // true, the window may also extend into the screen decor areas.
        if (UIUtils.shouldLayoutInScreen()) {
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the full screen height from ScreenUtil rather than MATCH_PARENT.
        params.height = ScreenUtil.getScreenHeight(activity);
        decorView.setBackgroundColor(Color.BLACK);
        // Starts fully transparent; fadeIn raises the alpha to 0.6 once the player is prepared.
        decorView.setAlpha(0);
        decorView.addOnAttachStateChangeListener(attachListener);
        try {
            // A failure here is logged and clears showing.
            windowManager.addView(decorView, params);
        } catch (IllegalStateException | BadTokenException | InvalidDisplayException e) {
            showing = false;
            LogManager.getInstance().logError(TAG, "add decor view exception");
        }
    }

    /**
     * 添加关闭按钮
     */
    private void addCloseButton() {
        // Creates a new close button on each call and adds it as its own small window, separate
        // from the backdrop, so dismiss has to remove both.
        if (isActivityGone()) {
            return;
        }
        closeButton = new AppCompatImageView(activity);
        closeButton.setImageResource(R.drawable.ic_pushpop_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.getInstance().logDebug(TAG, "close dialog clicked.");
                animateDismiss();
                PopupReporter.reportPopupClose(activity, content.getActivityCode(), "2");
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.TRANSLUCENT;
        // The arithmetic treats x and y as offsets from the screen centre. Example: a width of
        // 1080px at density 3 gives x = 540 - 108 = 432.
        params.x = BaseUtils.getScreenWidth() / 2 - BaseUtils.dpToPx(activity, 36);
        if (ViewUtils3.isSpecialDevice(activity)) {
            // 异形屏
            params.y = BaseUtils.dpToPx(activity, 80)
                + ViewUtils3.getStatusBarHeight(activity) - BaseUtils.getScreenHeight() / 2;
        } else if (DeviceUtils.isTablet(activity)) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                params.y = BaseUtils.dpToPx(activity, 80)
                    + ViewUtils3.getStatusBarHeight(activity) - BaseUtils.getScreenHeight() / 2;
            } else {
                // 平板横屏
                params.y = BaseUtils.dpToPx(activity, 104) - BaseUtils.getScreenHeight() / 2;
            }
        } else {
            // 手机下方按钮
            params.y = BaseUtils.dpToPx(activity, 60 + 24 + 24 + 24)
                - BaseUtils.getScreenHeight() / 2;
        }
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable like the backdrop, but always given LAYOUT_NO_LIMITS, whatever
        // shouldLayoutInScreen returns.
        params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = BaseUtils.dpToPx(activity, 24);
        params.height = BaseUtils.dpToPx(activity, 24);
        // A failed add is only logged and showing is left unchanged, so the popup stays up without
        // a close button.
        try {
            windowManager.addView(closeButton, params);
        } catch (IllegalStateException | BadTokenException | InvalidDisplayException e) {
            LogManager.getInstance().logError(TAG, "add close view exception");
        }
    }

    /**
     * 调整播放器大小
     */
    private void resizeMedia(int width, int height) {
        // Casting to RelativeLayout.LayoutParams relies on the media view's parent in
        // media_3d_popup being a RelativeLayout.
        if (mediaView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mediaView.getLayoutParams();
        params.width = width;
        params.height = height;
        mediaView.setLayoutParams(params);
    }

    /**
     * 调整关闭按钮位置，异形屏幕折叠屏幕宽度要居中
     */
    private void adjustCloseButton() {
        // Only the horizontal offset is recomputed from the new screen width; y keeps the value
        // chosen in addCloseButton.
        if (isActivityGone()) {
            return;
        }
        if (closeButton == null || windowManager == null || !closeButton.isAttachedToWindow()) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) closeButton.getLayoutParams();
        params.x = BaseUtils.getScreenWidth() / 2 - BaseUtils.dpToPx(activity, 36);
        try {
            windowManager.updateViewLayout(closeButton, params);
        } catch (IllegalStateException | BadTokenException | InvalidDisplayException e) {
            LogManager.getInstance().logError(TAG, "adjust close view exception");
        }
    }

    /**
     * 背景渐显动画
     */
    private void fadeIn() {
        // Takes the backdrop from alpha 0 to 0.6 (60/100) over 2000 ms with the default
        // interpolator.
        int endAlphaScale = 60;
        int fadeInTime = 2000;
        ValueAnimator animator = ValueAnimator.ofFloat(0, endAlphaScale / 100f);
        animator.setDuration(fadeInTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedValue() instanceof Float && decorView != null) {
                    float alpha = (float) animation.getAnimatedValue();
                    decorView.setAlpha(alpha);
                }
            }
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        // Only the media view registers this listener, in initView; clicks that
        // BaseUtils.isRepeatClick flags are dropped so one tap cannot navigate twice.
        if (v.getId() == R.id.media_3d_view) {
            LogManager.getInstance().logDebug(TAG, "video view clicked.");
            if (BaseUtils.isRepeatClick(600, 80)) {
                return;
            }
            onMediaClicked();
        }
    }

    /**
     * 屏幕方向改变处理
     *
     * @param newConfig 屏幕配置
     */
    @Override
    public void onConfigChanged(Configuration newConfig) {
        LogManager.getInstance().logDebug(TAG, "onConfigChanged");
        // Orientation is stored first because later calls read it. On fold devices the close
        // button is re-centred and the media resized. isPad holds the isSpecialDevice value
        // captured in showPopup. Example: with isPad false, the media keeps its size and only the
        // scale type changes.
        orientation = newConfig.orientation;
        if (DeviceUtils.isFoldDevice()) {
            adjustCloseButton();
            if (isPad) {
                if (ViewUtils3.isSpecialDevice(activity)) {
                    resizeMedia(BaseUtils.getScreenWidth(), BaseUtils.getScreenHeight());
                    applyScaleType(ScaleType.TOP_FIT);
                } else {
                    // Half the screen in each dimension, filled from the top.
                    resizeMedia(BaseUtils.getScreenWidth() / 2,
                        BaseUtils.getScreenHeight() / 2);
                    applyScaleType(ScaleType.TOP_FILL);
                }
            } else {
                if (ViewUtils3.isSpecialDevice(activity)) {
                    applyScaleType(ScaleType.SCALE_FIT_CENTER);
                } else {
                    applyScaleType(ScaleType.TOP_FIT);
                }
            }
        } else if (DeviceUtils.isTablet(activity)) {
            // On non-fold tablets, rotating to portrait closes the popup; rotating to landscape
            // leaves it alone.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 屏幕竖屏消失
                animateDismiss();
            }
        }
    }

    /**
     * 弹窗消失动画
     */
    private void animateDismiss() {
        // Runs two animations together: the backdrop alpha falls from 0.6 to 0 over
        // VIDEO_ANIM_DURATION ms with acceleration, and the media view plays anim_media_small,
        // whose end calls dismiss. If mediaView is already null, no view animation runs and
        // dismiss is not reached from here. Auto-close, the close button and media clicks can all
        // call this.
        LogManager.getInstance().logDebug(TAG, "animDismiss");
        int endAlphaScale = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(60 / 100f, endAlphaScale / 100f);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(VIDEO_ANIM_DURATION);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedValue() instanceof Float && decorView != null) {
                    float alpha = (float) animation.getAnimatedValue();
                    decorView.setAlpha(alpha);
                }
            }
        });
        Animation invisibleAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_media_small);
        invisibleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (mediaView != null) {
            mediaView.startAnimation(invisibleAnim);
        }
        // Releases the orientation lock set in showPopup; the flag passed is true for special
        // devices and tablets and false on phones.
        if (ViewUtils3.isSpecialDevice(activity)) {
            ViewUtils3.setScreenOrientation(activity, true);
        } else {
            ViewUtils3.setScreenOrientation(activity, DeviceUtils.isTablet(activity));
        }
    }

    /**
     * 视频3d点击事件
     */
    private void onMediaClicked() {
        // With no target URL configured, the click does nothing and the popup stays open;
        // otherwise the exit animation starts before VMRouter navigates and the click is reported.
        if (activity == null || content == null || content.getExtendParams() == null) {
            LogManager.getInstance().logError(TAG, "click media 3d return");
            return;
        }
        PageContentResponse.ExtendParams data = content.getExtendParams();
        String url = data.getUrl();
        if (TextUtils.isEmpty(url)) {
            LogManager.getInstance().logDebug(TAG, "click url is empty");
            return;
        }
        animateDismiss();
        VMRouter.navigation(activity, url);
        PopupReporter.reportMediaClick(activity, content.getActivityCode(), "2", url);
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflated with attachToRoot false and added to decorView only after the player has been
        // bound.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.media_3d_popup,
            decorView, false);
        mediaView = contentView.findViewById(R.id.media_3d_view);
        mediaView.setOnClickListener(this);
        // The player gets the activity's lifecycle when the activity is a LifecycleOwner;
        // otherwise it gets a private LifecycleRegistry that nothing here advances.
        mediaView.bindPlayer(activity, new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                if (activity instanceof LifecycleOwner) {
                    return ((LifecycleOwner) activity).getLifecycle();
                }
                return registry;
            }
        }, new MediaScaleListener() {
            @Override
            public void onPrepared() {
                LogManager.getInstance().logDebug(TAG, "startAction");
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_SHOW_POPUP);
                }
            }

            @Override
            public void onReleased() {
                LogManager.getInstance().logDebug(TAG, "endAction");
                // A player release closes the popup through dismiss directly, skipping the exit
                // animation.
                Media3DPopup.this.dismiss();
            }

            @Override
            public void onScaleChanged(int width, int height, @NonNull ScaleType scaleType) {
                LogManager.getInstance().logDebug(TAG, "VideoSize width=" + width
                    + ",height=" + height + ",type=" + scaleType);
            }
        });
        decorView.addView(contentView);
    }

    /**
     * 判断当前activity是否已销毁
     */
    private boolean isActivityGone() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LogManager.getInstance().logDebug(TAG, "activity is finish.");
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        if (!canShow()) {
            return;
        }
        String url = getMediaUrl();
        // Both an empty result from getMediaUrl and any URL that HostUtils.isHttpUrl rejects end
        // here.
        if (TextUtils.isEmpty(url) || !HostUtils.isHttpUrl(url)) {
            LogManager.getInstance().logError(TAG, "media url invalid");
        } else {
            Media3DDownloader.getInstance().downloadVideo3d(activity, url, new Callback<String>() {
                @Override
                public void onSuccess(String path) {
                    mediaPath = path;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_SET_MEDIA_3D_SOURCE);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    LogManager.getInstance().logError(TAG, "3d download fail.");
                }
            });
        }
    }

    private void applyScaleType(ScaleType scaleType) {
        if (mediaView != null) {
            mediaView.resetScaleType(scaleType);
        }
    }

    private void setMediaSource() {
        // A null data source ends the flow before any window is added. showing is set before
        // addDecorView and checked again afterwards, because addDecorView clears it when the
        // activity is gone or the add throws.
        if (mediaView == null) {
            return;
        }
        LogManager.getInstance().logDebug(TAG, "set media source");
        int type = usingFallbackContent ? 1 : 3;
        MediaDataSource dataSource = mediaView.createDataSource(mediaPath, type);
        if (dataSource == null) {
            return;
        }
        showing = true;
        addDecorView();
        if (!showing) {
            return;
        }
        mediaView.startPlayback(dataSource);
        if (handler != null) {
            handler.sendEmptyMessage(MSG_MEDIA_RENDERED);
        }
    }

    /**
     * 是否展示弹框
     */
    private boolean canShow() {
        // Refuses while already showing or while the backdrop is still attached, when the activity
        // is finishing or destroyed, or when a BaseFragmentActivity reports that another dialog is
        // showing.
        if (content == null) {
            return false;
        }
        // pad magic 不展示视频弹窗
        if (DeviceUtils.isTablet(activity) && ViewUtils3.isFullScreenGesture(activity)) {
            LogManager.getInstance().logDebug(TAG, "pad magic not show");
            return false;
        }
        if (showing || (decorView != null && decorView.isAttachedToWindow())) {
            LogManager.getInstance().logDebug(TAG, "3d popup already show.");
            return false;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            LogManager.getInstance().logDebug(TAG, "activity state invalid.");
            return false;
        }
        if (activity instanceof BaseFragmentActivity) {
            if (((BaseFragmentActivity) activity).getMActivityDialogIsShow()) {
                LogManager.getInstance().logDebug(TAG, "other popup is show.");
                return false;
            }
        }
        return true;
    }

    private void showPopup() {
        // Runs once the player is prepared. It refreshes isPad for onConfigChanged, adds the close
        // button, starts the fade-in and queues MSG_DISMISS_POPUP after getAutoCloseSeconds, for
        // example 10000 ms by default.
        if (mediaView == null) {
            return;
        }
        LogManager.getInstance().logDebug(TAG, "show 3d popup");
        this.isPad = ViewUtils3.isSpecialDevice(activity);
        mediaView.setMediaVisibility(View.VISIBLE);
        addCloseButton();
        fadeIn();
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_DISMISS_POPUP, getAutoCloseSeconds());
        }
        if (ViewUtils3.isSpecialDevice(activity) || DeviceUtils.isTablet(activity)) {
            // 展示弹窗后锁定屏幕方向
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        PopupReporter.reportPopupExposure(activity, content.getActivityCode(), "2");
    }
}
