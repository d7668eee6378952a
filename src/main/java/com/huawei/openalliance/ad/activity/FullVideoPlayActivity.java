/*
 * An activity that shows a native ad's video full screen. It takes over a media player agent and a
 * NativeAd from a pair of weak references returned by com.huawei.openalliance.ad.c.a_2.a().
 * onCreate wires the VideoView, the control panel, the videoController and the listeners, then
 * loadVideo attaches either the received agent or a new one. Each onStart calls checkAndPlayVideo,
 * which resumes from the saved progress or hands the video to mediaLoader; mediaLoader's results
 * come back through the two a(...) callbacks. The listeners and finish write progress, the sound
 * switch, the auto-play flag and a back-from-full-screen flag into the ad's VideoInfo, which keeps
 * that state after this activity closes.
 */
package com.huawei.openalliance.ad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import com.huawei.openalliance.ad.R;
import com.huawei.openalliance.ad.activity.a.a_2;
import com.huawei.openalliance.ad.annotations.OuterVisible;
import com.huawei.openalliance.ad.h.c;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.data.NativeAd;
import com.huawei.openalliance.ad.inter.data.VideoInfo;
import com.huawei.openalliance.ad.l.b;
import com.huawei.openalliance.ad.media.IMultiMediaPlayingManager;
import com.huawei.openalliance.ad.media.MediaPlayerAgent;
import com.huawei.openalliance.ad.media.listener.MediaErrorListener;
import com.huawei.openalliance.ad.media.listener.MediaStateListener;
import com.huawei.openalliance.ad.media.listener.MuteListener;
import com.huawei.openalliance.ad.utils.am;
import com.huawei.openalliance.ad.utils.h;
import com.huawei.openalliance.ad.utils.v;
import com.huawei.openalliance.ad.views.FullScreenVideoControlPanel;
import com.huawei.openalliance.ad.views.VideoView;
import com.huawei.openalliance.ad.views.k;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.ref.WeakReference;
import java.util.List;

@NBSInstrumented
@OuterVisible
public class FullVideoPlayActivity extends Activity implements a_2 {

    private static final String TAG = FullVideoPlayActivity.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Created in onCreate with this activity passed in as the a_2 listener; the preview-image and
     * video-check callbacks a(ImageInfo, Bitmap) and a(VideoInfo, boolean) below only act on
     * results whose URL matches the current ad.
     */
    private com.huawei.openalliance.ad.l.a.a_2 mediaLoader;
    private VideoView videoView;
    private NativeAd nativeAd;
    /**
     * Agent received from the caller, or null when none was received. Null means loadVideo created
     * a fresh agent and the video must go through mediaLoader before it can play. finish and
     * onDestroy compare this field with the view's current agent to detach it.
     */
    private MediaPlayerAgent mediaPlayerAgent;
    private k videoController;
    private FullScreenVideoControlPanel controlPanel;
    /**
     * Taken from nativeAd in initVideoInfo. Playback state is written here as the video plays, and
     * reads such as checkAndPlayVideo resume from it.
     */
    private VideoInfo videoInfo;
    private ImageInfo previewImageInfo;
    private IMultiMediaPlayingManager playingManager;
    /**
     * Both control-panel callbacks leave full screen the same way, by finishing the activity.
     */
    private FullScreenVideoControlPanel.a_2 controlPanelListener = new FullScreenVideoControlPanel.a_2() {
        @Override
        public void a() {
            FullVideoPlayActivity.this.exitFullScreen();
        }

        @Override
        public void b() {
            FullVideoPlayActivity.this.exitFullScreen();
        }
    };
    private MediaErrorListener mediaErrorListener = new MediaErrorListener() {
        @Override
        public void onError(MediaPlayerAgent mediaPlayerAgent, int i, int i2, int i3) {
            // Stores the position at which the error happened, so a later checkAndPlayVideo
            // resumes from there.
            FullVideoPlayActivity.this.updatePlayProgress(i, false);
            if (i2 != -38 && !v.d(FullVideoPlayActivity.this)) {
                Toast makeText = Toast.makeText(FullVideoPlayActivity.this, R.string.hiad_network_error, 0);
                makeText.setGravity(17, 0, 0);
                makeText.show();
            }
        }
    };
    private MediaStateListener mediaStateListener = new MediaStateListener() {
        @Override
        public void onMediaStart(MediaPlayerAgent mediaPlayerAgent, int i) {
        }

        @Override
        public void onMediaPause(MediaPlayerAgent mediaPlayerAgent, int i) {
            // Pause and stop both store the current position as the resume point.
            FullVideoPlayActivity.this.updatePlayProgress(i, false);
        }

        @Override
        public void onMediaStop(MediaPlayerAgent mediaPlayerAgent, int i) {
            FullVideoPlayActivity.this.updatePlayProgress(i, false);
        }

        @Override
        public void onMediaCompletion(MediaPlayerAgent mediaPlayerAgent, int i) {
            // Completion stores 0 instead of the end position. Clearing the auto-play flag stops
            // checkAndPlayVideo from calling videoController.c() automatically on the next start.
            FullVideoPlayActivity.this.updatePlayProgress(i, true);
            if (FullVideoPlayActivity.this.videoInfo != null) {
                FullVideoPlayActivity.this.videoInfo.setNeedContinueAutoPlay(false);
            }
        }

        @Override
        public void onProgress(int i, int i2) {
        }
    };
    private com.huawei.openalliance.ad.media.listener.a_2 mediaInfoListener = new com.huawei.openalliance.ad.media.listener.a_2() {
        @Override
        public void a(int i) {
            FullVideoPlayActivity.this.videoController.b(i);
        }
    };
    private MuteListener muteListener = new MuteListener() {
        @Override
        public void onMute() {
            // Records "n" in VideoInfo; initVideoInfo reads the switch back, so the muted state
            // survives a reload of the same ad.
            c.b(FullVideoPlayActivity.TAG, "onMute");
            if (FullVideoPlayActivity.this.videoInfo != null) {
                FullVideoPlayActivity.this.videoInfo.setSoundSwitch("n");
            }
            FullVideoPlayActivity.this.videoController.d(true);
        }

        @Override
        public void onUnmute() {
            c.b(FullVideoPlayActivity.TAG, "onUnmute");
            if (FullVideoPlayActivity.this.videoInfo != null) {
                FullVideoPlayActivity.this.videoInfo.setSoundSwitch("y");
            }
            FullVideoPlayActivity.this.videoController.d(false);
        }
    };
    private k.a_2 videoControllerListener = new k.a_2() {
        @Override
        public void a(boolean z, int i) {
        }

        @Override
        public void b(boolean z, int i) {
        }

        @Override
        public void a(boolean z) {
            if (FullVideoPlayActivity.this.videoInfo != null) {
                if (c.a()) {
                    c.a(FullVideoPlayActivity.TAG, "onPauseManually: %s", Boolean.valueOf(z));
                }
                // z ^ true is !z: a manual pause (true) turns off continued auto-play and a manual
                // resume turns it on. The new flag is then pushed to the controller.
                FullVideoPlayActivity.this.videoInfo.setNeedContinueAutoPlay(z ^ true);
                FullVideoPlayActivity.this.videoController.b(FullVideoPlayActivity.this.videoInfo.isNeedContinueAutoPlay());
            }
        }

        @Override
        public void a(MediaPlayerAgent mediaPlayerAgent) {
        }

        @Override
        public void a() {
        }
    };

    @Override
    @OuterVisible
    public void finish() {
        c.b(TAG, "finish");
        // Runs on every exit path, including the early finishes in onCreate and loadVideo, so each
        // field used here is null-checked.
        if (this.videoView != null) {
            this.videoView.pause();
            this.videoView.removeMediaStateListener(this.mediaStateListener);
            this.videoView.removeMediaErrorListener(this.mediaErrorListener);
            this.videoView.removeMediaInfoListener(this.mediaInfoListener);
            // Only when the view still holds the received agent does it get a new MediaPlayerAgent
            // in its place. This detaches the caller's agent from this view before the activity
            // goes away.
            if (this.mediaPlayerAgent != null && this.mediaPlayerAgent == this.videoView.getMediaPlayerAgent()) {
                this.videoView.setMediaPlayerAgent(new MediaPlayerAgent(this));
            }
            if (this.videoInfo != null) {
                // Saves the exact position and marks the return from full screen for whoever plays
                // this VideoInfo next.
                this.videoInfo.setPlayProgress(this.videoView.getCurrentPosition());
                this.videoInfo.setBackFromFullScreen(true);
            }
        }
        super.finish();
    }

    @Override
    @OuterVisible
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        // With no handed-over pair there is nothing to play, so the activity finishes at once.
        // exitMethod is called on each return path to match startTracing.
        if (com.huawei.openalliance.ad.c.a_2.a() == null) {
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        hideSystemUi();
        setContentView(R.layout.hiad_native_full_video_view);
        this.videoView = (VideoView) findViewById(R.id.hiad_id_video_view);
        this.controlPanel = (FullScreenVideoControlPanel) findViewById(R.id.hiad_native_video_ctrl_panel);
        // The layout must supply both views; if either is missing the activity closes before any
        // listener is attached.
        if (this.videoView == null || this.controlPanel == null) {
            finish();
            NBSTraceEngine.exitMethod();
            return;
        }
        c.b(TAG, "onCreate");
        this.videoController = new k(this.videoView, this.controlPanel);
        // The activity is passed twice: as the Context and as the a_2 listener that receives the
        // loader's results.
        this.mediaLoader = new b(this, this);
        this.videoController.a(this.videoControllerListener);
        this.videoView.addMediaStateListener(this.mediaStateListener);
        this.videoView.addMediaErrorListener(this.mediaErrorListener);
        this.videoView.addMediaInfoListener(this.mediaInfoListener);
        this.videoView.addMuteListener(this.muteListener);
        this.controlPanel.setListener(this.controlPanelListener);
        // Must be set before loadVideo, which uses playingManager to strip other listeners from a
        // received agent.
        this.playingManager = HiAd.a(this).b();
        loadVideo();
        NBSTraceEngine.exitMethod();
    }

    @Override
    @OuterVisible
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        c.b(TAG, "onStart");
        // Runs on every start, including a return from the background, so playback resumes from
        // the saved progress each time.
        am.a(new Runnable() {
            @Override
            public void run() {
                FullVideoPlayActivity.this.checkAndPlayVideo();
            }
        });
    }

    @Override
    @OuterVisible
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        c.b(TAG, "onResume");
        if (this.videoController != null) {
            this.videoController.g();
        }
    }

    @Override
    @OuterVisible
    protected void onPause() {
        super.onPause();
        c.b(TAG, "onPause");
        if (this.videoController != null) {
            this.videoController.f();
            this.videoController.e();
        }
    }

    @Override
    @OuterVisible
    protected void onDestroy() {
        c.b(TAG, "onDestroy");
        if (this.videoView != null) {
            // Mirrors finish: detaches the listeners and the received agent again before
            // destroyView, because onDestroy can run without finish having been called.
            this.videoView.setScreenOnWhilePlaying(false);
            this.videoView.removeMediaStateListener(this.mediaStateListener);
            this.videoView.removeMediaErrorListener(this.mediaErrorListener);
            this.videoView.removeMediaInfoListener(this.mediaInfoListener);
            if (this.mediaPlayerAgent != null && this.mediaPlayerAgent == this.videoView.getMediaPlayerAgent()) {
                this.videoView.setMediaPlayerAgent(new MediaPlayerAgent(this));
            }
            this.videoView.destroyView();
        }
        // Must come after the videoView cleanup, because releaseViews nulls videoView and the
        // other fields. Later calls such as checkAndPlayVideo then return early on their null
        // checks.
        releaseViews();
        super.onDestroy();
    }

    @Override
    @OuterVisible
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        c.b(TAG, "onNewIntent");
        loadVideo();
    }

    /**
     * Example: (5000, false) stores 5000 and (5000, true) stores 0. Nothing is stored when
     * videoInfo is null.
     */
    private void updatePlayProgress(int i, boolean z) {
        int i2 = 0;
        if (this.videoInfo != null) {
            if (!z) {
                i2 = i;
            }
            this.videoInfo.setPlayProgress(i2);
        }
    }

    /**
     * isNewPlayer is true when no agent was received and loadVideo created a fresh one.
     */
    private void updateControllerForPlayer(boolean isNewPlayer) {
        this.videoController.f(isNewPlayer);
    }

    private void loadVideo() {
        c.b(TAG, "loadVideo");
        // first holds a WeakReference to the agent and second a WeakReference to the NativeAd.
        // Either referent may already be cleared, which leaves the field null.
        Pair pair = com.huawei.openalliance.ad.c.a_2.a();
        // Both fields are reset first, so a call from onNewIntent never keeps objects from the
        // previous ad.
        this.mediaPlayerAgent = null;
        this.nativeAd = null;
        if (pair != null) {
            if (pair.first != null) {
                this.mediaPlayerAgent = (MediaPlayerAgent) ((WeakReference) pair.first).get();
            }
            if (pair.second != null) {
                this.nativeAd = (NativeAd) ((WeakReference) pair.second).get();
            }
        }
        // A missing ad ends the activity, but a missing agent is tolerated by falling back to a
        // new MediaPlayerAgent.
        if (this.nativeAd == null) {
            finish();
            return;
        }
        if (this.mediaPlayerAgent != null) {
            this.videoView.setMediaPlayerAgent(this.mediaPlayerAgent);
            // The received agent keeps playing in this view, so the listeners that playingManager
            // holds for it are removed.
            this.playingManager.removeListenersForMediaPlayerAgent(this.mediaPlayerAgent);
        } else {
            this.videoView.setMediaPlayerAgent(new MediaPlayerAgent(this));
        }
        this.videoView.setScreenOnWhilePlaying(true);
        this.videoView.setAutoScaleResizeLayoutOnVideoSizeChange(false);
        // The controller is told whether playback starts on a fresh agent (true) or continues on
        // the received one (false).
        updateControllerForPlayer(this.mediaPlayerAgent == null);
        initPreviewImage();
        initVideoInfo();
        this.controlPanel.setTitleText(this.nativeAd.getTitle());
    }

    private void initVideoInfo() {
        if (this.nativeAd != null) {
            this.videoInfo = this.nativeAd.getVideoInfo();
            if (this.videoInfo != null) {
                // Only the exact value "y" counts as sound on; any other value, including null,
                // makes c(true) set the controller to muted.
                boolean equals = TextUtils.equals(this.videoInfo.getSoundSwitch(), "y");
                this.videoController.c(!equals);
                this.videoController.b(this.videoInfo.getVideoDuration());
                this.videoController.c(this.videoInfo.getAutoPlayNetwork());
                // A positive file size is formatted by h.a into the non-Wi-Fi alert. A size of 0
                // or below uses the message without a data size.
                this.controlPanel.setNonWifiAlertMsg(this.videoInfo.getVideoFileSize() > 0 ? getResources().getString(R.string.hiad_consume_data_to_play_video, new Object[]{h.a(this, this.videoInfo.getVideoFileSize())}) : getResources().getString(R.string.hiad_consume_data_to_play_video_no_data_size));
            }
        }
    }

    private void checkAndPlayVideo() {
        c.b(TAG, "checkAndPlayVideo");
        // Returns quietly after releaseViews or when loadVideo ended early, since those cases
        // leave these fields null.
        if (this.videoInfo == null || this.videoController == null || this.mediaLoader == null) {
            return;
        }
        // The resume position is given to the controller before any play decision, so both
        // branches start from it.
        this.videoController.a(this.videoInfo.getPlayProgress());
        // With a fresh agent the video source is not set yet. Playback is deferred to a(VideoInfo,
        // boolean), which runs the same auto-play steps after a successful check.
        if (this.mediaPlayerAgent == null) {
            this.mediaLoader.a(this.videoInfo);
            return;
        }
        this.videoController.b(this.videoInfo.isNeedContinueAutoPlay());
        if (isNeedContinueAutoPlay()) {
            this.videoController.c();
        }
    }

    private void initPreviewImage() {
        if (this.nativeAd != null) {
            List imageInfos = this.nativeAd.getImageInfos();
            // Only the first image is used as the preview.
            if (imageInfos != null && imageInfos.size() > 0) {
                this.previewImageInfo = (ImageInfo) imageInfos.get(0);
                if (this.previewImageInfo != null) {
                    if (this.previewImageInfo.getHeight() > 0) {
                        // The ratio is width over height, for example 1280 x 720 gives about 1.78.
                        // A height of 0 skips the ratio, avoiding a division by zero, but the
                        // image is still loaded.
                        float width = (((float) this.previewImageInfo.getWidth()) * 1.0f) / ((float) this.previewImageInfo.getHeight());
                        this.videoView.setRatio(width);
                        this.controlPanel.setPreviewImageRatio(width);
                    }
                    this.mediaLoader.a(this.previewImageInfo);
                }
            }
        }
    }

    private boolean isNeedContinueAutoPlay() {
        return this.videoInfo != null && this.videoInfo.isNeedContinueAutoPlay();
    }

    @Override
    public void a(ImageInfo imageInfo, Bitmap bitmap) {
        // The URL comparison drops a bitmap that belongs to an earlier preview image, such as one
        // still loading when onNewIntent switched ads.
        if (this.videoController != null && this.previewImageInfo != null && imageInfo != null && TextUtils.equals(this.previewImageInfo.getUrl(), imageInfo.getUrl())) {
            c.b(TAG, "onPreviewImageLoaded");
            this.videoController.a(bitmap);
        }
    }

    @Override
    public void a(VideoInfo videoInfo, boolean z) {
        c.b(TAG, "onCheckVideoHashResult success: %s", Boolean.valueOf(z));
        // The source is set only on success and only when the checked video has the same download
        // URL as the current one. A result for a previous ad is therefore ignored.
        if (z && this.videoController != null && this.videoInfo != null && videoInfo != null && TextUtils.equals(this.videoInfo.getVideoDownloadUrl(), videoInfo.getVideoDownloadUrl())) {
            this.videoController.a(videoInfo.getVideoDownloadUrl());
            this.videoController.b(videoInfo.isNeedContinueAutoPlay());
            if (isNeedContinueAutoPlay()) {
                this.videoController.c();
            }
        }
    }

    private void releaseViews() {
        // Removes every child of the root view's parent, so the whole layout is detached from the
        // window before the fields are cleared.
        View findViewById = findViewById(R.id.hiad_root_rl);
        if (findViewById != null) {
            ViewParent parent = findViewById.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
            }
        }
        this.videoView = null;
        this.controlPanel = null;
        this.mediaPlayerAgent = null;
        this.nativeAd = null;
        this.videoInfo = null;
        this.previewImageInfo = null;
        this.videoController = null;
        this.mediaLoader = null;
    }

    private void exitFullScreen() {
        finish();
    }

    protected void hideSystemUi() {
        // The visibility flags need API 19 or newer; older versions keep the normal system UI.
        if (Build.VERSION.SDK_INT >= 19) {
            // immersive sticky, fullscreen, hidden navigation bar
            getWindow().getDecorView().setSystemUiVisibility(4102);
        }
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        NBSAppInstrumentation.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onPostResume() {
        NBSAppInstrumentation.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
