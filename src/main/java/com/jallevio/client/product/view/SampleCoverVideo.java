/*
 * A GSY StandardGSYVideoPlayer with its own layout: a cover image, an initial start button, a
 * separate play/pause action button, a square content area and a fullscreen toggle. init looks up
 * the views and wires the click handlers, and setCover fills the cover, which is copied into the
 * player that startWindowFullscreen returns. The aspect mode chosen by setShowType is written to
 * the static GSYVideoType setting, which affects every player, each time a surface becomes
 * available after playback has begun. showWifiDialog checks connectivity before playback starts.
 * The fullscreen button and icon act only once setOrientationUtils has been given an
 * OrientationUtils.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.jallevio.client.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.utils.cache.ImageUtils;

/**
 * custom video class
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView initStartButton;
    View bottomLayout;
    ImageView actionButton;
    JallevioENPlayView playButton;
    ImageView thumbImage;
    /**
     * Aspect mode: 0 default, 1 4:3, 2 16:9, 3 full with cropping, 4 stretched to fill; other
     * values leave the global mode unchanged.
     */
    int showType;//显示类型
    String coverUrl;//封面图片地址
    /**
     * Kept with coverUrl so startWindowFullscreen can reapply both to the fullscreen player.
     */
    int coverPlaceholder;
    private OrientationUtils orientationUtils;
    private VideoPlayerHelper.FullscreenListener fullscreenListener;
    Context context;
    /**
     * Set to true when the initial start button is pressed while a network is available.
     */
    private boolean coverDismissed;//封面是否消失过

    public String getVideoUrl() {
        return mUrl;
    }

    /**
     * Does nothing until playback has begun (mHadPlay). Exceptions from redrawing the texture view
     * are swallowed.
     */
    public void applyShowType() {
        // 设置视频画面比例
        if (mHadPlay) {
            if (showType == 1) {
                //4:3
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
            } else if (showType == 2) {
                //16:9
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
            } else if (showType == 3) {
                // 可以适当裁剪画面大小
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            } else if (showType == 4) {
                //全屏拉伸
                GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
            } else if (showType == 0) {
                // 默认比例
                GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            }
            try {
                changeTextureViewShowType();
                if (mTextureView != null) {
                    mTextureView.a();
                }
            } catch (Exception e) {
            }
        }
    }


    public void setShowType(int type) {
        this.showType = type;
    }

    public void setFullscreenListener(VideoPlayerHelper.FullscreenListener listener) {
        this.fullscreenListener = listener;
    }

    /**
     * The placeholder background is always set, and the URL image is loaded over it only when the
     * URL is non-empty. thumbImage is looked up in init, so this must run afterwards.
     */
    public void setCover(String coverUrl, int resId) {
        this.coverUrl = coverUrl;
        this.coverPlaceholder = resId;
        thumbImage.setBackgroundResource(resId);
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageUtils.bindImageNew(thumbImage, coverUrl);
        }
    }

    public void setCoverDismissed(boolean coverDismissed) {
        this.coverDismissed = coverDismissed;
    }

    public boolean isCoverDismissed() {
        return coverDismissed;
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Stored before adjustContentHeight, which reads the screen size through it.
        this.context = context;

        thumbImage = findViewById(R.id.thumbImage);
        playButton = findViewById(R.id.start);
        initStartButton = findViewById(R.id.btn_init_start);
        bottomLayout = findViewById(R.id.layout_bottom);
        actionButton = findViewById(R.id.btn_action);
        ImageView fullscreen = findViewById(R.id.fullscreen);

        // The cover layout is shown when the state is -1, normal or error.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        adjustContentHeight();

        playButton.setBtnAction(actionButton);

        // After toggling playback, the icon follows the new state: pause while playing, play
        // otherwise.
        getActionButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStartIcon();
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    actionButton.setImageResource(R.drawable.icon_pause);
                } else {
                    actionButton.setImageResource(R.drawable.icon_play);
                }
            }
        });

        initStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                clickStartIcon();
                // The start button hides and the cover is marked dismissed only with a network;
                // without one it stays for another try.
                if (BaseUtils.isNetworkAvailable(SampleCoverVideo.this.context)) {
                    setCoverDismissed(true);
                    view.setVisibility(View.GONE);
                }
            }
        });

        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFullscreen();
            }
        });

    }

    /**
     * Makes the content area square with its side set to the shorter screen dimension, e.g. height
     * 1080 on a 1080x2340 screen in either orientation.
     */
    public void adjustContentHeight() {
        int width = UIUtils.getScreenWidth(context);
        int height = UIUtils.getScreenHeight(context);
        if (width > height) {
            width = height;
        }

        RelativeLayout layout = findViewById(R.id.content_layout);
        MarginLayoutParams params = (MarginLayoutParams) layout.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height  = width;
        layout.setLayoutParams(params);
    }

    /**
     * With no network, only a toast is shown and nothing plays; on a non-Wi-Fi network, a toast is
     * shown and playback starts; on Wi-Fi, playback starts without a toast.
     */
    @Override
    protected void showWifiDialog() {
        if (!BaseUtils.isNetworkAvailable(context)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.networking_tips);
        } else {
            if (!BaseUtils.isWifiConnected(context)) {
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(context, R.string.video_no_wifi_tip);
            }
            startPlayLogic();
        }

    }

    @Override
    protected void startButtonLogic() {
        super.startButtonLogic();
    }

    @Override
    protected void clickStartIcon() {
        super.clickStartIcon();
        // Every start-icon click also reveals the bottom control bar.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        // On error, the start button and the cover are shown again.
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }


    /**
     * Returns the controls to their look before playback starts: only the initial start button is
     * visible.
     */
    public void showStartState() {
        initStartButton.setVisibility(VISIBLE);
        playButton.setVisibility(INVISIBLE);
        bottomLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        applyShowType();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on the fullscreen player being another SampleCoverVideo, which does not
        // carry the cover, so it is reapplied.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
        sampleCoverVideo.setCover(coverUrl, coverPlaceholder);
        return gsyBaseVideoPlayer;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // When playing from a fully cached file, the buffer bar is shown full.
        if (mCacheFile && mCache) {
            mProgressBar.setSecondaryProgress(100);
        }
        if (orientationUtils != null) {
            updateFullscreenIcon();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        try {
            // Converts the 0–100 seek bar into milliseconds, e.g. progress 40 on a 90000 ms video
            // gives 36000.
            int time = seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().getMediaPlayer().seekTo(time);
            // After completion a seek alone does not resume, so playback is restarted and
            // setSeekOnStart makes it begin at the chosen time.
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                clickStartIcon();
                if (time > 0) {
                    setSeekOnStart(time);
                }
            }
        } catch (Exception e) {
            Debuger.printfWarning(e.toString());
        }
    }

    public void setOrientationUtils(OrientationUtils orientationUtils) {
        this.orientationUtils = orientationUtils;
    }

    /**
     * In landscape it sets isLand to 1 and reports an exit; otherwise it sets isLand to 0 and
     * reports an entry. In both cases it then lets OrientationUtils resolve the change and
     * refreshes the icon.
     */
    public void toggleFullscreen() {
        if (orientationUtils != null) {
            Configuration configuration = this.getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientationUtils.setIsLand(1);
                if (fullscreenListener != null) {
                    fullscreenListener.onExitFullscreen();
                }
            } else {
                configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
                orientationUtils.setIsLand(0);
                if (fullscreenListener != null) {
                    fullscreenListener.onEnterFullscreen();
                }
            }
            orientationUtils.resolveByClick();
            updateFullscreenIcon();
        }
    }

    public void updateFullscreenIcon() {
        if (orientationUtils != null) {
            // isLand 1 shows the shrink icon; any other value shows the enlarge icon.
            if (orientationUtils.getIsLand() == 1) {
                getFullscreenButton().setImageResource(getShrinkImageRes());
            } else {
                getFullscreenButton().setImageResource(getEnlargeImageRes());
            }
        }
    }

    public long getPlayPosition() {
        return mCurrentPosition;
    }

    public ImageView getActionButton() {
        return actionButton;
    }

    /**
     * When paused, the play view is always visible; otherwise it follows the bottom container's
     * visibility.
     */
    public void updatePlayViewVisibility() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(mBottomContainer.getVisibility());
        }
    }
}
