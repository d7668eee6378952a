/*
 * Plays one video full screen, with a back button, a mute toggle and a seek bar that hides itself;
 * the video path comes in the VIEW_URL_PATH extra. DiscoverVideoPlayerView drives the UI through a
 * progress listener. Playing progress updates the seek bar and the time labels, the end of the
 * video resets them, and show or hide requests start or cancel a three-second countdown that hides
 * the bar. Touching the seek bar stops updates from moving the thumb, and releasing it seeks to
 * the chosen percentage.
 */
package com.jallevio.client.discovernew.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.view.DiscoverVideoPlayerView;
import com.jallevio.client.framework.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.VideoUtils;
import unnamed.ViewUtils3;

public class UgcEditorVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null when the intent carries no extras, and startPlay then receives null.
     */
    private String viewUrlPath;
    private ImageView ugcBack;
    private ImageView btnUgcSilence;
    private DiscoverVideoPlayerView ugcVideoPlayer;
    private MyCountDownTimer showProgressDownTimer; // 进度条显示定时器
    private SeekBar ugcProgress;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; while it is set, upDataProgress leaves the
     * primary progress alone.
     */
    private boolean mTouchingProgressBar = false; // 手指是否点击在进度条处
    private TextView ugcCurrent;
    private TextView ugcTotal;
    private LinearLayout llUgcSeekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page monitor aspect is notified before super.onCreate, using the static join point
        // that ajc$preClinit builds.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(point);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_exo_video_view);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            viewUrlPath = bundle.getString("VIEW_URL_PATH");
        }
        initView();
    }

    private void initView() {
        View top_view = findViewById(R.id.view_top);
        ViewUtils3.setViewHeightToStatusBar(this,top_view);
        this.llUgcSeekBar = (LinearLayout) findView(R.id.ll_ugc_seek_bar);
        this.ugcVideoPlayer = (DiscoverVideoPlayerView) findView(R.id.ugc_video_player);
        this.ugcBack = (ImageView) findView(R.id.ugc_back);
        this.btnUgcSilence = (ImageView) findView(R.id.btn_ugc_silence);

        this.ugcVideoPlayer.startPlay(viewUrlPath);
        this.ugcProgress = (SeekBar) findView(R.id.ugc_progress);
        this.ugcCurrent = (TextView) findView(R.id.ugc_current);
        FontUtils.setTextSizeScaled(ugcCurrent, 14.0F);
        this.ugcTotal = (TextView) findView(R.id.ugc_total);
        FontUtils.setTextSizeScaled(ugcTotal, 14.0F);
        this.btnUgcSilence.setOnClickListener(this);
        this.ugcBack.setOnClickListener(this);
        // The listener setups need ugcProgress and ugcVideoPlayer, which are found above.
        // seekBarChange and seekTouchChange attach different listeners to the same SeekBar.
        progressChange();
        seekBarChange();
        seekTouchChange();
    }

    @Override
    public void onClick(View view) {
        // Only the back and mute buttons get this listener, so any click other than back flips the
        // player's mute state, and the icon follows it.
        if (view.getId() == R.id.ugc_back) {
            finish();
            return;
        }

        if (this.ugcVideoPlayer==null || this.ugcVideoPlayer.getMyVideoView()==null){
            return;
        }
        if (this.ugcVideoPlayer.getMyVideoView().isMute()) {
            this.ugcVideoPlayer.getMyVideoView().setMute(false);
            changeVolumeImage(false);
        } else {
            this.ugcVideoPlayer.getMyVideoView().setMute(true);
            changeVolumeImage(true);
        }
    }

    private void changeVolumeImage(boolean isMute) {
        if (btnUgcSilence==null){
            return;
        }
        if (isMute) {
            btnUgcSilence.setImageResource(R.drawable.volume_silence);
        } else {
            btnUgcSilence.setImageResource(R.drawable.volume_normal);
        }
    }

    /**
     * Counts down once and, on finish, tells the player to hide its progress. Ticks are ignored,
     * so the interval matters only to CountDownTimer itself. As an inner class it reaches the
     * activity's ugcVideoPlayer.
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            ugcVideoPlayer.isShowProgress(false);
        }
    }


    /**
     * 进度条的改变
     */
    private void progressChange() {
        this.ugcVideoPlayer.setPlayProgressChangeListener(new DiscoverVideoPlayerView.PlayProgressChangeListener() {
            /**
             * 正在播放的时候
             * @param progress          进度条的进度
             * @param progressSecondary 缓冲进度
             * @param currentTime       当前播放的时间
             * @param duration          资源时长
             */
            @Override
            public void onTextAndProgressChanged(int progress, int progressSecondary, int currentTime, int duration) {
                upDataProgress(progress, progressSecondary);
                if (ugcCurrent== null || ugcTotal==null || ugcProgress==null){
                    return;
                }
                ugcTotal.setText(VideoUtils.formatDuration(duration));
                // The total time is rewritten on every callback, but the current time only when it
                // is positive, so a time of 0 keeps the previous label.
                if (currentTime > 0) {
                    ugcCurrent.setText(VideoUtils.formatDuration(currentTime));
                }
            }

            /**
             * 播放进度最大值的时候(重新开始播放的位置调到)
             */
            @Override
            public void onProgressMax() {
                if (ugcCurrent== null || ugcTotal==null || ugcProgress==null){
                    return;
                }
                // The bar and the current time are first set to the end position;
                // resetProgressAndTime then puts both back to zero.
                ugcProgress.setProgress(100);
                ugcCurrent.setText(ugcTotal.getText());
                resetProgressAndTime();
            }

            /**
             * 播放进度显示或不显示
             *
             * @param isShow 进度显示状态
             */
            @Override
            public void onShowProgress(boolean isShow) {
                // 取消定时器
                cancelProgressDownTimer();

                // Because the timer was cancelled above and showProgressDownTimer only creates a
                // timer when none exists, each show request starts a fresh three-second countdown.
                if (isShow) {
                    // 过三秒钟自动消失
                    showProgressDownTimer();
                } else {
                    llUgcSeekBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void cancelProgressDownTimer() {
        if (null != showProgressDownTimer) {
            showProgressDownTimer.cancel();
            showProgressDownTimer = null;
        }
    }

    /**
     * 定时器过三秒钟自动消失进度条
     */
    private void showProgressDownTimer() {
        if (llUgcSeekBar!= null){
            llUgcSeekBar.setVisibility(View.VISIBLE);

            // A countdown that is already running is left alone, so a second call without
            // cancelling does not lengthen the visible time.
            if (showProgressDownTimer == null) {
                showProgressDownTimer = new MyCountDownTimer(3000, 1000);

                showProgressDownTimer.start();
            }

        }
    }

    private void upDataProgress(int progress, int progressSecondary) {
        if (!mTouchingProgressBar) {
            ugcProgress.setProgress(progress);
        }
        // Buffered progress above 90 is rounded up to a full bar; for example, 93 becomes 100. A
        // value of 0 is skipped, so the secondary bar keeps its last value.
        if (progressSecondary > 90) {
            progressSecondary = 100;
        }
        if (progressSecondary != 0) {
            ugcProgress.setSecondaryProgress(progressSecondary);
        }
    }

    /**
     * 进度条拖动的时候
     */
    private void seekBarChange() {
        ugcProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing a drag seeks; onProgressChanged does nothing, so the video does
                // not jump while the thumb moves.
                seekToProgress(seekBar);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void seekTouchChange() {
        ugcProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN shows the bar, marks the touch and cancels the hide countdown so the
                // bar stays up during the drag. ACTION_UP clears the flag and starts a new
                // three-second countdown.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ugcVideoPlayer.setShowProgress(true);
                        mTouchingProgressBar = true;
                        cancelProgressDownTimer();
                        break;
                    case MotionEvent.ACTION_UP:
                        mTouchingProgressBar = false;
                        showProgressDownTimer();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the SeekBar, which still handles the drag
                // and calls onStopTrackingTouch.
                return false;
            }
        });

    }

    /**
     * 进度条进度定位到拖拽后的位置
     *
     * @param seekBar 拖动的位置
     */
    private void seekToProgress(SeekBar seekBar) {
        if (ugcVideoPlayer != null && this.ugcVideoPlayer.getMyVideoView().getPlayer() != null) {
            // 根据进度计算拖动的具体时间
            int currentPosition = seekBar.getProgress() * this.ugcVideoPlayer.getDuration() / 100;

            // The target is stored as the last position, and a paused player is started before the
            // seek, so dragging on a paused video also resumes it.
            this.ugcVideoPlayer.getMyVideoView().setLastPosition(currentPosition);
            if (!this.ugcVideoPlayer.getMyVideoView().isPlaying()) {
                this.ugcVideoPlayer.getMyVideoView().start();
            }
            this.ugcVideoPlayer.getMyVideoView().seekTo(currentPosition);
        }
    }

    /**
     * 重置播放进度和显示的时间
     */
    public void resetProgressAndTime() {
        if (ugcProgress!=null && ugcCurrent!=null){
            ugcProgress.setProgress(0);
            ugcProgress.setSecondaryProgress(0);
            ugcCurrent.setText(VideoUtils.formatDuration(0));
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(point);
        super.onDestroy();
        // The countdown is cancelled so that its onFinish cannot reach the player after
        // resetState.
        cancelProgressDownTimer();
        // 释放播放器
        ugcVideoPlayer.resetState();
    }

    //Aspectj
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Builds the static join point descriptions for onCreate and onDestroy; the static block runs
     * it at class load, so both are set before any instance passes them to PageMonitorAspect.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("UgcEditorVideoPlayActivity.java", UgcEditorVideoPlayActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.discovernew.activity.UgcEditorVideoPlayActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 57);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.discovernew.activity.UgcEditorVideoPlayActivity", "", "", "", "void"), 217);
    }

    static {
        ajc$preClinit();
    }
}
