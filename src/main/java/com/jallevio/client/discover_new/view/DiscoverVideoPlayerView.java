/*
 * Wraps an IjkVideoView with overlays (loading bar, error panel, play button, end image) and runs
 * a small playback state machine around it. Player callbacks, taps and host lifecycle calls all go
 * through setStateAndUi, which stores the state, updates the overlays, starts or stops the
 * progress timer and notifies an optional PlayStateChangeListener. Progress goes to a
 * PlayProgressChangeListener, which must be set before startPlay because it is called without a
 * null check. Failed or stalled loads are retried by reloading mUrl after 50 ms, up to three times
 * in a row, before the error panel is shown.
 */
package com.jallevio.client.discover_new.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonParseException;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.framework.widget.IjkVideoView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

public class DiscoverVideoPlayerView extends RelativeLayout {
    private static final String TAG = DiscoverVideoPlayerView.class.getName();
    /**
     * Playback states held in mCurrentState; setStateAndUi, onBufferingUpdateUI, refreshProgress
     * and the tap handlers branch on them.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;

    public static final int STATE_PREPARING = 1;

    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Starts as STATE_ERROR rather than STATE_IDLE; startPlay moves it to STATE_PREPARING.
     */
    protected int mCurrentState = STATE_ERROR;
    private PlayStateChangeListener mStateChangeListener;
    private PlayProgressChangeListener ProgressChangeListener;
    /**
     * Set by onVideoResume from ViewUtils3.isFullScreenGesture; when true, the next tap on the
     * video area calls clickResume instead of clickPause and clears the flag.
     */
    private boolean isResume = false;
    /**
     * -1 means no saved position; filled from getLastPosition when completion arrives in the error
     * state, and cleared by startPlay, first rendered frame and resetState.
     */
    private int errorLastPosition = -1;

    private RelativeLayout disVideoRl;
    /**
     * More than this many buffering starts without reaching STATE_PLAYING triggers a reload
     * through retryPlay.
     */
    private static final int DEFAULT_MAX_LOADING_COUNT = 3;
    private static final int DEFAULT_RETRY_COUNT = 3;
    /**
     * Milliseconds the retry runnable waits before reloading.
     */
    private static final long DEFAULT_DELAY_RETRY = 50;
    private static final float DEFAULT_RATIO = 0.5625f;
    /**
     * Consecutive retries; every info event from the player and every errorRetry set it back to 0.
     */
    private int mRetryCount;

    private static final float RATIO = 9.0f;

    private ImageView videoEndPaint;
    private LinearLayout videoErrorView;
    private ImageView btStartPlayer;
    private String mUrl;

    /**
     * Wall-clock millis of the last replay from the completed state, compared in setStateAndUi
     * against the next completion.
     */
    private long reStartInterval;
    private IjkVideoView myVideoView;
    /**
     * Buffering starts seen since the last playing state, startPlay or completion.
     */
    private int mPrepareCount;
    private Context mContext;
    private Bitmap mBitmap;
    private TimeCounter updateCounter;
    /**
     * Last non-zero buffered percent, reused as secondary progress on each timer tick.
     */
    private int mBuffterPoint;
    /**
     * One runnable is kept so removeCallbacks can drop a pending retry before a new one is posted,
     * and stopPlay can cancel it.
     */
    private Runnable mRetryRunnable;
    private JallevioProgressBar mProgressbar;
    /**
     * True after completion or resetState, false after a pause; while false, entering playing or
     * paused asks the listener to show its progress bar.
     */
    private boolean mIsResetPlayState = true;

    public DiscoverVideoPlayerView(Context context) {
        super(context);
        mContext = context;
        initViews(mContext);
    }

    public DiscoverVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(mContext);
    }

    public DiscoverVideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews(mContext);
    }

    /**
     * Inflates the layout into this view and finds the children; listeners are attached only
     * afterwards because they reference these fields.
     */
    private void initViews(Context context) {
        inflate(mContext, R.layout.discover_video_player_view, this);
        videoErrorView = (LinearLayout) findViewById(R.id.ll_error);
        videoEndPaint = (ImageView) findViewById(R.id.video_end_paint);
        disVideoRl = (RelativeLayout) findViewById(R.id.rl_dis_video_player);
        myVideoView = (IjkVideoView) findViewById(R.id.ivv_discover_video);
        mProgressbar = (JallevioProgressBar) findViewById(R.id.progress_bar);
        btStartPlayer = (ImageView) findViewById(R.id.bt_start_player);
        // Marks the player as used by this page; refreshSize resizes only when this flag reads
        // back true.
        myVideoView.setDiscoverPage(true);
        setListener();
    }

    protected void setListener() {
        setListener2();
        myVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                Logger2.INSTANCE.debug(TAG, "onError what = " + i + " extra = " + i1);
                // Error code -10000 is handed to retryPlay; any other code goes straight to the
                // error state.
                if (i == -10000) {
                    retryPlay();
                } else {
                    setStateAndUi(STATE_ERROR);
                }
                // Reports the error as handled by this listener.
                return true;
            }
        });
        myVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                Logger2.INSTANCE.debug(TAG, "onPrepared");
            }
        });
        myVideoView.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int perc) {
                // Negative percentages are clamped to 0, which onBufferingUpdateUI then ignores.
                int percent = perc > 0 ? perc : 0;
                onBufferingUpdateUI(percent);
            }
        });
    }

    private void setListener2() {
        videoErrorView.setOnClickListener(clickListener);
        btStartPlayer.setOnClickListener(clickListener);
        disVideoRl.setOnClickListener(clickListener);
        myVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // Completion ends any stall, so the buffering-start count restarts.
                mPrepareCount = 0;
                if (mCurrentState == STATE_ERROR) {
                    // In the error state completion only records where playback stopped; the error
                    // panel stays.
                    errorLastPosition = myVideoView.getLastPosition();
                } else if (mCurrentState == STATE_PAUSED) {
                    // Paused state here goes through clickPause to clickResume, which starts the
                    // player and moves to STATE_PLAYING.
                    clickPause();
                } else {
                    Logger2.INSTANCE.debug(TAG, "onCompletion");
                    setStateAndUi(STATE_PLAYBACK_COMPLETED);
                }
            }
        });
        myVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // Any info event counts as player feedback, so the retry budget of three only
                // covers consecutive failures.
                mRetryCount = 0;
                Logger2.INSTANCE.debug(TAG, "onInfo what = " + what + " extra = " + extra);
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        setStateAndUi(STATE_PREPARING);
                        mPrepareCount++;
                        Logger2.INSTANCE.debug(TAG, "mPrepareCount = " + mPrepareCount);
                        // Example: the fourth BUFFERING_START in a row makes the count 4, which is
                        // above 3, so the count resets and a reload is scheduled.
                        if (mPrepareCount > DEFAULT_MAX_LOADING_COUNT) {
                            mPrepareCount = 0;
                            retryPlay();
                        }
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        setStateAndUi(STATE_PLAYING);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        errorLastPosition = -1;
                        setStateAndUi(STATE_PLAYING);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Receives progress and progress-bar visibility; every call from this view is made without a
     * null check.
     */
    public interface PlayProgressChangeListener {
        /**
         * @param progress progress data
         * @param sp       second progress
         * @param position position data
         * @param duration duration data
         */
        void onTextAndProgressChanged(int progress, int sp, int position, int duration);

        void onProgressPreparingChange();

        void onProgressMax();

        /**
         * show or dismiss progressbar
         *
         * @param isShow the flag
         */
        void onShowProgress(boolean isShow);
    }

    public void setPlayProgressChangeListener(PlayProgressChangeListener progressChangeListener) {
        ProgressChangeListener = progressChangeListener;
    }

    /**
     * Acts as a toggle: playing pauses, paused or completed resumes, and taps while preparing or
     * in error only log.
     */
    private void clickPause() {
        if (mCurrentState == STATE_PLAYING) {
            setStateAndUi(STATE_PAUSED);
            myVideoView.pause();
        } else if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_PLAYBACK_COMPLETED) {
            clickResume();
        } else {
            Logger2.INSTANCE.debug(TAG, "clickPause else");
        }
    }

    private void clickResume() {
        if (myVideoView != null) {
            // Paused resumes from the current position.
            if (mCurrentState == STATE_PAUSED) {
                myVideoView.start();
                setStateAndUi(STATE_PLAYING);
            } else if (mCurrentState == STATE_PLAYBACK_COMPLETED) {
                // Completed restarts from zero and stamps reStartInterval, so a completion within
                // 400 ms of this replay is not shown as the end.
                myVideoView.seekTo(0);
                myVideoView.start();
                Date date = Calendar.getInstance().getTime();
                reStartInterval = date.getTime();
                setStateAndUi(STATE_PREPARING);
                videoEndPaint.setVisibility(GONE);
            } else {
                Logger2.INSTANCE.debug(TAG, "clickResume else");
            }
        }
    }

    /**
     * Video-area taps toggle pause unless isResume is set, the play button always resumes, and the
     * error panel retries.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_dis_video_player) {
                if (!isResume) {
                    clickPause();
                } else {
                    isResume = false;
                    clickResume();
                }
            } else if (id == R.id.bt_start_player) {
                isResume = false;
                clickResume();
            } else if (id == R.id.ll_error) {
                errorRetry();
            } else {
                Logger2.INSTANCE.debug(TAG, "clickListener else");
            }
        }
    };

    /**
     * Without network only a toast is shown and the state is left alone; otherwise the retry
     * budget is reset so the user gets three fresh attempts.
     */
    private void errorRetry() {
        if (!BaseUtils.isNetworkConnected(mContext)) {
            ToastUtils.getInstance().showToast(mContext, R.string.info_common_outnetwork_clickwarning);
            return;
        }
        mRetryCount = 0;
        setStateAndUi(STATE_PREPARING);
        retryPlay();
    }

    /**
     * A null or empty URL changes nothing except the buffering count; otherwise the old stream is
     * stopped before the new URI is set and started.
     */
    public void startPlay(String url) {
        mPrepareCount = 0;
        if (!TextUtils.isEmpty(url)) {
            myVideoView.stopPlayback();
            mUrl = url;
            myVideoView.setVideoURI(Uri.parse(mUrl));
            errorLastPosition = -1;
            start();
        }
    }

    private void start() {
        myVideoView.start();
        // The loading bar stays up until an info event moves the state on.
        setStateAndUi(STATE_PREPARING);
    }

    /**
     * Central transition: stores the state, updates overlays and timer, then notifies
     * mStateChangeListener.
     */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        Date date = Calendar.getInstance().getTime();
        long intervalTime = date.getTime();
        // a completion right after a restart is treated as spurious: restart playback instead
        if (mCurrentState == STATE_PLAYBACK_COMPLETED && reStartInterval > 0 && (intervalTime - reStartInterval < 400)) {
            myVideoView.seekTo(1);
            myVideoView.start();
            return;
        } else {
            switch (state) {
                case STATE_ERROR:
                    dismissLoadingView();
                    showRetryExceptionView();
                    btStartPlayer.setVisibility(GONE);
                    videoEndPaint.setVisibility(GONE);
                    break;
                case STATE_PREPARING:
                    // The listener is told of preparing only when the last position is 0, i.e.
                    // from the start of the video.
                    if (myVideoView != null && myVideoView.getLastPosition() == 0) {
                        ProgressChangeListener.onProgressPreparingChange();
                    }
                    showLoadingView();
                    goneVideoUI();
                    break;
                case STATE_PLAYING:
                    // The timer runs only while playing; pause and completion cancel it.
                    startProgressTimer();
                    resetPlayNotShowProgress();
                    mPrepareCount = 0;
                    dismissLoadingView();
                    goneVideoUI();
                    break;
                case STATE_PAUSED:
                    cancelProgressTimer();
                    // A pause clears the reset flag, so later playing or paused states show the
                    // progress bar.
                    setResetPlayState(false);
                    resetPlayNotShowProgress();
                    pausedVideoUI();
                    break;
                case STATE_PLAYBACK_COMPLETED:
                    btStartPlayer.setVisibility(VISIBLE);
                    // Completion sets the reset flag again and startCompleted releases the player.
                    setResetPlayState(true);
                    startCompleted();
                    break;
                default:
                    break;
            }
        }

        // Reached for every state except the early return above.
        if (mStateChangeListener != null) {
            mStateChangeListener.onPlayStateChanged(mCurrentState);
        }
    }

    /**
     * Shows progress only when mIsResetPlayState is false, meaning a pause happened since the last
     * completion or reset.
     */
    private void resetPlayNotShowProgress() {
        if (!mIsResetPlayState) {
            setShowProgress(true);
        }
    }

    private void pausedVideoUI() {
        btStartPlayer.setVisibility(VISIBLE);
        videoErrorView.setVisibility(GONE);
        videoEndPaint.setVisibility(GONE);
    }

    private void showLoadingView() {
        mProgressbar.setVisibility(VISIBLE);
    }

    private void dismissLoadingView() {
        mProgressbar.setVisibility(GONE);
    }

    private void goneVideoUI() {
        btStartPlayer.setVisibility(GONE);
        videoErrorView.setVisibility(GONE);
        videoEndPaint.setVisibility(GONE);
    }

    /**
     * Example: calls one to three post a reload 50 ms later; a fourth call without an intervening
     * info event or errorRetry shows the error. When the view has no handler, nothing is posted
     * but the count still rises.
     */
    private void retryPlay() {
        mRetryCount++;
        if (mRetryCount <= 3) {
            if (mRetryRunnable == null) {
                mRetryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The URL is read when the runnable runs, so an empty one at that time
                        // ends in the error state.
                        if (!TextUtils.isEmpty(mUrl)) {
                            myVideoView.stopPlayback();
                            myVideoView.setVideoURI(Uri.parse(mUrl));
                            myVideoView.start();
                        } else {
                            setStateAndUi(STATE_ERROR);
                        }
                    }
                };
            }
            Handler handler = getHandler();
            if (handler != null) {
                // Removing first keeps at most one pending reload.
                handler.removeCallbacks(mRetryRunnable);
                handler.postDelayed(mRetryRunnable, DEFAULT_DELAY_RETRY);
            }
        } else {
            setStateAndUi(STATE_ERROR);
        }
    }

    public void setStateChangeListener(PlayStateChangeListener playStateChangeListener) {
        mStateChangeListener = playStateChangeListener;
    }

    public interface PlayStateChangeListener {
        void onPlayStateChanged(int playState);
    }

    /**
     * show the error view so the user can retry
     */
    public void showRetryExceptionView() {
        videoErrorView.setVisibility(VISIBLE);
    }

    /**
     * Ignored while idle or preparing and for 0 percent; otherwise progress is reported and the
     * percent stored for timer ticks.
     */
    protected void onBufferingUpdateUI(int percent) {
        if (mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING && percent != 0) {
            setTextAndProgress(percent);
            mBuffterPoint = percent;
        }
    }

    protected void startProgressTimer() {
        // Cancelling first keeps only one timer alive.
        cancelProgressTimer();
        // Counts down the full duration in 500 ms ticks; with a duration of 0 the timer finishes
        // at once and no tick refreshes progress.
        updateCounter = new TimeCounter(this, getDuration(), 500);
        updateCounter.start();
    }

    protected void cancelProgressTimer() {
        if (updateCounter != null) {
            updateCounter.cancel();
            updateCounter = null;
        }
    }

    /**
     * Holds the view weakly so a running timer does not keep a detached view alive; ticks are
     * dropped once the view is gone.
     */
    public static class TimeCounter extends CountDownTimer {
        private WeakReference<DiscoverVideoPlayerView> mVideoPlayer;

        public TimeCounter(DiscoverVideoPlayerView videoPlayer, long millisInFuture,
            long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mVideoPlayer = new WeakReference<DiscoverVideoPlayerView>(videoPlayer);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mVideoPlayer.get() != null) {
                mVideoPlayer.get().refreshProgress();
            }
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Posts onto the view's queue and reports only while playing or paused.
     */
    private void refreshProgress() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED) {
            post(new Runnable() {
                @Override
                public void run() {
                    setTextAndProgress(mBuffterPoint);
                }
            });
        }
    }

    /**
     * Host pause hook: playing pauses with full UI; preparing suspends the player and only
     * notifies the listener, without overlay changes.
     */
    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING) {
            myVideoView.pause();
            mCurrentState = STATE_PAUSED;
            setStateAndUi(STATE_PAUSED);
        }

        if (mCurrentState == STATE_PREPARING) {
            myVideoView.suspend(true);
            if (mStateChangeListener != null) {
                mStateChangeListener.onPlayStateChanged(mCurrentState);
            }
        }
    }

    /**
     * Host resume hook, acting only in playing or paused; it seeks back to the last position when
     * that is above 0, then starts.
     */
    public void onVideoResume() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED) {
            Logger2.INSTANCE.info(TAG, "onVideoResume");
            if (myVideoView != null) {
                if (myVideoView.getLastPosition() > 0) {
                    myVideoView.seekTo(myVideoView.getLastPosition());
                }
                myVideoView.start();
                setStateAndUi(STATE_PLAYING);
                isResume = ViewUtils3.isFullScreenGesture(mContext);
            }
        }
    }

    private void setTextAndProgress(int secondProgress) {
        int position = getPlayerTime();
        int duration = getDuration();

        // Example: position 30000 and duration 120000 give 25; a duration of 0 divides by 1
        // instead.
        int progress = position * 100 / (duration == 0 ? 1 : duration);
        ProgressChangeListener.onTextAndProgressChanged(progress, secondProgress, position, duration);
    }

    /**
     * Any listed failure is logged and gives 0, which setTextAndProgress and startProgressTimer
     * both handle.
     */
    public int getDuration() {
        try {
            return myVideoView.getDuration();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException
            | OutOfMemoryError | NullPointerException | UnsupportedOperationException
            | SecurityException | JsonParseException | NumberFormatException e) {
            Logger2.INSTANCE.warn(TAG, "getDuration err");
        }
        return 0;
    }

    public int getPlayerTime() {
        Logger2.INSTANCE.warn(TAG, "getPlayerTime");
        // Unlike getDuration, failures here are not caught.
        return myVideoView.getCurrentPosition();
    }

    /**
     * video play finish
     */
    private void startCompleted() {
        // The listener is set to max first, then the player is released and the timer stopped.
        ProgressChangeListener.onProgressMax();
        myVideoView.release();
        cancelProgressTimer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshSize();
    }

    /**
     * Example: 1920x1080 has width ≥ height, so it fills the width with wrapped height. A 720x1280
     * video on a 1080-wide screen with height plus status bar 2000 gives a screen ratio of 0.54;
     * 0.5625 − 0.54 is below 0.15, so the height becomes 2000 and the width 2000 / 1.777… ≈ 1125.
     */
    private void refreshSize() {
        if (myVideoView != null && myVideoView.getMediaPlayer() != null) {
            int mVideoWidth = myVideoView.getMediaPlayer().getVideoWidth();
            int mVideoHeight = myVideoView.getMediaPlayer().getVideoHeight();
            if (myVideoView.getRenderer() != null && myVideoView.getDiscoverPage()) {
                float videoRatio =
                    (float) mVideoHeight / (float) mVideoWidth;
                float screenHeight =
                    BaseUtils.getScreenHeight() + ViewUtils.getStatusBarHeight(JallevioFrameworkApplication.getInstance());
                // Width over height including the status bar, compared with the video's width over
                // height.
                float screenRadio = BaseUtils.getScreenWidth() / screenHeight;
                ViewGroup.LayoutParams lp;
                if ((mVideoWidth >= mVideoHeight || ((float) mVideoWidth / (float) mVideoHeight -
                    screenRadio) >= 0.15)) {
                    lp = myVideoView.getRenderer().getView().getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    myVideoView.getRenderer().getView().setLayoutParams(lp);
                } else {
                    lp = myVideoView.getRenderer().getView().getLayoutParams();
                    lp.height = BaseUtils.getScreenHeight() + ViewUtils.getStatusBarHeight(JallevioFrameworkApplication.getInstance());
                    lp.width = (int) (lp.height / videoRatio);
                    myVideoView.getRenderer().getView().setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * set progress to show or not
     *
     * @param isShow is or not
     */
    public void setShowProgress(boolean isShow) {
        // Forwards to the progress listener.
        ProgressChangeListener.onShowProgress(isShow);
    }

    /**
     * recycle temp bitmap
     */
    private void recycleBitmap() {
        // No-op when there is no bitmap; the reference is dropped after recycling.
        if (null != mBitmap) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void setResetPlayState(boolean isResetPlay) {
        mIsResetPlayState = isResetPlay;
    }

    public boolean isResetPlayState() {
        return mIsResetPlayState;
    }

    /**
     * reset videoplay state
     */
    public void resetState() {
        // Tears down the player and clears overlays while showing the loading bar; mCurrentState
        // is not changed.
        errorLastPosition = -1;
        showLoadingView();
        myVideoView.release();
        myVideoView.stopPlayback();
        myVideoView.reset();
        myVideoView.suspend(true);
        btStartPlayer.setVisibility(GONE);
        videoErrorView.setVisibility(GONE);
        // The image view is cleared before recycleBitmap so it never draws a recycled bitmap.
        videoEndPaint.setImageBitmap(null);
        videoEndPaint.setVisibility(GONE);
        recycleBitmap();
        setResetPlayState(true);
        cancelProgressTimer();
    }

    public IjkVideoView getMyVideoView() {
        return myVideoView;
    }

    /**
     * Stops the stream and cancels any pending reload; state and overlays are left as they are.
     */
    public void stopPlay() {
        myVideoView.stopPlayback();
        Handler handler = getHandler();
        if (mRetryRunnable != null && handler != null) {
            handler.removeCallbacks(mRetryRunnable);
        }
    }
}
