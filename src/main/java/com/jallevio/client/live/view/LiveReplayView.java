/*
 * Plays a replay video in an ExoVideoView that it creates on demand, and keeps a play button, seek
 * bar, time labels, spinner and error panel in step with the player. Taps go through clickPlay,
 * which chooses start, resume, pause or restart from currentState. Player callbacks (onPrepared,
 * onInfo, onCompletion, onError) move currentState through setStateAndUi, which also updates the
 * views. A ReplayHandler runs delayed restarts: a 3 s preload timeout and a 5 s stall timeout each
 * release the player and call startPlay again, limited by preparingCount and bufferingCount. While
 * frames show, a ProgressTimer ticks every 500 ms to refresh the seek bar and labels.
 */
package com.jallevio.client.live.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.exo.AbstractPlayer;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.live.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

import unnamed.DeviceUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;

/**
 * Receives its own player's callbacks through PlayerEventListener; createVideoView registers this
 * view and releaseVideo clears it.
 */
public class LiveReplayView extends FrameLayout implements AbstractPlayer.PlayerEventListener {

    private static final String TAG = "LiveReplayView";
    private static final int MAX_BUFFERING_COUNT = 3;
    private static final int MAX_PREPARING_COUNT = 3;
    private static final int MAX_PROGRESS = 100;
    /**
     * Values for currentState. Going by the code, STATE_PLAYING is set while a source prepares or
     * stalls (spinner shown), and STATE_PLAYING_BUFFERING_START is set once frames render or
     * buffering ends (video shown, progress timer running).
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PLAYING_BUFFERING_START = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETED = 4;

    /**
     * Message codes for ReplayHandler; each is sent delayed and is cancelled with removeMessages
     * once the player reports progress.
     */
    private static final int MSG_PRELOAD_TIMEOUT = 0;
    private static final int MSG_MEDIA_INFO_BUFFERING_TIMEOUT = 1;
    private static final int MSG_VIDEO_RETRY = 2;

    /**
     * Codes compared against the what argument of onInfo.
     */
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;

    /**
     * Delays in milliseconds: a stall gets 5000 ms before a restart, a preload gets
     * VIDEO_RETRY_INTERVAL (3000 ms, the delay startPlay uses for MSG_PRELOAD_TIMEOUT), and the
     * progress timer ticks every 500 ms.
     */
    private static final int BUFFER_TIMEOUT_INTERVAL = 5000;
    private static final int VIDEO_RETRY_INTERVAL = 3000;
    private static final int PROGRESS_INTERVAL_TIME = 500;

    /**
     * formatTime joins three copies of LIVE_FORMAT_TAG with colons, and returns LIVE_DATE for
     * input that is out of range.
     */
    private static final String LIVE_FORMAT_TAG = "%02d";
    private static final String LIVE_DATE = "00:00:00";
    public ExoVideoView videoView;
    public FrameLayout videoRoot;
    public LinearLayout exceptionRoot;
    public TextView playingDuration;
    public ImageView playButton;
    public SeekBar seekBar;
    public TextView totalDuration;
    public JallevioProgressBar progressBar;
    /**
     * Set by clickPlay and cleared only by resetPlayer(true); seek bar drops are ignored until it
     * is true.
     */
    public boolean started = false;
    public int currentState = STATE_IDLE;
    public String videoUrl;
    public ProgressTimer progressTimer;
    /**
     * Last nonzero buffered percentage, shown as the seek bar's secondary progress.
     */
    public int bufferProgress;
    /**
     * startPlay attempts since the last onPrepared or onInfo; the call made when it reaches 3
     * reports an error instead of loading.
     */
    public int preparingCount;
    /**
     * Stalls counted since rendering last started or buffering last ended; it limits how many
     * stall restarts happen in a row.
     */
    public int bufferingCount;
    /**
     * When true, onVideoStart seeks to savedPosition rather than the player's last position.
     */
    public boolean bufferingTimedOut = false;
    /**
     * Written by every getCurrentPosition call, so each progress tick and the stall timeout
     * refresh it.
     */
    public int savedPosition;
    public ReplayHandler handler;

    public LiveReplayView(Context context) {
        this(context, null);
    }

    public LiveReplayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveReplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LiveReplayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Only the 4-argument constructor reaches super. The listener fields are initialized after
        // super returns and before initView runs, so initView can attach them.
        initView(context);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Drops the tap when BaseUtils judges it a repeat, so a quick double tap doesn't run
            // clickPlay twice (for example start and then pause).
            if (BaseUtils.isRepeatClick(300L, 52)) {
                return;
            }
            clickPlay(videoUrl);
        }
    };

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // The toast only warns; the seek still goes ahead without a network.
            if (!BaseUtils.isNetworkAvailable(getContext())) {
                ToastUtils.getInstance().showToast(getContext(), R.string.networking_tips);
            }
            // Seeking needs a player and a prior clickPlay.
            if (null == videoView || !started) {
                return;
            }
            // Maps the 0–100 progress to milliseconds, widened to long so the product can't
            // overflow int. For example, progress 50 of a 600000 ms video gives 300000.
            int position = (int) ((long) bar.getProgress() * getDuration() / MAX_PROGRESS);
            // Dropping at the end ends playback, and so does any drop while the duration still
            // reads 0, because position is then 0 too. releaseVideo runs last because
            // setStateAndUi ignores calls once videoView is null.
            if (position == getDuration()) {
                setStateAndUi(STATE_COMPLETED);
                setStateAndUi(STATE_IDLE);
                releaseVideo();
            } else {
                videoView.seekTo(position);
                // onVideoStart reads getLastPosition() on the next prepare and seeks there when it
                // is above zero.
                videoView.setLastPosition(position);
                // A paused player starts again after the seek.
                if (videoView.getPlayer() != null && !videoView.getPlayer().isPlaying()) {
                    videoView.start();
                }
            }
        }
    };

    /**
     * 点击播放
     */
    public void clickPlay(String URL) {
        LogManager.Companion.i(TAG, "clickPlay  mCurrentState \uff1a " + currentState);
        // An empty URL shows the error panel and leaves state and the stored URL unchanged.
        if (TextUtils.isEmpty(URL)) {
            showException();
            return;
        }
        videoUrl = URL;
        started = true;
        // Idle or error starts a fresh load, paused resumes, active playback pauses, and completed
        // rewinds to 0 and restarts. In STATE_PLAYING (preparing or stalled) a tap does nothing.
        switch (currentState) {
            case STATE_IDLE:
            case STATE_ERROR:
                startPlay();
                break;
            case STATE_PAUSED:
                resumePlay();
                break;
            case STATE_PLAYING_BUFFERING_START:
                pausePlay();
                break;
            case STATE_COMPLETED:
                if (null != videoView) {
                    videoView.seekTo(0L);
                    videoView.start();
                    setStateAndUi(STATE_PLAYING_BUFFERING_START);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 出现错误
     */
    public void showException() {
        // Hides the video and shows the error panel; a tap on that panel goes back to clickPlay
        // through clickListener.
        if (videoView != null) {
            videoView.setVisibility(INVISIBLE);
        }
        if (exceptionRoot != null) {
            exceptionRoot.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * 核心的Logic
     */
    public static class ReplayHandler extends Handler {
        /**
         * Held weakly so a queued delayed message doesn't keep the view alive; messages that
         * arrive after the view is collected are dropped.
         */
        public WeakReference<LiveReplayView> mHelper;

        public ReplayHandler(LiveReplayView helper) {
            mHelper = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LiveReplayView helper = mHelper.get();
            if (helper != null) {
                helper.handleReplayMessage(msg);
            }
        }
    }

    /**
     * 核心的Logic
     */
    public void handleReplayMessage(Message msg) {
        if (msg == null) {
            return;
        }
        LogManager.Companion.i(TAG, "handleMessage  msg.what : " + msg.what);
        switch (msg.what) {
            // 超过预加载的时间，释放视频，重试播放
            case MSG_PRELOAD_TIMEOUT: {
                // Reached when neither onPrepared nor onInfo removed the timeout within 3000 ms.
                // The restart goes through startPlay's attempt limit: if the player never answers,
                // loads start at 0, 3 and 6 s, and the call at 9 s shows the error.
                releaseVideo();
                startPlay();
                break;
            }
            // 超过卡顿的时间，重新获取设在的位置，重新播放
            case MSG_MEDIA_INFO_BUFFERING_TIMEOUT:
                // Acts only while still stalled; a rendering start or buffering end in the
                // meantime removes this message and changes the state.
                if (currentState == STATE_PLAYING) {
                    LogManager.Companion.i(TAG, " mHandler  MSG_MEDIA_INFO_BUFFERING_TIMEOUT ");
                    bufferingTimedOut = true;
                    // Called for its side effect of storing savedPosition before the player is
                    // released, so the new player can resume there.
                    getCurrentPosition();
                    releaseVideo();
                    startPlay();
                }
                break;
            // 重连
            case MSG_VIDEO_RETRY: {
                // Retries only when a URL is known; otherwise shows the error state.
                if (!TextUtils.isEmpty(videoUrl)) {
                    startPlay();
                } else {
                    setStateAndUi(STATE_ERROR);
                }
                break;
            }
            default:
        }
    }

    /**
     * 初始化View
     */
    public final void initView(Context context) {
        // Inflates the layout into this view and binds the controls. Both the error panel and the
        // play button send taps to clickPlay.
        inflate(context, R.layout.live_replay_view, this);
        videoRoot = findViewById(R.id.live_replay_view_videoView_root);
        exceptionRoot = findViewById(R.id.live_replay_view_exceptionRoot);
        playButton = findViewById(R.id.live_replay_view_playButton);
        seekBar = findViewById(R.id.live_replay_view_seekBar);
        playingDuration = findViewById(R.id.live_replay_view_playingDuration);
        totalDuration = findViewById(R.id.live_replay_view_totalDuration);
        progressBar = findViewById(R.id.live_replay_view_progress_bar);
        // 异常点击事件
        exceptionRoot.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // Created here in the constructor path, so it exists before any method posts to it; it
        // uses the Looper of the thread that builds the view.
        handler = new ReplayHandler(this);
    }

    public void setVideoUrl(String videoUrl) {
        // Empty values are ignored, so an earlier URL stays in place.
        if (!TextUtils.isEmpty(videoUrl)) {
            this.videoUrl = videoUrl;
        }
    }

    public final void startPlay() {
        LogManager.Companion.i(TAG, "startPlay preparingCount : " + preparingCount);
        // After releaseVideo has nulled the player, a fresh one is built before loading.
        if (null == videoView) {
            createVideoView();
        }
        // After three attempts with no onPrepared or onInfo in between, gives up and shows the
        // error state. The count is zeroed, so the next click gets three more tries.
        if (preparingCount >= MAX_PREPARING_COUNT) {
            setStateAndUi(STATE_ERROR);
            preparingCount = 0;
        } else {
            preparingCount++;
            videoView.setVideoPath(videoUrl, true);
            videoView.start();
            setStateAndUi(STATE_PLAYING);
            // Arms the preload timeout; resetBufferingCount cancels it once the player answers.
            handler.sendEmptyMessageDelayed(MSG_PRELOAD_TIMEOUT, VIDEO_RETRY_INTERVAL);
        }
    }

    public final boolean shouldScaleFullScreen() {
        // True when the device uses full-screen gestures and its model starts with "TAH", or when
        // it doesn't use gestures and isn't a pad; false in every other case.
        return !(ViewUtils3.isFullScreenGesture(getContext()) && !DeviceUtils.getDeviceModel().startsWith("TAH"))
                && (ViewUtils3.isFullScreenGesture(getContext()) || !BaseUtils.isPadDevice(getContext()));
    }

    public final void createVideoView() {
        videoView = new ExoVideoView(getContext());
        ViewGroup.LayoutParams videoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(videoParams);
        // Scale type 7 or 6 is chosen by shouldScaleFullScreen. This view receives the player's
        // callbacks until releaseVideo clears the listener.
        videoView.setScreenScaleType(shouldScaleFullScreen() ? 7 : 6);
        videoView.setLivePage(true);
        videoView.setPlayerEventListener(this);
        if (videoRoot != null) {
            videoRoot.addView(videoView);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onPrepared() {
        LogManager.Companion.i(TAG, "onPrepared  Completion");
        // Cancels the preload timeout and clears the attempt count. onVideoStart runs only if
        // playback was requested and not paused or stopped in the meantime.
        resetBufferingCount();
        if (currentState == STATE_PLAYING_BUFFERING_START || currentState == STATE_PLAYING) {
            onVideoStart();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        LogManager.Companion.i(TAG, "onInfo what = " + what);
        // Any info event counts as an answer from the player, so the preload timeout is cancelled
        // here as well.
        resetBufferingCount();
        switch (what) {
            // 播放器开始播放
            case MEDIA_INFO_VIDEO_RENDERING_START:
            case MEDIA_INFO_BUFFERING_END:
                // Frames are showing: cancel any stall timeout, clear the stall count, and show
                // the video with the progress timer running.
                handler.removeMessages(MSG_MEDIA_INFO_BUFFERING_TIMEOUT);
                bufferingCount = 0;
                setStateAndUi(STATE_PLAYING_BUFFERING_START);
                break;
            // 播放器开始缓冲数据
            case MEDIA_INFO_BUFFERING_START:
                // Shows the spinner. The fourth stall with no rendering in between reports an
                // error; each earlier stall arms a 5000 ms timeout that restarts the player from
                // savedPosition.
                setStateAndUi(STATE_PLAYING);
                LogManager.Companion.i(TAG, "mBufferingCount = " + bufferingCount);
                if (bufferingCount >= MAX_BUFFERING_COUNT) {
                    bufferingCount = 0;
                    setStateAndUi(STATE_ERROR);
                } else {
                    bufferingCount++;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_MEDIA_INFO_BUFFERING_TIMEOUT, BUFFER_TIMEOUT_INTERVAL);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onCompletion() {
        LogManager.Companion.i(TAG, "onCompletion");
        // Completion counts as a normal end only when frames were showing; if it arrives while
        // preparing or stalled, it is shown as an error.
        bufferingCount = 0;
        preparingCount = 0;
        if (currentState == STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(STATE_COMPLETED);
        } else {
            setStateAndUi(STATE_ERROR);
        }
    }

    @Override
    public void onError(String error) {
        setStateAndUi(STATE_ERROR);
    }

    /**
     * 重置缓冲计时器
     */
    public final void resetBufferingCount() {
        // Clears preparingCount and cancels the pending preload timeout; bufferingCount is left as
        // it is.
        preparingCount = 0;
        handler.removeMessages(MSG_PRELOAD_TIMEOUT);
    }

    public final void onVideoStart() {
        LogManager.Companion.i(TAG, "onVideoStart");
        if (videoView == null) {
            return;
        }
        // After a stall restart, the new player resumes from savedPosition; otherwise it seeks to
        // the player's stored last position when that is above zero.
        if (bufferingTimedOut) {
            videoView.seekTo(savedPosition);
        } else {
            if (videoView.getLastPosition() > 0) {
                videoView.seekTo(videoView.getLastPosition());
            } else {
                LogManager.Companion.i(TAG, "onVideoStart else");
            }
        }
        videoView.start();
        setStateAndUi(STATE_PLAYING_BUFFERING_START);
    }

    /**
     * 设置播放器的状态
     */
    private void setStateAndUi(int state) {
        LogManager.Companion.i(TAG, "setStateAndUi  mCurrentState \uff1a " + state);
        // With no player the call does nothing and currentState is not updated, so callers that
        // release the player must set the state first.
        if (videoView == null) {
            return;
        }
        currentState = state;
        // STATE_IDLE falls to default and only records the state; the views stay as they are.
        switch (state) {
            case STATE_PLAYING:
                exceptionRoot.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                setPlayButtonState(true);
                break;
            case STATE_PLAYING_BUFFERING_START:
                videoView.setVisibility(VISIBLE);
                exceptionRoot.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                startProgressTimer();
                setPlayButtonState(true);
                break;
            case STATE_ERROR:
                showException();
                setPlayButtonState(false);
                releaseTimer();
                break;
            case STATE_PAUSED:
                setPlayButtonState(false);
                break;
            case STATE_COMPLETED:
                // Resets the progress UI but keeps currentState as STATE_COMPLETED, so the next
                // click rewinds and replays.
                resetPlayer(false);
                break;
            default:
                break;
        }
    }

    public final void releaseTimer() {
        LogManager.Companion.i(TAG, "releaseThread");
        stopProgressTimer();
    }

    public void resetPlayer(boolean resetAll) {
        // Always zeroes progress, labels, counts and the timer. resetAll also clears the total
        // time and the started flag, hides the video, and returns to STATE_IDLE without going
        // through setStateAndUi.
        bufferProgress = 0;
        savedPosition = 0;
        preparingCount = 0;
        playingDuration.setText(formatTime(0));
        seekBar.setProgress(0);
        setPlayButtonState(false);
        exceptionRoot.setVisibility(GONE);
        releaseTimer();
        if (resetAll) {
            totalDuration.setText(formatTime(0));
            started = false;
            if (videoView != null) {
                videoView.setVisibility(View.INVISIBLE);
            }
            currentState = STATE_IDLE;
        }
    }

    public void releaseVideo() {
        LogManager.Companion.i(TAG, "releaseVideo");
        if (null != videoView) {
            // The listener is cleared before release. Afterwards videoView is null, which makes
            // setStateAndUi and the other guarded methods do nothing until startPlay builds a new
            // player.
            videoView.stopPlayback();
            videoView.setPlayerEventListener(null);
            videoView.release();
            if (videoRoot != null) {
                videoRoot.removeView(videoView);
            }
            videoView = null;
        }
        releaseTimer();
    }

    public final void startProgressTimer() {
        // Cancels the previous timer so ticks don't double. The countdown length is the duration
        // read now, so ticks stop after that many milliseconds unless the state returns to
        // STATE_PLAYING_BUFFERING_START and restarts the timer.
        stopProgressTimer();
        progressTimer = new ProgressTimer(this, getDuration(), PROGRESS_INTERVAL_TIME);
        progressTimer.start();
    }

    public final void updateProgressUi(int seekBarProgress, int bufferProgress, int playingProgress,
                                       int totalProgress) {

        if (null == seekBar || null == totalDuration || null == playingDuration) {
            return;
        }
        // Zero values leave the seek bar and the elapsed label as they are, so a brief zero
        // position doesn't jump them back; the total label always updates.
        if (seekBarProgress != 0) {
            seekBar.setProgress(seekBarProgress);
        }
        seekBar.setSecondaryProgress(bufferProgress);
        totalDuration.setText(formatTime(totalProgress));
        if (playingProgress > 0) {
            playingDuration.setText(formatTime(playingProgress));
        }
    }

    public final void updateBufferedPercentage() {
        // The buffered percentage is read only outside idle and preparing or stalled states; a
        // zero reading keeps the previous value.
        if (currentState != STATE_IDLE && currentState != STATE_PLAYING) {
            if (videoView == null) {
                return;
            }
            int percentage = videoView.getBufferedPercentage();
            if (percentage != 0) {
                bufferProgress = percentage;
            }
        }
    }

    public final void refreshProgress() {
        if (currentState == STATE_PLAYING_BUFFERING_START ||
                currentState == STATE_PAUSED || currentState == STATE_ERROR) {
            // Posted so that the update runs on the view's UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    updateBufferedPercentage();
                    LogManager.Companion.v(TAG, "refreshProgress mBufferProgress : " + bufferProgress);
                    setTextAndProgress(bufferProgress);
                }
            });
        }
    }

    private void setTextAndProgress(int secondaryProgress) {
        int position = getCurrentPosition();
        int duration = getDuration();
        int progress;
        // 时长为0时避免除零
        int divisor = duration == 0 ? 1 : duration;
        // For example, position 30000 of 120000 ms gives 25; the long math keeps position times
        // 100 from overflowing.
        progress = (int) ((long) position * MAX_PROGRESS / divisor);
        updateProgressUi(progress, secondaryProgress, position, duration);
    }

    private int getDuration() {
        long duration;
        try {
            // Any exception, including a null videoView, gives 0; the long result is narrowed to
            // int.
            duration = videoView.getDuration();
        } catch (Exception e) {
            LogManager.Companion.e(TAG, "getDuration Exception");
            duration = 0L;
        }
        return (int) duration;
    }

    private int getCurrentPosition() {
        long position = 0L;
        if (videoView == null) {
            return 0;
        }
        position = videoView.getCurrentPosition();
        // Side effect: every call saves the position that onVideoStart resumes from after a stall
        // restart.
        savedPosition = (int) position;
        return (int) position;
    }

    /**
     * Counts down with a weak reference to the view and calls refreshProgress on each tick.
     * onFinish does nothing, so updates stop when the countdown ends.
     */
    public static class ProgressTimer extends CountDownTimer {
        public WeakReference<LiveReplayView> mHelper;

        public ProgressTimer(LiveReplayView helper, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mHelper = new WeakReference<>(helper);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (mHelper.get() != null) {
                mHelper.get().refreshProgress();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    public void resumePlay() {
        LogManager.Companion.i(TAG, "resumePlay");
        if (videoView == null) {
            return;
        }
        videoView.start();
        setStateAndUi(STATE_PLAYING_BUFFERING_START);
    }

    public void pausePlay() {
        LogManager.Companion.i(TAG, "pausePlay");
        if (videoView == null) {
            return;
        }
        // Active playback is paused. While preparing or stalled, the player is released instead
        // and the state becomes idle. After the first branch the state is STATE_PAUSED, so the
        // second branch can't also run.
        if (currentState == STATE_PLAYING_BUFFERING_START) {
            videoView.pause();
            setStateAndUi(STATE_PAUSED);
        }
        if (currentState == STATE_PLAYING) {
            videoView.release();
            setStateAndUi(STATE_IDLE);
        }
    }

    private void setPlayButtonState(boolean start) {
        if (start) {
            playButton.setImageResource(R.drawable.ic_playback_play);
        } else {
            playButton.setImageResource(R.drawable.ic_playback_pause);
        }
    }

    public int getCurrentPlayState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        // Sets the state without setStateAndUi's view changes or its null-player check.
        this.currentState = currentState;
        LogManager.Companion.i(TAG, "setCurrentState  mCurrentState \uff1a " + this.currentState);
    }

    public final String formatTime(int msec) {
        // Zero, negative, and 24 h or longer all give 00:00:00. For example, 3723000 ms is 3723 s,
        // which is 1 h 2 min 3 s, shown as 01:02:03; hours aren't wrapped, and the upper bound
        // keeps them below 24.
        if (msec <= 0 || msec >= 24 * 60 * 60 * 1000) {
            return LIVE_DATE;
        }
        int totalSeconds = msec / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        try {
            return formatter.format(LIVE_FORMAT_TAG + ":" + LIVE_FORMAT_TAG + ":" + LIVE_FORMAT_TAG,
                    hours,
                    minutes,
                    seconds).toString();
        } catch (IllegalFormatException e) {
            LogManager.Companion.i(TAG, "format exception");
            // On a format error the label becomes empty; the finally block closes the Formatter on
            // both paths.
            return "";
        } finally {
            formatter.close();
        }
    }

    public final void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }
}
