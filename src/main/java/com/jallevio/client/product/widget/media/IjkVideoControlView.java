/*
 * Controls a video view's playback and overlay UI through the integer currentState inherited from
 * IjkBaseViewControlView. setStateAndUi is the central entry point: it stores the new state, runs
 * the playback work for that state, then calls changeUiByState, onStateUiChanged and
 * notifyIndicatorListener in that order. Taps on the play control reach clickStartIcon, which
 * starts, pauses, resumes or restarts according to currentState and reports to videoAllCallBack.
 * onClick handles the exit button and notifies exitVideoListener. adjustContentLayout sizes the
 * content area from the screen dimensions during construction.
 */
package com.jallevio.client.product.widget.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.product.R;

import unnamed.ExitVideoListener;
import unnamed.IndicatorListener;
import unnamed.Logger2;
import unnamed.TimeUtils;
import unnamed.VideoAllCallBack;
import unnamed.VideoControlListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

public class IjkVideoControlView extends IjkBaseViewControlView {
    /**
     * -1 means unset; getShrinkImageRes and getEnlargeImageRes then fall back to the built-in
     * fullscreen drawables.
     */
    protected int shrinkImageRes = -1;

    protected int enlargeImageRes = -1;

    protected TextView exitVideoButton;

    private ExitVideoListener exitVideoListener;

    private IndicatorListener indicatorListener;

    /**
     * Every constructor calls setupViews after super returns, so btn_exit_video and content_layout
     * must already be in the inflated layout; otherwise findViewById returns null and setupViews
     * throws.
     */
    public IjkVideoControlView(Context context) {
        super(context);
        setupViews();
    }

    public IjkVideoControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public IjkVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public void setControlListener(VideoControlListener controlListener) {
    }

    /**
     * Registers this view as the exit button's click listener, so its taps arrive in onClick; the
     * button's visibility follows hideExitButton as it stands when this runs.
     */
    private void setupViews() {
        exitVideoButton = (TextView) findViewById(R.id.btn_exit_video);
        exitVideoButton.setOnClickListener(this);
        if (!hideExitButton) {
            exitVideoButton.setVisibility(View.VISIBLE);
        } else {
            exitVideoButton.setVisibility(View.GONE);
        }
        adjustContentLayout();
    }
    @Override
    protected int getLayoutId(){
        return R.layout.ijk_video;

    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    @Override
    protected int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }

    /**
     * Uses the shorter screen side so the portrait height matches the width. On a 1080x2340
     * portrait screen the content gets MATCH_PARENT width and 1080px height, while in landscape
     * both dimensions are MATCH_PARENT. Nothing changes when the params are not
     * MarginLayoutParams.
     */
    public void adjustContentLayout() {
        int screenWidth = UIUtils.getScreenWidth(context);
        int screenHeight = UIUtils.getScreenHeight(context);
        if (screenWidth > screenHeight) {
            screenWidth = screenHeight;
        }
        RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        if (contentLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (UIUtils.isLandscape(context)) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = screenWidth;
            }
            // The content gets 8dp padding on its left and right only when the framework reports
            // device type 2.
            if (2 == JallevioFrameworkApplication.getInstance().getDeviceType()) {
                int margin = BaseUtils.dpToPx(contentLayout.getContext(), 8.0F);
                contentLayout.setPadding(margin, 0, margin, 0);
            }
            contentLayout.setLayoutParams(params);
        }
    }

    /**
     * super.onClick runs first for every view. For the exit button, this whole control view and
     * the button are hidden before exitVideoListener is told.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_exit_video) {
            setVisibility(View.GONE);
            v.setVisibility(View.GONE);
            if (null != exitVideoListener) {
                exitVideoListener.onExitVideo();
            }
        }
    }

    /**
     * Empty here; it is called at the end of every setStateAndUi after the UI change, so an
     * override runs once per state change.
     */
    public void onStateUiChanged() {
    }

    public TextView getExitButton() {
        return exitVideoButton;
    }

    /**
     * INVISIBLE keeps both layouts' space in the layout, unlike GONE.
     */
    public void hideControls() {
        topLayout.setVisibility(View.INVISIBLE);
        controllerLayout.setVisibility(View.INVISIBLE);
    }

    public void updateBottomVisibility() {
        // In state 4 the top layout is forced visible; in any other state it copies the controller
        // layout's visibility.
        topLayout.setVisibility(currentState == 4 ? View.VISIBLE : controllerLayout.getVisibility());
    }

    /**
     * State 4 reports a pause with true; every other state reports whether the controller layout
     * is visible instead.
     */
    protected void notifyIndicatorListener() {
        if (null != indicatorListener) {
            if (currentState == 4) {
                indicatorListener.onPauseStateChanged(true);
            } else {
                indicatorListener.onControllerVisibilityChanged(isControllerVisible());
            }
        }
    }

    /**
     * Returns false when controllerLayout is null.
     */
    public boolean isControllerVisible() {
        return controllerLayout != null && controllerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns false only for states 0, 5 and -1; any other value, including 1, 3 and 4, counts as
     * interactive.
     */
    public boolean isInteractiveState(int state) {
        return state != 0
                && state != 5
                && state != -1;
    }

    public IndicatorListener getIndicatorListener() {
        return indicatorListener;
    }

    public void setIndicatorListener(IndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
    }

    public int getShrinkImageRes() {
        return shrinkImageRes == -1 ? R.drawable.ic_video_fullscreen_cancel : shrinkImageRes;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
    }

    public int getEnlargeImageRes() {
        return enlargeImageRes == -1 ? R.drawable.ic_video_fullscreen : enlargeImageRes;
    }

    public void setExitVideoListener(ExitVideoListener exitVideoListener) {
        this.exitVideoListener = exitVideoListener;
    }
    /**
     * Sets startClicked, which updateProgress requires before it resets the progress at the end of
     * playback.
     */
    @Override
    protected void startButtonLogic() {
        Logger2.LOG.i("IjkVideoControlView", "startButtonLogic mCurrentState " + currentState);
        prepareVideo();
        if (videoView != null) {
            videoView.setVideoPath(videoUrl);
        }
        startClicked=true;
    }
    @Override
    protected void dismissProgressDialog() {

    }

    @Override
    protected void showPreparingUi() {

    }
    @Override
    protected void showCompleteUi() {
        if (videoView != null) {
            videoView.onPlayComplete();
        }
    }
    @Override
    protected void clearCompleteUi() {
    }
    @Override
    protected void clearPlayingUi() {

    }
    @Override
    protected void showPauseUi() {

    }
    @Override
    protected void clearPreparingUi() {

    }

    @Override
    protected void  showPlayingUi(){

    }
    @Override
    protected void clearPauseUi() {

    }

    @Override
    protected void dismissVolumeDialog() {

    }

    @Override
    protected void showNormalUi() {

    }

    @Override
    protected void dismissBrightnessDialog() {

    }

    @Override
    protected void startProgressTimer() {

    }

    @Override
    protected void cancelProgressTimer() {

    }

    @Override
    protected void startDismissTimer() {

    }

    @Override
    protected void cancelDismissTimer() {

    }

    @Override
    protected void showErrorUi() {

    }

    /**
     * Shows or clears the controller UI of the current state when the view is tapped.
     */
    @Override
    protected void onClickUiToggle() {
        if (isFullscreen) {
            return;
        }
        if (currentState == 1) {
            if (controllerLayout != null) {
                if (controllerLayout.getVisibility() == View.VISIBLE) {
                    clearPreparingUi();
                } else {
                    showPreparingUi();
                }
            }
        } else if (currentState == 3) {
            if (controllerLayout != null) {
                if (controllerLayout.getVisibility() == View.VISIBLE) {
                    clearPlayingUi();
                } else {
                    showPlayingUi();
                }
            }
        } else if (currentState == 4) {
            if (controllerLayout != null) {
                if (controllerLayout.getVisibility() == View.VISIBLE) {
                    clearPauseUi();
                } else {
                    showPauseUi();
                }
            }
        } else if (currentState == 5 && controllerLayout != null) {
            if (controllerLayout.getVisibility() == View.VISIBLE) {
                clearCompleteUi();
            } else {
                showCompleteUi();
            }
        }
    }

    @Override
    protected void showBrightnessDialog(float percent) {
    }

    @Override
    protected void showProgressDialog(float deltaX, int seekTimePosition) {
    }

    @Override
    protected void showVolumeDialog(final float deltaY, final String volumePercent, final int brightnessProgress, final
    String brightnessPercent, final int newBrightnessProgress) {

    }
    @Override
    protected void hideAllWidget() {

    }

    /**
     * currentState is assigned before any other work, so every method called below, including the
     * listener notification, sees the new state. The playback work for the state runs first, then
     * the UI change, then onStateUiChanged and notifyIndicatorListener, in that order.
     */
    @Override
    protected void setStateAndUi(int state) {
        currentState = state;
        switch (currentState) {
            case 5:
                showCompletion();
                break;
            case 3:
                startProgressTimer();
                break;
            case 4:
                startProgressTimer();
                break;
            case -1:
                stopPlayback();
                break;
            case 1:
                // In state 1 the cover is shown only when the video view reports position 0.
                if (videoView != null && videoView.getCurrentPosition() == 0) {
                    showCover();
                }
                break;
            case 0:
                releaseResources();
                break;
            default:
                break;
        }
        changeUiByState(state);
        onStateUiChanged();
        notifyIndicatorListener();
    }

    /**
     * Stops the progress timer, sets the bar to 100 and copies the total time into the
     * current-time text, so a finished video reads as fully played before the cover is shown.
     */
    private void showCompletion() {
        cancelProgressTimer();
        if (progressBar != null) {
            progressBar.setProgress(100);
        }
        if (currentTimeText != null && totalTimeText != null) {
            currentTimeText.setText(totalTimeText.getText());
        }
        showCover();
    }

    @Override
    protected void changeUiByState(int state) {
        // The dismiss timer is started for states 1 and 3 and cancelled for 0, 4 and 5; state -1
        // only shows the error UI.
        switch (state) {
            case -1:
                showErrorUi();
                break;
            case 0:
                showNormalUi();
                cancelDismissTimer();
                break;
            case 1:
                showPreparingUi();
                startDismissTimer();
                break;
            case 3:
                showPlayingUi();
                startDismissTimer();
                break;
            case 4:
                showPauseUi();
                cancelDismissTimer();
                break;
            case 5:
                showCompleteUi();
                cancelDismissTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless the progress bar and both time texts exist; the total-time text is left
     * unchanged.
     */
    protected void resetProgress() {
        if (progressBar != null && totalTimeText != null && currentTimeText != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            currentTimeText.setText(TimeUtils.formatTime(0));
        }
    }

    /**
     * Player teardown and the zeroing of currentPosition and seekPosition happen only when
     * mediaPlayer is non-null; audio focus is given up separately whenever audioManager exists.
     */
    private void releaseResources() {
        if (mediaPlayer != null) {
            cancelProgressTimer();
            stopPlayback();
            releasePlayer();
            currentPosition = 0;
            seekPosition = 0L;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    @Override
    protected void showMobileDataDialog(boolean isShowMobileDataTip) {
    }
    /**
     * 视频播放时点击事件回调，如点击暂停，继续播放
     */
    @Override
    protected void clickStartIcon() {
        // Without a URL a tap does nothing. States -1 and 0 start playback and 5 restarts it.
        // State 3 pauses and then reports a stop, while state 4 reports a resume before resuming.
        // The fullscreen flag picks which variant of each callback is used.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (currentState == -1 || currentState == 0) {
            startButtonLogic();
            return;
        }
        if (currentState == 3) {
            // An exception from pausing is logged and swallowed, so the stop callback below still
            // fires.
            try {
                onVideoPause();
            } catch (Exception exception) {
                Logger2.LOG.e("IjkVideoControlView", "com.jallevio.client.widget.media.IjkVideoControlView.clickStartIcon");
            }
            if (videoAllCallBack != null) {
                if (isFullscreen) {
                    Logger2.LOG.i("IjkVideoControlView", "onClickStopFullscreen");
                    videoAllCallBack.onClickStopFullscreen(originUrl, videoTitle, this);
                } else {
                    Logger2.LOG.i("IjkVideoControlView", "onClickStop");
                    videoAllCallBack.onClickStop(originUrl, videoTitle, this);
                }
            }
        } else if (currentState == 4) {
            if (videoAllCallBack != null) {
                if (isFullscreen) {
                    Logger2.LOG.i("IjkVideoControlView", "onClickResumeFullscreen");
                    videoAllCallBack.onClickResumeFullscreen(originUrl, videoTitle, this);
                } else {
                    Logger2.LOG.i("IjkVideoControlView", "onClickResume");
                    videoAllCallBack.onClickResume(originUrl, videoTitle, this);
                }
            }
            try {
                onVideoResume();
            } catch (Exception exception) {
                Logger2.LOG.e("IjkVideoControlView", "com.jallevio.client.widget.media.IjkVideoControlView.clickStartIcon");
            }
        } else if (currentState == 5) {
            startButtonLogic();
        }
    }
    @Override
    protected void updateProgress(int position) {
        // Progress updates are ignored in states 0 and 1.
        if (currentState == 0 || currentState == 1) {
            return;
        }

        // A position of 0 doesn't overwrite currentPosition or the texts, so the last nonzero
        // position is kept.
        if (0 != position) {
            setTextAndProgress(position);
            currentPosition = position;
        }

        if (null == progressBar) {
            return;
        }

        // Reset the progress once playback has reached the end
        if (resetOnEnd && startClicked && position == 0 && progressBar.getProgress() >= progressBar.getMax() - 1) {
            // Example: with a bar max of 100, a progress of 99 or 100 and a position of 0 after
            // start was clicked, the bar and the current time go back to 0.
            resetProgress();
        }
    }

    @Override
    public void release() {
        super.release();
        if (null != pendingTask) {
            pendingTask = null;
        }
    }
    /**
     * Stores the callback that clickStartIcon reports stop and resume taps to, in both fullscreen
     * and normal variants.
     */
    @Override
    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }
}
