/*
 * Full-screen activity that plays a replay video from the "video_url" intent extra and reacts to
 * connectivity changes while it runs. onCreate sets up an immersive window, reads the URL,
 * inflates the layout and wires the close button. It then either starts playback or shows the
 * view's error state, and only after that registers a connectivity receiver. The receiver turns
 * each real network change into a message on ActivityHandler, which calls back into handleMessage
 * to show a toast, mark the view for retry or restart playback. onStop pauses playback and sets
 * resumePlayback so onStart can restart it, and onDestroy releases the video and unregisters the
 * receiver.
 */
package com.jallevio.client.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.view.LiveReplayView;

import java.lang.ref.WeakReference;

import unnamed.DeviceUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;

public class LiveReplayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 播放地址
     */
    public String videoUrl = "";
    /**
     * 网络断开
     */
    private static final int RETRY_CONNECT = 0x1;
    /**
     * Sent when the connection is back over Wi-Fi; handleMessage restarts playback only if the
     * view is in state -1.
     */
    private static final int NETWORK_ON = 0x2;
    /**
     * 非wifi环境
     */
    private static final int NETWORK_TIP_WIFI = 0x3;
    /**
     * 播放view
     */
    public LiveReplayView replayView;
    /**
     * 页面重新可见时是否恢复播放
     */
    public boolean resumePlayback;
    /**
     * Created in initData before the receiver is registered; the receiver ignores every broadcast
     * while this is null.
     */
    public Handler handler;
    /**
     * Connectivity snapshot taken at registration; null means there is no pending broadcast to
     * compare against it.
     */
    public Boolean networkConnected = null;
    /**
     * True from onResume until onStop; broadcasts received while false are dropped without
     * clearing the snapshot, so the skip then applies to the first broadcast after onResume.
     */
    public boolean resumed;
    /**
     * 关闭按钮
     */
    public ImageView closeButton;
    public Context activityContext;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogManager.getInstance().logInfo("LiveReplayActivity", "onConfigurationChanged");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activityContext = this;
        // The order matters: getIntentData runs before initData so playback uses the extra's URL,
        // and initView must run before initViewListener and initData, which both dereference the
        // views it finds.
        setImmersiveWindow();
        getIntentData();
        setContentView(R.layout.live_replay_activity);
        initView();
        initViewListener();
        initData();
    }


    public void setImmersiveWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Where hasHwTint holds, content is laid out under a transparent status bar that the
        // window draws; otherwise the older translucent-status flag is used instead.
        if (ViewUtils3.hasHwTint()) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 由窗口绘制系统栏背景，使状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // 状态栏半透明
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //通知window，允许使用延伸区域
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The translucent flag and the cutout mode are only written into params above, so neither
        // takes effect until this call.
        window.setAttributes(params);
        if (DeviceUtils.isMiui()) {
            // MIUI需要特殊处理
            ViewUtils3.setWindowLightStatusBar(getWindow(), false);
        }
        //保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (ViewUtils3.isOppoOrVivo()) {
            ViewUtils3.applyStatusBarTransparency(this);
        }
    }

    public final void registerNetworkReceiver() {
        // The snapshot is taken just before registering, so the receiver can skip a first
        // broadcast that only repeats this state.
        networkConnected = BaseUtils.isNetworkAvailable(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    public final void unregisterNetworkReceiver() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; that
        // case is logged here rather than propagated.
        try {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        } catch (Exception e) {
            LogManager.getInstance().logError("LiveReplayActivity", "unregisterNetworkStateReceiver Exception");
        }
    }

    public final void getIntentData() {
        String getVideoUrl = getIntent().getStringExtra("video_url");
        // A missing or empty extra keeps the default empty URL, which initData treats as not
        // playable.
        if (!TextUtils.isEmpty(getVideoUrl)) {
            videoUrl = getVideoUrl;
        }
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity alive; a
     * message that arrives after it has been collected is dropped.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<LiveReplayActivity> activityRef;

        public ActivityHandler(LiveReplayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveReplayActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Returns false only when there is no network at all; a connection without Wi-Fi shows the
     * no-Wi-Fi tip but still returns true, so playback can start.
     */
    public final boolean checkNetworkState() {
        if (!BaseUtils.isNetworkAvailable(this)) {
            ToastUtils.getInstance().showToast(this, R.string.networking_tips);
            return false;
        } else {
            if (!BaseUtils.isWifiConnected(this)) {
                ToastUtils.getInstance().showToast(this, R.string.video_no_wifi_tip);
            } else {
                LogManager.getInstance().logInfo("LiveReplayActivity", "checkWIFINetwork else");
            }
        }
        return true;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RETRY_CONNECT:
                ToastUtils.getInstance().showToast(activityContext, this.getString(R.string.networking_tips));
                if (replayView != null) {
                    // Marking state -1 is what allows a later NETWORK_ON message to restart
                    // playback.
                    replayView.setCurrentState(-1);
                }
                break;
            case NETWORK_ON:
                // Only a view that RETRY_CONNECT marked with -1 is restarted; any other state is
                // left untouched.
                if (replayView.getCurrentPlayState() == -1) {
                    replayView.clickPlay(videoUrl);
                }
                break;
            case NETWORK_TIP_WIFI:
                ToastUtils.getInstance().showToast(activityContext, this.getString(R.string.video_no_wifi_tip));
                break;
            default:
                break;
        }
    }

    /**
     * 网络状态监控
     */
    public BroadcastReceiver networkReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (handler == null || intent == null || !resumed) {
                return;
            }
            // The first broadcast that gets here clears the snapshot, and is skipped if it matches
            // it. After that, every change is handled.
            if (networkConnected != null && BaseUtils.isNetworkAvailable(context) == networkConnected) {
                networkConnected = null;
                return;
            }
            networkConnected = null;
            // Reached only for a real change, or when no snapshot was set. No network, a
            // connection without Wi-Fi, and Wi-Fi each map to one message, which handleMessage
            // processes on the thread that created handler.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean isNetWorkOpen = BaseUtils.isNetworkAvailable(context);
                if (!isNetWorkOpen) {
                    handler.sendEmptyMessage(RETRY_CONNECT);
                } else if (!BaseUtils.isWifiConnected(context)) {
                    handler.sendEmptyMessage(NETWORK_TIP_WIFI);
                } else {
                    handler.sendEmptyMessage(NETWORK_ON);
                }
            }
        }
    };

    public final void initData() {

        handler = new ActivityHandler(this);
        // With no network or no URL, the view shows its error state and is still handed the URL; a
        // missing Wi-Fi connection only adds a toast.
        if (checkNetworkState() && !TextUtils.isEmpty(videoUrl)) {
            replayView.clickPlay(videoUrl);
        } else {
            replayView.showException();
            replayView.setVideoUrl(videoUrl);
        }
        // Registered last, so handler and replayView already exist when the first broadcast
        // arrives.
        registerNetworkReceiver();
    }

    public final void initView() {
        replayView = findViewById(R.id.lpv_replay);
        closeButton = findViewById(R.id.replay_close);
        // The window draws under the status bar, so the close button is moved down by the bar's
        // height; this only happens when the button's parent is a RelativeLayout.
        if (closeButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)closeButton.getLayoutParams();
            // 下移状态栏高度，避开状态栏
            layoutParams.topMargin = layoutParams.topMargin + ViewUtils3.getStatusBarHeight(this);
            closeButton.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void onDestroy() {
        LogManager.getInstance().logInfo("LiveReplayActivity", "onDestroy");
        super.onDestroy();
        // Clearing replayView makes onStop and the RETRY_CONNECT branch skip the view if they run
        // after this point.
        if (replayView != null) {
            replayView.releaseVideo();
            replayView = null;
        }
        unregisterNetworkReceiver();
    }

    /**
     * 页面不可见时暂停播放，onStart时恢复
     */
    @Override
    public void onStop() {
        super.onStop();
        LogManager.getInstance().logInfo("LiveReplayActivity", "onStop");
        resumed = false;
        // Only state 2 is paused, and resumePlayback records that so onStart can replay the same
        // URL; any other state is left as it is.
        if (replayView != null && replayView.getCurrentPlayState() == 2) {
            replayView.pausePlay();
            resumePlayback = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.getInstance().logInfo("LiveReplayActivity", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.getInstance().logInfo("LiveReplayActivity", "onResume");
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogManager.getInstance().logInfo("LiveReplayActivity", "onStart");
        if (resumePlayback) {
            replayView.clickPlay(videoUrl);
            resumePlayback = false;
        }
    }

    public final void initViewListener() {
        closeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is given this listener, and clicking it just finishes the
        // activity.
        if (R.id.replay_close == id) {
            finish();
        }
    }
}
