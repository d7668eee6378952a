/*
 * An abstract LinearLayout that draws video playback controls around an ExoVideoView and turns
 * player events and touches into playback and UI calls. initView inflates the layout a subclass
 * names, looks up the child views, and wires listeners. Player state events go through
 * dispatchPlayState into setPlayStateChangedResult, which hands them to the abstract
 * setStateAndUi. Progress events go to the abstract onProgressUpdate. Touches on the surface run a
 * down/move/up sequence that picks one gesture (seek, volume or brightness) and applies it on
 * release. The int field playState, together with lastState and the gesture flags, carries state
 * between these paths.
 */
package com.jallevio.client.product.widget.media;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.R;
import com.jallevio.client.product.callback.IsMute;
import com.jallevio.client.product.view.JallevioENPlayView;

import java.io.File;

import unnamed.FeatureFlags2;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.VideoUtils;

public abstract class ExoBaseViewControlView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "ExoBaseViewControlView";
    /**
     * Static, so it is shared by every instance; setmIfFullscreen writes it, while isFullscreen
     * reads the separate per-instance fullscreen field.
     */
    public static boolean staticFullscreen;
    public View loadingView;
    /**
     * 开始按钮和暂停按钮
     */
    public ImageView playActionButton;
    public String currentUrl;
    public String videoPath;
    public String sourceTitle;
    /**
     * Player state code. In this class prepareSource sets 0, startPrepare sets 1, startPlayback
     * and resumePlayback set 3, pausePlayback sets 4 and a completion event sets 5; -1 is the
     * starting value, and onSurfaceClick treats it as a cue to retry.
     */
    public int playState = -1;
    public ExoVideoView videoView;
    /**
     * Set to playState when the user releases the seek bar. A later state 7 event pauses playback
     * only if this holds 4, the state pausePlayback sets.
     */
    public int lastState;
    public VideoAllCallBack videoCallback;
    public RelativeLayout thumbLayout;
    public boolean progressEnabled = false;
    public int seekTarget;
    public File videoFile;
    public IsMute muteCallback;
    public Context context;
    /**
     * 各个布局
     */
    public ViewGroup bottomLayout;
    public FrameLayout surfaceContainer;
    /**
     * Must be true for a double tap (through togglePlayPause) or a seek bar release to change
     * playback.
     */
    public boolean controlsEnabled = false;
    public boolean seekGesture = false;
    public boolean volumeGesture = false;
    public boolean lightGesture = false;
    public boolean edgeGesture = false;
    public float touchDownX;
    public float touchDownY;
    public int screenWidth;
    public int screenHeight;
    public int seekStartPosition;
    /**
     * Set by onTouchDown so that only the first vertical decision after a press can choose a
     * brightness gesture; decideGesture clears it after that choice.
     */
    public boolean gestureArmed = false;
    /**
     * Holds the window brightness last read by adjustBrightness; allowParentIntercept puts it back
     * to -1 when a touch sequence ends.
     */
    public float screenBrightness = -1.0F;
    public int startVolume;
    public boolean needLandscape;
    public boolean autoRotate = true;
    public boolean landscapeEnabled = true;
    /**
     * Set by showErrorState and cleared by onTouchUp; while set, setProgressAndTime leaves the
     * primary progress of the seek bar unchanged.
     */
    public boolean progressLocked = false;
    public ImageView fullscreenButton;
    public ImageView backButton;
    public SeekBar seekBar;
    public View startButton;
    public ImageView silenceButton;
    public RelativeLayout silenceLayout;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public LinearLayout errorLayout;
    /**
     * Divides the seek offset of a swipe, so a value of 2 halves how far one swipe moves the
     * playback position.
     */
    public float seekScale = 1.0F;
    public AudioManager audioManager;
    /**
     * Pixel distance a finger must travel on either axis before decideGesture picks a gesture; the
     * brightness gesture also waits for each vertical step to pass it.
     */
    public int gestureSlop = 80;
    public boolean seekingByUser;
    public boolean looping = false;
    public int delayTime = 2500;
    public boolean touchEnabled = true;
    public int mode;
    // Pause on a transient focus loss; stop or pause on a permanent one.
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                    // The permanent-loss action is posted to this view's message queue, whereas
                    // the transient case runs inline and any exception from pausePlayback is only
                    // logged.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (playOnFocus) {
                                stopVideoView();
                            } else {
                                pausePlayback();
                            }
                        }
                    });
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    try {
                        pausePlayback();
                    } catch (Exception e) {
                        LogManager.logWarn(TAG, "com.jallevio.client.widget.media.ExoBaseViewControlView#onAudioFocusChangeListener; AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public boolean playOnFocus = true;
    /**
     * Built in a field initializer, which runs after the LinearLayout constructor, so getContext()
     * is already set. It is fed only the surface container's touches, and a double tap becomes
     * togglePlayPause.
     */
    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            togglePlayPause();
            return super.onDoubleTap(e);
        }
    });
    /**
     * Updated as a side effect of every getCurrentPosition call.
     */
    public int lastPosition = -1;
    /**
     * prepareSource rejects calls made within 2000 ms of this time in milliseconds; at its initial
     * 0 the check passes for any current clock value.
     */
    public long lastChangeTime = 0L;
    /**
     * Created without an explicit Looper, so it handles messages on the thread that built the
     * view. releaseView sets it to null, and setPlayStateChangedResult checks for null before
     * posting.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 is the delayed retry queued by a state 6 event; it calls startPlay
                    // only if playState is still 1 when the 500 ms delay ends.
                    if (playState == 1) {
                        startPlay();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public ExoBaseViewControlView(Context context) {
        super(context);
        initView(context);
    }

    public ExoBaseViewControlView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ExoBaseViewControlView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    public static void dispatchPlayState(ExoBaseViewControlView simplePlayView, int state) {
        // The static entry point the player's state listener uses to reach the private state
        // handler of this instance.
        simplePlayView.setPlayStateChangedResult(state);
    }

    /**
     * 初始化View
     */
    public final void initView(Context context) {
        this.context = context;
        // The cast is guarded by instanceof, so audioManager stays null if the service is not an
        // AudioManager; refreshMuteIcon checks for that null.
        if (context.getSystemService(Context.AUDIO_SERVICE) instanceof AudioManager) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        inflateLayout(context);
        surfaceContainer = findViewById(R.id.surface_container);
        videoView = findViewById(R.id.ijk_video_view);
        startButton = findViewById(R.id.start);
        playActionButton = findViewById(R.id.btn_action);
        backButton = findViewById(R.id.back);
        fullscreenButton = findViewById(R.id.fullscreen);
        seekBar = findViewById(R.id.progress);
        currentTimeView = findViewById(R.id.current);
        totalTimeView = findViewById(R.id.total);
        bottomLayout = findViewById(R.id.layout_bottom);
        silenceLayout = findViewById(R.id.click_silence);
        silenceButton = findViewById(R.id.btn_silence);
        thumbLayout = findViewById(R.id.thumb);
        loadingView = findViewById(R.id.loading);
        errorLayout = findViewById(R.id.ll_play_error);
        View view = startButton;
        // When the start button is a JallevioENPlayView, it also gets the action button.
        if (view instanceof JallevioENPlayView) {
            ((JallevioENPlayView) view).setBtnAction(playActionButton);
        }
        // Screen sizes are cached here for decideGesture; onTouchMove reads them again on every
        // move, so rotation is picked up during a gesture.
        screenWidth = BaseUtils.getDialogWidth(context);
        screenHeight = BaseUtils.getWindowHeight(context);
        setupListeners();
        // The stored mute preference (default false) is copied into the static
        // FeatureFlags2.enabled, which setMute later reads to decide which way to toggle. The icon
        // is set to match.
        boolean mute = SharedPerformanceManager.getDefaultInstance().getBoolean2("MUTESTATE", false);
        FeatureFlags2.enabled = mute;
        setMuteIcon(mute);
    }

    /**
     * 为各个控件添加点击监听
     */
    public void setupListeners() {
        // Only onPlayStateChanged is forwarded; onPlayerStateChanged is left empty, so those
        // events have no effect here.
        videoView.setOnStateChangeListener(new ExoVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                LogManager.logInfo(TAG, "playState:" + state);
                dispatchPlayState(ExoBaseViewControlView.this, state);
            }

            @Override
            public void onPlayerStateChanged(int state) {

            }
        });
        videoView.setProgressListener(new ExoVideoView.ProgressListener() {
            @Override
            public void onProgress(int position, int duration) {
                // The buffered percentage is read when each progress tick arrives, so the subclass
                // gets buffer, position and duration together.
                int bufferProgress = videoView.getBufferedPercentage();
                onProgressUpdate(bufferProgress, position, duration);
            }
        });
        // Each control gets a listener only if the layout contains it. The surface container and
        // seek bar get both click and touch listeners, so onTouch must return false for clicks to
        // still reach onClick.
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (playActionButton != null) {
            playActionButton.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
            fullscreenButton.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(this);
        }
        if (silenceLayout != null) {
            silenceLayout.setOnClickListener(this);
        }
        if (surfaceContainer != null) {
            surfaceContainer.setOnClickListener(this);
            surfaceContainer.setOnTouchListener(this);
        }
        if (seekBar != null) {
            seekBar.setOnTouchListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        if (errorLayout != null) {
            errorLayout.setOnClickListener(this);
        }
    }

    public void inflateLayout(Context context) {
        try {
            // Inflates the subclass layout straight into this view.
            inflate(context, getLayoutId(), this);
        } catch (InflateException e) {
            // An inflation failure is logged and swallowed either way; the two branches differ
            // only in the log text, depending on whether the exception text contains the checked
            // marker.
            if (e.toString().contains("GSYImageCover")) {
                LogManager.logWarn(TAG, "InflateException1");
            } else {
                LogManager.logWarn(TAG, "InflateException2");
            }
        }
    }

    /**
     * 是否全屏
     */
    public static boolean isStaticFullscreen() {
        return staticFullscreen;
    }

    public int getCurrentState() {
        return playState;
    }

    public void setCurrentState(int newState) {
        this.playState = newState;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean isFullscreen) {
        // Only this instance's flag changes; the static staticFullscreen is left as it is.
        this.fullscreen = isFullscreen;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public boolean fullscreen = false;
    public boolean hideNavigation = true;

    /**
     * 设置是否全屏
     */
    public void setmIfFullscreen(boolean isFullscreen) {
        // Writes the static flag, which every instance shares.
        staticFullscreen = isFullscreen;
    }


    /**
     * 设置播放链接
     *
     * @param url
     */
    public void setUp(String url) {
        this.currentUrl = url;
        // Passing false for isPlaying and true for mapHeadData means that, unless the 2-second
        // guard rejects the call, the UI is moved to state 0 without starting playback.
        prepareSource(currentUrl, false, null, null, true);

    }

    /**
     * 开始播放
     */
    public abstract void startPlay();

    public abstract void setStateAndUi(int state);

    public abstract void onProgressUpdate(int bufferProgress, int position, int duration);

    private void setPlayStateChangedResult(int state) {
        // Cases 2, 5, 6 and 7 have their own handling; any other code is passed straight to
        // setStateAndUi.
        switch (state) {
            case 2:
                setStateAndUi(state);
                if (videoCallback != null) {
                    videoCallback.onProgress(currentUrl);
                }
                // This check runs after setStateAndUi(2), so any change that method makes to
                // playState decides whether startPlayback is called.
                if (playState == 3 || playState == 1) {
                    startPlayback();
                }
                break;
            case 5:
                setStateAndUi(5);
                if (videoCallback != null) {
                    videoCallback.onComplete(currentUrl);
                }
                break;
            case 6:
                // A state 6 event never changes the UI here; it queues message 1, which after 500
                // ms restarts playback only if playState is still 1.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 500L);
                }
                break;
            case 7:
                // lastState is replaced by the current playState before pausing, so a second state
                // 7 event pauses again only if the state then is 4.
                if (lastState == 4) {
                    lastState = playState;
                    pausePlayback();
                }
                break;
            default:
                setStateAndUi(state);
                break;
        }
    }

    public void setIsNeedLand(boolean isNeedLandscape) {
        needLandscape = isNeedLandscape;
    }

    public void setOrientationLock(boolean lock) {
        showLandscapeLock(lock);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * 暂停或继续播放
     */
    public void togglePlayPause() {
        // Double taps reach this method, so without controlsEnabled a double tap does nothing.
        if (!controlsEnabled) {
            return;
        }
        startPlay();
    }

    public final void handleProgressTouch(MotionEvent motionEvent) {
        // While the seek bar is being dragged, ancestors are told not to intercept the touch
        // stream; on release they may again, and the gesture overlay is hidden.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showTouchOverlay();
                break;
            case MotionEvent.ACTION_UP:
                allowParentIntercept();
                break;
            case MotionEvent.ACTION_MOVE:
                disallowParentIntercept();
                break;
            default:
                break;
        }
    }

    public abstract void stopUi();

    public abstract void pauseUi();

    public abstract void onPlayerError();

    public abstract void showTouchOverlay();

    public void setMute(boolean mute) {
        // All three of the view, its player and the mute callback must exist; otherwise neither
        // volume nor callback is touched.
        if (videoView == null || videoView.getPlayer() == null || muteCallback == null) {
            return;
        }
        // With true, the volume is made to match the current FeatureFlags2.enabled value, and the
        // callback is not notified.
        if (mute) {
            if (FeatureFlags2.enabled) {
                videoView.setVolume(0.0F, 0.0F);
            } else {
                videoView.setVolume(1.0F, 1.0F);
            }
        } else if (FeatureFlags2.enabled) {
            muteCallback.onMuteChanged(false);
            videoView.setVolume(1.0F, 1.0F);
            videoView.setMute(false);
        } else {
            muteCallback.onMuteChanged(true);
            videoView.setVolume(0.0F, 0.0F);
            videoView.setMute(true);
        }
    }


    public void setCurrentPosition(int currentPosition) {
        // Both the remembered last position and the shown position are set, unlike setSeekOnStart,
        // which sets only the first.
        videoView.setLastPosition(currentPosition);
        videoView.updatePosition(currentPosition);
    }

    /***
     * 当不做播放进度保存的时候，调用设置进度为上次的播放进度，默认开始播放后会跳转
     *
     * @param p
     */
    public void setSeekOnStart(int p) {
        LogManager.logInfo(TAG, "setSeekOnStart");
        if (videoView != null) {
            videoView.setLastPosition(p);
        }
    }

    public ExoVideoView getVideoView() {
        return videoView;
    }


    /**
     * 准备播放
     */
    public boolean prepareSource(String url, boolean isPlaying, File parentVideoFile, String title, boolean mapHeadData) {
        // videoFile and videoPath are updated even when the guard below rejects the call;
        // currentUrl, sourceTitle and playState are not.
        videoFile = parentVideoFile;
        this.videoPath = url;
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastChangeTime < 2000L) {
            return false;
        }
        // Resets playState to 0 whether or not mapHeadData asks for a UI update.
        this.playState = 0;
        currentUrl = url;
        sourceTitle = title;
        if (mapHeadData) {
            setStateAndUi(0);
        }
        return true;
    }

    /**
     * 开始播放
     */
    public void prepareAndPlay() {
        startPrepare();
    }

    public void releaseView() {
        if (videoView != null) {
            showTouchOverlay();
            videoView.release();
        }
        // Pending delayed retries are dropped before the handler is nulled, so no queued message 1
        // runs after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void stopVideoView() {
        if (videoView != null) {
            videoView.release();
        }
    }

    public void resetProgressAndTime() {
        // All three views must exist; otherwise nothing is reset, not even the video view.
        if (seekBar != null && totalTimeView != null && currentTimeView != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0);
            videoView.reset();
            currentTimeView.setText(VideoUtils.formatDuration(0));
            totalTimeView.setText(VideoUtils.formatDuration(0));
        }
    }

    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (seekBar != null && totalTimeView != null && currentTimeView != null) {
            // Primary progress is skipped while locked after an error, while the user drags the
            // bar, or when it is 0; a value of 0 therefore never moves the bar back to the start.
            if (!progressLocked && progress != 0 && !seekingByUser) {
                seekBar.setProgress(progress);
            }
            // Buffer values above 94 are rounded up to 100, so 95 shows as fully buffered; a value
            // of 0 leaves the secondary progress as it was.
            if (secProgress > 94) {
                secProgress = 100;
            }
            if (secProgress != 0) {
                seekBar.setSecondaryProgress(secProgress);
            }
            totalTimeView.setText(VideoUtils.formatDuration(totalTime));
            setTotalContentDescription(totalTime);
            if (currentTime > 0) {
                currentTimeView.setText(VideoUtils.formatDuration(currentTime));
                setCurrentContentDescription(currentTime);
            }
        }
    }

    public void updateProgress(int bufferPercent, int duration, int position) {
        // Converts milliseconds into a 0–100 percentage, with a duration of 0 replaced by 1 to
        // avoid dividing by zero; for example, position 30000 of 120000 gives 25.
        setProgressAndTime(position * 100 / (duration == 0 ? 1 : duration), bufferPercent, position, duration);
    }

    public final void startPrepare() {
        // The callback is told first, then the UI moves to state 1, then the player starts, so
        // onStart sees the state from before the change.
        if (videoCallback != null) {
            LogManager.logInfo(TAG, "onStartPrepared");
            videoCallback.onStart(videoPath, sourceTitle, this);
        }
        setStateAndUi(1);
        videoView.start();
        LogManager.logInfo(TAG, "startPrepare");
    }

    public abstract void onPlayFinished();

    private void setCurrentContentDescription(int position) {
        // Splits milliseconds into hours, minutes and seconds for the spoken description; for
        // example, 3725000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds. Parts of
        // zero size are left out of the larger units.
        int seconds = (position / 1000);
        int second = seconds % 60;
        int minute = seconds / 60;
        int hour = minute / 60;
        minute = minute % 60;

        if (hour > 0) {
            currentTimeView.setContentDescription("已播放" + hour + "小时" + minute + "分钟" + second + "秒");
        } else if (minute > 0) {
            currentTimeView.setContentDescription("已播放" + minute + "分钟" + second + "秒");
        } else {
            currentTimeView.setContentDescription("已播放" + second + "秒");
        }
    }

    private void setTotalContentDescription(int duration) {
        // Uses the same split as the current-time description, applied to the total duration.
        int totalSeconds = (duration / 1000);
        int second = totalSeconds % 60;
        int minute = totalSeconds / 60;
        int hour = minute / 60;
        minute = minute % 60;
        if (hour > 0) {
            totalTimeView.setContentDescription("总时长" + hour + "小时" + minute + "分钟" + second + "秒");
        } else if (minute > 0) {
            totalTimeView.setContentDescription("总时长" + minute + "分钟" + second + "秒");
        } else {
            totalTimeView.setContentDescription("总时长" + second + "秒");
        }
    }

    public void showErrorState() {
        // Locks the progress bar so that later ticks cannot move it until onTouchUp clears the
        // lock.
        progressLocked = true;
        setViewVisibility(bottomLayout, INVISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(silenceLayout, INVISIBLE);
        setViewVisibility(errorLayout, VISIBLE);
    }

    public void refreshMuteIcon() {
        if (audioManager == null) {
            return;
        }
        // The icon shows muted when the music stream volume is 0, whatever the stored mute
        // preference says.
        setMuteIcon(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
    }

    public void setMuteIcon(boolean isMute) {
        if (silenceButton == null) {
            return;
        }
        if (isMute) {
            silenceButton.setImageResource(R.drawable.volume_silence);
            silenceLayout.setContentDescription("取消静音");
        } else {
            silenceButton.setImageResource(R.drawable.volume_normal);
            silenceLayout.setContentDescription("静音");
        }
    }

    public void setVideoAllCallBack(VideoAllCallBack videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void setIsMute(IsMute muteListener) {
        this.muteCallback = muteListener;
    }

    public String getVideoUrl() {
        return currentUrl;
    }

    public void startPlayback() {
        LogManager.logInfo(TAG, "onVideoStart");
        if (videoView == null) {
            return;
        }
        // When the position is above 0, the player is seeked to its own current position before
        // starting.
        if (videoView.getCurrentPosition() > 0) {
            videoView.seekTo(videoView.getCurrentPosition());
        }
        videoView.start();
        setStateAndUi(3);
    }

    public void pausePlayback() {
        LogManager.logInfo(TAG, "onVideoPause");
        if (videoView == null) {
            return;
        }
        videoView.pause();
        setStateAndUi(4);
    }

    public void resumePlayback() {
        LogManager.logInfo(TAG, "onVideoResume");
        if (videoView == null) {
            return;
        }
        videoView.start();
        setStateAndUi(3);
    }

    public void onStateReset() {

    }

    public final void retryPlay() {
        // Does nothing without a URL; otherwise it stops the player, sets the same URL again and
        // starts it.
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        videoView.stopPlayback();
        videoView.setVideoPath(currentUrl, true);
        videoView.start();
    }

    public void applyPlayerOption(int option, float value) {
        if (videoView != null) {
            videoView.setResizeMode(option, value);
        }
    }

    public void decideGesture(float fDeltaX, float fDeltaY) {
        // The width used to split the screen into left and right halves is screenHeight in
        // landscape and screenWidth otherwise. It is 0 when the context is not an Activity, which
        // means a brightness gesture is never chosen.
        int width = context instanceof Activity ? (VideoUtils.isLandscape((Activity) context) ? screenHeight : screenWidth) : 0;
        // The arguments are absolute deltas. Nothing is chosen until one axis passes gestureSlop;
        // for example, with the slop at 80, a move of (30, 90) counts as vertical.
        if (fDeltaX > gestureSlop || fDeltaY > gestureSlop) {
            if (fDeltaX < gestureSlop) {
                // Counts as an edge start only when the press was exactly at the window height,
                // since the absolute difference must be 0 or less.
                boolean startFromEdge = Math.abs(BaseUtils.getWindowHeight(getContext()) - touchDownY) <= 0;
                // Only the first vertical decision after a press can choose brightness, and only
                // when it starts in the left half; anything else that is vertical becomes a volume
                // gesture that records the starting stream volume.
                if (gestureArmed) {
                    lightGesture = touchDownX < width * 0.5f && !startFromEdge;
                    gestureArmed = false;
                }
                if (!lightGesture) {
                    volumeGesture = !startFromEdge;
                    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                edgeGesture = startFromEdge;
            } else if (Math.abs(BaseUtils.getDialogWidth(getContext()) - touchDownX) > 0) {
                seekGesture = true;
                seekStartPosition = getCurrentPosition();
            } else {
                edgeGesture = true;
            }
        }
    }

    public final void toSeekChange() {
        try {
            // A seek failure is only logged, so the bar and the callback below are still updated
            // to the target.
            videoView.getPlayer().seekTo(seekTarget);
        } catch (Exception e) {
            LogManager.logError(TAG, "com.jallevio.client.widget.media.ExoBaseViewControlView#toSeekChange");
        }
        int duration = getDuration();
        // Uses the same millisecond-to-percentage rule as updateProgress, with a duration of 0
        // treated as 1.
        int progress = seekTarget * 100 / (duration == 0 ? 1 : duration);
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
        if (videoCallback != null) {
            LogManager.logInfo(TAG, "onTouchScreenSeekPosition");
            videoCallback.onSeek(videoPath, sourceTitle, this);
        }
    }

    public final void onTouchMoved(float x, float y) {
        // Touch gestures do nothing unless setIsNeedLand enabled them.
        if (!needLandscape) {
            return;
        }
        float fDeltaX = x - touchDownX;
        float fDeltaY = y - touchDownY;
        float absDeltaX = Math.abs(fDeltaX);
        float absDeltaY = Math.abs(fDeltaY);
        // A gesture is chosen only once per press: once seek, volume or brightness is set, later
        // moves skip decideGesture and only feed onTouchMove. Choosing also needs either
        // fullscreen with landscapeEnabled, or autoRotate outside fullscreen.
        if (((fullscreen && landscapeEnabled) || (autoRotate && !fullscreen)) && !seekGesture && !volumeGesture && !lightGesture) {
            decideGesture(absDeltaX, absDeltaY);
        }
        onTouchMove(fDeltaX, fDeltaY, y);
    }

    public final void togglePlayButton() {
        startPlay();
        // The icon reflects the state after startPlay returns: the pause icon only when playState
        // is 3.
        if (playState == 3) {
            playActionButton.setImageResource(R.drawable.icon_pause);
        } else {
            playActionButton.setImageResource(R.drawable.icon_ijk_play);
        }
    }

    public final void allowParentIntercept() {
        hideGestureOverlay();
        ViewParent viewParent = getParent();
        // Walks up through every ancestor, so no enclosing scroller keeps blocking interception.
        while (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(false);
            viewParent = viewParent.getParent();
        }
        // Clears the cached brightness so the next gesture reads the window value again.
        screenBrightness = -1.0F;
    }

    public final void disallowParentIntercept() {
        ViewParent viewParent = getParent();
        while (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(true);
            viewParent = viewParent.getParent();
        }
    }

    public final void onFullscreenClick() {
        if (videoCallback != null) {
            if (isFullscreen()) {
                videoCallback.onFullscreenExit(currentUrl);
            } else {
                videoCallback.onFullscreenEnter(currentUrl);
            }
        }
    }

    public final void onSurfaceClick() {
        // Taps are ignored during states 1 and 2.
        if (playState == 1 || playState == 2) {
            LogManager.logInfo(TAG, "when in prepare not allow click surface");
        } else {
            // In state -1 a tap retries playback; in any other state it reports onLock (the
            // fullscreen and normal branches differ only in the log text) and hides the gesture
            // overlay.
            if (playState == -1) {
                retryPlay();
            } else {
                if (videoCallback != null) {
                    if (fullscreen) {
                        LogManager.logInfo(TAG, "onClickBlankFullscreen");
                        videoCallback.onLock(videoPath, sourceTitle, this);
                    } else {
                        LogManager.logInfo(TAG, "onClickBlank");
                        videoCallback.onLock(videoPath, sourceTitle, this);
                    }
                }
                hideGestureOverlay();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // In fullscreen with hideNavigation set, the fullscreen window flags are applied again on
        // every click, before the click is dispatched.
        if (hideNavigation && fullscreen) {
            VideoUtils.setFullScreenFlags(context);
        }
        if (id == R.id.start) {
            startPlay();
        } else if (id == R.id.ll_play_error) {
            retryPlay();
        } else if (id == R.id.btn_action) {
            togglePlayButton();
        } else if (id == R.id.surface_container) {
            onSurfaceClick();
        } else if (id == R.id.fullscreen) {
            onFullscreenClick();
        } else if (id == R.id.click_silence) {
            setMute(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();
        // In fullscreen, each touch on any watched view ends the gesture and is consumed, so swipe
        // gestures and double taps do not run there.
        if (fullscreen) {
            onGestureEnd();
            hideGestureOverlay();
            return true;
        }

        // The fullscreen button's touches return false so that its click listener still fires.
        if (id == R.id.fullscreen) {
            return false;
        } else if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMoved(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    hideGestureOverlay();
                    onTouchUp();
                    if (hideNavigation && edgeGesture) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Every surface event, including those that ended a gesture, also goes to the
            // double-tap detector.
            gestureDetector.onTouchEvent(event);
        } else if (id == R.id.progress) {
            handleProgressTouch(event);
        }
        // Returning false lets the surface container's and seek bar's own click and drag handling
        // go on.
        return false;
    }

    public void onTouchDown(float x, float y) {
        touchDownX = x;
        touchDownY = y;
        volumeGesture = false;
        seekGesture = false;
        edgeGesture = false;
        lightGesture = false;
        // Clears all gesture flags and arms a new decision; the press point is the origin for
        // every delta until the brightness gesture moves it.
        gestureArmed = true;
    }

    public void onTouchMove(float deltaX, float deltaY, float y) {
        // Sizes are read again on each move. The cast assumes an Activity context, unlike
        // decideGesture, which checks first.
        screenWidth = BaseUtils.getDialogWidth(context);
        screenHeight = BaseUtils.getWindowHeight(context);
        int dimension = VideoUtils.isLandscape((Activity) context) ? screenHeight : screenWidth;
        int durationRangeSegment = VideoUtils.isLandscape((Activity) context) ? screenWidth : screenHeight;
        if (seekGesture) {
            int duration = getDuration();
            // The offset is scaled to the full duration over the swipe axis and capped at the
            // duration; for example, with duration 120000, deltaX 270, dimension 1080 and
            // seekScale 1, the target is the start position plus 30000. There is no lower bound
            // here.
            seekTarget = (int) (seekStartPosition + ((duration * deltaX) / dimension) / seekScale);
            if (seekTarget > duration) {
                seekTarget = duration;
            }
            String timelineString = VideoUtils.formatDuration(seekTarget);
            String durationString = VideoUtils.formatDuration(duration);
            showSeekProgress(deltaX, timelineString, seekTarget, durationString, duration);
        } else if (volumeGesture) {
            // The Y delta is negated so that an upward swipe (negative raw Y) raises the volume.
            deltaY = -deltaY;
            int maxVolumeLevel = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Three times the swipe fraction scales the maximum level; for example, max 15, deltaY
            // 200 and segment 1920 add (int) 4.68, which is 4 steps to the starting volume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + (int) (maxVolumeLevel * deltaY * 3.0F / durationRangeSegment), 0);
            final double deltaVolumePercent = (double) (3.0F * deltaY * 100.0F) / durationRangeSegment;
            // The shown percentage is the starting volume as a percent of max plus the same swipe
            // gain; for example, start 6 of 15 gives 40 plus 31.25, which is 71.
            int percent = (int) ((double) (startVolume * 100) / maxVolumeLevel + deltaVolumePercent);
            showVolume(-deltaY, percent);
        } else if (lightGesture && Math.abs(deltaY) > gestureSlop) {
            adjustBrightness(-deltaY / durationRangeSegment);
            touchDownY = y;
        }
    }

    public void onTouchUp() {
        // The subclass gesture-end hook runs only for a press that never became a gesture; the
        // release handlers below still run every time.
        if (!seekGesture && !volumeGesture && !lightGesture) {
            onGestureEnd();
        }
        // Every release clears the error-time progress lock and runs the subclass hooks before the
        // chosen gesture is applied.
        progressLocked = false;
        onStartSeek();
        stopUi();
        pauseUi();
        // A seek gesture is applied only when a player exists and playState is 3 or 4; otherwise
        // the swipe moved the preview only.
        if (isSeekGestureActive()) {
            toSeekChange();
        } else if (lightGesture) {
            notifySeekLight();
        } else if (volumeGesture) {
            notifySeekVolume();
        }
    }

    public final boolean isSeekGestureActive() {
        return seekGesture && videoView != null && videoView.getPlayer() != null
                && (playState == 3 || playState == 4);
    }

    public final void notifySeekVolume() {
        if (videoCallback != null) {
            LogManager.logInfo(TAG, "onTouchScreenSeekVolume");
            videoCallback.onVolumeChange(videoPath, sourceTitle, this);
        }
    }

    public abstract void onGestureEnd();

    public abstract void onStartSeek();

    public abstract void showBottomBar();

    public abstract void hideBottomBar();

    public abstract void showTopBar();

    public abstract void hideTopBar();

    public abstract void showProgressBar();

    public abstract void hideGestureOverlay();

    public abstract void resetUi();

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekingByUser = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekingByUser = false;
        if (videoCallback != null) {
            if (isFullscreen()) {
                LogManager.logInfo(TAG, "onClickSeekbarFullscreen");
                videoCallback.onSeek(videoPath, sourceTitle, this);
            } else {
                LogManager.logInfo(TAG, "onClickSeekbar");
                videoCallback.onSeek(videoPath, sourceTitle, this);
            }
        }
        // A missing network only shows a toast; the seek below still runs.
        if (!BaseUtils.isNetworkAvailable(context)) {
            ToastUtils.getInstance().showToast(context, R.string.networking_tips);
        }
        if (videoView == null) {
            return;
        }
        if (videoView.getPlayer() != null && controlsEnabled) {
            try {
                // The bar percentage is turned back into milliseconds; for example, 25 of 120000
                // gives 30000. It is stored as the last position, and playState is saved in
                // lastState for the state 7 check.
                int seekPosition = seekBar.getProgress() * getDuration() / 100;
                videoView.getPlayer().seekTo(seekPosition);
                videoView.setLastPosition(seekPosition);//上次播放的位置
                lastState = playState;//上次播放的状态
            } catch (Exception e) {
                LogManager.logInfo(TAG, "com.jallevio.client.widget.media.ExoBaseViewControlView.onStopTrackingTouch");
            }
        }
    }

    public int getCurrentPosition() {
        int position = videoView.getCurrentPosition();
        // Caches the value read for later use, so each call also updates lastPosition.
        lastPosition = position;
        return position;
    }

    public int getDuration() {
        long durationMs = 0;

        try {
            durationMs = videoView.getDuration();
        } catch (Exception e) {
            LogManager.logWarn(TAG, "com.jallevio.client.widget.media.ExoBaseViewControlView.getDuration");
        }
        // Any exception from the player gives 0, and the long value is cut to int.
        return (int) durationMs;
    }

    public void adjustBrightness(float delta) {
        screenBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        // A value of 0 or below, such as the unset window default, is treated as 0.5; values
        // between 0 and 0.01 are raised to 0.01.
        if (screenBrightness <= 0) {
            screenBrightness = 0.5f;
        } else if (screenBrightness < 0.01f) {
            screenBrightness = 0.01f;
        }
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        // The new value is clamped to between 0.01 and 1; for example, 0.5 plus a delta of 0.7
        // gives 1.0. It is shown before it is applied to the window.
        attributes.screenBrightness = screenBrightness + delta;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.01f) {
            attributes.screenBrightness = 0.01f;
        }
        showBrightness(attributes.screenBrightness);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    public final void notifySeekLight() {
        if (videoCallback != null) {
            LogManager.logInfo(TAG, "onTouchScreenSeekLight");
            videoCallback.onBrightnessChange(videoPath, sourceTitle, this);
        }
    }

    public abstract void showVolume(float deltaY, int percent);

    public abstract void showSeekProgress(float deltaX, String seekTime, int currentTime, String totalTime, int totalTimeDuration);

    public abstract void showBrightness(float brightness);

    public abstract int getLayoutId();

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public boolean isStarted() {
        // True for any state above 0 other than 5, so the starting -1, the prepared 0 and the
        // completed 5 count as not started.
        return playState > 0 && playState != 5;
    }

    public abstract void showLandscapeLock(boolean lock);

    public abstract void onDoubleTapHint();

    public abstract void onGestureStart();

    public abstract void onSeekStart();

    public abstract int getBrightnessLayoutId();

    public abstract int getVolumeLayoutId();
}
