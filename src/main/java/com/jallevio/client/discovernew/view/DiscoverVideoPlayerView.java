/*
 * Shows a video in an ExoVideoView and keeps a loading spinner, a start button, an error panel and
 * an end image in step with the player's state. Player callbacks feed setStateAndUi, or retryPlay
 * when they report an error. Taps on the video, the start button and the error panel go through
 * one click listener to pause, resume or retry. The fields mCurrentState, mUrl, mRetryCount,
 * isResume and mIsResetPlayState tie these paths together. Callers begin with startPlay(url), pass
 * lifecycle events to onVideoPause and onVideoResume, and end with stopPlay, which also cancels
 * any pending retry.
 */
package com.jallevio.client.discovernew.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioProgressBar;

import java.util.Calendar;

import unnamed.Logger2;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

public class DiscoverVideoPlayerView extends RelativeLayout {
    /** STATE_IDLE. */
    public static final int STATE_IDLE = 0;
    /** STATE_PREPARING. */
    public static final int STATE_PREPARING = 1;
    /** STATE_PLAYING. */
    public static final int STATE_PLAYING = 3;
    /** STATE_PAUSED. */
    public static final int STATE_PAUSED = 4;
    /** STATE_PLAYBACK_COMPLETED. */
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    /** STATE_ERROR. */
    public static final int STATE_ERROR = -1;
    private static final String TAG = DiscoverVideoPlayerView.class.getName();
    /**
     * Limits automatic reloads after player errors: the fourth consecutive error shows STATE_ERROR
     * instead of reloading, and errorRetry sets mRetryCount back to 0 so the user gets a fresh set
     * of attempts.
     */
    private static final int DEFAULT_RETRY_COUNT = 3;
    /**
     * Delay in milliseconds before a scheduled reload runs; retryPlay removes any pending copy
     * first, so repeated errors keep at most one reload queued.
     */
    private static final long DEFAULT_DELAY_RETRY = 50L;
    /**
     * Starts at STATE_ERROR (-1), so before the player reports any state, clickPause and
     * clickResume find no matching state and do nothing.
     */
    public int mCurrentState = -1;
    /** videoErrorView. */
    private LinearLayout videoErrorView;
    /** tvDiscoverVideoError. */
    private TextView tvDiscoverVideoError;
    /** videoEndPaint. */
    private ImageView videoEndPaint;
    /** disVideoRl. */
    private RelativeLayout disVideoRl;
    /** myVideoView. */
    private ExoVideoView myVideoView;
    /** mProgressbar. */
    private JallevioProgressBar mProgressbar;
    /**
     * When true, changePlayState sends the next tap on the video to clickResume instead of
     * clickPause; onVideoResume sets it only when ViewUtils3.isFullScreenGesture reports true.
     */
    private boolean isResume = false;
    /**
     * Taps set this to true, and setStateAndUi passes it to isShowProgress on PLAYING and PAUSED;
     * it goes back to false only when a progress listener is registered.
     */
    private boolean mIsResetPlayState = false;
    /** startPlayerView. */
    private RelativeLayout startPlayerView;
    /** progressChangeListener. */
    private PlayProgressChangeListener progressChangeListener;
    private RelativeLayout btStartPlayer;
    /** mContext. */
    private Context mContext;
    private String mUrl;
    private int mRetryCount;
    private Runnable mRetryRunnable;
    private PlayStateChangeListener mStateChangeListener;
    /**
     * Wall-clock milliseconds at which clickResume last restarted a completed video; 0 means no
     * restart yet, and setStateAndUi then never takes its quick-replay path.
     */
    private long reStartInterval;
    /**
     * Set when onVideoPause releases the player during preparation, so onVideoResume knows to
     * reload mUrl instead of resuming.
     */
    private boolean mIsReleasedWhilePreparing = false;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.rl_dis_video_player) {
                changePlayState();
            } else if (id == R.id.bt_start_player) {
                // The start button always resumes: it clears isResume and asks for the progress
                // display to be shown on the next PLAYING or PAUSED state.
                mIsResetPlayState = true;
                isResume = false;
                clickResume();
            } else if (id == R.id.ll_error) {
                errorRetry();
            }
        }
    };

    /**
     * constructor.
     *
     * @param context context
     */
    public DiscoverVideoPlayerView(Context context) {
        super(context);
        mContext = context;
        initViews(context);
    }

    /**
     * constructor.
     *
     * @param context context
     * @param attrs   attrs
     */
    public DiscoverVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context);
    }

    /**
     * constructor.
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public DiscoverVideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshSize();
    }

    private void initViews(Context context) {
        // Every later method relies on the child views found below being non-null; inflate uses
        // mContext, which each constructor assigns before calling initViews.
        inflate(mContext, R.layout.discover_video_player_view, this);
        videoErrorView = findViewById(R.id.ll_error);
        tvDiscoverVideoError = findViewById(R.id.tv_discover_video_error);
        FontUtils.setTextSizeScaled(tvDiscoverVideoError, 12.0F);
        videoEndPaint = findViewById(R.id.video_end_paint);
        disVideoRl = findViewById(R.id.rl_dis_video_player);
        myVideoView = findViewById(R.id.ivv_discover_video);
        mProgressbar = findViewById(R.id.progress_bar);
        startPlayerView = findViewById(R.id.start_player_layout);
        btStartPlayer = findViewById(R.id.bt_start_player);
        // refreshSize resizes the video only when this discover-page flag reads true.
        myVideoView.setDiscoverPage(true);
        setListener();
    }

    private void errorRetry() {
        // A manual retry needs network access; without it only a toast is shown and mCurrentState
        // is left unchanged.
        if (BaseUtils.isNetworkAvailable(mContext)) {
            mRetryCount = 0;
            setStateAndUi(STATE_PREPARING);
            retryPlay();
        } else {
            ToastUtils.getInstance().showToast(mContext, R.string.info_common_outnetwork_clickwarning);
        }
    }

    private void retryRunnable() {
        mRetryRunnable = new Runnable() {
            @Override
            public void run() {
                // Reloads the last URL given to startPlay; if there has never been one, there is
                // nothing to reload and the error state is shown.
                if (!TextUtils.isEmpty(mUrl)) {
                    myVideoView.stopPlayback();
                    myVideoView.setVideoPath(mUrl, true);
                    myVideoView.start();
                } else {
                    setStateAndUi(STATE_ERROR);
                }
            }
        };
    }

    /**
     * retryPlay .
     */
    private void retryPlay() {
        // Example: the first error raises mRetryCount to 1 and schedules a reload; the fourth
        // error raises it to 4, which exceeds 3, so STATE_ERROR is shown.
        ++mRetryCount;
        if (mRetryCount <= DEFAULT_RETRY_COUNT) {
            if (null == mRetryRunnable) {
                retryRunnable();
            }
            // getHandler returns null while the view is detached from a window; then no reload is
            // scheduled and the state is left as it is.
            Handler handler = getHandler();
            if (null != handler) {
                handler.removeCallbacks(mRetryRunnable);
                handler.postDelayed(mRetryRunnable, DEFAULT_DELAY_RETRY);
            }
        } else {
            setStateAndUi(STATE_ERROR);
        }
    }

    private void pausedVideoUI() {
        btStartPlayer.setVisibility(VISIBLE);
        videoErrorView.setVisibility(GONE);
        videoEndPaint.setVisibility(GONE);
    }

    /**
     * resetState.
     */
    public void resetState() {
        // Releases the player and hides the overlays but leaves the spinner visible and does not
        // change mCurrentState.
        showLoadingView();
        myVideoView.cancelProgress();
        myVideoView.reset();
        myVideoView.stopPlayback();
        myVideoView.release();
        btStartPlayer.setVisibility(GONE);
        videoErrorView.setVisibility(GONE);
        videoEndPaint.setImageBitmap(null);
        videoEndPaint.setVisibility(GONE);
    }

    /**
     * setListener.
     */
    public void setListener() {
        videoErrorView.setOnClickListener(clickListener);
        btStartPlayer.setOnClickListener(clickListener);
        disVideoRl.setOnClickListener(clickListener);
        myVideoView.setOnStateChangeListener(new ExoVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (STATE_ERROR == playState) {
                    // Player errors never reach the UI directly; they go through the retry budget
                    // first.
                    retryPlay();
                } else if (6 != playState && 7 != playState) {
                    // 6 and 7 are buffering notifications and leave the UI state unchanged
                    setStateAndUi(playState);
                }
            }
        });
        myVideoView.setProgressListener(new ExoVideoView.ProgressListener() {
            @Override
            public void onProgress(int position, int bufferedPercentage) {
                // Negative buffer values are clamped to 0. Updates that arrive while idle or
                // preparing are dropped, so the progress listener hears from the player only after
                // playback has started.
                int tempBuffer = myVideoView.getBufferedPercentage();
                if (tempBuffer < 0) {
                    tempBuffer = 0;
                }
                if (mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING) {
                    setTextAndProgress(tempBuffer, position, bufferedPercentage);
                }
            }
        });
    }

    private void dismissLoadingView() {
        mProgressbar.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * setStateAndUi.
     *
     * @param state state
     */
    public void setStateAndUi(int state) {
        // The new state is stored before the quick-replay check, so a completion caught there
        // still leaves mCurrentState at STATE_PLAYBACK_COMPLETED, even though the UI and the
        // listener are not updated.
        mCurrentState = state;
        long reStartTime = Calendar.getInstance().getTime().getTime();
        // a completion reported right after a restart is treated as a replay
        if (mCurrentState == STATE_PLAYBACK_COMPLETED
                && reStartInterval > 0
                && (reStartTime - reStartInterval) < 400) {
            // Example: clickResume stamps reStartInterval at 1000 and a completion arrives at
            // 1300. Because 300 < 400, the video seeks to 1 and plays again instead of showing the
            // end state.
            myVideoView.seekTo(1);
            myVideoView.start();
            return;
        }
        switch (state) {
            case STATE_IDLE:
                break;
            case STATE_PREPARING:
                showLoadingView();
                goneVideoUI();
                break;
            case STATE_PLAYING:
                isShowProgress(mIsResetPlayState);
                dismissLoadingView();
                // A PLAYING report while the player is not actually playing is turned into PAUSED
                // by a nested call; the listener is then called by both the nested and this outer
                // call, each time with STATE_PAUSED.
                if (myVideoView.isPlaying()) {
                    goneVideoUI();
                } else {
                    setStateAndUi(STATE_PAUSED);
                }
                break;
            case STATE_PAUSED:
                isShowProgress(mIsResetPlayState);
                pausedVideoUI();
                break;
            case STATE_PLAYBACK_COMPLETED:
                btStartPlayer.setVisibility(VISIBLE);
                // Completion shows the start button and, if a progress listener is set, drives the
                // progress display to its maximum.
                startCompleted();
                break;
            case STATE_ERROR:
                dismissLoadingView();
                showRetryExceptionView();
                btStartPlayer.setVisibility(GONE);
                videoEndPaint.setVisibility(GONE);
                break;
            default:
                break;
        }
        if (mStateChangeListener != null) {
            // Every state stored above reaches the listener except those caught by the
            // quick-replay return.
            mStateChangeListener.onPlayStateChanged(mCurrentState);
        }
    }

    private void clickResume() {
        if (myVideoView != null) {
            // Only PAUSED and COMPLETED states are resumed; a completed video restarts from 0 and
            // stamps reStartInterval for setStateAndUi's 400 ms check.
            if (mCurrentState == STATE_PAUSED) {
                myVideoView.start();
            } else if (mCurrentState == STATE_PLAYBACK_COMPLETED) {
                myVideoView.seekTo(0);
                myVideoView.start();
                reStartInterval = Calendar.getInstance().getTime().getTime();
                videoEndPaint.setVisibility(GONE);
            }
        }
    }

    private void clickPause() {
        // Acts as a toggle: pauses while playing, and resumes from PAUSED or COMPLETED.
        if (mCurrentState == STATE_PLAYING) {
            myVideoView.pause();
        } else if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_PLAYBACK_COMPLETED) {
            clickResume();
        }
    }

    private void start() {
        myVideoView.start();
    }

    /**
     * onVideoPause. .
     */
    public void onVideoPause() {
        // During preparation a pause cannot take effect, so the player is released and the
        // unchanged state is reported. Otherwise mCurrentState is forced to PAUSED without going
        // through setStateAndUi, so no overlay changes.
        if (mCurrentState == STATE_PREPARING) {
            myVideoView.release();
            mIsReleasedWhilePreparing = true;
            if (mStateChangeListener != null) {
                mStateChangeListener.onPlayStateChanged(mCurrentState);
            }
            return;
        }
        myVideoView.pause();
        mCurrentState = STATE_PAUSED;
        if (mStateChangeListener != null) {
            mStateChangeListener.onPlayStateChanged(STATE_PAUSED);
        }
    }

    /**
     * onVideoResume.
     */
    public void onVideoResume() {
        // A view released while preparing reloads its URL; otherwise only a view that was playing
        // or paused resumes; the saved position is restored only when greater than 0.
        if (mIsReleasedWhilePreparing) {
            mIsReleasedWhilePreparing = false;
            startPlay(mUrl);
            return;
        }
        // After onVideoPause the state is PAUSED, so a normal pause and resume pair reaches this
        // branch; idle, error and completed views are not restarted.
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED) {
            if (myVideoView != null) {
                long position = myVideoView.getSavedPosition();
                // A saved position of 0 or less is skipped, so playback continues from wherever
                // the player is.
                if (position > 0) {
                    myVideoView.seekTo(position);
                }
                myVideoView.start();
                if (ViewUtils3.isFullScreenGesture(mContext)) {
                    isResume = true;
                } else {
                    isResume = false;
                }
            }
        }
    }

    private void startCompleted() {
        // cancelProgress runs only when a progress listener is registered.
        if (progressChangeListener != null) {
            progressChangeListener.onProgressMax();
            myVideoView.cancelProgress();
        }
    }

    /**
     * goneVideoUI.
     */
    private void goneVideoUI() {
        btStartPlayer.setVisibility(GONE);
        videoErrorView.setVisibility(GONE);
        videoEndPaint.setVisibility(GONE);
    }

    /**
     * changePlayState.
     */
    public void changePlayState() {
        // Any tap on the video asks for the progress display to be shown again.
        mIsResetPlayState = true;
        if (isResume) {
            isResume = false;
            clickResume();
        } else {
            clickPause();
        }
    }

    /**
     * startPlay.
     *
     * @param path path
     */
    public void startPlay(String path) {
        // A null or empty path is ignored and leaves mUrl and the current playback untouched.
        if (!TextUtils.isEmpty(path)) {
            myVideoView.stopPlayback();
            this.mUrl = path;
            myVideoView.setVideoPath(path, true);

            start();
        }
    }

    /**
     * stopPlay.
     */
    public void stopPlay() {
        // Also cancels a queued reload so it cannot restart the stopped player; mCurrentState is
        // not changed.
        myVideoView.stopPlayback();
        Handler handler = getHandler();
        if (null != mRetryRunnable && null != handler) {
            handler.removeCallbacks(mRetryRunnable);
        }
    }

    private void setTextAndProgress(int tempBuffer, int position, int bufferedPercentage) {
        // A position of 0 is treated as 1 to avoid dividing by zero. Example: position 2000 and
        // bufferedPercentage 1000 give 1000 * 100 / 2000 = 50. The listener receives
        // bufferedPercentage in its third argument and position in its fourth.
        int progress = bufferedPercentage * 100 / (position == 0 ? 1 : position);
        if (null != progressChangeListener) {
            progressChangeListener.onTextAndProgressChanged(progress, tempBuffer, bufferedPercentage,
                    position);
        }
    }

    /**
     * getDuration.
     *
     * @return int
     */
    public int getDuration() {
        int duration = 0;
        try {
            // The duration is narrowed to int; if any of the listed exceptions is thrown, the
            // method logs it and returns 0.
            duration = (int) myVideoView.getDuration();
        } catch (ClassCastException | IllegalStateException | IndexOutOfBoundsException | OutOfMemoryError
                | NullPointerException | UnsupportedOperationException
                | SecurityException | JsonParseException | NumberFormatException exception) {
            Logger2.INSTANCE.i(TAG, "getDuration err");
        }
        return duration;
    }

    /**
     * getPlayerTime.
     *
     * @return int
     */
    public int getPlayerTime() {
        Logger2.INSTANCE.i(TAG, "getPlayerTime");
        return myVideoView.getCurrentPosition();
    }

    private void refreshSize() {
        // Sizing needs both a player and a renderer; without either, the layout is left as it is.
        if (myVideoView == null || myVideoView.getPlayer() == null) {
            return;
        }
        int mVideoWidth = myVideoView.getVideoWidth();
        int mVideoHeight = myVideoView.getVideoHeight();

        int mWidth;
        int mHeight;

        if (myVideoView.getRenderer() == null) {
            return;
        }
        if (myVideoView.getDiscoverPage()) {
            // Example: on a 1080x2400 screen, screenRatio is 0.45. A 720x1280 video has sizeRatio
            // 0.5625, and 0.5625 - 0.45 = 0.1125 < 0.15, so it takes the full-height branch. Only
            // the upper bound is tested, so any narrower portrait video qualifies as well.
            float mVHeight = (float) mVideoHeight / (float) mVideoWidth;
            int statusHeight = ViewUtils3.getStatusBarHeight(JallevioFrameworkApplication.getInstance());
            int screenHeight = BaseUtils.getScreenHeight() + statusHeight;
            float screenRatio = (float) BaseUtils.getScreenWidth() / (float) screenHeight;
            float sizeRatio = (float) mVideoWidth / (float) mVideoHeight;
            View v = myVideoView.getRenderer().getView();
            ViewGroup.LayoutParams params = v.getLayoutParams();
            // portrait video close to the screen ratio fills the full screen height
            if (mVideoWidth < mVideoHeight && (sizeRatio - screenRatio) < 0.15) {
                mHeight = BaseUtils.getScreenHeight()
                        + ViewUtils3.getStatusBarHeight(JallevioFrameworkApplication.getInstance());
                // Width follows the video's aspect ratio: with a height of 2400 and mVHeight
                // 1280/720, the width is 2400 / 1.777... = 1350, which is wider than the screen.
                mWidth = (int) (mHeight / mVHeight);
                params.width = mWidth;
                params.height = mHeight;
                v.setLayoutParams(params);
            } else {
                // Landscape videos, and portrait videos much wider than the screen ratio, leave
                // sizing to the renderer using the video's own dimensions.
                myVideoView.getRenderer().setVideoSize(mVideoWidth, mVideoHeight);
            }
        }
    }

    /**
     * showRetryExceptionView.
     */
    public void showRetryExceptionView() {
        videoErrorView.setVisibility(VISIBLE);
    }

    /**
     * Forwards the flag and clears mIsResetPlayState only when a listener exists, so without one
     * the request stays pending.
     */
    public void isShowProgress(boolean isShow) {
        if (progressChangeListener != null) {
            progressChangeListener.onShowProgress(isShow);
            mIsResetPlayState = false;
        }
    }

    /**
     * getStartPlayerView.
     *
     * @return RelativeLayout
     */
    public RelativeLayout getStartPlayerView() {
        return startPlayerView;
    }

    /**
     * isResetPlayState.
     *
     * @return boolean
     */
    public boolean isResetPlayState() {
        return mIsResetPlayState;
    }

    /**
     * setShowProgress.
     *
     * @param isShow isShow
     */
    public void setShowProgress(boolean isShow) {
        // Sets the flag directly; setStateAndUi passes it on at the next PLAYING or PAUSED state.
        mIsResetPlayState = isShow;
    }

    /**
     * setOnVideoSizeChanged.
     *
     * @param listenerNew OnVideoSizeChangedListener
     */
    public void setOnVideoSizeChanged(ExoVideoView.OnVideoSizeChangedListener listenerNew) {
        myVideoView.setOnVideoSizeChanged(listenerNew);
    }

    /**
     * setPlayProgressChangeListener.
     *
     * @param listener listener
     */
    public void setPlayProgressChangeListener(PlayProgressChangeListener listener) {
        this.progressChangeListener = listener;
    }

    /**
     * getMyVideoView.
     *
     * @return ExoVideoView
     */
    public ExoVideoView getMyVideoView() {
        return myVideoView;
    }

    /**
     * interface.
     */
    public interface PlayProgressChangeListener {

        /**
         * onTextAndProgressChanged.
         *
         * @param progress      progress
         * @param tempBuffer    tempBuffer
         * @param position      position
         * @param bufferedTotal bufferedTotal
         */
        void onTextAndProgressChanged(int progress, int tempBuffer, int position,
                                      int bufferedTotal);

        /**
         * onShowProgress.
         *
         * @param isShow isShow
         */
        void onShowProgress(boolean isShow);

        /**
         * onProgressMax.
         */
        void onProgressMax();
    }

    /**
     * setStateChangeListener.
     *
     * @param listener listener
     */
    public void setStateChangeListener(PlayStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    /**
     * Receives each state stored by setStateAndUi, except on the quick-replay path, and also the
     * states reported by onVideoPause.
     */
    public interface PlayStateChangeListener {
        void onPlayStateChanged(int state);
    }

}
