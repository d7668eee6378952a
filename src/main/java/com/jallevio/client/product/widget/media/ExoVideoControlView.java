/*
 * Extends a base video control view with an exit button, window-based sizing of the content area
 * and handling keyed on integer playState values. setStateAndUi stores the new state, runs
 * state-specific resets, then calls updateUiForState, onPlayerError and notifyIndicatorState, so
 * the indicator listener hears of each change. startPlay maps the same states to reload, pause or
 * resume and calls videoCallback around those player calls. onProgressUpdate and onGestureEnd read
 * playState, and often the bottom bar's visibility, to choose which base-class method runs.
 */
package com.jallevio.client.product.widget.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.listener.ExitVideoListener;
import com.jallevio.client.framework.view.listener.FullScreenListener;
import com.jallevio.client.product.R;

import unnamed.LogManager;
import unnamed.ToggleListener;
import unnamed.VideoUtils;
import unnamed.ViewUtils3;

public abstract class ExoVideoControlView extends ExoBaseViewControlView {
    /**
     * Image resources for the fullscreen toggle, where -1 means no override; the getters below
     * then fall back to the built-in drawables.
     */
    public int shrinkImageRes = -1;
    public int enlargeImageRes = -1;
    public TextView exitButton;

    public ExitVideoListener exitVideoListener;

    /**
     * The last non-zero buffer percent; reset to 0 with the playback state.
     */
    public int pendingState;

    /**
     * Told of the control state by notifyIndicatorState after every setStateAndUi call; may stay
     * null.
     */
    public ToggleListener indicatorListener;

    /**
     * Each constructor calls initViews only after super returns, so the base constructor must
     * already have inflated a layout holding btn_exit_video, content_layout and layout_bottom, or
     * initViews fails on a null view.
     */
    public ExoVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ExoVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ExoVideoControlView(Context context) {
        super(context);
        initViews();
    }

    public ToggleListener getIndicatorListener() {
        return indicatorListener;
    }

    public void setIndicatorListener(ToggleListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }

    /**
     * INVISIBLE and GONE both count as hidden, and a null bottom bar also reads as hidden.
     */
    public boolean isControlsVisible() {
        return bottomLayout != null && View.VISIBLE == bottomLayout.getVisibility();
    }

    @Override
    public void releaseView() {
        super.releaseView();
        if (videoFile != null) {
            videoFile = null;
        }
    }

    /**
     * In state 4 the listener only gets onEnabledChanged(true); in every other state it gets
     * onSelectedChanged with the current bottom bar visibility.
     */
    public void notifyIndicatorState() {
        if (indicatorListener != null) {
            if (playState == 4) {
                indicatorListener.onEnabledChanged(true);
            } else {
                indicatorListener.onSelectedChanged(this.isControlsVisible());
            }
        }
    }

    public final void initViews() {
        exitButton = findViewById(R.id.btn_exit_video);
        exitButton.setOnClickListener(this);
        // The exit button shows only when the view does not need landscape.
        if (!needLandscape) {
            exitButton.setVisibility(VISIBLE);
        } else {
            exitButton.setVisibility(GONE);
        }
        updateLayoutParams();
    }

    /**
     * Uses the shorter window side so the result does not depend on orientation: a 1080 by 2340
     * window gives 1080, and on a phone content_layout becomes 1080 tall, while on a pad it fills
     * the parent.
     */
    public void updateLayoutParams() {
        int width = BaseUtils.getWindowWidth(context);
        int height = BaseUtils.getWindowHeight(context);
        width = width < height ? width : height;
        RelativeLayout layout = findViewById(R.id.content_layout);
        LinearLayout linearLayout = findViewById(R.id.layout_bottom);
        // When content_layout's params are not MarginLayoutParams, nothing here runs, including
        // the bottom margin and padding changes.
        if (layout.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) layout.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            if (BaseUtils.isPadDevice(context)) {
                params.height = LayoutParams.MATCH_PARENT;
            } else {
                params.height = width;
            }
            if (!ViewUtils3.isFullScreenGesture(context)) {
                if (linearLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) linearLayout.getLayoutParams()).bottomMargin = 10;
                    linearLayout.setLayoutParams(linearLayout.getLayoutParams());
                }
            }
            if (JallevioFrameworkApplication.getInstance().getAppId() == 2) {
                // For app id 2 only, 8dp of left and right padding is added to the content layout.
                int px = BaseUtils.dpToPx(layout.getContext(), 8F);
                layout.setPadding(px, 0, px, 0);
            }
            layout.setLayoutParams(params);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.exo_video_control_view;
    }

    @Override
    public int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    @Override
    public int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }


    public int getEnlargeImageRes() {
        // The -1 check maps an unset value to the default drawable, so passing -1 to the setter
        // restores the default.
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

    public void hideViews() {
        // INVISIBLE keeps the space of the start button and bottom bar in the layout, while the
        // error layout is removed with GONE.
        startButton.setVisibility(INVISIBLE);
        bottomLayout.setVisibility(INVISIBLE);
        errorLayout.setVisibility(GONE);

    }

    /**
     * Default implementation is empty.
     */
    public void onPlayerEvent(FullScreenListener event) {
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; only the exit button adds the steps below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_exit_video) {
            // Hides the whole control view and the button itself before telling the listener, so
            // the listener sees both already gone.
            this.setVisibility(GONE);
            v.setVisibility(GONE);
            if (exitVideoListener != null) {
                exitVideoListener.onExitVideo();
            }
        }
    }

    public void setExitVideoListener(ExitVideoListener exitVideoListener) {
        this.exitVideoListener = exitVideoListener;
    }

    @Override
    public void startPlay() {
        // A null or empty URL makes this a no-op in every state.
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }

        // States 0 and -1 reload from currentUrl, state 3 pauses, state 4 resumes and state 5
        // reloads; any other state does nothing.
        if (playState == 0 || playState == -1) {
            reloadAndPlay();
        } else if (playState == 3) {
            // A failed pause is logged and swallowed, so videoCallback.onPause still fires; the
            // fullscreen and normal branches differ only in their log text.
            try {
                pausePlayback();
            } catch (Exception e) {
                LogManager.Logger.logWarn("ExoVideoControlView", "com.jallevio.client.widget.media.ExoVideoControlView.clickStartIcon");
            }
            if (videoCallback != null) {
                if (fullscreen) {
                    LogManager.Logger.logInfo("ExoVideoControlView", "onClickStopFullscreen");
                    videoCallback.onPause(videoPath, sourceTitle, this);
                } else {
                    LogManager.Logger.logInfo("ExoVideoControlView", "onClickStop");
                    videoCallback.onPause(videoPath, sourceTitle, this);
                }
            }
        } else if (playState == 4) {
            // On resume the callback runs before resumePlayback, the reverse of the pause order,
            // and a resume failure is likewise only logged.
            if (videoCallback != null) {
                if (fullscreen) {
                    LogManager.Logger.logInfo("ExoVideoControlView", "onClickResumeFullscreen");
                    videoCallback.onResume(videoPath, sourceTitle, this);
                } else {
                    LogManager.Logger.logInfo("ExoVideoControlView", "onClickResume");
                    videoCallback.onResume(videoPath, sourceTitle, this);
                }
            }
            try {
                resumePlayback();
            } catch (Exception e) {
                LogManager.Logger.logWarn("ExoVideoControlView", "com.jallevio.client.widget.media.ExoVideoControlView.clickStartIcon");
            }
        } else if (playState == 5) {
            reloadAndPlay();
        }
    }

    public void reloadAndPlay() {
        LogManager.Logger.logInfo("ExoVideoControlView", "startButtonLogic mCurrentState " + playState);
        if (videoView != null) {
            // The path is set on videoView only when one exists; prepareAndPlay runs either way,
            // and controls are enabled afterwards.
            videoView.setVideoPath(currentUrl, true);
        }
        prepareAndPlay();
        controlsEnabled = true;
    }

    public void pauseOnComplete() {
        // Used for state 5 in updateUiForState and onGestureEnd; does nothing without a videoView.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onProgressUpdate(int secProgress, int currentPosition, int duration) {
        // Progress is ignored in states 0 and 1.
        if (playState == 0 || playState == 1) {
            return;
        }
        // A zero secondary progress does not move the UI, so pendingState keeps the last non-zero
        // value.
        if (secProgress != 0) {
            updateProgress(secProgress, duration, currentPosition);
            pendingState = secProgress;
        }
        if (seekBar == null) {
            return;
        }
        // Detects a loop restart: with looping and controls enabled, a zero secondary progress
        // while the seek bar sits at max - 1 or beyond (99 of 100, say) resets the progress to 0.
        if (looping && controlsEnabled && secProgress == 0 && seekBar.getProgress() >= seekBar.getMax() - 1) {
            resetProgress();
        }
    }

    @Override
    public void onGestureEnd() {
        // Gestures are not handled here in fullscreen.
        if (fullscreen) {
            return;
        }
        // States 1, 3, 4 and 5 each choose between two base methods by whether the bottom bar is
        // VISIBLE; other states only log, and a null bottom bar does nothing.
        if (playState == 1) {
            if (bottomLayout != null) {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    onSeekStart();
                } else {
                    onPlayFinished();
                }
            }
        } else if (playState == 3) {
            if (bottomLayout != null) {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    showProgressBar();
                } else {
                    onDoubleTapHint();
                }
            }
        } else if (playState == 4) {
            if (bottomLayout != null) {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    showTopBar();
                } else {
                    hideTopBar();
                }
            }
        } else if (playState == 5) {
            if (bottomLayout != null) {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    showBottomBar();
                } else {
                    pauseOnComplete();
                }
            }
        } else {
            LogManager.Logger.logInfo("ExoVideoControlView", "else");
        }
    }

    public void syncBottomBarVisibility() {
        //暂停状态下始终显示开始按钮
        if (playState == 4) {
            startButton.setVisibility(VISIBLE);
        } else {
            // Outside state 4 the start button copies the bottom bar's visibility exactly,
            // including INVISIBLE versus GONE.
            startButton.setVisibility(bottomLayout.getVisibility());
        }
    }

    public void updateUiForState(int playerState) {
        // States without a case, such as 2, leave the UI as it is.
        switch (playerState) {
            case -1:
                hideBottomBar();
                break;
            case 0:
                onGestureStart();
                showTouchOverlay();
                break;
            case 1:
                onPlayFinished();
                hideGestureOverlay();
                break;
            case 3:
                onDoubleTapHint();
                hideGestureOverlay();
                break;
            case 4:
                hideTopBar();
                showTouchOverlay();
                break;
            case 5:
                pauseOnComplete();
                showTouchOverlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void setVideoAllCallBack(VideoAllCallBack cb) {
        this.videoCallback = cb;
    }

    @Override
    public void setStateAndUi(int playState) {
        // The field is written before anything else so that updateUiForState, onPlayerError and
        // notifyIndicatorState all read the new value.
        this.playState = playState;
        switch (playState) {
            case 0:
                resetPlaybackState();
                break;
            case -1:
                LogManager.Logger.logInfo("ExoVideoControlView", "play error just change ui");
                break;
            case 1:
                // In state 1 the UI is reset only when the videoView itself still reports state 0.
                if (videoView != null
                    && videoView.getPlayState() == 0) {
                    resetUi();
                }
                break;
            case 5:
                showCompletionUi();
                break;
            default:

                break;
        }

        updateUiForState(playState);
        onPlayerError();
        notifyIndicatorState();
    }

    public final void resetPlaybackState() {
        stopVideoView();
        onStateReset();
        // Clears the kept buffer value and last change time, then gives up audio focus when an
        // audio manager exists.
        pendingState = 0;
        lastChangeTime = 0;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    public final void showCompletionUi() {
        if (seekBar != null) {
            // Fills the seek bar to 100 and copies the total time text into the current time, so a
            // finished video shows full progress.
            seekBar.setProgress(100);
        }
        if (currentTimeView != null && totalTimeView != null) {
            currentTimeView.setText(totalTimeView.getText());
        }
        resetUi();
    }

    public void resetProgress() {
        // Needs all three views; if any is null nothing is reset.
        if (seekBar == null || totalTimeView == null || currentTimeView == null) {
            return;
        }
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        currentTimeView.setText(VideoUtils.formatDuration(0));
    }

    public TextView getExitButton() {
        return exitButton;
    }

    public boolean isActiveState(int state) {
        // Any state other than 0, 5 and -1 counts as active, so 1, 3 and 4 return true.
        return state != 0 && state != 5 && state != -1;
    }
}
