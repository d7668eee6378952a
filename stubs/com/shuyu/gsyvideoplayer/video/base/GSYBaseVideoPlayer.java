// Stand-in for GSYVideoPlayer's player view (com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer).
// The player engine (ijkplayer) can't run in this host: the view inflates its layout and keeps the
// play state, and a start ends in the error state.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.render.GSYRenderView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected boolean mHadPlay;
    protected boolean mCache;
    protected boolean mCacheFile;
    protected long mCurrentPosition;
    protected long mSeekOnStart;
    protected GSYRenderView mTextureView;
    protected View mStartButton;
    protected View mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;

    /**
     * Its media player is always null here, where the library's bridge hands out the playing
     * engine.
     */
    private final GSYVideoViewBridge videoManager = new GSYVideoViewBridge() {
        @Override
        public IMediaPlayer getMediaPlayer() {
            return null;
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View root = LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = findByName(root, "start");
        mThumbImageViewLayout = findByName(root, "thumb");
        View bottom = findByName(root, "layout_bottom");
        mBottomContainer = bottom instanceof ViewGroup ? (ViewGroup) bottom : null;
        View progress = findByName(root, "progress");
        mProgressBar = progress instanceof SeekBar ? (SeekBar) progress : null;
        View fullscreen = findByName(root, "fullscreen");
        mFullscreenButton = fullscreen instanceof ImageView ? (ImageView) fullscreen : null;
        mTextureView = new GSYRenderView(this);
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    private View findByName(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        } else {
            startButtonLogic();
        }
    }

    protected void startButtonLogic() {
        showWifiDialog();
    }

    /**
     * Goes straight to starting here; the library's version first asks before playing when not on
     * Wi-Fi.
     */
    protected void showWifiDialog() {
        startPlayLogic();
    }

    public void startPlayLogic() {
        mHadPlay = true;
        mCurrentState = CURRENT_STATE_ERROR;
        changeUiToError();
    }

    protected void changeUiToError() {
        setViewShowState(mStartButton, VISIBLE);
    }

    /**
     * Does nothing here; the library applies the display scaling to the render surface.
     */
    protected void changeTextureViewShowType() {
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
    }

    /**
     * Returns this same player; the library opens and returns a new full-screen player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return videoManager;
    }

    /**
     * Always 0 here, not the length of the media.
     */
    public int getDuration() {
        return 0;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_revert;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_crop;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * No seek here; the library seeks to the dragged position when the touch ends.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
