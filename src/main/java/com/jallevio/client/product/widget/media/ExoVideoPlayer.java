/*
 * Builds the player's overlay UI on top of ExoVideoControlView. Each state callback sets which
 * controls, start button, thumbnail, loading view and error panel are visible. Brightness, seek
 * and volume dialogs are built on first use and placed over the view. A one-shot Timer, started by
 * hideGestureOverlay and cancelled by showTouchOverlay, clears the overlay on the UI thread after
 * delayTime. MessageHandler hides the exit button 2.5 seconds after onPlayerError. recreatePlayer
 * swaps in a new ExoVideoView, and stopVideoView drops the handler for good, so exit-button
 * timeouts stop after it.
 */
package com.jallevio.client.product.widget.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.ENDownloadView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.view.JallevioENPlayView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.VideoUtils;

public class ExoVideoPlayer extends ExoVideoControlView {

    /**
     * Sends delayed messages back to the player through a weak reference, so a queued message does
     * not keep the view reachable. Once the player has been collected, the message is dropped.
     */
    public static class MessageHandler extends Handler {

        public WeakReference<ExoVideoPlayer> playerRef;

        public MessageHandler(ExoVideoPlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            ExoVideoPlayer player = playerRef.get();
            if (player != null) {
                player.handleHideMessage(msg);
            }
        }
    }

    /**
     * One-shot task scheduled by hideGestureOverlay. It runs on the Timer's own thread, so it only
     * reads playState there and hands the actual clear to refreshOnUiThread.
     */
    public class PlaybackTimerTask extends TimerTask {
        @Override
        public void run() {
            //需要在主线程里面处理UI
            if (playState == 0 || playState == -1 || playState == 5) {
                return;
            }
            // refreshOnUiThread casts context to Activity, and this check is what keeps that cast
            // from throwing. With any other context the timeout does nothing.
            if (context != null && context instanceof Activity) {
                refreshOnUiThread();
            }
        }
    }

    /**
     * Callers must make sure context is an Activity, or the cast throws ClassCastException. The
     * work is posted because view visibility may only change on the UI thread.
     */
    public final void refreshOnUiThread() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetUi();
                // The fullscreen window flags are applied again after each timed clear, but only
                // when hideNavigation, fullscreen and edgeGesture are all set.
                if (hideNavigation && fullscreen && edgeGesture) {
                    VideoUtils.setFullScreenFlags(context);
                }
            }
        });
    }

    public ExoVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExoVideoPlayer(Context context) {
        super(context);
    }

    public Dialog volumeDialog;
    public Dialog progressDialog;
    public Dialog brightnessDialog;

    /**
     * Set by hideGestureOverlay, then cancelled and nulled by showTouchOverlay. Each scheduled
     * clear creates a new Timer, and with it a new background thread.
     */
    public Timer timer;
    public PlaybackTimerTask timerTask;
    /**
     * Applied to the seek and volume progress bars only when their dialog is built. Set them
     * before the first showSeekProgress or showVolume call, or after that dialog has been
     * dismissed and nulled.
     */
    public Drawable progressDrawable;
    public Drawable volumeDrawable;
    // -11 means no custom text color has been set
    public int currentDurationColor = -11;
    public int allDurationColor = -11;
    /**
     * Views looked up in the dialog layouts. Each stays null when its layout lacks the id or holds
     * a view of another type, so every later use is guarded.
     */
    public TextView brightnessText;
    public TextView currentDurationText;
    public TextView allDurationText;
    public ImageView progressImage;
    public ProgressBar progressBar;
    public ProgressBar volumeProgressBar;
    public View.OnClickListener bigGalleryListener;

    /**
     * Created with the view and nulled for good by stopVideoView. Every use checks for null, so
     * calls made after the stop skip the exit-button timeout.
     */
    public MessageHandler hideHandler = new MessageHandler(this);

    /**
     * Here "controls" means the bottom bar and the silence layout. Every overlay state below
     * switches both together through this method.
     */
    public final void setControlsVisibility(int visibility) {
        setViewVisibility(bottomLayout, visibility);
        setViewVisibility(silenceLayout, visibility);
    }

    public void resetUiToClear() {
        LogManager.LogFacade.log("StandardExoVideoPlayer", "changeUiToClear");
        resetUi();
    }

    /**
     * The base cleared state. Controls, start button and thumbnail go INVISIBLE, so they keep
     * their layout space. The error panel goes GONE, and the loading view is hidden with its
     * animation reset.
     */
    public final void resetUi() {
        setControlsVisibility(INVISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(errorLayout, GONE);
        hideDownloadView();
    }

    /**
     * Only message 1, sent by onPlayerError, is handled: it hides the exit button. Any other code
     * is ignored.
     */
    public final void handleHideMessage(Message msg) {
        switch (msg.what) {
            case 1:
                exitButton.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Requires progressDialog to be non-null, which showSeekProgress ensures by building it first.
     * The bar takes a percentage: seekTimePosition 30000 of totalTimeDuration 120000 gives 30000 *
     * 100 / 120000 = 25. A total of zero or less leaves the bar unchanged and avoids dividing by
     * zero.
     */
    public final void updateProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (currentDurationText != null) {
            currentDurationText.setText(seekTime);
        }
        if (allDurationText != null) {
            // The prefix makes the two labels read as current over total, e.g. seekTime "01:00"
            // beside totalTime "05:00" shows 01:00 / 05:00.
            allDurationText.setText(" / " + totalTime);
        }
        if (totalTimeDuration > 0 && progressBar != null) {
            progressBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        // A positive deltaX shows the forward icon, and zero or a negative value shows the
        // backward icon.
        if (deltaX > 0) {
            if (progressImage != null) {
                progressImage.setBackgroundResource(R.drawable.video_forward_icon);
            }
        } else {
            if (progressImage != null) {
                progressImage.setBackgroundResource(R.drawable.video_backward_icon);
            }
        }
    }

    /**
     * Playback state is set to 5 first, which PlaybackTimerTask skips, so no hide runs while the
     * view is swapped. The old view is stopped and released before it is removed, then a new
     * ExoVideoView is added and setupListeners runs again so it gets the listeners.
     */
    public void recreatePlayer() {
        if (videoView == null) {
            return;
        }
        setStateAndUi(5);
        videoView.stopPlayback();
        resetUi();
        videoView.release();
        if (surfaceContainer.getChildCount() > 0) {
            surfaceContainer.removeAllViews();
        }
        videoView = new ExoVideoView(context);
        surfaceContainer.addView(videoView);
        setupListeners();
        // Both calls are needed so the container measures and draws the newly added child.
        invalidate();
        requestLayout();
    }

    /**
     * Replaces the fullscreen button's click handler. setupListeners sets it again, so it survives
     * recreatePlayer. A null leaves the current handler in place.
     */
    public void setBigGalleryListener(View.OnClickListener bigGalleryListener) {
        this.bigGalleryListener = bigGalleryListener;
        if (bigGalleryListener != null) {
            getFullscreenButton().setOnClickListener(bigGalleryListener);
        }
    }

    /**
     * Used wherever the loading view is hidden and its ENDownloadView animation should be reset as
     * well.
     */
    public final void hideDownloadView() {
        setViewVisibility(loadingView, INVISIBLE);
        if (loadingView instanceof ENDownloadView) {
            ((ENDownloadView) loadingView).reset();
        }
    }

    /**
     * After the superclass stop, this releases the loading animation and drops every pending
     * handler message. It then nulls hideHandler, so no exit-button hide can fire or be scheduled
     * afterwards. The handler is not created again.
     */
    @Override
    public void stopVideoView() {
        super.stopVideoView();
        if (loadingView instanceof ENDownloadView) {
            ((ENDownloadView) loadingView).release();
        }
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    /**
     * These setters only store the drawable; see progressDrawable for when it takes effect.
     */
    public void setDialogProgressBar(Drawable dialogProgressBar) {
        this.progressDrawable = dialogProgressBar;
    }

    public void setDialogVolumeProgressBar(Drawable dialogProgressBar) {
        this.volumeDrawable = dialogProgressBar;
    }

    /**
     * Does nothing unless startButton is a JallevioENPlayView. State 3 gives the pause label with the
     * play animation, and any other state gives the play label. The labels serve as accessibility
     * text.
     */
    public final void updatePlayButton() {
        if (startButton instanceof JallevioENPlayView) {
            JallevioENPlayView playView = (JallevioENPlayView) startButton;
            playView.setDuration(500);
            if (playState == 3) {
                playView.setContentDescription("暂停");
                playView.showPauseIcon();
            } else {
                playView.setContentDescription("播放");
                playView.showPlayIcon();
            }
        }
    }

    /**
     * Runs again from recreatePlayer. The stored bigGalleryListener replaces whatever fullscreen
     * handler the superclass set, and clicks on the error panel go to this view's own click
     * handling.
     */
    @Override
    public void setupListeners() {
        super.setupListeners();
        if (bigGalleryListener != null) {
            getFullscreenButton().setOnClickListener(bigGalleryListener);
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(this);
        }
    }

    /**
     * The layout and id getters are public and not final, so a subclass can supply its own dialog
     * layouts. A layout missing an id simply leaves the matching field null.
     */
    @Override
    public int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    public int getBrightnessTextId() {
        return R.id.app_video_brightness;
    }

    @Override
    public int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }

    public int getVolumeProgressId() {
        return R.id.volume_progressbar;
    }

    public int getProgressDialogLayoutId() {
        return R.layout.video_progress_dialog;
    }

    public int getProgressDialogProgressId() {
        return R.id.duration_progressbar;
    }

    public int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    public int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    public int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    /**
     * Builds the dialog once and reuses it until pauseUi dismisses and nulls it. The three window
     * flags let touches fall through to the window underneath while the dialog shows. percent is a
     * fraction: 0.456 shows as 45% because the int cast truncates.
     */
    @Override
    public void showBrightness(float percent) {
        if (brightnessDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(getBrightnessLayoutId(), null);
            if (contentView.findViewById(getBrightnessTextId()) instanceof TextView) {
                brightnessText = contentView.findViewById(getBrightnessTextId());
            }
            brightnessDialog = new Dialog(context, R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(contentView);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lpa = brightnessDialog.getWindow().getAttributes();
            // With RIGHT gravity, x counts from the screen's right edge. The volume dialog uses
            // TOP|LEFT and the seek dialog TOP, with the same screen location.
            lpa.gravity = Gravity.TOP | Gravity.RIGHT;
            lpa.width = getWidth();
            lpa.height = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            lpa.x = location[0];
            lpa.y = location[1];
            brightnessDialog.getWindow().setAttributes(lpa);

        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        if (brightnessText != null) {
            brightnessText.setText((int) (percent * 100) + "%");
        }
    }

    @Override
    public void showSeekProgress(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // Built the same way as the brightness dialog and kept until onStartSeek dismisses it.
        // Custom drawables and text colors are applied only in this block, so changes made while
        // the dialog exists show only after it is rebuilt.
        if (progressDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(getProgressDialogLayoutId(), null);
            if (contentView.findViewById(getProgressDialogProgressId()) instanceof ProgressBar) {
                progressBar = contentView.findViewById(getProgressDialogProgressId());
                if (progressDrawable != null) {
                    progressBar.setProgressDrawable(progressDrawable);
                }
            }
            if (contentView.findViewById(getProgressDialogCurrentDurationTextId()) instanceof TextView) {
                currentDurationText = contentView.findViewById(getProgressDialogCurrentDurationTextId());
            }
            if (contentView.findViewById(getProgressDialogAllDurationTextId()) instanceof TextView) {
                allDurationText = contentView.findViewById(getProgressDialogAllDurationTextId());
            }
            if (contentView.findViewById(getProgressDialogImageId()) instanceof ImageView) {
                progressImage = contentView.findViewById(getProgressDialogImageId());
            }
            progressDialog = new Dialog(context, R.style.video_style_dialog_progress);
            progressDialog.setContentView(contentView);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.getWindow().setLayout(getWidth(), getHeight());
            if (allDurationColor != -11) {
                if (allDurationText != null) {
                    allDurationText.setTextColor(allDurationColor);
                }
            }
            if (currentDurationColor != -11) {
                if (currentDurationText != null) {
                    currentDurationText.setTextColor(currentDurationColor);
                }
            }
            WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP;
            layoutParams.width = getWidth();
            layoutParams.height = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            layoutParams.x = location[0];

            layoutParams.y = location[1];
            progressDialog.getWindow().setAttributes(layoutParams);
        }
        // Runs on every call, so the labels, bar and direction icon follow each gesture step.
        updateProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
    }

    /**
     * Built lazily like the other dialogs and kept until stopUi dismisses it. volumePercent is
     * passed straight to setProgress, which clamps it to the bar's range.
     */
    @Override
    public void showVolume(float deltaY, int volumePercent) {
        if (volumeDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(getVolumeLayoutId(), null);
            if (contentView.findViewById(getVolumeProgressId()) instanceof ProgressBar) {
                volumeProgressBar = contentView.findViewById(getVolumeProgressId());
                if (volumeDrawable != null && volumeProgressBar != null) {
                    volumeProgressBar.setProgressDrawable(volumeDrawable);
                }
            }
            volumeDialog = new Dialog(context, R.style.video_style_dialog_progress);
            volumeDialog.setContentView(contentView);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = volumeDialog.getWindow().getAttributes();
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.width = getWidth();
            layoutParams.height = getHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            layoutParams.x = location[0];
            layoutParams.y = location[1];
            volumeDialog.getWindow().setAttributes(layoutParams);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress(volumePercent);
        }
    }

    /**
     * Checks the network before playing. With no network, only a short toast shows and playback is
     * not started. On a non-Wi-Fi network the toast warns and playback starts anyway, and on Wi-Fi
     * it starts directly. The last toast argument is 110 dp in portrait and 240 dp otherwise,
     * converted to pixels.
     */
    @Override
    public void showLandscapeLock(boolean isPortrait) {
        if (!BaseUtils.isNetworkAvailable(context)) {
            ToastUtils.getInstance().showVideoToastShort(context,
                    R.string.networking_tips, isPortrait,
                    BaseUtils.dpToPx(context, isPortrait ? 110.0F : 240.0F));
        } else if (!BaseUtils.isWifiConnected(context)) {
            ToastUtils.getInstance().showVideoToastShort(context,
                    R.string.video_no_wifi_tip, isPortrait,
                    BaseUtils.dpToPx(context, isPortrait ? 110.0F : 240.0F));
            startPlay();
        } else {
            startPlay();
        }
    }

    /**
     * Restarts the timed clear. showTouchOverlay first cancels any pending timer so only one is
     * active, then a new task fires once after delayTime milliseconds. onPlayerError then restarts
     * the exit-button timeout, and notifyIndicatorState runs last.
     */
    @Override
    public void hideGestureOverlay() {
        showTouchOverlay();
        timer = new Timer();
        timerTask = new PlaybackTimerTask();
        timer.schedule(timerTask, delayTime);
        onPlayerError();
        notifyIndicatorState();
    }

    /**
     * Cancels the pending timed clear; Timer.cancel also ends that timer's thread. Both fields are
     * nulled so the next hideGestureOverlay starts fresh. Does nothing when both are already null.
     */
    @Override
    public void showTouchOverlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Shows the controls and start button, hides the thumbnail and loading view, and matches the
     * play/pause icon to playState. The error panel is left as it is.
     */
    @Override
    public void onDoubleTapHint() {
        setControlsVisibility(VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(thumbLayout, INVISIBLE);
        hideDownloadView();
        updatePlayButton();
    }

    /**
     * Logs, then falls back to the cleared state from resetUi.
     */
    @Override
    public void showProgressBar() {
        LogManager.LogFacade.log("StandardExoVideoPlayer", "changeUiToPlayingClear");
        resetUiToClear();
    }

    /**
     * Clears the controls but keeps the start button and thumbnail shown, with the icon matched to
     * playState.
     */
    @Override
    public void showBottomBar() {
        LogManager.LogFacade.log("StandardExoVideoPlayer", "changeUiToCompleteClear");
        setControlsVisibility(INVISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(thumbLayout, VISIBLE);
        setViewVisibility(errorLayout, GONE);
        hideDownloadView();
        updatePlayButton();
    }

    /**
     * Only the error panel stays visible, and setupListeners routes its clicks. The loading view
     * and start button are GONE, so they take no space.
     */
    @Override
    public void hideBottomBar() {
        setControlsVisibility(INVISIBLE);
        setViewVisibility(loadingView, GONE);
        setViewVisibility(startButton, GONE);
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(errorLayout, VISIBLE);
    }

    /**
     * Does nothing unless controlsEnabled is set. Otherwise only the loading view is shown, and
     * its animation starts.
     */
    @Override
    public void onGestureStart() {
        if (controlsEnabled) {
            setViewVisibility(thumbLayout, GONE);
            setControlsVisibility(INVISIBLE);
            setViewVisibility(startButton, GONE);
            setViewVisibility(loadingView, VISIBLE);
            setViewVisibility(errorLayout, GONE);
            if (loadingView instanceof ENDownloadView) {
                ((ENDownloadView) loadingView).start();
            }
        }
    }

    /**
     * Same cleared state as showProgressBar, with its own log tag.
     */
    @Override
    public void showTopBar() {
        LogManager.LogFacade.log("StandardExoVideoPlayer", "changeUiToPauseClear");
        resetUiToClear();
    }

    @Override
    public void hideTopBar() {
        setControlsVisibility(VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(errorLayout, GONE);
        hideDownloadView();
        updatePlayButton();
    }

    @Override
    public void onSeekStart() {
        LogManager.LogFacade.log("StandardExoVideoPlayer", "changeUiToPrepareingClear");
        resetUi();
    }

    /**
     * Shows the controls and the loading view. The animation is started only when the
     * ENDownloadView reports state 0; in any other state it is left alone.
     */
    @Override
    public void onPlayFinished() {
        setControlsVisibility(VISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(loadingView, VISIBLE);
        setViewVisibility(thumbLayout, INVISIBLE);
        setViewVisibility(errorLayout, GONE);
        final View suspension = loadingView;
        if (suspension instanceof ENDownloadView) {
            if (((ENDownloadView) loadingView).getCurrentState() == 0) {
                ((ENDownloadView) loadingView).start();
            }
        }
    }

    /**
     * After the superclass handling, shows the controls, start button and thumbnail together, with
     * the icon matched to playState.
     */
    @Override
    public void pauseOnComplete() {
        super.pauseOnComplete();
        setControlsVisibility(VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(thumbLayout, VISIBLE);
        setViewVisibility(errorLayout, GONE);
        hideDownloadView();
        updatePlayButton();
    }

    /**
     * Skipped entirely when needLandscape is set. Any pending hide is removed first, so timeouts
     * never stack. For example, playState 3 schedules message 1 to hide the exit button after 2500
     * ms, while playState 4 schedules nothing. In both cases the exit button first takes the
     * bottom bar's current visibility.
     */
    @Override
    public void onPlayerError() {
        if (needLandscape) {
            return;
        }
        boolean isTimer = playState != 4;
        if (hideHandler != null && hideHandler.hasMessages(1)) {
            hideHandler.removeMessages(1);
        }
        if (isTimer && hideHandler != null) {
            hideHandler.sendEmptyMessageDelayed(1, 2500);
        }
        exitButton.setVisibility(bottomLayout.getVisibility());
    }

    /**
     * Dismisses and nulls the brightness dialog, so the next showBrightness inflates a new one.
     */
    @Override
    public void pauseUi() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }

    /**
     * Dismisses and nulls the seek dialog, so the next showSeekProgress rebuilds it and picks up
     * current drawables and colors.
     */
    @Override
    public void onStartSeek() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Dismisses and nulls the volume dialog, so the next showVolume rebuilds it with the current
     * volumeDrawable.
     */
    @Override
    public void stopUi() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }
}
