/*
 * Extends the base player view with a concrete video control layer that turns numeric player
 * states into UI updates, listener calls and cleanup. A state change goes through setStateAndUi,
 * which runs state-specific cleanup, then onStateChanged, onUiRefresh and updateIndicator, in that
 * order. The play button reads currentState to start, pause or resume, and reports pause and
 * resume to videoAllCallBack. An HTTP caching proxy is built on demand and kept in proxyServer,
 * with cacheDir recording its directory so that a request for a different directory shuts the old
 * proxy down and builds a new one.
 */
package com.jallevio.client.widget.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.view.listener.ExitVideoListener;
import com.jallevio.client.framework.view.listener.FullScreenListener;
import com.jallevio.client.product.IndicatorListener;

import java.io.File;

/**
 * ijk 控制 View
 */
@NBSInstrumented
public class IjkVideoControlView extends IjkBaseViewControlView {
    /**
     * Receives pause and control-bar visibility updates from updateIndicator after each state
     * change.
     */
    private IndicatorListener indicatorListener;

    /**
     * -1 means unset, so getShrinkImageRes falls back to the built-in fullscreen-cancel drawable.
     */
    protected int shrinkImageRes = -1;

    /**
     * -1 means unset, so getEnlargeImageRes falls back to the built-in fullscreen drawable.
     */
    protected int enlargeImageRes = -1;

    protected TextView exitButton;

    private ExitVideoListener exitVideoListener;

    private FullScreenListener fullScreenListener;

    /**
     * Set by each createCacheProxy call and cleared in release.
     */
    private HttpProxyCacheServer.Builder proxyBuilder;

    @Override
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public IjkVideoControlView(Context context) {
        super(context);
        // Runs after the base constructor, so the inherited hideExitButton and the views found by
        // id must already be available here, or findViewById returns null and this throws.
        initView(context);
    }

    public IjkVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IjkVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        exitButton = (TextView) findViewById(R.id.btn_exit_video);
        exitButton.setOnClickListener(this);
        if (!hideExitButton) {
            exitButton.setVisibility(VISIBLE);
        } else {
            exitButton.setVisibility(GONE);
        }
        adjustContentHeight();
    }

    /**
     * 按屏幕较短的一边设置视频显示区域高度
     */
    public void adjustContentHeight() {
        // The content height becomes the shorter screen side: on a 1080 by 1920 screen,
        // windowWidth stays 1080 and the height is set to 1080.
        int windowWidth = UIUtils.getScreenWidth(mContext);
        int windowHeight = UIUtils.getScreenHeight(mContext);
        if (windowWidth > windowHeight) {
            windowWidth = windowHeight;
        }
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        ViewGroup.MarginLayoutParams contentLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayoutParams.height = windowWidth;
        contentLayout.setLayoutParams(contentLayoutParams);
    }

    /**
     * 设置是否需要显示流量提示
     *
     * @param needShowWifiTip 是否需要显示流量提示
     */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    public int getEnlargeImageRes() {
        return enlargeImageRes == -1 ? R.drawable.ic_video_fullscreen : enlargeImageRes;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
    }

    public int getShrinkImageRes() {
        return shrinkImageRes == -1 ? R.drawable.ic_video_fullscreen_cancel : shrinkImageRes;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
    }

    /**
     * True for every value except 0, 5 and -1, so 1, 3, 4 and any other value such as 2 count as
     * valid.
     */
    public boolean isValidState(int state) {
        return (state != 0 && state != 5 && state != -1);
    }

    public boolean isControlVisible() {
        return controlBar != null && controlBar.getVisibility() == View.VISIBLE;
    }

    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setExitVideoListener(ExitVideoListener exitVideoListener) {
        this.exitVideoListener = exitVideoListener;
    }

    public void setIndicatorListener(IndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }

    public IndicatorListener getIndicatorListener() {
        return indicatorListener;
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    public TextView getExitButton() {
        return exitButton;
    }

    public void hideControls() {
        // INVISIBLE rather than GONE keeps both views' layout space, so the layout does not shift
        // when they are hidden.
        startButton.setVisibility(INVISIBLE);
        controlBar.setVisibility(INVISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ijk_video;
    }

    @Override
    protected int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The base class handles its own click ids first, and the exit button is handled only
        // afterwards.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_exit_video:
                // Hides this whole control view as well as the button itself before the listener
                // is told about the exit.
                setVisibility(GONE);
                view.setVisibility(GONE);
                if (exitVideoListener != null) {
                    exitVideoListener.onExitVideo();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 暂停状态时始终显示开始按钮，其他状态跟随控制条的可见性
     */
    public void updateCoverVisibility() {
        if (currentState == 4) {
            startButton.setVisibility(VISIBLE);
        } else {
            // Copies the control bar's exact visibility value, so a GONE bar also makes the start
            // button GONE.
            startButton.setVisibility(controlBar.getVisibility());
        }
    }

    @Override
    protected void onAttachedCleanup() {
    }

    @Override
    protected void onPlayButtonClick() {
        // TextUtils.isEmpty also treats null as empty, so clicks do nothing until a path is set.
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // The states routed to onIdle and onError (0 and -1) and the one routed to onCompleted (5)
        // all start a fresh playback.
        if (currentState == 0 || currentState == -1) {
            startPlayback();
        } else if (currentState == 3) {
            try {
                // The pause runs before the stop callback, and a thrown exception is only logged,
                // so the callback still fires.
                pauseVideo();
            } catch (Exception e) {
                LogMaker.error("IjkVideoControlView", e.getMessage());
            }
            if (videoAllCallBack != null) {
                if (isFullscreen) {
                    LogMaker.debug("IjkVideoControlView", "onClickStopFullscreen");
                    videoAllCallBack.onClickStopFullscreen(originUrl, callbackObjects, this);
                } else {
                    LogMaker.debug("IjkVideoControlView", "onClickStop");
                    videoAllCallBack.onClickStop(originUrl, callbackObjects, this);
                }
            }
        } else if (currentState == 4) {
            // Here the resume callback fires before resumeVideo, the reverse of the pause branch's
            // order.
            if (videoAllCallBack != null) {
                if (isFullscreen) {
                    LogMaker.debug("IjkVideoControlView", "onClickResumeFullscreen");
                    videoAllCallBack.onClickResumeFullscreen(originUrl, callbackObjects, this);
                } else {
                    LogMaker.debug("IjkVideoControlView", "onClickResume");
                    videoAllCallBack.onClickResume(originUrl, callbackObjects, this);
                }
            }
            try {
                resumeVideo();
            } catch (Exception e) {
                LogMaker.error("IjkVideoControlView", e.getMessage());
            }
        } else if (currentState == 5) {
            startPlayback();
        }
    }

    @Override
    protected void startPlayback() {
        LogMaker.debug("IjkVideoControlView", "startButtonLogic mCurrentState " + currentState);
        // The player is prepared before the path is handed to videoView, and hasStarted is set
        // even when videoView is null, which later enables the end-of-video reset in
        // onBufferUpdate.
        prepareVideo();
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }
        hasStarted = true;
    }

    /**
     * 设置状态并刷新界面，播放失败或者播放完成时执行相应的清理
     */
    @Override
    protected void setStateAndUi(int state) {
        currentState = state;

        // isInPlayback is cleared for states 5 and -1 always, but for state 0 only while a
        // progress timer object exists.
        if ((state == 0 && progressTimer != null) || state == 5
                || state == -1) {
            isInPlayback = false;
        }
        switch (currentState) {
            case 0:
                stopPlayback();
                break;
            case 1:
                // Only when the player itself also reports play state 0 is the control UI
                // refreshed during state 1.
                if (videoView != null && videoView.getPlayState() == 0) {
                    refreshControlUi();
                }
                break;
            case 3:
                startProgressTimer();
                break;
            case 4:
                startProgressTimer();
                break;
            case 5:
                completePlayback();
                break;
            case -1:
                resetPlayerUi();
                break;
            default:
                break;
        }
        // These three run after the switch, so hooks and the indicator see the cleanup already
        // applied.
        onStateChanged(currentState);
        onUiRefresh();
        updateIndicator();
    }

    /**
     * 处理停止播放的清理工作
     */
    private void stopPlayback() {
        // Surface, UI and saved position are reset only while a progress timer object exists,
        // whereas audio focus and the pending task are released in every case.
        if (progressTimer != null) {
            stopProgressTimer();
            resetPlayerUi();
            resetSurface();
            bufferPercent = 0;
            lastPosition = 0;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        resetProgress();
    }

    /**
     * 处理播放完成的清理工作
     */
    private void completePlayback() {
        stopProgressTimer();
        // Forces the bar to 100 and copies the total-time text into the current-time text, so a
        // finished video shows its full duration.
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        if (currentTimeText != null && totalTimeText != null) {
            currentTimeText.setText(totalTimeText.getText());
        }
        refreshControlUi();
    }

    /**
     * 通知指示器：暂停状态时直接通知，否则通知控制条是否可见
     */
    protected void updateIndicator() {
        if (indicatorListener != null) {
            // Only state 4 calls onPauseStateChanged, and always with true; every other state
            // reports whether the control bar is visible instead.
            if (currentState == 4) {
                indicatorListener.onPauseStateChanged(true);
            } else {
                indicatorListener.onControlVisibilityChanged(isControlVisible());
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // Clearing cacheDir means a later getCacheProxy call with a directory skips the path
        // comparison.
        if (proxyBuilder != null) {
            proxyBuilder = null;
        }
        if (cacheDir != null) {
            cacheDir = null;
        }
    }

    protected void resetProgress() {
        // Cancels any pending task and drops the reference, so calling this twice is harmless.
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
    }

    @Override
    protected void onStateChanged(int state) {
        // States 1 and 3 show the controls, states 0, 4 and 5 hide loading, and -1 only calls
        // onError.
        switch (state) {
            case -1:
                onError();
                break;
            case 0:
                onIdle();
                hideLoading();
                break;
            case 1:
                onPreparing();
                showControls();
                break;
            case 3:
                onPlaying();
                showControls();
                break;
            case 4:
                onPaused();
                hideLoading();
                break;
            case 5:
                onCompleted();
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onIdle() {

    }

    @Override
    protected void onPreparing() {

    }

    @Override
    protected void onPlaying() {

    }

    @Override
    protected void onPaused() {

    }

    @Override
    protected void onCompleted() {
        // Reached for state 5 from onStateChanged, and from updateControlsByState when the control
        // bar is hidden.
        if (videoView != null) {
            videoView.releasePlayer();
        }

    }

    @Override
    protected void onError() {

    }

    @Override
    protected void onPreparingShown() {

    }

    @Override
    protected void onPlayingShown() {

    }

    @Override
    protected void onPausedShown() {

    }

    @Override
    protected void onCompletedShown() {

    }

    @Override
    protected void onReset() {

    }

    @Override
    protected void onScreenModeChanged(boolean isBigScreen) {

    }

    @Override
    protected void onBrightnessChanged(float screenBrightness) {

    }

    @Override
    protected void onSeekGesture(float deltaX, String seekTime, int mSeekTimePosition, String totalTime, int totalTimeDuration) {

    }

    @Override
    protected void onVolumeGesture(float deltaY, int volumePercent) {

    }

    @Override
    protected void onSeekStart() {

    }

    @Override
    protected void onSeekEnd() {

    }

    @Override
    protected void onTouchEnd() {

    }

    @Override
    protected void hideLoading() {

    }

    @Override
    protected void showControls() {

    }

    @Override
    protected void startProgressTimer() {

    }

    @Override
    protected void stopProgressTimer() {

    }

    @Override
    protected void updateControlsByState() {
        // Does nothing in fullscreen, when controlBar is null, or for states 0 and -1; otherwise a
        // visible bar picks the "Shown" hook and a hidden bar picks the plain hook.
        if (!isFullscreen) {
            if (currentState == 1) {
                if (controlBar != null) {
                    if (controlBar.getVisibility() == VISIBLE) {
                        onPreparingShown();
                    } else {
                        onPreparing();
                    }
                }
            } else if (currentState == 3) {
                if (controlBar != null) {
                    if (controlBar.getVisibility() == VISIBLE) {
                        onPlayingShown();
                    } else {
                        onPlaying();
                    }
                }
            } else if (currentState == 4) {
                if (controlBar != null) {
                    if (controlBar.getVisibility() == VISIBLE) {
                        onPausedShown();
                    } else {
                        onPaused();
                    }
                }
            } else if (currentState == 5) {
                if (controlBar != null) {
                    if (controlBar.getVisibility() == VISIBLE) {
                        onCompletedShown();
                    } else {
                        onCompleted();
                    }
                }
            }
        }
    }

    public void onUiRefresh() {
    }

    @Override
    protected CacheListener getCacheListener() {
        // This view is itself the CacheListener, so proxy cache progress arrives in
        // onCacheAvailable.
        return this;
    }

    public HttpProxyCacheServer createCacheProxy(Context context, File f) {
        // The return value of mkdirs is not checked; each call builds a new server, so callers
        // must shut down any previous one themselves.
        if (!f.exists()) {
            f.mkdirs();
        }
        proxyBuilder = new HttpProxyCacheServer.Builder(context);
        proxyBuilder.cacheDirectory(f);
        // Recorded so that getCacheProxy can tell whether a later request names a different
        // directory.
        cacheDir = f;
        return proxyBuilder.build();
    }

    /**
     * With no directory given, an existing proxyServer is reused, otherwise one is built under the
     * app files dir in "video_cache" and kept as proxyServer. With a directory given, the old
     * server is shut down and replaced only when that directory's absolute path differs from
     * cacheDir. If cacheDir is null, any existing proxyServer is reused.
     */
    @Override
    protected HttpProxyCacheServer getCacheProxy(Context context, File f) {
        HttpProxyCacheServer cacheProxy;
        if (f == null) {
            // The default directory is "video_cache" under the application files dir, and
            // createCacheProxy records it as cacheDir.
            File dir = JallevioApplication.getInstance().getFilesDir();
            File videoCache = new File(dir, "video_cache");
            if (proxyServer == null) {
                cacheProxy = createCacheProxy(context, videoCache);
                proxyServer = cacheProxy;
            } else {
                cacheProxy = proxyServer;
            }
        } else {
            // With cacheDir "/a" and f "/b", the old server is shut down and a new one is built;
            // with f also "/a", the existing one is reused.
            if (cacheDir != null && !cacheDir.getAbsolutePath().equals(f.getAbsolutePath())) {
                if (null != proxyServer) {
                    proxyServer.shutdown();
                }
                cacheProxy = createCacheProxy(context, f);
                proxyServer = cacheProxy;
            } else {
                cacheProxy = proxyServer;
                // This covers a matching or unset cacheDir when no server exists yet, so one is
                // built under f.
                if (cacheProxy == null) {
                    cacheProxy = createCacheProxy(context, f);
                    proxyServer = cacheProxy;
                }
            }
        }
        return cacheProxy;
    }

    @Override
    protected void onBufferUpdate(int percent) {
        // 如果当前是空闲状态或者准备状态，直接返回，不进行任何处理
        if (currentState == 0 || currentState == 1) {
            return;
        }

        // 如果缓冲百分比不为0，更新进度和文本
        if (percent != 0) {
            setTextAndProgress(percent);
            // A percent of 0 never overwrites bufferPercent, so the last nonzero value is kept.
            bufferPercent = percent;
        }

        // 已开始播放、缓冲百分比为0且进度已接近最大值时，重置进度
        if (progressBar != null && resetProgressOnEnd && hasStarted && percent == 0 && progressBar.getProgress() >= progressBar.getMax() - 1) {
            resetProgressBar();
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        // Writes the same field as onBufferUpdate, so whichever reports last decides
        // bufferPercent.
        bufferPercent = percentsAvailable;
    }

    /**
     * 重置进度条和时间文本
     */
    protected void resetProgressBar() {
        // Does nothing unless all three views exist; the secondary progress, which holds the
        // buffered amount, is cleared too.
        if (progressBar != null && totalTimeText != null && currentTimeText != null) {
            // 将进度重置为0
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            // 将已经播放的时间重置为0，并显示
            currentTimeText.setText(VideoTimeUtils.formatTime(0));
        }
    }
}
