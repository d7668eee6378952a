/*
 * Shows a full-screen pager of images, with an optional video on page 0, through an
 * AlarmPagerAdapter, and returns the page index and playback state to the caller when it closes.
 * onCreate sets up the window and views and registers for EventBus and connectivity broadcasts. It
 * then reads the extras in parseIntent, builds the adapter and pager, jumps to the start page and
 * starts the video only when that page is 0. The fields videoPosition, videoState, paused and
 * skipResumePlay carry playback across pause, resume, focus and configuration changes. Drag events
 * posted on EventBus fade the background and either restore the page or animate it out. Closing
 * goes through exitGallery, which sets the result and finishes, and onDestroy releases everything
 * through dispose.
 */
package com.jallevio.client.product.fragment;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.jallevio.data.bean.PrdVideoInfo;
import com.huawei.jallevio.data.bean.VolumeChange;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.data.RnPrdVideoBean;
import com.jallevio.client.framework.entity.ProductTabSelectEventEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.listener.FullScreenListener;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.VideoEntityEvent;
import com.jallevio.client.product.entities.VideoPauseEvent;
import com.jallevio.client.product.view.adapter.AlarmPagerAdapter;
import com.jallevio.client.product.view.adapter.BaseVideoPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AndroidVersion;
import unnamed.ActivityCleaner;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.DeviceUtils;
import unnamed.FeatureFlags2;
import unnamed.FileUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ToggleListener;
import unnamed.VideoCallback;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;
import unnamed.ViewPagerDragEvent;

public class GalleryActivity extends BaseFragmentActivity {
    /**
     * Built in the static initializer by ajc$preClinit and passed to PageMonitorAspect at the
     * start of onCreate; onDestroyStaticPart does the same for onDestroy.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    public static JoinPoint.StaticPart onDestroyStaticPart;

    /**
     * Read from the "click_play" extra and handed to the adapter through setPlayConfig.
     */
    public boolean clickPlay;

    /**
     * Set in onCreate from DeviceUtils.isLargeScreen. It picks the finish button's top margin,
     * lets the indicator hide on page 0 even in portrait, and keeps swiping enabled when the
     * indicator hides.
     */
    public boolean largeScreen;

    /**
     * Set by onEnterFullScreen and cleared by onQuitFullScreen, onPause and a portrait
     * updateOrientation. In landscape, updateOrientation destroys the adapter helper only while
     * this is false.
     */
    public boolean inFullScreen;

    public ArrayList<String> imageList;

    public PrdVideoInfo videoInfo;

    public JallevioViewPager viewPager;

    public TextView indexText;

    public TextView dividerText;

    public TextView lengthText;

    public LinearLayout indicatorLayout;

    public RelativeLayout galleryContent;

    public LinearLayout finishButton;

    /**
     * True after hideBottomUIMenu or the adapter's onVideoReady callback. showBottomUIMenu sets it
     * to the adapter's full-screen state. setRequestedOrientation lets a requested orientation
     * through on page 0 only while it is true.
     */
    public boolean menuHidden;

    public LinearLayout backLayout;

    public View blankView;

    public AlarmPagerAdapter adapter;

    /**
     * Holds a Configuration orientation value; 2 (landscape) is the case that hides system UI and
     * can hide the indicator.
     */
    public int orientation;

    /**
     * Zero-based page index. All video start and resume logic runs only when it is 0, and it is
     * returned as "index" on exit.
     */
    public int currentIndex;

    /**
     * Size of imageList. It is shown as the total in the indicator and is also the pager's
     * offscreen page limit.
     */
    public int imageCount;

    /**
     * Last known video position. It is saved on pause, loss of network, loss of focus and
     * configuration change, and replayed by restorePlayback. In onPageSelected, 0 means nothing
     * was saved, so the adapter's live position is used instead.
     */
    public int videoPosition;

    /**
     * Set when the activity is entered with video state 4. A VideoEntityEvent of type 1 that
     * arrives while it is still set schedules one delayed pause; type 0 clears it without pausing.
     */
    public boolean pausedOnEnter;

    /**
     * From the "videoinfo_state" extra, -1 when absent. It is refreshed from the adapter when
     * focus is lost while not paused.
     */
    public int videoState;

    /**
     * From "isFromLand". When true, back and the back button exit straight away without offering
     * the key to adapter.handleBack, and onCreate forces landscape orientation if there is a
     * video.
     */
    public boolean fromLand;

    /**
     * True from onPause until the end of the next onResume. restorePlayback uses it to choose
     * onResumeVideo over onStartVideo.
     */
    public boolean paused;

    public String picRatio;

    /**
     * From "isFromProduct"; copied to viewPager.overScrollEnabled, which enables the
     * overscroll-to-close path in pageChangeListener.
     */
    public boolean fromProduct = true;

    /**
     * parseIntent sets this so the first onResume does not restart playback that onCreate has just
     * started. onResume clears it, so later resumes and focus gains do restart playback.
     */
    public boolean skipResumePlay = false;

    /**
     * Delivers messages 2 (pause video), 21 (network tip) and 22 (no-wifi tip) to
     * onHandlerMessage. dispose nulls it after clearing its queue.
     */
    public Handler handler = new GalleryHandler(this);

    public boolean active = true;

    /**
     * Mute flag from the "isRnMute" extra. It is read only when the video extra is an
     * RnPrdVideoBean and is passed to startVideoMuted.
     */
    public boolean rnMute = false;

    /**
     * True when the "videoinfo" extra is an RnPrdVideoBean. onCreate then starts the video muted
     * with rnMute instead of calling onResumeVideo.
     */
    public boolean fromRn = false;

    /**
     * On total loss of network it cancels any pending no-wifi tip, schedules the networking tip 1
     * s later and saves the play position. On a non-wifi connection while the video plays, it
     * cancels the pending networking tip and shows the no-wifi tip at once. Only the tip for the
     * latest state appears.
     */
    public BroadcastReceiver networkReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // handler is nulled in dispose, so broadcasts that arrive after teardown are ignored.
            if (GalleryActivity.this.handler != null && intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                if (!BaseUtils.isNetworkConnected(context)) {
                    GalleryActivity.this.handler.removeMessages(22);
                    GalleryActivity.this.handler.sendEmptyMessageDelayed(21, 1000L);
                    if (GalleryActivity.this.adapter != null) {
                        // Saved so playback can later continue from the same point through
                        // restorePlayback or onPageSelected.
                        GalleryActivity.this.videoPosition = GalleryActivity.this.adapter.getPlayPosition();
                    }
                } else if (!BaseUtils.isWifiConnected(context) && GalleryActivity.this.videoInfo != null && GalleryActivity.this.adapter != null && GalleryActivity.this.adapter.isVideoPlaying()) {
                    GalleryActivity.this.handler.removeMessages(21);
                    GalleryActivity.this.handler.sendEmptyMessage(22);
                }
            }
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // The pager raises overScrolled; once scrolling settles (state 0) the gallery closes.
            // finishDelayed clears the flag afterwards so a later idle does not close again.
            if (GalleryActivity.this.viewPager.overScrolled && state == 0) {
                try {
                    new ProductTabSelectEventEntity(1).sendToTarget();
                    GalleryActivity.this.finishDelayed();
                } catch (Exception exception) {
                    LogManager.Companion.debug("GalleryActivity", "onPageScrollStateChanged exception");
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // adapter is nulled in dispose, and page events can still arrive after that.
            if (GalleryActivity.this.adapter == null) {
                return;
            }
            // currentIndex is updated before the indicator so later shouldHideIndicator checks see
            // the new page.
            GalleryActivity.this.adapter.onPageChanged();
            GalleryActivity.this.currentIndex = position;
            GalleryActivity.this.updateIndicator(position + 1);
            PrdVideoInfo prdVideoInfo = GalleryActivity.this.videoInfo;
            // With a playable video, returning to page 0 starts it and leaving page 0 pauses it.
            // Example: videoPosition 12000 resumes at 12000; videoPosition 0 asks the adapter for
            // its current position.
            if (prdVideoInfo != null && !TextUtils.isEmpty(prdVideoInfo.obtainVideoPath())) {
                if (position == 0) {
                    int savedPosition = GalleryActivity.this.videoPosition;
                    int playPosition = savedPosition == 0 ? GalleryActivity.this.adapter.getPlayPosition() : savedPosition;
                    GalleryActivity.this.adapter.onStartVideo(playPosition, GalleryActivity.this.adapter.getPlayState(), GalleryActivity.this.adapter.isVideoCompleted());
                } else {
                    GalleryActivity.this.pauseVideo();
                }
                // On large screens the indicator can hide while the video plays on page 0, so
                // moving to another page shows it again.
                if (GalleryActivity.this.largeScreen && position != 0) {
                    GalleryActivity.this.showIndicator();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * Holds the activity through a WeakReference, so pending delayed messages do not keep a
     * finished activity alive. Messages are dropped once it has been collected.
     */
    public static class GalleryHandler extends Handler {
        public WeakReference<GalleryActivity> activityRef;

        public GalleryHandler(GalleryActivity galleryActivity) {
            this.activityRef = new WeakReference<>(galleryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            GalleryActivity galleryActivity = this.activityRef.get();
            if (galleryActivity != null) {
                galleryActivity.onHandlerMessage(msg);
            }
        }
    }

    /**
     * Called by the adapter's FullScreenListener. On hole-punch screens it shows blankView, and
     * onQuitFullScreen hides it again.
     */
    public final void onEnterFullScreen() {
        this.inFullScreen = true;
        LogManager.Companion.debug("GalleryActivity", "onEnterFullScreen");
        refreshIndicator();
        hideBottomUIMenu();
        if (com.jallevio.client.framework.utils.DeviceUtils.isHolePhone(this)) {
            this.blankView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With restore false, a drag has begun: it fades out the indicator and, on page 0 only, the
     * start button found in the dragged view's parent. With restore true, it fades them back in
     * (the start button only for a video with a path on page 0). The background alpha then
     * animates from the view's scale back to 1 over 300 ms, for example from 0.85 to 1.0.
     */
    public final void playDragAnimation(final View view, boolean restore, float scale) {
        View parent;
        if (view.getParent() instanceof ViewGroup) {
            parent = (ViewGroup) view.getParent();
        } else {
            parent = null;
        }
        if (restore) {
            showWithAnimation(this.indicatorLayout);
            if (parent != null) {
                View startButton = parent.findViewById(R.id.btn_init_start);
                if (!(startButton == null || this.videoInfo == null || TextUtils.isEmpty(this.videoInfo.obtainVideoPath()) || this.viewPager.getCurrentItem() != 0)) {
                    showWithAnimation(startButton);
                }
            }
            // Without galleryContent there is no background to animate, so only the controls are
            // restored.
            if (this.galleryContent != null) {
                AnimatorSet animatorSet = new AnimatorSet();
                ValueAnimator animator = ValueAnimator.ofFloat(scale, 1.0f);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (valueAnimator.getAnimatedValue() instanceof Float) {
                            GalleryActivity.this.setBackgroundAlpha((Float) valueAnimator.getAnimatedValue());
                        }
                    }
                });
                animatorSet.play(animator);
                animatorSet.start();
                return;
            }
            return;
        }
        dismissWithAnimation(this.indicatorLayout);
        if (parent != null) {
            View startButton = parent.findViewById(R.id.btn_init_start);
            if (startButton != null && this.viewPager.getCurrentItem() == 0) {
                dismissWithAnimation(startButton);
            }
        }
    }

    /**
     * The view becomes VISIBLE only when the pop-in animation ends, and its animation is cleared
     * then.
     */
    public final void showWithAnimation(final View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.prd_show_pop);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only a visible view is animated out. It ends INVISIBLE, so it keeps its layout space, unlike
     * hideIndicator, which uses GONE.
     */
    public final void dismissWithAnimation(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.prd_dismiss_pop);
            view.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.clearAnimation();
                    view.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * The result carries the zero-based index plus the video position, state, exit flag and mute
     * flag so the caller can continue playback. animate is false when playExitAnimation has
     * already animated the view out.
     */
    public final void exitGallery(final boolean animate) {
        // active is cleared at the start, before the result is built.
        this.active = false;
        Intent intent = new Intent();
        intent.putExtra("index", this.currentIndex);
        if (this.adapter != null) {
            intent.putExtra("videoinfo_position", this.adapter.getPlayPosition());
            intent.putExtra("videoinfo_state", this.adapter.getPlayState());
            intent.putExtra("videoinfo_isexit", this.adapter.isVideoCompleted());
            intent.putExtra("isRnMute", this.adapter.isMuted());
        }
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        // The orientation reset is skipped on API 26, the same level on which the
        // setRequestedOrientation override ignores every request.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            ViewUtils3.setScreenOrientation(this, isPad());
        }
        finish();
        // overridePendingTransition comes right after finish so the exit transition applies to
        // this close.
        if (animate) {
            overridePendingTransition(R.anim.exit_show360, R.anim.exit_dimiss360);
        }
    }

    /**
     * The finish button always exits. The back layout exits only when the adapter exists and
     * either the gallery was opened from landscape or adapter.handleBack returns false. Taps that
     * BaseUtils.isFastClick rejects are ignored.
     */
    public final void initListeners() {
        this.finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseUtils.isFastClick(600, 16)) {
                    return;
                }
                GalleryActivity.this.exitGallery(true);
            }
        });
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseUtils.isFastClick(600, 16) && GalleryActivity.this.adapter != null && (GalleryActivity.this.fromLand || !GalleryActivity.this.adapter.handleBack())) {
                    GalleryActivity.this.exitGallery(true);
                }
            }
        });
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_c32));
        // On notched screens the status bar is made translucent so content can extend under it.
        if (ViewUtils3.hasNotchInScreen(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Returns false when there are no images, and onCreate then finishes at once. initView must
     * run first because this writes viewPager.overScrollEnabled.
     */
    public final boolean parseIntent() {
        Intent intent = getIntent();
        if (intent.getSerializableExtra("image_arrays") instanceof ArrayList) {
            this.imageList = (ArrayList) intent.getSerializableExtra("image_arrays");
        }
        if (intent.getSerializableExtra("videoinfo") instanceof PrdVideoInfo) {
            this.videoInfo = (PrdVideoInfo) intent.getSerializableExtra("videoinfo");
        } else if (intent.getSerializableExtra("videoinfo") instanceof RnPrdVideoBean) {
            RnPrdVideoBean rnPrdVideoBean = (RnPrdVideoBean) intent.getSerializableExtra("videoinfo");
            if (!(rnPrdVideoBean == null || TextUtils.isEmpty(rnPrdVideoBean.getVideoPath()))) {
                this.videoInfo = new PrdVideoInfo(rnPrdVideoBean.getVideoPath(), rnPrdVideoBean.getVideoSizeRatio());
            }
            this.fromRn = true;
            // The mute flag is stored in FeatureFlags2.enabled, in rnMute and in the "MUTESTATE"
            // preference.
            FeatureFlags2.enabled = intent.getBooleanExtra("isRnMute", false);
            this.rnMute = FeatureFlags2.enabled;
            SharedPerformanceManager.getDefaultInstance().putBoolean("MUTESTATE", this.rnMute);
        } else {
            LogManager.Companion.info("GalleryActivity", "has no video");
        }
        this.fromLand = intent.getBooleanExtra("isFromLand", false);
        this.fromProduct = intent.getBooleanExtra("isFromProduct", true);
        this.picRatio = intent.getStringExtra("galleyPicRatio");
        // This replaces the true that onCreate set before the extras were read.
        this.viewPager.overScrollEnabled = this.fromProduct;
        this.currentIndex = intent.getIntExtra("index", 0);
        this.orientation = intent.getIntExtra("videoinfo_orientation ", 1);
        this.videoPosition = intent.getIntExtra("videoinfo_position", 0);
        this.videoState = intent.getIntExtra("videoinfo_state", -1);
        this.clickPlay = intent.getBooleanExtra("click_play", false);
        this.skipResumePlay = true;
        // Video state 4 arms pausedOnEnter, which the VideoEntityEvent handler later consumes.
        if (this.videoState == 4) {
            this.pausedOnEnter = true;
        }
        if (BaseUtils.isListEmpty(this.imageList)) {
            return false;
        }
        this.imageCount = this.imageList.size();
        return true;
    }

    /**
     * In landscape on page 0 with a full-screen video, it hides system UI and destroys the adapter
     * helper unless full screen is already active. Any other orientation leaves full screen and
     * shows the UI. The indicator is refreshed in every case.
     */
    public final void updateOrientation(int newOrientation) {
        if (this.viewPager != null) {
            if (newOrientation == 2) {
                if (this.currentIndex == 0 && this.videoInfo != null && this.adapter.isVideoFullScreen()) {
                    hideBottomUIMenu();
                    if (!this.inFullScreen) {
                        this.adapter.onDestroyHelper();
                    }
                }
            } else {
                this.inFullScreen = false;
                showBottomUIMenu();
            }
        }
        refreshIndicator();
    }

    /**
     * Message 2 pauses the video. Message 21 shows the networking tip and 22 shows the no-wifi
     * tip, both 110 dp from the edge. Other codes are ignored.
     */
    public void onHandlerMessage(Message message) {
        int what = message.what;
        if (what != 2) {
            if (what != 21) {
                if (what == 22) {
                    ToastUtils.getInstance().showVideoToastShort(this, R.string.video_no_wifi_tip, true, BaseUtils.dpToPx(this, 110.0f));
                }
            } else {
                ToastUtils.getInstance().showVideoToastShort(this, R.string.networking_tips, true, BaseUtils.dpToPx(this, 110.0f));
            }
        } else {
            pauseVideo();
        }
    }

    /**
     * Swaps the finish button for the back layout and marks the menu hidden before changing system
     * UI flags.
     */
    public void hideBottomUIMenu() {
        LogManager.Companion.debug("GalleryActivity", "hideBottomUIMenu");
        this.backLayout.setVisibility(View.VISIBLE);
        this.finishButton.setVisibility(View.GONE);
        this.menuHidden = true;
        getWindow().getDecorView().setSystemUiVisibility(3846);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public final void hideIndicator() {
        this.indicatorLayout.setVisibility(View.GONE);
    }

    /**
     * The sixth argument is true only when the gallery opens on a page other than 0 with no saved
     * position. For example, index 2 with position 0 gives true, and index 0 gives false. The
     * listeners route exits, full-screen changes, indicator refreshes and video reset or ready
     * state back into this activity.
     */
    public final void initAdapter() {
        this.adapter = new AlarmPagerAdapter(this, this.imageList, this.videoInfo, true, this.fromProduct, this.currentIndex != 0 && this.videoPosition == 0, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BaseUtils.isFastClick(600, 16)) {
                    GalleryActivity.this.exitGallery(true);
                }
            }
        }, new FullScreenListener() {
            @Override
            public void onEnterFullScreen() {
                GalleryActivity.this.onEnterFullScreen();
            }

            @Override
            public void onFullScreenChanged() {
                GalleryActivity.this.refreshScreen();
            }

            @Override
            public void onExitFullScreen() {
                GalleryActivity.this.onQuitFullScreen();
            }
        }, new ToggleListener() {
            @Override
            public void onSelectedChanged(boolean selected) {
                GalleryActivity.this.refreshIndicator();
            }

            @Override
            public void onEnabledChanged(boolean enabled) {
            }
        }, new VideoCallback() {
            @Override
            public void onVideoReset() {
                GalleryActivity.this.showBottomUIMenu();
            }

            @Override
            public void onVideoReady() {
                GalleryActivity.this.menuHidden = true;
            }
        });
        setupViewPager();
    }

    /**
     * Applies the play config and page listener, then attaches the adapter.
     */
    public final void setupViewPager() {
        this.adapter.setPlayConfig(this.largeScreen, this.clickPlay, false);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        this.adapter.setFinishListener(new BaseVideoPagerAdapter.FinishListener() {
            @Override
            public void onFinish() {
                if (!BaseUtils.isFastClick(600, 16)) {
                    GalleryActivity.this.exitGallery(true);
                }
            }
        });
        this.adapter.setIndicatorLayout(this.indicatorLayout);
        this.adapter.setActivityDialogListener(this.mActivityDialogOnDismissListener);
        this.viewPager.setAdapter(this.adapter);
        // The limit is the image count, so every page stays alive; with 5 images the limit is 5.
        // parseIntent guarantees at least one image.
        this.viewPager.setOffscreenPageLimit(this.imageCount);
    }

    /**
     * Fills the shared screen size only where it is still 0, so values that are already cached are
     * kept.
     */
    public final void initScreenSize() {
        if (AndroidVersion.getScreenWidth() == 0) {
            AndroidVersion.setScreenWidth(BaseUtils.getWindowWidth(this));
        }
        if (AndroidVersion.getScreenHeight() == 0) {
            AndroidVersion.setScreenHeight(BaseUtils.getWindowHeight(this));
        }
    }

    public final void initView() {
        this.viewPager = findViewById(R.id.my_viewpager);
        this.indexText = findViewById(R.id.pic_indicater_index);
        this.dividerText = findViewById(R.id.pic_indicater_driver);
        this.lengthText = findViewById(R.id.pic_indicater_length);
        this.indicatorLayout = findViewById(R.id.indicater_layout);
        this.finishButton = findViewById(R.id.btn_finish);
        this.backLayout = findViewById(R.id.btn_back_layout);
        this.blankView = findViewById(R.id.view_blank);
        this.galleryContent = findViewById(R.id.gallery_content);
        // Alpha is reset because the exit and drag animations fade this view.
        this.galleryContent.setAlpha(1.0f);
    }

    public final void pauseVideo() {
        if (this.adapter != null) {
            this.adapter.pauseIfPlaying();
        }
    }

    /**
     * Runs only on page 0 and only when skipResumePlay is clear. After a real pause it resumes at
     * the saved position and state; otherwise it starts from them.
     */
    public final void restorePlayback() {
        if (this.adapter != null && this.currentIndex == 0 && !this.skipResumePlay) {
            if (this.paused) {
                this.adapter.onResumeVideo(this.videoPosition, this.videoState, this.adapter.isVideoCompleted());
            } else {
                this.adapter.onStartVideo(this.videoPosition, this.videoState, this.adapter.isVideoCompleted());
            }
        }
    }

    public final void onQuitFullScreen() {
        this.inFullScreen = false;
        LogManager.Companion.info("GalleryActivity", "onQuitFullScreen");
        showBottomUIMenu();
        refreshIndicator();
        if (com.jallevio.client.framework.utils.DeviceUtils.isHolePhone(this)) {
            this.blankView.setVisibility(View.GONE);
        }
    }

    /**
     * index is one-based; callers pass position + 1. Page 2 of 5 shows "3" and "5".
     */
    public final void updateIndicator(int index) {
        TextView textView = this.indexText;
        if (textView != null && this.lengthText != null) {
            textView.setText(String.valueOf(index));
            this.lengthText.setText(String.valueOf(this.imageCount));
        }
    }

    public final void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.networkReceiver, intentFilter);
    }

    public boolean isMenuHidden() {
        return this.menuHidden;
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * Returns "" when the "galleyPicRatio" extra was missing.
     */
    public String getPicRatio() {
        String ratio = this.picRatio;
        return ratio == null ? "" : ratio;
    }

    /**
     * The position is read before resetPlayer, so the reset does not lose it. notifyDataSetChanged
     * rebuilds the pages for the new layout before the new orientation is applied and passed to
     * the adapter.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (this.adapter != null) {
            this.videoPosition = this.adapter.getPlayPosition();
            this.adapter.resetPlayer();
            this.adapter.notifyDataSetChanged();
        }
        this.orientation = configuration.orientation;
        updateOrientation(this.orientation);
        if (this.adapter != null) {
            this.adapter.pauseHelper();
            this.adapter.setOrientation(this.orientation);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The aspect is notified before any setup runs.
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(Factory.makeJP(onCreateStaticPart, this, this, bundle));
        // Window features must be requested before super.onCreate and setContentView.
        requestWindowFeature(1);
        super.onCreate(bundle);
        setTheme(com.jallevio.client.framework.R.style.myTransparent);
        getWindow().setFlags(1024, 1024);
        setupWindow(getWindow());
        setContentView(R.layout.imageview);
        initView();
        this.viewPager.overScrollEnabled = true;
        this.largeScreen = DeviceUtils.isLargeScreen(this);
        // The finish button's top margin is 6 dp on large screens and 40 dp otherwise.
        if (this.finishButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.finishButton.getLayoutParams();
            if (this.largeScreen) {
                layoutParams.topMargin = BaseUtils.dpToPx(this, 6.0f);
            } else {
                layoutParams.topMargin = BaseUtils.dpToPx(this, 40.0f);
            }
        }
        // EventBus and the receiver are registered before parseIntent, so an early finish still
        // reaches onDestroy, which undoes both.
        EventBus.getDefault().register(this);
        registerNetworkReceiver();
        initScreenSize();
        if (!parseIntent()) {
            finish();
            return;
        }
        initAdapter();
        // Opening from landscape with a video forces orientation 2; otherwise the current
        // configuration is used.
        if (this.fromLand && this.videoInfo != null) {
            this.orientation = 2;
        } else {
            this.orientation = getResources().getConfiguration().orientation;
        }
        this.adapter.setOrientation(this.orientation);
        refreshIndicator();
        this.viewPager.setCurrentItem(this.currentIndex);
        // The indicator is set directly, so it is correct even when setCurrentItem raises no
        // page-selected callback.
        updateIndicator(this.currentIndex + 1);
        // Playback starts here only when the gallery opens on page 0 with a video path.
        if (!(this.videoInfo == null || TextUtils.isEmpty(this.videoInfo.obtainVideoPath()) || this.currentIndex != 0)) {
            if (!(this.adapter == null || !this.fromRn)) {
                this.adapter.startVideoMuted(this.videoPosition, this.videoState, this.adapter.isVideoCompleted(), this.rnMute);
            }
            if (!(this.adapter == null || this.fromRn)) {
                this.adapter.onResumeVideo(this.videoPosition, this.videoState, this.adapter.isVideoCompleted());
            }
        }
        // Registered with the application's activity list; onDestroy removes it.
        JallevioFrameworkApplication.getInstance2().addActivity(0, this);
        initListeners();
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(Factory.makeJP(onDestroyStaticPart, this, this));
        LogManager.Companion.debug("GalleryActivity", "onDestroy");
        // dispose runs first and nulls adapter and handler; the rest unregisters listeners and
        // releases references.
        dispose();
        EventBus.getDefault().unregister(this);
        ActivityCleaner.releaseActivity(this);
        JallevioFrameworkApplication.getInstance2().removeActivity(this);
        unregisterNetworkReceiver();
        if (this.adapter != null) {
            this.adapter.clearPhotoViews();
            this.adapter.resumeVideo();
            this.adapter.resetPlayer();
            this.adapter = null;
            this.viewPager.setAdapter(null);
        }
        super.onDestroy();
    }

    /**
     * Handles only the back key; other keys get default handling. The back key is always consumed.
     * Fast repeats are ignored, the adapter gets the key first unless the gallery was entered from
     * landscape, and then the gallery exits.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the back key is handled here; other keys get default handling. It is always
        // consumed: ignored on fast repeats, given to handleBack first unless entered from
        // landscape, then exits.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        if (BaseUtils.isFastClick(600, 16)) {
            return true;
        }
        if (this.adapter == null || (!this.fromLand && this.adapter.handleBack())) {
            return true;
        }
        exitGallery(true);
        return true;
    }

    @Override
    public void onPause() {
        // paused is set before anything else so a focus change during pausing sees it.
        this.paused = true;
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
        pauseVideo();
        if (this.adapter != null) {
            // The position is read after pausing so it matches the frame where playback stopped.
            this.videoPosition = this.adapter.getPlayPosition();
        }
        this.inFullScreen = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogManager.Companion.info("", "");
        // Proceeds only when PermissionUtils.handleEmptyResults returns false, before
        // grantResults[0] is read.
        if (!PermissionUtils.handleEmptyResults(grantResults)) {
            if (requestCode == 1001) {
                // For request 1001, a grant (0) saves the bitmap shown in the adapter's default
                // image view, and a denial shows the deny dialog with id 0. For other codes only a
                // denial is handled, with the request code as the id.
                if (grantResults[0] == 0) {
                    ImageView defaultImageView = this.adapter.getDefaultImageView();
                    if (defaultImageView != null) {
                        Drawable drawable = defaultImageView.getDrawable();
                        if (drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            if (bitmap != null) {
                                saveImage(bitmap);
                            }
                        }
                    }
                } else {
                    JallevioDialogHelper.showPermissionDenyById(this, 0, this.mActivityDialogOnDismissListener);
                }
            } else if (grantResults[0] != 0) {
                JallevioDialogHelper.showPermissionDenyById(this, requestCode, this.mActivityDialogOnDismissListener);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
        // restorePlayback runs before paused and skipResumePlay are cleared, so after a real pause
        // it resumes rather than starts, and a first resume does nothing.
        restorePlayback();
        this.paused = false;
        this.skipResumePlay = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On gaining focus it seeks to the saved position, re-reads the actual position, restarts
        // playback and posts a VideoPauseEvent from source 1. The handler here acts only on source
        // 0. On losing focus while not paused, position and state are recorded.
        if (hasFocus) {
            if (this.adapter != null) {
                this.adapter.seekTo(this.videoPosition);
                this.videoPosition = this.adapter.getPlayPosition();
            }
            restorePlayback();
            EventBus.getDefault().post(new VideoPauseEvent(1));
        } else if (this.adapter != null && !this.paused) {
            this.videoPosition = this.adapter.getPlayPosition();
            this.videoState = this.adapter.getPlayState();
        }
    }

    /**
     * The file is named "PrdShow_<millis>.JPEG". On success the toast shows the directory, the
     * path up to its last "/", so "/a/b/c.JPEG" gives "/a/b". An empty path shows the failure
     * message.
     */
    public void saveImage(Bitmap bitmap) {
        FileUtils.saveBitmapWithCallback(this, bitmap, "PrdShow_" + System.currentTimeMillis() + ".JPEG", false, new FileUtils.ResultCallback() {
            @Override
            public void onResult(String path) {
                String message;
                if (!TextUtils.isEmpty(path)) {
                    message = GalleryActivity.this.getString(R.string.share_save_path, new Object[]{path.substring(0, path.lastIndexOf("/"))});
                } else {
                    message = GalleryActivity.this.getString(R.string.share_save_fail);
                }
                ToastUtils.getInstance().showToast(GalleryActivity.this, message);
            }
        });
    }

    /**
     * Shrinks the view to its centre over 300 ms with acceleration while the content fades. At the
     * end the gallery exits without a transition, since the view already animated out. Only a
     * visible view is animated.
     */
    public final void playExitAnimation(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(300);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(scaleAnimation);
            view.startAnimation(animationSet);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is hidden and exitGallery(false) runs only when
                    // BaseUtils.isFastClick returns false.
                    if (!BaseUtils.isFastClick(600, 16)) {
                        view.setVisibility(View.INVISIBLE);
                        GalleryActivity.this.exitGallery(false);
                    }
                }
            });
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(300);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Setting INVISIBLE keeps the faded content hidden, because without it the
                    // view returns to full alpha when the animation ends.
                    GalleryActivity.this.galleryContent.setVisibility(View.INVISIBLE);
                }
            });
            this.galleryContent.startAnimation(alphaAnimation);
        }
    }

    /**
     * Does nothing without an adapter. When shouldHideIndicator holds, swiping is locked (except
     * on large screens) and the indicator hides; otherwise swiping is unlocked and the indicator
     * shows.
     */
    public final void refreshIndicator() {
        if (this.adapter != null) {
            if (shouldHideIndicator()) {
                if (!this.largeScreen) {
                    this.viewPager.setNoScroll(true);
                }
                hideIndicator();
                return;
            }
            this.viewPager.setNoScroll(false);
            showIndicator();
        }
    }

    @TargetApi(21)
    public void setupWindow(Window window) {
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        ViewUtils3.enableCutoutMode(window);
    }

    /**
     * Applies alpha to the color_c33 background. It is driven by drag MOVE events and by the
     * restore animator.
     */
    public final void setBackgroundAlpha(float alpha) {
        if (this.galleryContent != null) {
            LogManager.Companion.debug("GalleryActivity", "zz_alpha=" + alpha);
            this.galleryContent.setBackgroundColor(ViewUtils3.applyAlpha(getResources().getColor(R.color.color_c33), alpha));
        }
    }

    /**
     * Portrait is forced unless the menu is hidden on page 0, or the device is special, a pad or
     * using full-screen gestures. For example, page 1 on a plain phone always becomes portrait. On
     * API 26 no orientation is applied at all.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if ((!this.menuHidden || this.currentIndex > 0) && !ViewUtils3.isSpecialDevice(this) && !isPad() && !ViewUtils3.isFullScreenGesture(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * All four must hold: page 0, landscape or a large screen, and the adapter both pending play
     * and playing. adapter must be non-null, which refreshIndicator checks.
     */
    public final boolean shouldHideIndicator() {
        return this.currentIndex == 0 && (this.orientation == 2 || this.largeScreen) && this.adapter.isPendingPlay() && this.adapter.isVideoPlaying();
    }

    /**
     * Hides the back layout and sets menuHidden to the adapter's full-screen state. When not full
     * screen, it hides the control bar 300 ms later, checking adapter again since dispose may have
     * run. Portrait is requested only on plain phones. Then the system UI flags are reset.
     */
    public void showBottomUIMenu() {
        this.backLayout.setVisibility(View.GONE);
        boolean videoFullScreen = this.adapter.isVideoFullScreen();
        this.menuHidden = videoFullScreen;
        if (!videoFullScreen) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (GalleryActivity.this.adapter != null) {
                        GalleryActivity.this.adapter.hideControlBar();
                    }
                }
            }, 300);
        }
        if (!ViewUtils3.isSpecialDevice(this) && !isPad() && !ViewUtils3.isFullScreenGesture(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        LogManager.Companion.debug("GalleryActivity", "showBottomUIMenu:for new api versions");
        View decorView = getWindow().getDecorView();
        int visibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (EmuiUtils.hasHwStatusBarTint()) {
            // Clear the layout/hide-navigation/immersive flags and request a light navigation bar
            visibility = (decorView.getSystemUiVisibility() & -257 & -513 & -1025 & -3 & -2049) | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        decorView.setSystemUiVisibility(visibility);
    }

    public final void showIndicator() {
        this.indicatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; the exception is caught and
     * logged, and in that case the field is not nulled.
     */
    public final void unregisterNetworkReceiver() {
        try {
            unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        } catch (Exception exception) {
            LogManager.Companion.info("GalleryActivity", "Exception: e = unregisterConnectivityRecevier");
        }
    }

    /**
     * Called by the adapter when full screen changes. It re-applies the current orientation, then
     * pauses the adapter helper.
     */
    public final void refreshScreen() {
        updateOrientation(this.orientation);
        if (this.adapter != null) {
            this.adapter.pauseHelper();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEntityEvent videoEntityEvent) {
        // Type 0 disarms pausedOnEnter. Type 1 while it is armed schedules a single pause 1 s
        // later and then disarms it.
        if (videoEntityEvent != null && videoEntityEvent.getType() == 0) {
            this.pausedOnEnter = false;
        }
        if (videoEntityEvent != null && videoEntityEvent.getType() == 1 && this.pausedOnEnter && this.adapter != null) {
            this.handler.sendEmptyMessageDelayed(2, 1000);
            this.pausedOnEnter = false;
        }
    }

    /**
     * BEGIN fades out the controls and MOVE sets the background alpha. At END, a positive distance
     * restores when alpha is in [0.82, 1) and exits otherwise. A non-positive distance exits when
     * its magnitude exceeds 0.27333334 and restores otherwise. For example, distance 0.1 with
     * alpha 0.9 restores, 0.1 with alpha 0.7 exits, -0.3 exits and -0.2 restores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ViewPagerDragEvent dragEvent) {
        if (dragEvent != null) {
            if (dragEvent.getType() == ViewPagerDragAnimateEventType.BEGIN) {
                playDragAnimation(dragEvent.getView(), false, dragEvent.getView().getScaleX());
            } else if (dragEvent.getType() == ViewPagerDragAnimateEventType.MOVE) {
                setBackgroundAlpha(dragEvent.getAlpha());
            } else if (dragEvent.getType() == ViewPagerDragAnimateEventType.END) {
                if (dragEvent.getDistance() > 0.0f) {
                    if (dragEvent.getAlpha() >= 0.82f && dragEvent.getAlpha() < 1.0f) {
                        playDragAnimation(dragEvent.getView(), true, dragEvent.getView().getScaleX());
                    } else {
                        playExitAnimation(dragEvent.getView());
                    }
                } else if (Math.abs(dragEvent.getDistance()) > 0.27333334f) {
                    playExitAnimation(dragEvent.getView());
                } else {
                    playDragAnimation(dragEvent.getView(), true, dragEvent.getView().getScaleX());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPauseEvent videoPauseEvent) {
        // Only source 0 pauses, so the source-1 event this activity posts on focus gain does not
        // pause it.
        if (this.adapter != null && videoPauseEvent.getFrom() == 0) {
            this.adapter.pauseIfPlaying();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VolumeChange volumeChange) {
        AlarmPagerAdapter alarmPagerAdapter = this.adapter;
        if (alarmPagerAdapter != null) {
            // Volume changes are passed to the adapter when one exists.
            alarmPagerAdapter.onVolumeChanged();
        }
    }

    /**
     * Exits 50 ms later, then clears overScrolled.
     */
    public final void finishDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GalleryActivity.this.exitGallery(true);
                // viewPager may already be null by the time this runs, because dispose clears it.
                if (GalleryActivity.this.viewPager != null) {
                    GalleryActivity.this.viewPager.overScrolled = false;
                }
            }
        }, 50);
    }

    /**
     * Called from onDestroy. It destroys the adapter and drops its finish listener, clears the
     * handler queue so no delayed pause or toast runs, detaches the page listener and hides the
     * pager, and removes both click listeners. Later null checks elsewhere depend on these fields
     * being null.
     */
    public final void dispose() {
        LogManager.Companion.debug("GalleryActivity", "dispose");
        AlarmPagerAdapter alarmPagerAdapter = this.adapter;
        if (alarmPagerAdapter != null) {
            alarmPagerAdapter.destroy();
            this.adapter.resumeVideo();
            this.adapter.setFinishListener((BaseVideoPagerAdapter.FinishListener) null);
            this.adapter = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        this.indexText = null;
        this.imageList = null;
        JallevioViewPager jallevioViewPager = this.viewPager;
        if (jallevioViewPager != null) {
            jallevioViewPager.removeOnPageChangeListener(this.pageChangeListener);
            this.pageChangeListener = null;
            this.viewPager.setVisibility(View.INVISIBLE);
        }
        this.viewPager = null;
        LinearLayout linearLayout = this.finishButton;
        if (linearLayout != null) {
            linearLayout.setOnClickListener((View.OnClickListener) null);
        }
        LinearLayout linearLayout2 = this.backLayout;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener((View.OnClickListener) null);
        }
    }

    /**
     * The type carried by ViewPagerDragEvent. onEvent compares only the constant itself, not its
     * id or name.
     */
    public enum ViewPagerDragAnimateEventType {
        BEGIN("开始", 0),
        END("结束", 1),
        MOVE("滑动中", 2);

        private int id;
        private String name;

        private ViewPagerDragAnimateEventType(String name2, int id2) {
            this.name = name2;
            this.id = id2;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }

    static {
        // Runs once at class load, before any instance, so the join-point static parts exist when
        // onCreate first runs.
        ajc$preClinit();
    }

    /**
     * Builds the onCreate and onDestroy join-point static parts from their method signatures; they
     * are passed to PageMonitorAspect at the start of those methods.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("GalleryActivity.java", GalleryActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.jallevio.client.product.fragment.GalleryActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 423);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.product.fragment.GalleryActivity", "", "", "", "void"), 966);
    }
}
