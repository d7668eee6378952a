/*
 * Extends the player control view with its on-screen behaviour: floating seek, volume and
 * brightness dialogs driven by gesture callbacks, show/hide rules for the bars, play icon, loading
 * view and cover in each playback state, and timers that hide controls and refresh progress. Each
 * gesture callback builds its dialog on first use, and the matching end callback dismisses it and
 * drops the reference, so every gesture gets a fresh dialog sized and placed from the player.
 * hideLoading schedules a Timer task that hides the controls on the UI thread, while
 * startProgressTimer runs a countdown that posts progress updates every 500 ms. A handler that
 * holds the player only weakly delays hiding the exit button, and release clears its messages.
 */
package com.jallevio.client.widget.media;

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

import com.jallevio.client.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.view.ENDownloadView;
import com.jallevio.client.common.view.JallevioENPlayView;
import com.jallevio.client.utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放器类（继承了总管理类）
 */
public class IjkVideoPlayer extends IjkVideoControlView {
    protected ProgressBar progressDialogBar;
    protected TextView currentDurationText, allDurationText;
    protected ImageView progressDialogImage;
    protected ProgressBar volumeProgressBar;
    protected Drawable progressDrawableSource;
    protected Drawable thumbDrawable;
    protected Drawable dialogVolumeProgressDrawable;
    protected Drawable dialogProgressDrawable;
    /**
     * -11 marks a color that was never set; the seek dialog recolors its duration texts only when
     * the value differs, so passing -11 to setDialogProgressColor keeps the layout's own color.
     */
    protected int dialogHighLightColor = -11;
    protected int dialogNormalColor = -11;
    protected TextView brightnessText;
    /**
     * Each of the three dialogs is built lazily by its gesture callback and set back to null by
     * the matching end callback, so the next gesture inflates a new one.
     */
    protected Dialog progressDialog;
    protected Dialog volumeDialog;
    protected Dialog brightnessDialog;
    /**
     * Timer and task that hide the controls after progressDelay; hideLoading replaces them
     * together and showControls cancels them together.
     */
    protected Timer progressTimer;
    protected ProgressTimerTask progressTimerTask;
    /**
     * Posts the delayed exit-button hide as message 1; created in init and nulled by release,
     * which is why every use checks it for null.
     */
    private ControlHideHandler uiHandler;
    private View.OnClickListener bigGalleryListener;// 全屏点击事件监听器
    /**
     * The current progress countdown; at most one runs, because startProgressTimer stops the
     * previous one before creating another.
     */
    private BufferProgressCountdown bufferCountdown;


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
     * Stored as well as applied, so setListener can put it back on the fullscreen button after
     * stopPlayback rebuilds the video view; a null listener is stored but leaves the button's
     * current listener in place.
     */
    public void setBigGalleryListener(OnClickListener mBigGalleryListener) {
        this.bigGalleryListener = mBigGalleryListener;
        if (bigGalleryListener != null) {
            getFullscreenButton().setOnClickListener(bigGalleryListener);
        }
    }

     /**
      * Receives the messages queued by updateExitButton; only what == 1 has an effect, hiding the
      * exit button, and any other message is ignored.
      */
     private void handleHideMessage(Message msg) {
        switch (msg.what) {
            case 1:
                exitButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * The seek bar drawables are applied only if they are already non-null when init runs; the
     * handler is created here, so updateExitButton schedules nothing before init.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        uiHandler = new ControlHideHandler(this);
        if (progressDrawableSource != null) {
            seekBar.setProgressDrawable(progressDrawableSource);
        }
        if (thumbDrawable != null) {
            seekBar.setThumb(thumbDrawable);
        }

    }

    /**
     * Reapplies the gallery listener after the base listeners so it is the last click listener set
     * on the fullscreen button, including when stopPlayback calls this for a new video view.
     */
    @Override
    public void setListener() {
        super.setListener();
        if (bigGalleryListener != null) {
            getFullscreenButton().setOnClickListener(bigGalleryListener);
        }
    }
    /**
     * Starts the thumbnail helper if one exists, starts playback, then hideLoading restarts the
     * auto-hide timer and syncs the exit button and indicator.
     */
    @Override
    public void onAttachedCleanup() {
        if (thumbHelper != null) {
            LogMaker.debug("StandardIjkVideoPlayer","onClickStartThumb");
            thumbHelper.onClickStartThumb(thumbUrl, thumbParams, this);
        }
        startPlay();
        hideLoading();
    }

    /**
     * Builds the seek dialog once per gesture and updates it on every call. Views are looked up by
     * the overridable ids and kept only if they have the expected type, so a custom layout may
     * leave any of them out and the updates skip the null ones.
     */
    @Override
    protected void onSeekGesture(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (progressDialog == null) {
            View localView = LayoutInflater.from(context).inflate(getProgressDialogLayoutId(), null);
            if (localView.findViewById(getProgressDialogProgressId()) instanceof ProgressBar) {
                progressDialogBar = ((ProgressBar) localView.findViewById(getProgressDialogProgressId()));
                if (dialogProgressDrawable != null) {
                    progressDialogBar.setProgressDrawable(dialogProgressDrawable);
                }
            }
            if (localView.findViewById(getProgressDialogCurrentDurationTextId()) instanceof TextView) {
                currentDurationText = ((TextView) localView.findViewById(getProgressDialogCurrentDurationTextId()));
            }
            if (localView.findViewById(getProgressDialogAllDurationTextId()) instanceof TextView) {
                allDurationText = ((TextView) localView.findViewById(getProgressDialogAllDurationTextId()));
            }
            if (localView.findViewById(getProgressDialogImageId()) instanceof ImageView) {
                progressDialogImage = ((ImageView) localView.findViewById(getProgressDialogImageId()));
            }
            progressDialog = new Dialog(context, R.style.video_style_dialog_progress);
            progressDialog.setContentView(localView);
            // The not-focusable, not-touch-modal and not-touchable flags let touches pass through
            // the dialog, so the gesture that opened it keeps reaching the player underneath.
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressDialog.getWindow().setLayout(getWidth(), getHeight());
            // Colors are applied only when set through setDialogProgressColor to something other
            // than -11 and the matching text view was found.
            if (dialogNormalColor != -11 && allDurationText != null) {
                allDurationText.setTextColor(dialogNormalColor);
            }
            if (dialogHighLightColor != -11&&currentDurationText != null) {
                currentDurationText.setTextColor(dialogHighLightColor);
            }
            // The dialog takes the player's current size, and the player's on-screen position
            // becomes the window offset under top gravity.
            WindowManager.LayoutParams localLayoutParams = progressDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int location[] = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];
            progressDialog.getWindow().setAttributes(localLayoutParams);
        }
        updateSeekDialog( deltaX,  seekTime,seekTimePosition,  totalTime,  totalTimeDuration);
    }

    /**
     * Requires progressDialog to exist, which onSeekGesture ensures. The bar holds a 0-100 share:
     * seeking to 30000 of 120000 gives 30000 * 100 / 120000 = 25. A total of 0 or less leaves the
     * bar unchanged, avoiding a division by zero. A positive deltaX shows the forward icon; zero
     * or negative shows the backward icon.
     */
    private void updateSeekDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (currentDurationText != null) {
            currentDurationText.setText(seekTime);
        }
        if (allDurationText != null) {
            allDurationText.setText(" / " + totalTime);
        }
        if (totalTimeDuration > 0 && progressDialogBar != null) {
            progressDialogBar.setProgress(seekTimePosition * 100 / totalTimeDuration);
        }
        if (deltaX > 0) {
            if (progressDialogImage != null) {
                progressDialogImage.setBackgroundResource(R.drawable.video_forward_icon);
            }
        } else {
            if (progressDialogImage != null) {
                progressDialogImage.setBackgroundResource(R.drawable.video_backward_icon);
            }
        }
    }

    /**
     * Dismisses and drops the dialog so the next seek gesture rebuilds it with the player's
     * current size and position; does nothing when no dialog exists.
     */
    @Override
    protected void onSeekEnd() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Same lazy pattern as the seek dialog, anchored top-left; volumePercent is written to the bar
     * as is, without scaling.
     */
    @Override
    protected void onVolumeGesture(float deltaY, int volumePercent) {
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(context).inflate(getVolumeLayoutId(), null);
            if (localView.findViewById(getVolumeProgressId()) instanceof ProgressBar) {
                volumeProgressBar = (ProgressBar) localView.findViewById(getVolumeProgressId());
                if (dialogVolumeProgressDrawable != null && volumeProgressBar != null) {
                    volumeProgressBar.setProgressDrawable(dialogVolumeProgressDrawable);
                }
            }
            volumeDialog = new Dialog(context, R.style.video_style_dialog_progress);
            volumeDialog.setContentView(localView);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            volumeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The width and height assigned to the attributes below replace this wrap-content
            // size, so the final window takes the player's size.
            volumeDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

            int location[] = new int[2];
            getLocationOnScreen(location);
            localLayoutParams.x = location[0];
            localLayoutParams.y = location[1];

            volumeDialog.getWindow().setAttributes(localLayoutParams);

        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (volumeProgressBar != null) {
            volumeProgressBar.setProgress(volumePercent);
        }
    }

    @Override
    protected void onVolumeEnd() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }

    /**
     * Same lazy pattern, anchored top-right; percent is shown as a whole number truncated toward
     * zero, so 0.456 becomes (int) 45.6 = 45 and displays as 45%.
     */
    @Override
    protected void onBrightnessChanged(float percent) {
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(context).inflate(getBrightnessLayoutId(), null);
            if (localView.findViewById(getBrightnessTextId()) instanceof TextView) {
                brightnessText = (TextView) localView.findViewById(getBrightnessTextId());
            }
            brightnessDialog = new Dialog(context, R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            brightnessDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            brightnessDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            localLayoutParams.width = getWidth();
            localLayoutParams.height = getHeight();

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
            brightnessText.setText((int) (percent * 100) + "%");
        }
    }

    /**
     * Dismisses and nulls the dialog, as onSeekEnd does, so the next brightness gesture builds a
     * new one.
     */
    @Override
    protected void onBrightnessEnd() {
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
            brightnessDialog = null;
        }
    }

    /* *********************************以下是提供给子类的方法或要重写的方法*************************************** */

    /**
     * 每次进度条进度改变时获取这个dialog的layout，子类重写提供layout
     */
    protected int getProgressDialogLayoutId() {
        // Inflated once per seek gesture, so an override takes effect from the next gesture.
        return R.layout.video_progress_dialog;
    }

    /**
     * ProgressBar的ID，供子类取这个ProgressBar做一些自定义操作
     */
    protected int getProgressDialogProgressId() {
        // Must name a ProgressBar in the layout from getProgressDialogLayoutId; any other view
        // type is ignored and no progress is shown.
        return R.id.duration_progressbar;
    }

    /**
     * ProgressDialog 中代表的当前位置的TextView的Id
     */
    protected int getProgressDialogCurrentDurationTextId() {
        return R.id.tv_current;
    }

    /**
     * ProgressDialog 中代表的总时长TextView的Id
     */
    protected int getProgressDialogAllDurationTextId() {
        return R.id.tv_duration;
    }

    /**
     * ProgressDialog图标ImageView的Id
     */
    protected int getProgressDialogImageId() {
        return R.id.duration_image_tip;
    }

    /**
     * 每次声音改变时获取这个dialog的layout，子类重写提供layout
     */
    @Override
    protected int getVolumeLayoutId() {
        return R.layout.video_volume_dialog;
    }

    /**
     * dialog中显示百分比的控件ID，用于子类重新这个ProgressBar
     */
    protected int getVolumeProgressId() {
        // Looked up in the layout from getVolumeLayoutId and used only if it is a ProgressBar.
        return R.id.volume_progressbar;
    }


    /**
     * 每次亮度改变时获取这个dialog的layout，子类重写提供layout
     */
    @Override
    protected int getBrightnessLayoutId() {
        return R.layout.video_brightness;
    }

    /**
     * dialog中显示百分比的控件ID，用于子类重新这个TextView
     */
    protected int getBrightnessTextId() {
        // Looked up in the brightness layout and used only if it is a TextView.
        return R.id.app_video_brightness;
    }


    /**
     * 设置dialog显示的声音的progressbar的drawable
     */
    public void setDialogVolumeProgressBar(Drawable drawable) {
        // Read only when the volume dialog is built, so a change shows from the next volume
        // gesture on.
        this.dialogVolumeProgressDrawable = drawable;
    }

    public void setDialogProgressBar(Drawable drawable) {
        // Like the volume drawable, read only when the seek dialog is next built.
        this.dialogProgressDrawable = drawable;
    }

    public void setDialogProgressColor(int highLightColor, int normalColor) {
        // The highlight color goes to the current-position text and the normal color to the
        // total-duration text; either one equal to -11 is ignored.
        this.dialogHighLightColor = highLightColor;
        this.dialogNormalColor = normalColor;
    }


    //播放完毕
    @Override
    protected void onCompleted() {
        // After the base handling, shows both bars, the play icon and the cover, hides and resets
        // the loading view, then syncs the play icon with currentState.
        super.onCompleted();
        setViewVisibility(bottomLayout, View.VISIBLE);
        setViewVisibility(topLayout, View.VISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(coverView, View.VISIBLE);
        if (downloadView != null && downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }

        completePlayback();
    }

    @Override
    protected void onError() {
    }

    @Override
    protected void onPaused() {
        // Same layout as onCompleted except that the cover stays hidden; afterwards it tries to
        // load the cover thumbnail.
        setViewVisibility(bottomLayout, View.VISIBLE);
        setViewVisibility(topLayout, View.VISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(coverView, View.INVISIBLE);
        if (downloadView != null && downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
        completePlayback();
        loadCoverThumbnail();
    }

    @Override
    protected void onPlaying() {
        // Same layout as onPaused, without the cover reload.
        setViewVisibility(bottomLayout, View.VISIBLE);
        setViewVisibility(topLayout, View.VISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(coverView, View.INVISIBLE);
        if (downloadView != null && downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
        completePlayback();
    }

    /**
     * Syncs the play/pause icon animation, set to 500 ms, with currentState: state 3 switches it
     * to play and any other state to pause. Does nothing unless playView is a JallevioENPlayView.
     */
    private void completePlayback() {
        if (playView instanceof JallevioENPlayView) {
            JallevioENPlayView enPlayView = (JallevioENPlayView) playView;
            enPlayView.setDuration(500);
            if (currentState == 3) {
                enPlayView.play();
            } else if (currentState == -1) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        }
    }

    //初始状态
    @Override
    protected void onIdle() {
        // Changes nothing until isPrepared is true; then hides the cover, bars and play icon and
        // starts the loading animation.
        if (isPrepared) {
            setViewVisibility(coverView, View.GONE);
            setViewVisibility(bottomLayout, View.INVISIBLE);
            setViewVisibility(topLayout, View.INVISIBLE);
            setViewVisibility(playView, View.GONE);
            setViewVisibility(downloadView, View.VISIBLE);
            if (downloadView != null && downloadView instanceof ENDownloadView) {
                ((ENDownloadView) downloadView).start();
            }
        }
    }

    @Override
    protected void onPreparing() {
        // Shows the bars and the loading view; the animation is started only when its
        // getCurrentState() returns 0, so an animation in any other state is left running as it
        // is.
        setViewVisibility(bottomLayout, View.VISIBLE);
        setViewVisibility(topLayout, View.VISIBLE);
        setViewVisibility(playView, View.INVISIBLE);
        setViewVisibility(downloadView, View.VISIBLE);
        setViewVisibility(coverView, View.INVISIBLE);
        if (downloadView != null && downloadView instanceof ENDownloadView) {
            if (((ENDownloadView) downloadView).getCurrentState() == 0)
                ((ENDownloadView) downloadView).start();
        }

    }

    @Override
    protected void onPreparingShown() {
        // Hides every control and resets the loading animation.
        LogMaker.debug("StandardIjkVideoPlayer","changeUiToPrepareingClear");
        setViewVisibility(bottomLayout, View.INVISIBLE);
        setViewVisibility(topLayout, View.INVISIBLE);
        setViewVisibility(playView, View.INVISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(coverView, View.INVISIBLE);
        if (downloadView != null && downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
    }

    @Override
    protected void onPlayingShown() {
        LogMaker.debug("StandardIjkVideoPlayer","changeUiToPlayingClear");
        onUiRefresh();
    }

    @Override
    protected void onPausedShown() {
        // Clears the controls like onPlayingShown, then tries to load the cover thumbnail.
        LogMaker.debug("StandardIjkVideoPlayer","changeUiToPauseClear");
        onUiRefresh();
        loadCoverThumbnail();
    }

    @Override
    protected void onCompletedShown() {
        // Shows only the play icon and the cover, then syncs the icon with currentState.
        LogMaker.debug("StandardIjkVideoPlayer","changeUiToCompleteClear");
        setViewVisibility(bottomLayout, View.INVISIBLE);
        setViewVisibility(topLayout, View.INVISIBLE);
        setViewVisibility(playView, View.VISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(coverView, View.VISIBLE);
        if (downloadView != null && downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
        completePlayback();
    }

    @Override
    public void onUiRefresh() {
        // Hides all five views and resets the loading animation; onPlayingShown and onPausedShown
        // reuse it.
        LogMaker.debug("StandardIjkVideoPlayer", "changeUiToClear");
        setViewVisibility(bottomLayout, View.INVISIBLE);
        setViewVisibility(topLayout, View.INVISIBLE);
        setViewVisibility(playView, View.INVISIBLE);
        setViewVisibility(downloadView, View.INVISIBLE);
        setViewVisibility(coverView, View.INVISIBLE);
        if (downloadView != null && downloadView instanceof ENDownloadView) {
            ((ENDownloadView) downloadView).reset();
        }
    }

    @Override
    protected void onScreenModeChanged(boolean isFullscreen) {
        // Without a network only a toast is shown and playback is not started. On a connection
        // other than Wi-Fi a warning toast is shown and playback still starts through
        // onPlayButtonClick. The last toast argument is 110 dp in fullscreen and 240 dp otherwise,
        // converted to pixels.
        if (!BaseUtils.isNetworkConnected(context)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.networking_tips, isFullscreen, UIUtils.dpToPx(context, isFullscreen ? 110.0F : 240.0F));
        } else {
            if (!BaseUtils.isWifiConnected(context)) {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.video_no_wifi_tip, isFullscreen, UIUtils.dpToPx(context, isFullscreen ? 110.0F : 240.0F));
            }
            onPlayButtonClick();
        }
    }

    public void stopPlayback() {
        // Does nothing without a video view. Otherwise it sets state 5, stops and releases the
        // view, puts a new IjkVideoView into the emptied container and calls setListener so the
        // listeners, the gallery listener included, are attached to the new view.
        if (videoView != null) {
            setStateAndUi(5);
            videoView.stopPlayback();
            onVideoStopped();
            videoView.release(true);
            if (videoContainer.getChildCount() > 0) {
                videoContainer.removeAllViews();
            }
            videoView = new IjkVideoView(context);
            videoContainer.addView(videoView);
            setListener();
            invalidate();
            requestLayout();
        }
    }

    /**
     * 加载封面
     * */
    private void loadCoverThumbnail() {
        // Runs only when there is no usable thumbnail (null or recycled) and coverLoadable is set;
        // a failure is logged and the thumbnail cleared, so the next call tries again.
        if (coverThumbnail == null || coverThumbnail.isRecycled()) {
            if (coverLoadable) {
                try {
                    prepareCoverThumbnail();
                } catch (Exception e) {
                    LogMaker.error("StandardIjkVideoPlayer", e.getMessage());
                    coverThumbnail = null;
                }
            }
        }
    }

    /**
     * 准备显示封面图片（空实现）
     * */
    private void prepareCoverThumbnail() {

    }

    @Override
    public void release() {
        // Removes every pending message, including a queued exit-button hide, before dropping the
        // handler; later updateExitButton calls then schedule nothing.
        super.release();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }

    }

    @Override
    protected void hideLoading() {
        // showControls cancels any earlier hide first, so only one scheduled hide exists; a new
        // Timer is created each time because a cancelled java.util.Timer cannot schedule again.
        showControls();
        progressTimer = new Timer();
        progressTimerTask = new ProgressTimerTask();
        progressTimer.schedule(progressTimerTask, progressDelay);
        updateExitButton();
        updateIndicator();
    }

    @Override
    protected void showControls() {
        // Cancels the pending auto-hide so the controls stay visible; both fields are nulled, so
        // repeated calls do nothing.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * Runs on the Timer's background thread, so the view work is posted to the UI thread through
     * the Activity, and context must therefore be an Activity. Nothing is hidden in states 0, -1
     * and 5. The system UI is hidden too only when the player is attached, visible on screen and
     * the network is available.
     */
    private class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (currentState != 0 && currentState != -1
                    && currentState != 5 && context != null) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissControls();
                        if (isAttached && isVisibleOnScreen && isNetworkAvailable) {
                            VideoScreenUtils.hideSystemUi(context);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called on countdown ticks; in states 3 and 4 it posts setTextAndProgress(bufferPoint) onto
     * the view's queue, and in any other state the tick is ignored.
     */
    private void postBufferProgressUpdate() {
        if (currentState == 3 || currentState == 4) {
            post(new Runnable() {
                @Override
                public void run() {
                    LogMaker.debug("StandardIjkVideoPlayer", "setTextAndProgress mBuffterPoint " + bufferPoint);
                    setTextAndProgress(bufferPoint);
                }
            });


        }
    }

    @Override
    protected void startProgressTimer() {
        // Replaces any running countdown with one lasting getDuration() milliseconds that ticks
        // every 500 ms; a 60000 ms video gives about 120 ticks, each posting a progress refresh.
        stopProgressTimer();

        bufferCountdown = new BufferProgressCountdown(this, getDuration(), 500);

        bufferCountdown.start();
    }

    /**
     * 停止缓存进度刷新
     */
    @Override
    protected void stopProgressTimer() {
        // Cancelling and nulling the countdown means repeated stops do nothing.
        if (bufferCountdown != null) {
            bufferCountdown.cancel();
            bufferCountdown = null;
        }

    }

    /**
     * 退出按钮跟随底部栏显示，非缓冲状态下延时隐藏
     */
    @Override
    public void updateExitButton() {
        // Acts only when the controls are not locked. Any queued hide is removed first, so at most
        // one is pending; outside state 4 a new hide is queued for 2500 ms. The exit button takes
        // the bottom bar's current visibility at once.
        if (!controlsLocked) {
            boolean delayGone = true;
            if (currentState == 4) {
                delayGone = false;
            }
            if (uiHandler != null && uiHandler.hasMessages(1)) {
                uiHandler.removeMessages(1);
            }
            if (delayGone && uiHandler != null) {
                uiHandler.sendEmptyMessageDelayed(1, 2500L);
            }
            exitButton.setVisibility(bottomLayout.getVisibility());
        }
    }

    /**
     * 控制类布局显示与更新
     */
    public static class ControlHideHandler extends Handler {

        /**
         * A weak reference, so a queued message does not keep the player reachable; a message
         * arriving after the player is collected is dropped.
         */
        WeakReference<IjkVideoPlayer> playerRef;

        ControlHideHandler(IjkVideoPlayer videoPlayer) {
            playerRef = new WeakReference<IjkVideoPlayer>(videoPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            IjkVideoPlayer videoPlayer = playerRef.get();
            if (videoPlayer != null)
                videoPlayer.handleHideMessage(msg);

        }

    }
    /**
     * 缓存进度刷新
     */
    public static class BufferProgressCountdown extends CountDownTimer {

        /**
         * A weak reference, as in ControlHideHandler, so ticks after the player is collected do
         * nothing.
         */
        private WeakReference<IjkVideoPlayer> playerRef;

        public BufferProgressCountdown(IjkVideoPlayer videoPlayer, long millisInFuture, long countdownInterval) {
            super(millisInFuture, countdownInterval);
            playerRef = new WeakReference<IjkVideoPlayer>(videoPlayer);
        }

        /**
         * Nothing happens at the end; progress stops refreshing until startProgressTimer runs
         * again.
         */
        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long progress) {
            //刷新进度条
            if (playerRef.get() != null)
                playerRef.get().postBufferProgressUpdate();
        }
    }
}
