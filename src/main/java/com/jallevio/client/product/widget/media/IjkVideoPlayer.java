/*
 * Provides a video player view that adds timers, a delayed-hide handler, gesture overlay dialogs
 * and per-state visibility rules on top of IjkVideoControlView. A java.util.Timer task refreshes
 * progress on the UI thread and can hide the system UI in fullscreen, while a CountDownTimer ticks
 * every 500 ms to push the buffer percent into the progress display. ControlHandler hides the exit
 * button 2500 ms after each updateControlsVisibility call unless playState is 4. Volume,
 * brightness and seek dialogs are built lazily on first use, reused until dismissed, and laid over
 * the player at its screen position without taking touches. Each changeUiTo method sets the
 * visibility of the same five views and drives the play and download animations, and release
 * clears pending handler messages.
 */
package com.jallevio.client.product.widget.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.framework.view.ENDownloadView;
import com.jallevio.client.framework.widget.IjkVideoView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.JallevioENPlayView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ScreenHelper;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * media play view
 */
public class IjkVideoPlayer extends IjkVideoControlView {
    /**
     * Both hide-timer fields are replaced together by startHideTimer and cleared together by
     * cancelHideTimer, so at most one task is pending at a time.
     */
    protected Timer hideTimer;
    protected HideTimerTask hideTimerTask;
    /**
     * Progress bar on fullscreen
     */
    protected ProgressBar progressDialogBar;
    protected TextView currentTimeText;
    protected TextView totalTimeText;
    /**
     * -11 marks that no custom color was set; showProgressDialog applies a color only when it
     * differs from -11, so the layout's own colors are kept by default.
     */
    protected int currentTextColor = -11;
    protected int totalTextColor = -11;

    /**
     * Filled only when the inflated volume layout has a ProgressBar under getVolumeProgressId;
     * otherwise it stays null and volume updates are skipped.
     */
    protected ProgressBar volumeProgressBar;
    protected TextView brightnessText;
    protected ImageView progressDialogImage;
    /**
     * Each dialog is null until its show method first builds it and is set back to null on
     * dismiss, so the next show inflates a fresh layout.
     */
    protected Dialog progressDialog;
    protected Dialog volumeDialog;
    protected Dialog brightnessDialog;

    /**
     * Set before the first showProgressDialog call to take effect, because the drawable is applied
     * only while the dialog is being built.
     */
    protected Drawable progressDialogDrawable;
    /**
     * Like the seek drawable, applied only when the volume dialog is first built, and only if the
     * layout has a ProgressBar.
     */
    protected Drawable volumeProgressDrawable;

    private View.OnClickListener fullscreenClickListener;

    /**
     * Hides the exit full screen button after a delay
     */
    private ControlHandler controlHandler;
    /**
     * Determine the buffer progress updated timer
     */
    private BufferTimer bufferTimer;

    public IjkVideoPlayer(Context context) {
        super(context);
    }

    public IjkVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Listen for button events through the setting
     *
     * @param onClickListener   listener
     */
    public void setBigGalleryListener(OnClickListener onClickListener) {
        // A null listener is stored but does not clear a listener already on the button;
        // setupFullscreenButton reapplies the stored listener later.
        this.fullscreenClickListener = onClickListener;
        if (fullscreenClickListener != null) {
            getFullscreenButton().setOnClickListener(fullscreenClickListener);
        }
    }

    public void setDialogVolumeProgressBar(Drawable drawable) {
        // Has no effect on a volume dialog that is already built until dismissVolumeDialog clears
        // it.
        this.volumeProgressDrawable = drawable;
    }

    public void setDialogProgressBar(Drawable drawable) {
        this.progressDialogDrawable = drawable;
    }

    /**
     * Applies the custom listener to the fullscreen button again
     */
    @Override
    public void setupFullscreenButton() {
        // super may install its own click handler, so the custom listener is set again afterwards
        // so that it wins.
        super.setupFullscreenButton();
        if (fullscreenClickListener != null) {
            getFullscreenButton().setOnClickListener(fullscreenClickListener);
        }
    }

    /**
     * Runs once on the Timer's background thread after hideControlsDuration, so any view work must
     * be handed to the UI thread.
     */
    class HideTimerTask extends TimerTask {
        private HideTimerTask() {
        }

        @Override
        public void run() {
            // Does nothing in states 0, -1 and 5 or when the context is not an Activity, since
            // runOnUiThread needs an Activity.
            if (IjkVideoPlayer.this.playState != 0
                    && IjkVideoPlayer.this.playState != -1
                    && IjkVideoPlayer.this.playState != 5
                    && IjkVideoPlayer.this.context != null
                    && IjkVideoPlayer.this.context instanceof Activity) {
                ((Activity) IjkVideoPlayer.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // System UI is hidden only when fullscreen, touchable and wifi-checked are
                        // all true; otherwise only the progress is refreshed.
                        IjkVideoPlayer.this.refreshProgress();
                        if (IjkVideoPlayer.this.isFullScreen && IjkVideoPlayer.this.isTouchable
                                && IjkVideoPlayer.this.isWifiChecked) {
                            ScreenHelper.hideSystemUi(IjkVideoPlayer.this.context);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void cancelHideTimer() {
        if (hideTimer != null) {
            // Timer.cancel ends the timer thread, so a cancelled Timer cannot be reused, which is
            // why startHideTimer always creates a new one.
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTimerTask != null) {
            hideTimerTask.cancel();
            hideTimerTask = null;
        }
    }

    @Override
    protected void cancelBufferTimer() {
        // CountDownTimer.cancel stops further onTick calls; the field is nulled so the next start
        // builds a new timer with the current duration.
        if (bufferTimer != null) {
            bufferTimer.cancel();
            bufferTimer = null;
        }
    }

    @Override
    protected void startHideTimer() {
        // Cancelling first means repeated calls restart the delay instead of stacking several hide
        // tasks.
        cancelHideTimer();
        hideTimer = new Timer();
        hideTimerTask = new HideTimerTask();
        hideTimer.schedule(hideTimerTask, hideControlsDuration);
        // The exit button's auto-hide is restarted along with the timer, so touching the controls
        // keeps the exit button visible for another 2500 ms.
        updateControlsVisibility();
        notifyIndicatorListener();
    }

    @Override
    protected void startBufferTimer() {
        cancelBufferTimer();
        // Runs for the whole media duration and ticks every 500 ms; for a 60000 ms video that
        // gives about 120 calls to showCompletion.
        bufferTimer = new BufferTimer(this, getDuration(), 500);
        bufferTimer.start();
    }

    @Override
    public void dismissProgressDialog() {
        // Dismissing and nulling makes the next showProgressDialog inflate and position a new
        // dialog, picking up a changed size or location.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void dismissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }

    @Override
    protected void dismissBrightnessDialog() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }

    @Override
    protected void initHandler(Context context) {
        super.initHandler(context);
        // Created after super.initHandler; until this runs, updateControlsVisibility skips
        // scheduling because the handler is null.
        controlHandler = new ControlHandler(this);
    }

    @Override
    public void updateControlsVisibility() {
        // While the controls are locked, no hide message is removed or scheduled and the exit
        // button keeps its current visibility.
        if (controlsLocked) {
            return;
        }
        // in state 4 the exit button is not hidden automatically
        boolean autoHide = (playState != 4);
        // Removing the pending message 1 first means that only the latest call's 2500 ms delay
        // counts.
        if (controlHandler != null && controlHandler.hasMessages(1)) {
            controlHandler.removeMessages(1);
        }
        if (autoHide) {
            if (controlHandler != null) {
                controlHandler.sendEmptyMessageDelayed(1, 2500L);
            }
        }
        // The exit button copies the controls view's current visibility; the delayed message can
        // later hide it on its own.
        exitVideoButton.setVisibility(controlsView.getVisibility());
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        // The dialog is built only once; later calls during the same gesture just update the bar.
        if (volumeDialog == null) {
            View view = LayoutInflater.from(context).inflate(getVolumeLayoutId(), null);
            // The instanceof check also fails when the view is missing, so a layout without that
            // id leaves volumeProgressBar unchanged.
            if (view.findViewById(getVolumeProgressId()) instanceof ProgressBar) {
                volumeProgressBar = (ProgressBar) view.findViewById(getVolumeProgressId());
                if (volumeProgressDrawable != null && volumeProgressBar != null) {
                    volumeProgressBar.setProgressDrawable(volumeProgressDrawable);
                }
            }

            volumeDialog = new Dialog(context, R.style.video_style_dialog_progress);
            volumeDialog.setContentView(view);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            //Set the clicks on the dialog box that don't affect other views
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            // With NOT_TOUCHABLE set, touches pass through the dialog to the player below, so the
            // swipe gesture keeps working while the dialog is shown.
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;//The upper left corner shows the volume regulator
            localLayoutParams.width = getWidth();//The width of the player
            localLayoutParams.height = getHeight();//The height of the player

            // getLocationOnScreen fills x then y, placing the dialog over the player's top-left
            // corner even when the player does not fill the screen.
            int location[] = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            volumeDialog.getWindow().setAttributes(localLayoutParams);

        }
        // Only shows if hidden, so it is called on every gesture step without flicker.
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }

        if (volumeProgressBar != null) {
            // volumePercent is passed straight to the bar, so it must fit the bar's max, which is
            // set in the layout and not here.
            volumeProgressBar.setProgress(volumePercent);
        }
    }

    /**
     * Static with a WeakReference so queued delayed messages do not keep a released player alive;
     * messages that arrive after the player is collected are ignored.
     */
    public static class ControlHandler extends Handler {
        WeakReference<IjkVideoPlayer> playerRef;
        ControlHandler(IjkVideoPlayer player) {
            playerRef = new WeakReference<IjkVideoPlayer>(player);
        }
        @Override
        public void handleMessage(Message msg) {
            IjkVideoPlayer player = playerRef.get();
            if (player != null) {
                player.hideDelayedView(msg);
            }
        }
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // Only builds the dialog on the first call; showing and the text and bar updates happen in
        // updateSeekProgress for every call.
        if (progressDialog == null) {
            View view = LayoutInflater.from(context).inflate(getProgressDialogLayoutId(), null);
            if (view.findViewById(getProgressDialogProgressId()) instanceof ProgressBar) {
                progressDialogBar = (ProgressBar) view.findViewById(getProgressDialogProgressId());
                if (progressDialogDrawable != null) {
                    // Unlike the volume case there is no null check on the bar, but the instanceof
                    // test above already rules out null.
                    progressDialogBar.setProgressDrawable(progressDialogDrawable);
                }
            }
            if (view.findViewById(getProgressDialogCurrentDurationTextId()) instanceof TextView) {
                currentTimeText = (TextView) view.findViewById(getProgressDialogCurrentDurationTextId());
            }
            if (view.findViewById(getProgressDialogAllDurationTextId()) instanceof TextView) {
                totalTimeText = (TextView) view.findViewById(getProgressDialogAllDurationTextId());
            }
            if (view.findViewById(getProgressDialogImageId()) instanceof ImageView) {
                progressDialogImage = (ImageView) view.findViewById(getProgressDialogImageId());
            }

            progressDialog = new Dialog(context, R.style.video_style_dialog_progress);
            progressDialog.setContentView(view);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            //Set the clicks on the dialog box that don't affect other views
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The size is set here and again through the layout params below, both to the player's
            // current width and height.
            progressDialog.getWindow().setLayout(getWidth(), getHeight());

            // Colors are applied only at build time, so changing totalTextColor or
            // currentTextColor later needs the dialog to be dismissed first.
            if (totalTextColor != -11 && totalTimeText != null) {
                totalTimeText.setTextColor(totalTextColor);
            }

            if (currentTextColor != -11 && currentTimeText != null) {
                currentTimeText.setTextColor(currentTextColor);
            }

            WindowManager.LayoutParams localLayoutParams = progressDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP;//Shown at the top of the player
            localLayoutParams.width = getWidth();//The width of the player
            localLayoutParams.height = getHeight();//The height of the player

            int location[] = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            progressDialog.getWindow().setAttributes(localLayoutParams);
        }
        // Runs after the null check so progressDialog is always set when updateSeekProgress reads
        // it.
        updateSeekProgress(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }

    @Override
    protected void showBrightnessDialog(float percent) {
        // Same lazy pattern as the other dialogs, but anchored to the top right of the player's
        // bounds.
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(context).inflate(getBrightnessLayoutId(), null);

            if (localView.findViewById(getBrightnessTextId()) instanceof TextView) {
                brightnessText = (TextView) localView.findViewById(getBrightnessTextId());
            }

            brightnessDialog = new Dialog(context, R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            //Set the clicks on the dialog box that don't affect other views
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;//The utmost right side
            localLayoutParams.width = getWidth();//The width of the player
            localLayoutParams.height = getHeight();//The height of the player

            int location[] = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (brightnessText != null) {
            // percent is a fraction; 0.37 shows "37%", and the int cast truncates, so 0.999 shows
            // "99%".
            brightnessText.setText(((int) (percent * 100)) + "%");
        }
    }

    /**
     * These id and layout getters are protected so a subclass can supply other layouts, provided
     * the views have matching types, since the types are checked with instanceof before use.
     */
    protected int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }

    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    protected int getProgressDialogLayoutId() {
        return R.layout.video_progress_dialog;
    }

    protected int getVolumeProgressId() {
        return R.id.volume_progressbar;
    }

    @Override
    protected int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }

    protected int getBrightnessTextId() {
        return R.id.app_video_brightness;
    }

    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    /**
     * Only message 1 is acted on; any other what value is ignored.
     */
    private void hideDelayedView(Message msg) {
        if (msg.what == 1) {
            exitVideoButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void checkNetworkState(boolean isShowThread) {
        // With no network a toast is shown and playback is not started.
        if (!CommonUtils2.isNetworkAvailable(context)) {
            //No network connection
            ToastUtils.getInstance().showToast(context, R.string.networking_tips,
                    isShowThread, CommonUtils2.dpToPx(context, isShowThread ? 110f : 240f));
        } else {
            //Warn when not on WIFI
            if (!BaseUtils.isWifiConnected(context)) {
                // Off wifi the toast is only a warning and playback still starts; the toast offset
                // is 110 dp when isShowThread is true and 240 dp otherwise.
                ToastUtils.getInstance().showToast(context, R.string.video_no_wifi_tip,
                        isShowThread, CommonUtils2.dpToPx(context, isShowThread ? 110f : 240f));
            }
            startPlayback();
        }
    }

    /**
     * Reset up view
     */
    public void setupViews() {
        // Does nothing before a videoView exists; otherwise it stops and releases the old view
        // before creating a replacement.
        if (videoView != null) {
            // The state is set to 5 before stopping, so the HideTimerTask check treats the player
            // as inactive from here on.
            setStateAndUi(5);
            videoView.stopPlayback();
            //Clear data in player
            stopPlayback();
            videoView.release(true);
            // The old view is removed before the new one is added, so the container ends up with
            // exactly one child.
            if (videoContainer.getChildCount() > 0) {
                videoContainer.removeAllViews();
            }
            videoView = new IjkVideoView(context);
            videoContainer.addView(videoView);
            // The fullscreen button is set up again so a custom listener is restored after the
            // rebuild.
            setupFullscreenButton();
            invalidate();
            requestLayout();
        }
    }

    /**
     * clear all resource after Page life cycle of end
     */
    @Override
    public void release() {
        // super runs first; the handler is then emptied so a pending message 1 cannot reach this
        // player after release.
        super.release();
        //release download view and handler
        if (downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).release();
        }
        if (controlHandler != null) {
            // Passing null removes every callback and message on this handler, not only message 1.
            controlHandler.removeCallbacksAndMessages(null);
            controlHandler = null;
        }
    }

    /**
     * Animates the JallevioENPlayView to match the play state
     */
    private void releaseResources() {
        // The play view animates over 500 ms to its play look in state 3 and to its pause look in
        // every other state.
        if (playView instanceof JallevioENPlayView) {
            JallevioENPlayView jallevioENPlayView = (JallevioENPlayView) playView;
            jallevioENPlayView.setDuration(500);
            if (playState == 3) {
                jallevioENPlayView.play();
            } else {
                jallevioENPlayView.pause();
            }
        }
    }

    /**
     * Updates the shown progress with the buffer point
     */
    private void showCompletion() {
        // Only states 3 and 4 push progress; ticks in any other state do nothing.
        if (playState == 3 || playState == 4) {
            // Posted to the view's message queue so setTextAndProgress runs on the UI thread,
            // using bufferPercent as read when the runnable runs.
            post(new Runnable() {
                @Override
                public void run() {
                    Logger2.INSTANCE.log("StandardIjkVideoPlayer", "setTextAndProgress mBuffterPoint " + bufferPercent);
                    setTextAndProgress(bufferPercent);
                }
            });
        }
    }

    private void updateSeekProgress(float deltaX, String seekTime,
                                    int seekTimePosition, String totalTime, int totalTimeDuration) {
        // Called only from showProgressDialog, after progressDialog has been created.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (currentTimeText != null) {
            currentTimeText.setText(seekTime);
        }
        if (totalTimeText != null) {
            totalTimeText.setText(" / " + totalTime);
        }
        // A zero total skips the bar to avoid dividing by zero; for 30000 of 120000 it sets 25.
        if (totalTimeDuration > 0 && progressDialogBar != null) {
            progressDialogBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        // A positive deltaX shows the forward icon, while zero or a negative value shows the
        // backward icon.
        if (deltaX > 0) {
            if (progressDialogImage == null) {
                return;
            }
            progressDialogImage.setBackgroundResource(R.drawable.video_forward_icon);
        } else {
            if (progressDialogImage == null) {
                return;
            }
            progressDialogImage.setBackgroundResource(R.drawable.video_backward_icon);
        }
    }

    /**
     * Left empty, so this player does nothing on a clear-state change.
     */
    @Override
    protected void clearUiState() {
    }

    @Override
    protected void changeUiToPrepareingClear() {
        Logger2.INSTANCE.log("StandardIjkVideoPlayer", "changeUiToPrepareingClear");
        // All five views are hidden and the download view is reset, unlike changeUiToClear only in
        // the log tag.
        setViewVisibility(controlsView, View.INVISIBLE);
        setViewVisibility(bottomControls, View.INVISIBLE);
        setViewVisibility(playView, View.INVISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(errorView, View.INVISIBLE);
        if (downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
    }

    @Override
    protected void changeUiToPlayingClear() {
        Logger2.INSTANCE.log("StandardIjkVideoPlayer", "changeUiToPlayingClear");
        // The playing and pause clear variants share the same fully hidden layout.
        changeUiToClear();
    }

    @Override
    protected void changeUiToPauseClear() {
        Logger2.INSTANCE.log("StandardIjkVideoPlayer", "changeUiToPauseClear");
        changeUiToClear();
    }

    @Override
    protected void changeUiToCompleteClear() {
        Logger2.INSTANCE.log("StandardIjkVideoPlayer", "changeUiToCompleteClear");
        // Only the play and error views stay visible, and the play view is animated to match the
        // state.
        setViewVisibility(controlsView, View.INVISIBLE);
        setViewVisibility(bottomControls, View.INVISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(errorView, View.VISIBLE);
        if (downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
        releaseResources();
    }

    @Override
    protected void changeUiToClear() {
        Logger2.INSTANCE.log("StandardIjkVideoPlayer", "changeUiToClear");
        setViewVisibility(controlsView, View.INVISIBLE);
        setViewVisibility(bottomControls, View.INVISIBLE);
        setViewVisibility(playView, View.INVISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(errorView, View.INVISIBLE);
        if (downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
    }

    /**
     * UI shown in normal condition
     */
    @Override
    protected void changeUiToNormalShow() {
        super.changeUiToNormalShow();
        // Controls, bottom bar, play and error views are shown and the download view is hidden and
        // reset.
        setViewVisibility(controlsView, View.VISIBLE);
        setViewVisibility(bottomControls, View.VISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(errorView, View.VISIBLE);
        if (downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
        releaseResources();
    }

    /**
     * show playing video
     */
    @Override
    protected void changeUiToPlayingShow() {
        // The error view is hidden here, unlike in the normal layout.
        setViewVisibility(controlsView, View.VISIBLE);
        setViewVisibility(bottomControls, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(errorView, View.INVISIBLE);
        if (downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
        releaseResources();
    }

    /**
     * show pause state
     */
    @Override
    protected void changeUiToPauseShow() {
        // Same layout as the playing one; the play view animation then follows playState, so it
        // shows its pause look unless the state is 3.
        setViewVisibility(controlsView, View.VISIBLE);
        setViewVisibility(bottomControls, View.VISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(errorView, View.INVISIBLE);
        if (downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
        releaseResources();
    }

    /**
     * On failure, shows only the download view when showDownloadInfo is set
     */
    @Override
    protected void changeUiToErrorShow() {
        // When showDownloadInfo is false, visibilities are left unchanged.
        if (showDownloadInfo) {
            setViewVisibility(errorView, View.GONE);
            setViewVisibility(controlsView, View.INVISIBLE);
            setViewVisibility(bottomControls, View.INVISIBLE);
            setViewVisibility(playView, View.GONE);
            setViewVisibility(downloadView, View.VISIBLE);
            if (downloadView instanceof ENDownloadView) {
                ((ENDownloadView) downloadView).start();
            }
        }
    }

    /**
     * Shows the download view and starts its animation if idle
     */
    @Override
    protected void changeUiToDownloadShow() {
        setViewVisibility(controlsView, View.VISIBLE);
        setViewVisibility(bottomControls, View.VISIBLE);
        setViewVisibility(playView, View.INVISIBLE);
        setViewVisibility(downloadView, View.VISIBLE);
        setViewVisibility(errorView, View.INVISIBLE);
        if (downloadView instanceof ENDownloadView) {
            // The animation starts only from state 0, so repeated calls do not restart an
            // animation already running.
            if (((ENDownloadView) downloadView).getCurrentState() == 0) {
                ((ENDownloadView) downloadView).start();
            }
        }
    }

    /**
     * Time update processing timer
     */
    public static class BufferTimer extends CountDownTimer {
        /**
         * Weak so a running timer does not keep a detached player in memory; ticks after the
         * player is collected are skipped.
         */
        private WeakReference<IjkVideoPlayer> playerRef;

        /**
         * millisInFuture sets the total run time and countDownInterval the spacing between onTick
         * calls.
         */
        public BufferTimer(IjkVideoPlayer player, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            playerRef = new WeakReference<IjkVideoPlayer>(player);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // get is called twice, so the player could be collected between the null check and the
            // call.
            if (playerRef.get() != null) {
                playerRef.get().showCompletion();
            }
        }

        @Override
        public void onFinish() {
        }
    }
}
