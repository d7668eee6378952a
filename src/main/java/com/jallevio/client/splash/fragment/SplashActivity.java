/*
 * Runs the launch screen, which decides where the app goes next and, when allowed, first shows one
 * full-screen ad. onCreate checks security and launch flags. A worker thread then works out
 * whether the user agreement is still pending, requests ad data on phones when the A/B value
 * IF_SHOW_SPLASH_AD is "1", and starts an 8-second fallback timer. The ad comes from the response
 * and the files cached under startupGifAd and startupVideoAd: a network static image, a cached
 * image or a cached video. Newer creatives are fetched on Wi-Fi for later launches, and their URLs
 * are saved to encrypted preferences after each download finishes. Once an ad appears, a
 * one-second countdown takes over from the timer; finish() then writes the end span and, unless
 * exiting, opens the main web activity or HandlesProtocolActivity.
 */
package com.jallevio.client.splash.fragment;

import com.jallevio.client.framework.utils2.NetUtil;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.jallevio.data.bean.ActiveAds;
import com.huawei.jallevio.data.bean.SplashAllScreenAdsEntity;
import com.huawei.jallevio.data.bean.uikit.VideoAds;
import com.huawei.jallevio.data.bean.uikit.VideoAdsEntity;
import com.huawei.jallevio.data.bean.uikit.VideoAdsPic;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.huawei.jallevio.data.manager.UserGroupListManager;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.cache.video.VideoCacheManager;
import com.jallevio.client.framework.data.HonorAdsEntity;
import com.jallevio.client.framework.data.whitelist.WhiteListEntity;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.splash.entities.HiAnalytcsSplash;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdImageDownloader;
import com.jallevio.client.init.function.GrsInit;
import unnamed.AppStartupSpan;
import unnamed.AppUtils3;
import unnamed.BadgeUtils;
import unnamed.BitmapCallback;
import unnamed.DateUtils;
import unnamed.DeviceUtils;
import unnamed.ActivityCleaner;
import unnamed.ImageLoader;
import unnamed.FileUtils;
import unnamed.LoginComponentUtils;
import unnamed.LogManager;
import unnamed.RequestSender;
import unnamed.RequestCallback;
import unnamed.SecureRandomProvider;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SplashAdsRequest;
import unnamed.StringCallback;
import unnamed.UpgradeManager2;
import unnamed.VideoUtils;
import unnamed.ViewUtils3;
import com.huawei.jallevio.data.init.InitCenter;
import com.huawei.jallevio.data.utils.WhiteListListener;

/**
 * Taps on the skip button and the click-through area arrive through onClick, and white-list
 * results arrive through the WhiteListListener methods.
 */
public class SplashActivity extends BaseFragmentActivity implements View.OnClickListener, WhiteListListener {
    private static final String TAG = "SplashActivity";
    /**
     * Join-point descriptors built once by ajc$preClinit when the class loads; onCreate and
     * onDestroy wrap them with Factory.makeJP and hand them to PageMonitorAspect before doing
     * their own work.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onDestroyStaticPart;
    public TextView countdownText;
    public RelativeLayout backgroundLayout;
    public TextView copyrightText;
    public ImageView logoImage;
    public TextView jallevioTitle;
    public TextView descText;
    public RelativeLayout contentLayout;
    public RelativeLayout textLayout;
    public ImageView gifAdImage;
    public ImageView videoBlackBackground;
    public LinearLayout clickJumpLayout;
    public LinearLayout sloganLayout;
    public ExoVideoView videoView;
    /**
     * URLs of the creatives whose download last completed, read from encrypted preferences in
     * onAllScreenAdsLoaded; getFileName of each names the cached file on disk, and an empty value
     * means nothing is recorded.
     */
    public String lastGifAdUrl;
    public String lastGifAdPrdUrl;
    public String lastVideoAdPicUrl;
    public String lastVideoPicAdUrl;
    /**
     * Names of the files in the startupGifAd directory, read once in initAdUrls; files downloaded
     * later in the same launch do not show up in this list.
     */
    public ArrayList<String> gifFileList;
    /**
     * Scratch name produced by getFileName; showVideoAd and updateVideo also reuse it for the
     * video cover picture name.
     */
    public String gifFileName;
    public String videoFileName;
    public ArrayList<String> videoFileList;
    /**
     * URLs from the current ad response, filled by initAdUrls: a Pic URL is the creative to show,
     * and a Prd URL is where a tap on that ad leads.
     */
    public String gifAdPicUrl;
    public String gifAdPrdUrl;
    public String staticAdPicUrl;
    public String staticAdPrdUrl;
    /**
     * videoPicAdUrl is the value passed on as the video file URL, and videoAdPicUrl is passed on
     * as the cover picture; see initAdUrls and updateVideo.
     */
    public String videoAdPicUrl;
    public String videoAdPrdUrl;
    public String videoPicAdUrl;
    public VideoAdsPic videoAdsPic;
    public VideoAds videoAds;
    public SplashAllScreenAdsEntity allScreenAds;
    /**
     * Shared result flags that showGifAd, updateGif, showVideoAd and updateVideo overwrite and
     * then read straight away; a branch that does not reset them reads whatever the previous
     * method left.
     */
    public boolean needsGifUpdate = true;
    public boolean needsVideoPicUpdate = true;
    /**
     * Chooses which click event reportAdClick sends; onGifLoaded clears it once a cached image is
     * on screen.
     */
    public boolean isStaticAd = true;
    /**
     * Set from the device in initContent and tracked in onConfigurationChanged; if it is true when
     * startCheckTask runs, the fallback timer is not started and the splash lazy-finishes instead.
     */
    public boolean isLandscape = false;
    /**
     * When true, finish() skips dealSkip, so no next screen opens; it is set by the back key
     * through exit() and by a brought-to-front relaunch in initContent.
     */
    public boolean exiting = false;
    /**
     * Set by reportSplashEnd so that onPause stops removing the startup spans once the end span is
     * written.
     */
    public boolean splashFinished = false;
    public ViewStub splashContentStub;
    /**
     * True only when the last configuration change really flipped the orientation; initView and
     * onConfigurationChanged use it to rerun fxScreenChange.
     */
    public boolean screenChanged;
    public SharedPerformanceManager prefs;
    /**
     * Start times used only in log lines that print the elapsed milliseconds for the ad request
     * and the white-list load.
     */
    public long adsRequestStart;
    public long whiteListStart;
    /**
     * Created in onCreate and set to null by finish() and onDestroy(); callbacks test it for null
     * to learn whether the splash is still up before they post or draw.
     */
    public SplashHandler handler;
    /**
     * Posted once when an ad appears, then reposted every second by tickCountdown until
     * remainingSeconds reaches zero.
     */
    public CountdownRunnable tickRunnable = new CountdownRunnable(this);
    /**
     * Fallback that ends the splash after 8 seconds when no ad has started its countdown; the
     * first countdown step cancels it.
     */
    public CountDownTimer countDownTimer = new SplashCountDownTimer(this);

    //广告剩余时间
    public int remainingSeconds = 4;
    /**
     * Result code set when the countdown runs out, just before finish().
     */
    private static final int RESULTCODE_TICK_END = 153;
    /**
     * Set by onClick just before finish(), so that dealSkip, which runs inside finish(), passes
     * the ad's jump URL on to the next screen.
     */
    public boolean staticAdClicked;
    public boolean videoAdClicked;
    /**
     * Set in onPause. While it is set, finish() returns at once, and onResume then clears it and
     * finishes, so an end reached in the background is carried out when the user returns. The back
     * key and onActivityResult with request 0x074 also clear it.
     */
    public boolean paused = false;
    // 跳过类型: 1 表示静态广告;2 表示gif动态广告;3 表示视频广告
    public int skipType;
    /**
     * Becomes 1 when startCheckTask finds the agreement pending; dealSkip then opens the protocol
     * screen even if a later needShowAgreement call answers false.
     */
    public int protocolState = 0;
    /**
     * Refreshed from the application on every needShowAgreement call; while it is false,
     * isFirstStart is written as "1".
     */
    public boolean hasStarted = false;
    /**
     * Message id that SplashHandler treats as finish now; lazyFinish and sendDelayedFinish send it
     * with a delay.
     */
    private static final int LAZY_FINISH = 1010;
    /**
     * Analytics event ids for video ad shown, skip and video click-through; reportSkip sends
     * VIDEO_CLOSE for every skip, whatever skipType is.
     */
    private static final String VIDEO_ADS = "100011910";
    private static final String VIDEO_CLOSE = "100011911";
    private static final String VIDEO_CLICK = "100011909";
    //是否开启闪屏广告
    public boolean splashAdEnabled = true;

    static {
        // Builds the join-point descriptors before any instance exists, so onCreate can use them.
        ajc$preClinit();
    }

    /**
     * Handler for the splash's own messages, created in onCreate on the main thread; onCreate sets
     * the three ad ids to 100, 101 and 102, and LAZY_FINISH is fixed.
     */
    public static class SplashHandler extends Handler {
        public WeakReference<SplashActivity> activityRef;
        public int gifMessage;
        public int videoMessage;
        public int videoStartMessage;

        public SplashHandler(SplashActivity activity, int gifAdMessage, int videoAdMessage, int videoStartMessage) {
            // Holds the activity weakly so a queued message cannot keep a destroyed activity in
            // memory; a message that arrives after the activity is collected is dropped.
            activityRef = new WeakReference<>(activity);
            this.gifMessage = gifAdMessage;
            this.videoMessage = videoAdMessage;
            this.videoStartMessage = videoStartMessage;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // 如果为懒加载Lazy_FINISH消息则执行等待结束
            if (LAZY_FINISH == msg.what) {
                // LAZY_FINISH is checked first and returns, so it never falls through to the ad
                // ids.
                LogManager.i(TAG, "LAZY_FINISH finish");
                activity.finish();
                return;
            }
            // 显示静态图闪屏广告
            if (msg.what == gifMessage) {
                // Sent by onGifLoadFailed: when the cached image cannot be loaded, the static
                // network ad is tried instead.
                activity.showFullScreenAd();
            }
            // 显示动态图闪屏广告
            if (msg.what == videoMessage) {
                // Sent when the video cover fails to load in setLocalVideoImpl, falling back to
                // the last cached image ad.
                activity.showLastGifAd();
            }
            // Sent by playLocalVideo 230 ms after the player is ready; it removes the black cover
            // over the video.
            if (msg.what == videoStartMessage) {
                activity.hideVideoBlackBackground();
            }
        }
    }

    /**
     * Fallback timer of 8000 ms with 1000 ms ticks. startCheckTask starts it. The first countdown
     * step, onDestroy, the back key and the paths that end the splash early cancel it. When it
     * runs out, the splash finishes as though the ad had ended.
     */
    public static class SplashCountDownTimer extends CountDownTimer {
        public WeakReference<SplashActivity> activityRef;

        public SplashCountDownTimer(SplashActivity activity) {
            super(8000L, 1000L);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            LogManager.i(TAG, "CountDownTimer onFinish");
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks only log; the visible countdown comes from CountdownRunnable instead.
            LogManager.i(TAG, "onTick:" + millisUntilFinished);
        }
    }

    /**
     * One countdown step: it holds the activity weakly and calls onCountdownTick, which reposts
     * this runnable through the handler while seconds remain.
     */
    public static class CountdownRunnable implements Runnable {
        public WeakReference<SplashActivity> activityRef;

        public CountdownRunnable(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SplashActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onCountdownTick();
        }
    }

    public final void adjustPhoneLayouts(LinearLayout.LayoutParams contentLp, RelativeLayout.LayoutParams logoViewLp,
                                         RelativeLayout.LayoutParams titleLp, RelativeLayout.LayoutParams descLp,
                                         RelativeLayout.LayoutParams shortTextLp,
                                         RelativeLayout.LayoutParams copyrightLp) {
        // The logo and title helpers give the same values that the tablet init methods set at
        // startup.
        RelativeLayout.LayoutParams newLogoLp = getLandscaleLogoLp(logoViewLp);
        RelativeLayout.LayoutParams newTitleLp = getLandscapeTitleLp(titleLp);
        if (descLp == null) {
            descLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    BaseUtils.dpToPx(this, 12));
        } else {
            descLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            descLp.height = BaseUtils.dpToPx(this, 12);
        }
        descLp.topMargin = BaseUtils.dpToPx(this, 2);
        if (descText != null) {
            descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        if (shortTextLp == null) {
            shortTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            shortTextLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            shortTextLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        shortTextLp.leftMargin = BaseUtils.dpToPx(this, 12);
        if (copyrightLp == null) {
            copyrightLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    BaseUtils.dpToPx(this, 12));
        } else {
            copyrightLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            copyrightLp.height = BaseUtils.dpToPx(this, 12);
        }
        if (copyrightText != null) {
            copyrightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }
        copyrightLp.topMargin = BaseUtils.dpToPx(this, 20);
        if (contentLp == null) {
            contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    BaseUtils.dpToPx(this, 139));
        } else {
            contentLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLp.height = BaseUtils.dpToPx(this, 139);
        }
        logoImage.setLayoutParams(newLogoLp);
        jallevioTitle.setLayoutParams(newTitleLp);
        descText.setLayoutParams(descLp);
        copyrightText.setLayoutParams(copyrightLp);
        contentLayout.setLayoutParams(contentLp);
        textLayout.setLayoutParams(shortTextLp);
    }

    /**
     * Tablet title: the width wraps the text and the height is 32 dp, with 28 sp text. It creates
     * params when given null; otherwise it changes and returns the same object.
     */
    public final RelativeLayout.LayoutParams getLandscapeTitleLp(RelativeLayout.LayoutParams layoutParams) {
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    BaseUtils.dpToPx(this, 32));
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = BaseUtils.dpToPx(this, 32);
        }
        if (jallevioTitle != null) {
            jallevioTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        }
        return layoutParams;
    }

    /**
     * Tablet logo, 44 dp by 44 dp; it creates params when given null and otherwise resizes the
     * given object in place.
     */
    public final RelativeLayout.LayoutParams getLandscaleLogoLp(RelativeLayout.LayoutParams layoutParams) {
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(BaseUtils.dpToPx(this, 44),
                    BaseUtils.dpToPx(this, 44));
        } else {
            layoutParams.width = BaseUtils.dpToPx(this, 44);
            layoutParams.height = BaseUtils.dpToPx(this, 44);
        }
        return layoutParams;
    }

    /**
     * Shows the static network ad chosen by pickRandomAd. With no static URL, or with ads turned
     * off, the fallback timer is cancelled and the splash ends at once instead of waiting out the
     * 8 seconds.
     */
    public void showFullScreenAd() {
        LogManager.i(TAG, "4 showFullScreenAd");
        if (TextUtils.isEmpty(staticAdPicUrl)) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
            return;
        }
        if (!splashAdEnabled) {
            LogManager.i(TAG, "showFullScreenAd isSplashAdShow false");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
            return;
        }
        // skipType 1 makes a skip report carry the static ad URLs.
        skipType = 1;
        drawStaticAd(staticAdPicUrl);
    }

    /**
     * Picks which ad to show from the response and the local cache, and starts prefetching the
     * rest. With no image, static or video entry, the splash ends. While has_load_special_splashad
     * is unset, the static ad is shown and the image and video are only downloaded. After that,
     * the current image is shown when there is no video URL; otherwise initSplashAdsGif chooses
     * between the cached video and an image.
     */
    public final void initSplashAds(ActiveAds activeAds) {
        LogManager.i(TAG, "4 initSplashAds ActiveAds " + "start-abc");
        // The image ad is taken as given, while the static ad is chosen at random from the list.
        HonorAdsEntity honorAdsEntity = activeAds.obtainStartupGifAd();
        HonorAdsEntity honorAds = pickRandomAd(activeAds.obtainStartupAdList());
        VideoAdsEntity videoAdsEntity = allScreenAds.getVideoAdsEntity();
        if (honorAdsEntity == null && honorAds == null && videoAdsEntity == null) {
            LogManager.i(TAG, "4 initSplashAds [ads start, ads back]:" + (System.currentTimeMillis() - adsRequestStart)
                    + " start-abc");
            finish();
            return;
        }
        initAdUrls(honorAdsEntity, honorAds, videoAdsEntity);
        // Set to true right after the first download pass, so cached creatives can be shown from
        // then on.
        boolean hasLoadSpecial = SharedPerformanceManager.getInstance(this).getBoolean2("has_load_special_splashad", false);
        LogManager.i(TAG, "4 initSplashAds hasLoadSpecial:" + hasLoadSpecial);
        if (!hasLoadSpecial) {
            LogManager.i(TAG, "4 initSplashAds");
            showFullScreenAd();
            updateGif(gifAdPicUrl, gifAdPrdUrl);
            updateVideo(videoPicAdUrl, videoAdPicUrl);
            SharedPerformanceManager.getInstance(this).putBoolean("has_load_special_splashad", true);
            return;
        }
        // Prefetches a newer image even when it will not be shown on this launch.
        if (!TextUtils.isEmpty(gifAdPicUrl)) {
            LogManager.i(TAG, "initSplashAds4");
            updateGif(gifAdPicUrl, gifAdPrdUrl);
        }
        // With an empty video URL on Wi-Fi, updateVideo still reaches downloadVideo, which clears
        // a recorded video cache and then stops at its empty URL check.
        if (TextUtils.isEmpty(videoPicAdUrl)) {
            LogManager.i(TAG, "initSplashAds5");
            updateVideo(videoPicAdUrl, videoAdPicUrl);
            if (TextUtils.isEmpty(gifAdPicUrl)) {
                LogManager.i(TAG, "initSplashAds6");
                showFullScreenAd();
                updateGif(gifAdPicUrl, gifAdPrdUrl);
                return;
            }
            // showGifAd falls back to the static ad when this image is not the one cached.
            showGifAd(gifAdPicUrl, gifAdPrdUrl);
            return;
        }
        initSplashAdsGif();
    }

    /**
     * The cached video is shown only when startupVideoAd holds files and a last video URL is
     * stored; otherwise the video cache is refreshed and an image or the static ad is shown this
     * time.
     */
    public final void initSplashAdsGif() {
        if (AppUtils3.isListEmpty(videoFileList) || TextUtils.isEmpty(lastVideoAdPicUrl)) {
            updateVideo(videoPicAdUrl, videoAdPicUrl);
            if (TextUtils.isEmpty(gifAdPicUrl)) {
                LogManager.i(TAG, "initSplashAdsGif8");
                showFullScreenAd();
                updateGif(gifAdPicUrl, gifAdPrdUrl);
                return;
            } else {
                // Example: "promo.GIF" lowercases to "promo.gif" and ends with "gif", so the
                // current image goes to showGifAd; "promo.png" does not, so the last cached image
                // is shown, or the static ad when none is cached. The fixed locale keeps the
                // lowercasing independent of the device locale.
                String lowerStr = gifAdPicUrl.toLowerCase(Locale.CHINA);
                if (!lowerStr.endsWith("gif")) {
                    if (AppUtils3.isListEmpty(gifFileList)
                            || TextUtils.isEmpty(lastGifAdUrl)) {//本地gif文件名称列表为空或lastGifAdUrl为空
                        LogManager.i(TAG, "initSplashAdsGif10");
                        showFullScreenAd();
                    } else {//显示上一张缓存图和信息图
                        LogManager.i(TAG, "initSplashAdsGif9");
                        showGifAd(lastGifAdUrl, lastGifAdPrdUrl);
                    }
                } else {
                    LogManager.i(TAG, "initSplashAdsGif11");
                    showGifAd(gifAdPicUrl, gifAdPrdUrl);
                }
                return;
            }
        }
        LogManager.i(TAG, "initSplashAdsGif7");
        showVideoAd(videoPicAdUrl, videoAdPicUrl);
    }

    /**
     * Copies the URLs from the response into fields and lists the two cache directories; a null
     * entity leaves the matching fields at their earlier values.
     */
    public final void initAdUrls(HonorAdsEntity honorAdsEntityGif, HonorAdsEntity honorAdsEntity,
                                 VideoAdsEntity videoEntity) {
        if (videoEntity != null) {
            videoAdsPic = videoEntity.getVideoAdsPic();
            videoAds = videoEntity.getVideoAds();
        }
        if (videoAds != null) {
            videoAdPrdUrl = videoAds.getAdPrdUrl();
            videoPicAdUrl = videoAds.getAdPicUrl();
        }
        if (videoAdsPic != null) {
            videoAdPicUrl = videoAdsPic.getAdPicUrl();
        }
        if (honorAdsEntityGif != null) {
            gifAdPicUrl = honorAdsEntityGif.obtainAdPicUrl();
            gifAdPrdUrl = honorAdsEntityGif.obtainAdPrdUrl();
        }
        if (honorAdsEntity != null) {
            staticAdPicUrl = honorAdsEntity.obtainAdPicUrl();
            staticAdPrdUrl = honorAdsEntity.obtainAdPrdUrl();
        }
        // The lists are read here, before any download starts on this launch, so they describe
        // what earlier launches cached.
        gifFileList = FileUtils.listFileNames(getApplicationContext().getFilesDir() + "/startupGifAd");
        videoFileList = FileUtils.listFileNames(getApplicationContext().getFilesDir() + "/startupVideoAd");
    }

    /**
     * Returns a random element, or null for a null or empty list.
     */
    public final HonorAdsEntity pickRandomAd(List<HonorAdsEntity> data) {
        HonorAdsEntity honorAdsEntity = null;
        if (!AppUtils3.isListEmpty(data)) {
            int listSize = data.size();
            // nextInt(size) yields 0 to size - 1; for 3 ads the index is 0, 1 or 2.
            int index = SecureRandomProvider.secureRandom().nextInt(listSize);
            LogManager.i(TAG, "random index " + index + " random total " + listSize);
            honorAdsEntity = data.get(index);
        }
        return honorAdsEntity;
    }

    /**
     * Shows the cached video when both the video file and its cover are in startupVideoAd.
     * Otherwise it shows an image or the static ad now and refreshes the video cache for a later
     * launch.
     */
    public final void showVideoAd(String videoUrl, String videoSkipUrl) {
        LogManager.i(TAG, "showVideoAd mVideoAdPicUrl:");
        videoFileName = getFileName(videoUrl);
        gifFileName = getFileName(videoSkipUrl);
        if (AppUtils3.isListEmpty(videoFileList)) {
            showGifAd(lastGifAdUrl, lastGifAdPrdUrl);
            return;
        }
        needsGifUpdate = true;
        needsVideoPicUpdate = true;
        // Both names must be present. Example: the list [clip.mp4, cover.jpg] with names clip.mp4
        // and cover.jpg clears both flags and plays; if the response names clip2.mp4,
        // needsVideoPicUpdate stays true.
        for (String video : videoFileList) {
            if (gifFileName.equals(video)) {
                needsGifUpdate = false;
            }
            if (videoFileName.equals(video)) {
                needsVideoPicUpdate = false;
            }
        }
        if (!needsVideoPicUpdate && !needsGifUpdate) {//显示本地缓存视频和视频图
            // Plays the files named by the stored last video URLs, not the URLs passed in.
            setLocalVideo(lastVideoAdPicUrl, lastVideoPicAdUrl);
        } else {
            LogManager.i(TAG, "showVideoAd updateVideo:" + needsVideoPicUpdate);
            // The image fallback depends on whether the response carries an image URL; the image
            // actually drawn is the last cached one.
            if (!TextUtils.isEmpty(gifAdPicUrl)) {
                showGifAd(lastGifAdUrl, lastGifAdPrdUrl);
            } else {
                showFullScreenAd();
            }
            updateVideo(videoUrl, videoSkipUrl);
        }
    }

    /**
     * Shows the cached image if it matches adPicUrl; otherwise it shows the static ad and
     * downloads adPicUrl for next time. adSkipUrl becomes the tap target when the cached image is
     * shown.
     */
    public final void showGifAd(String adPicUrl, String adSkipUrl) {
        LogManager.i(TAG, "showGifAd mGifAdPicUrl:");
        gifFileName = getFileName(adPicUrl);
        if (!AppUtils3.isListEmpty(gifFileList)) {
            // The loop stops at the first file whose name differs, so the image counts as cached
            // only when every file in the directory has this name. Example: [a.gif] with name
            // a.gif gives false, while [a.gif, b.gif] gives true at the second entry.
            for (String gifStr : gifFileList) {
                if (!gifFileName.equals(gifStr)) {
                    needsGifUpdate = true;
                    break;
                }
                needsGifUpdate = false;
            }
        } else {
            needsGifUpdate = true;
        }
        if (needsGifUpdate) {
            showFullScreenAd();
            LogManager.i(TAG, "showGifAd updateGif:" + needsGifUpdate);
            updateGif(adPicUrl, adSkipUrl);
        } else {
            setLocalGif(adSkipUrl);
        }
    }

    /**
     * Downloads webUrl on Wi-Fi unless a file of that name is already cached; with an empty list
     * and no Wi-Fi, nothing happens.
     */
    public final void updateGif(String webUrl, String jumpUrl) {
        gifFileName = getFileName(webUrl);
        if (!AppUtils3.isListEmpty(gifFileList)) {
            // A matching name clears the flag and stops the loop; if no name matches, the flag
            // ends true.
            for (String gifStr : gifFileList) {
                if (gifFileName.equals(gifStr)) {
                    needsGifUpdate = false;
                    break;
                } else {
                    needsGifUpdate = true;
                }
            }
        } else if (NetUtil.isWifi()) {
            // Empty cache: download on Wi-Fi without comparing names.
            downloadGif(webUrl, jumpUrl);
            return;
        }
        if (needsGifUpdate && NetUtil.isWifi()) {
            LogManager.i(TAG, "downloadGif ");
            downloadGif(webUrl, jumpUrl);
        }
    }

    /**
     * Replaces the cached image with picUrl. The old directory and stored URLs are cleared first,
     * and the new URLs are stored only from the success callback, so a failed download leaves no
     * recorded image.
     */
    public final void downloadGif(final String picUrl, final String prdUrl) {
        LogManager.i(TAG, "downloadGif=gifPicUrl");
        // Runs even when picUrl is empty, so an empty URL clears the cache and downloads nothing.
        if (!TextUtils.isEmpty(lastGifAdUrl)) {
            FileUtils.deleteDir(getApplicationContext().getFilesDir() + "/startupGifAd");
            SharedPerformanceManager.getInstance(this).putEncryptedString("last_gif_ad_url", "");
            SharedPerformanceManager.getInstance(this).putEncryptedString("last_gif_ad_prd_url", "");
        }
        if (TextUtils.isEmpty(picUrl)) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // The file is saved under getFileName(picUrl), the same name that updateGif and showGifAd
        // compare against the directory listing.
        AdImageDownloader.downloadImage(getApplicationContext(), picUrl, getFileName(picUrl), new BitmapCallback() {
            @Override
            public void onPostResult(Bitmap bitmap) {
                LogManager.i(TAG, "downloadGif success");
                SharedPerformanceManager.getInstance(SplashActivity.this).putEncryptedString("last_gif_ad_url", picUrl);
                SharedPerformanceManager.getInstance(SplashActivity.this).putEncryptedString("last_gif_ad_prd_url", prdUrl);
            }
        });
    }

    /**
     * True only when the A/B value is exactly "1"; a missing value gives false, because
     * "1".equals(null) is false.
     */
    public final boolean isSplashAdShow() {
        String isSplashShow = ABTestManager.getInstance().getKeyValue("IF_SHOW_SPLASH_AD");
        if ("1".equals(isSplashShow)) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the thread pool from loadManagerData, and only once no agreement is pending: it
     * starts background login, data init, the upgrade check and group list caching, and marks
     * whiteListStart for the white-list log.
     */
    private void loadUserData() {
        if (!needShowAgreement()) {
            autoLogin();
            whiteListStart = System.currentTimeMillis();
            new InitCenter(this).init(this, 0, false, true);
            UpgradeManager2 upgradeManager = new UpgradeManager2(SplashActivity.this);
            upgradeManager.checkUpgrade(SplashActivity.this, 7, true, true);
            //启动时拉取分组列表接口缓存
            UserGroupListManager.getInstance().queryGroupListConfig(this);
        }
    }

    /**
     * Submitted to the thread pool by initAfterCreate, so these calls run off the main thread.
     */
    private void initAppServices() {
        BaseUtils.getShareTid(this);
        BadgeUtils.showBadgeIcon(this, 0);
        ViewUtils3.detectSpecialScreen(SplashActivity.this);
    }

    /**
     * The static autoLogined flag on BaseFragmentActivity makes the background login run once per
     * process, however many splash instances start.
     */
    public final void autoLogin() {
        if (!BaseFragmentActivity.autoLogined) {
            BaseFragmentActivity.autoLogined = true;
            LoginComponentUtils.backgroundLoginDefault(this);
        }
    }

    /**
     * True when the app has not launched before or either signing flag is set. Each call also
     * rewrites isFirstStart ("1" before the first launch is recorded, "0" after); onCreate,
     * loadUserData, startCheckTask and dealSkip all call it.
     */
    public final boolean needShowAgreement() {
        // Fetched lazily because onCreate calls this before initContent assigns prefs.
        if (prefs == null) {
            prefs = SharedPerformanceManager.getInstance(this);
        }
        hasStarted = JallevioFrameworkApplication.getInstance().hasLaunched();
        boolean isshowagreement = (!hasStarted) || prefs.getBoolean2("need_sign_protocol", false)
                || prefs.getBoolean2("need_sign_privacy_statement", false);
        if (!hasStarted) {
            prefs.putEncryptedString("isFirstStart", "1");
        } else {
            prefs.putEncryptedString("isFirstStart", "0");
        }
        return isshowagreement;
    }

    /**
     * Pushes loadUserData onto the thread pool and returns at once.
     */
    public final void loadManagerData() {
        JallevioThreadPool.submit(this::loadUserData);
    }

    /**
     * Registers for events, submits the background data and ad checks, and prepares the image
     * downloader.
     */
    public final void initAfterCreate() {
        EventBus.getDefault().register(this);
        getData();
        AdImageDownloader.initDownloader(this);
        LogManager.i(TAG, "onCreate4");
        JallevioThreadPool.submit(this::initAppServices);
        LogManager.i(TAG, "onCreate5");
    }

    public final void initUI() {
        LogManager.i(TAG, "initUI");
        // The year is formatted into the start_copyright string as text.
        int currentYear = DateUtils.getCurrentYear();
        copyrightText.setText(String.format(Locale.ROOT, getResources()
                .getString(R.string.start_copyright), currentYear + ""));
        if (DeviceUtils.isTablet(this)) {
            initContentLayout();
            initLogoLayout();
            initTitleLayout();
            initDescLayout();
            initTextLayout();
            initCopyrightLayout();
        }
    }

    /**
     * Only finds the stub; showSplashContent inflates splash_content once an ad is about to show,
     * so that layout is not built when no ad appears.
     */
    public final void initViewStub() {
        LogManager.i(TAG, "initViewStub1");
        splashContentStub = findViewById(R.id.viewstub_content);
        LogManager.i(TAG, "initViewStub2");
    }

    /**
     * Sets up the window and starts the background work. Any exception is logged and swallowed,
     * and the steps after the failing one do not run.
     */
    public final void initContent() {
        try {
            LogManager.i(TAG, "onCreate1 Hot1124");
            // super.finish() bypasses this class's finish(), so there is no end span, no dealSkip
            // and no next screen.
            if (AppUtils3.checkSecurity(this)) {
                super.finish();
                return;
            }
            LogManager.i(TAG, "onCreate2");
            setContentView(R.layout.splash_layout);
            LogManager.i(TAG, "onCreate21");
            initViewStub();
            LogManager.i(TAG, "onCreate22");
            Intent adsIntent = getIntent();
            int flags = adsIntent.getFlags();
            // When the intent brought an existing task forward, exiting is set so that finish()
            // closes the splash without launching a next screen.
            if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & flags) != 0) {
                LogManager.i(TAG, "SplashActivity finish");
                exiting = true;
                finish();
                return;
            }
            prefs = SharedPerformanceManager.getInstance(this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            initActionBar();
            AppUtils3.initScreenSize(this);
            // Tablets are finished 500 ms later through lazyFinish without showing an ad;
            // requestSplashAds also skips tablets.
            if (DeviceUtils.isTablet(this)) {
                ViewUtils3.setScreenOrientation(this, true);
                lazyFinish();
            } else {
                ViewUtils3.setScreenOrientation(this, isPad());
            }
            // Read after the orientation is set; startCheckTask uses it to decide whether to start
            // the timer.
            isLandscape = DeviceUtils.isLandscape(this);
            LogManager.i(TAG, "onCreate3");
            initAfterCreate();
        } catch (RuntimeException re) {
            LogManager.i(TAG, "SplashActivity RuntimeException");
        } catch (Exception e) {
            LogManager.i(TAG, "exception attach by intent");
        }
    }

    public final void initCopyrightLayout() {
        if (copyrightText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams copyrightTextLp = (RelativeLayout.LayoutParams) copyrightText.getLayoutParams();
            if (copyrightTextLp == null) {
                copyrightTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        BaseUtils.dpToPx(this, 12));
            } else {
                copyrightTextLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                copyrightTextLp.height = BaseUtils.dpToPx(this, 12);
            }
            if (copyrightText != null) {
                copyrightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
            copyrightTextLp.topMargin = BaseUtils.dpToPx(this, 20);
            copyrightText.setLayoutParams(copyrightTextLp);
        }
    }

    /**
     * Tablet text block: wraps its content with a 12 dp left margin; skipped for other params
     * types.
     */
    public final void initTextLayout() {
        if (textLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams shortTextLp = (RelativeLayout.LayoutParams) textLayout.getLayoutParams();
            if (shortTextLp == null) {
                shortTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                shortTextLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                shortTextLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            shortTextLp.leftMargin = BaseUtils.dpToPx(this, 12);
            textLayout.setLayoutParams(shortTextLp);
        }
    }

    /**
     * Tablet description: 12 dp high, 10 sp text and a 2 dp top margin.
     */
    public final void initDescLayout() {
        if (descText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams descLp = (RelativeLayout.LayoutParams) descText.getLayoutParams();
            if (descLp == null) {
                descLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        BaseUtils.dpToPx(this, 12));
            } else {
                descLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                descLp.height = BaseUtils.dpToPx(this, 12);
            }
            if (descText != null) {
                descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            descLp.topMargin = BaseUtils.dpToPx(this, 2);
            descText.setLayoutParams(descLp);
        }
    }

    /**
     * Tablet logo: a 44 dp square.
     */
    public final void initLogoLayout() {
        if (logoImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams logoViewLp = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
            if (logoViewLp == null) {
                logoViewLp = new RelativeLayout.LayoutParams(BaseUtils.dpToPx(this, 44),
                        BaseUtils.dpToPx(this, 44));
            } else {
                logoViewLp.width = BaseUtils.dpToPx(this, 44);
                logoViewLp.height = BaseUtils.dpToPx(this, 44);
            }
            logoImage.setLayoutParams(logoViewLp);
        }
    }

    /**
     * Tablet title, sized through getLandscapeTitleLp at 32 dp high with 28 sp text.
     */
    public final void initTitleLayout() {
        if (jallevioTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ViewGroup.LayoutParams layoutParams = jallevioTitle.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) layoutParams;
                titleLp = getLandscapeTitleLp(titleLp);
                jallevioTitle.setLayoutParams(titleLp);
            }
        }
    }

    /**
     * Tablet content block: full width and 139 dp high. Unlike the other init methods, it also
     * works when the current params are missing or of another type, by creating new LinearLayout
     * params.
     */
    public final void initContentLayout() {
        LinearLayout.LayoutParams contentLp = null;
        if (contentLayout != null && contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            contentLp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        }
        if (contentLp == null) {
            contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    BaseUtils.dpToPx(this, 139));
        } else {
            contentLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLp.height = BaseUtils.dpToPx(this, 139);
        }
        contentLayout.setLayoutParams(contentLp);
    }

    /**
     * Creates the method-execution descriptors for onCreate and onDestroy once per class; the
     * strings describe each method's signature for the aspect.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.jallevio.client.splash.fragment.SplashActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 332);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy",
                        "com.jallevio.client.splash.fragment.SplashActivity", "", "", "", "void"), 1016);
    }

    /**
     * The order here matters: the aspect hook runs first, then the startup spans are reset or
     * started and super.onCreate runs. The window is styled next, and the handler is created
     * before initContent, whose lazyFinish needs it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(joinPoint);
        if (!needShowAgreement()) {
            GrsInit.init(this);
        }

        Activity activity = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        // A restored instance, or another activity already current, causes the startup spans
        // recorded so far to be dropped before new ones begin.
        if (savedInstanceState != null || (activity != null && activity != this)) {
            removeUselessSpan();
        }
        AppStartupSpan.recordStartupSpan(this, "proc", "end");
        JallevioFrameworkApplication.getInstance().setSkipSplash(true);
        LogManager.i(TAG, "onCreate_Hot1124_start-abc");
        privacyCheckable = false;
        JallevioFrameworkApplication.getInstance().setState(1);
        super.onCreate(savedInstanceState);
        // The status bar icons are dark in day mode and light in night mode.
        final boolean isNightConfig = ViewUtils3.isNightConfig(getResources().getConfiguration());
        ViewUtils3.setWindowStatusBarColor(this, R.color.color_c32);
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), !isNightConfig);
        ViewUtils3.setStatusBarDarkIcons(this, !isNightConfig);
        // Ids 100, 101 and 102 map to the static ad, the last cached image and uncovering the
        // video in SplashHandler.
        handler = new SplashHandler(this, 100, 101, 102);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // mE2eId and mSpanId set here are read again by reportSplashEnd and removeUselessSpan.
        generateSpanId();
        AppStartupSpan.recordStartupSpan(this, "splash", "begin");
        VideoCacheManager.getInstance(this).preload();
        // Runs last, so everything above, the handler included, is ready.
        initContent();
    }

    /**
     * Hides the platform action bar when the theme provides one.
     */
    public final void initActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    /**
     * Binds the views of the inflated splash_content layout and wires up clicks. showSplashContent
     * calls it each time an ad is shown, so the lookups and listeners are redone then.
     */
    public final void initView() {
        LogManager.i(TAG, "initView1");
        countdownText = findViewById(R.id.startupad_countdown);
        backgroundLayout = findViewById(R.id.background_pic);
        copyrightText = findViewById(R.id.start_copyright);
        logoImage = findViewById(R.id.start_logo);
        jallevioTitle = findViewById(R.id.tv_jallevio);
        descText = findViewById(R.id.tv_desc);
        contentLayout = findViewById(R.id.rl_content);
        textLayout = findViewById(R.id.rl_text);
        gifAdImage = findViewById(R.id.ads_gif);
        videoBlackBackground = findViewById(R.id.removes_video_black_background);
        clickJumpLayout = findViewById(R.id.lin_click_jump);
        sloganLayout = findViewById(R.id.ll_slogan_title);
        videoView = findViewById(R.id.ijk_video_view);
        // Taps on the countdown, the click-through area, the video and the background all go to
        // onClick, which acts only on the countdown and click-through ids.
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setOnClickListener(this);
        clickJumpLayout.setOnClickListener(this);
        videoView.setOnClickListener(this);
        //初始化ui
        initUI();
        if (sloganLayout != null) {
            sloganLayout.setVisibility(View.GONE);
        }
        LogManager.i(TAG, "drawStaticAd-\u7ed8\u5236\u672c\u6b21\u5e7f\u544a");
        backgroundLayout.setOnClickListener(this);
        // On notched screens the countdown is re-added at the top right, 18 dp from the edge and
        // 11 dp from the top, plus the status bar height when getNotchStatus returns 1.
        if (AppUtils3.hasNotch(this)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            backgroundLayout.removeView(countdownText);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.rightMargin = BaseUtils.dpToPx(this, 18);
            int topMargin = 0;
            if (ViewUtils3.getNotchStatus(this) == 1) {
                topMargin = ViewUtils3.getStatusBarHeight(this);
            }
            layoutParams.topMargin = topMargin + BaseUtils.dpToPx(this, 11);
            backgroundLayout.addView(countdownText, layoutParams);
        }
        // A rotation that happened before the content existed is applied now.
        if (screenChanged) {
            fxScreenChange();
        }
        updateGifScaleType();
        LogManager.i(TAG, "initView2");
    }

    @Override
    public String getScreenInfo() {
        return "splash";
    }

    /**
     * Target of message 102.
     */
    public void hideVideoBlackBackground() {
        videoBlackBackground.setVisibility(View.GONE);
    }

    /**
     * Target of message 101; it shows the last cached image with its stored tap URL.
     */
    public void showLastGifAd() {
        showGifAd(lastGifAdUrl, lastGifAdPrdUrl);
    }

    /**
     * Opens the entry span for this page: a new page id goes into mE2eId and the span id returned
     * by the logger into mSpanId, and reportSplashEnd reads both again.
     */
    public final String generateSpanId() {
        LogManager.i(TAG, "generateSpanId");
        mE2eId = HmiLogControl.buildPageId("splash");
        HashMap<String, Object> map = new HashMap<>();
        map.put("e2eId", mE2eId);
        map.put("parentSpanId", "0");
        map.put("name", "entry");
        map.put("stage", "begin");
        return mSpanId = HmiLogControl.generateSpanFromRn(this, map);
    }

    /**
     * Both steps only submit work to the thread pool and return at once.
     */
    public final void getData() {
        LogManager.i(TAG, "getData");
        loadManagerData();
        startCheckTask();
    }

    /**
     * Runs on the thread pool. When no agreement is pending it starts the ad flow; it then either
     * starts the 8-second timer (portrait, no agreement, not from a shortcut) or schedules a
     * finish 500 ms later.
     */
    public final void startCheckTask() {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                LogManager.i(TAG, "getData run");
                boolean isshowagreement = needShowAgreement();
                // The negative-screen flag is reset on each launch.
                prefs.putBoolean("isFromNegativeScreen", false);
                if (!isshowagreement) {
                    dealData();
                }
                if (isshowagreement) {
                    protocolState = 1;
                }
                // Example: launched from a shortcut with short_index 2 on a portrait phone, the ad
                // request is still sent, but the splash finishes 500 ms later whether or not an ad
                // has appeared.
                if (!isLandscape && !isshowagreement && !isFromShortcut()) {
                    if (countDownTimer != null) {
                        LogManager.i(TAG, "getData mCountDownTimer.start()");
                        countDownTimer.start();
                    }
                } else {
                    LogManager.i(TAG, "getData run lazyFinish");
                    lazyFinish();
                }
            }
        });
    }

    /**
     * Reads the A/B flag once and keeps it in splashAdEnabled for the later show methods, then
     * either requests ads or ends the splash at once.
     */
    public final void dealData() {
        LogManager.i(TAG, "1 dealData start-abc");
        // The assignment inside the condition is what sets splashAdEnabled.
        if (splashAdEnabled = isSplashAdShow()) {
            requestSplashAds();
        } else {
            LogManager.i(TAG, "dealData isSplashAdShow false");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
        }
    }

    /**
     * Any non-zero short_index in the launching intent marks a shortcut launch.
     */
    public final boolean isFromShortcut() {
        int shortcutIndex = getIntent().getIntExtra("short_index", 0);
        return shortcutIndex != 0;
    }

    /**
     * Phones only; on tablets no request is made, and initContent's lazy finish ends the splash.
     */
    public final void requestSplashAds() {
        if (!DeviceUtils.isTablet(this)) {
            adsRequestStart = System.currentTimeMillis();
            SplashAdsRequest splashAdsRequest = new SplashAdsRequest();
            RequestSender.attachCallback(splashAdsRequest, new RequestCallback() {
                @Override
                public void onSuccess(Object response) {
                    SplashAllScreenAdsEntity allScreenAdsEntity;
                    // Any other response type is replaced by an empty entity, so
                    // onAllScreenAdsLoaded still runs.
                    if (response instanceof SplashAllScreenAdsEntity) {
                        allScreenAdsEntity = (SplashAllScreenAdsEntity) response;
                    } else {
                        allScreenAdsEntity = new SplashAllScreenAdsEntity();
                    }
                    LogManager.i(TAG, "3 SplashAdsRequest onSuccess isSplashAdShow = " + splashAdEnabled
                            + " start-abc");
                    onAllScreenAdsLoaded(allScreenAdsEntity);
                    if (sloganLayout != null) {
                        sloganLayout.setVisibility(View.GONE);
                    }
                }

                // Only logs; the splash then ends through the 8-second timer if startCheckTask
                // started it.
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    LogManager.i(TAG, "SplashAdsRequest onFail code:" + errorCode);
                }
            });
        }
    }

    /**
     * Loads the last cached creative URLs from encrypted preferences (empty strings when absent),
     * turns the response into ActiveAds and runs initSplashAds. The show methods read these
     * fields, so this must run before them.
     */
    public final void onAllScreenAdsLoaded(final SplashAllScreenAdsEntity allScreenAdsEntity) {
        allScreenAds = allScreenAdsEntity;
        LogManager.i(TAG, "3 onAllScreen1 " + "start-abc");
        lastGifAdUrl = SharedPerformanceManager.getInstance(this).getEncryptString("last_gif_ad_url", "");
        lastGifAdPrdUrl = SharedPerformanceManager.getInstance(this).getEncryptString("last_gif_ad_prd_url", "");
        lastVideoAdPicUrl = SharedPerformanceManager.getInstance(this)
                .getEncryptString("last_video_ad_picurl", "");
        lastVideoPicAdUrl = SharedPerformanceManager.getInstance(this)
                .getEncryptString("last_video_pic_ad_url", "");
        LogManager.i(TAG, "3 onAllScreen2 " + "start-abc");
        // An empty ActiveAds is built for a null or empty response.
        ActiveAds defaultActiveAds = (allScreenAdsEntity == null || allScreenAdsEntity.isEmpty())
                ? new ActiveAds() : new ActiveAds(allScreenAdsEntity.getStartupAdsOEN(),
                allScreenAdsEntity.obtainStartupGifAd189());
        initSplashAds(defaultActiveAds);
    }

    @Override
    public void onWhiteListLoaded(WhiteListEntity entity) {
        // Only logs how long the white-list load took; the splash goes on without acting on the
        // entity.
        LogManager.i(TAG, "2 dealWhiteListData [white start, white back]:"
                + (System.currentTimeMillis() - whiteListStart) + " start-abc");
    }

    @Override
    public void onWhiteListFailed(int errcode, String errmsg) {
        LogManager.i(TAG, "2 dealWhiteListDataFailed " + errcode);
        // A white-list failure ends the splash at once.
        finish();
    }

    /**
     * Turns a URL into the cache file name: the text after the last "/", cut to its last 20
     * characters. Example: "cdn/ads/banner_summer_large_2x.gif" gives "banner_summer_large_2x.gif"
     * (26 characters), then "_summer_large_2x.gif". A null or empty string, or one with no "/",
     * gives "".
     */
    public final String getFileName(String imgUrl) {
        String imageName = "";
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.indexOf("/") != -1) {
                String[] imageUrls = imgUrl.split("/");
                if (imageUrls.length > 0) {
                    imageName = imageUrls[imageUrls.length - 1];
                }
                int imgNameLen = imageName.length();
                if (imgNameLen > 20) {
                    imageName = imageName.substring(imgNameLen - 20, imgNameLen);
                }
            }
        }
        return imageName;
    }

    /**
     * Drops the spans recorded under this page's id and those under the app version name.
     */
    public final void removeUselessSpan() {
        LogManager.i(TAG, "removeUselessSpan");
        HmiLogControl.removeSpansByE2eId(mE2eId);
        HmiLogControl.removeSpansByE2eId(JallevioFrameworkApplication.getInstance().getVersionName());
    }

    /**
     * One countdown step on the main thread. With remainingSeconds at 4, the first run shows 3,
     * then 2, 1 and 0 a second apart; the run one second after 0 shows 0 again, sets
     * RESULTCODE_TICK_END and finishes, so an ad stays about four seconds.
     */
    public void onCountdownTick() {
        LogManager.i(TAG, "mTimeRunnabnle mLastTime=" + remainingSeconds);
        if (remainingSeconds > 0) {
            tickCountdown();
        } else {
            LogManager.i(TAG, "handleMessage RESULTCODE_TICK_END");
            if (countdownText != null) {
                countdownText.setText(getResources().getQuantityString(R.plurals.countdown, remainingSeconds,
                        remainingSeconds));
            }
            setResult(RESULTCODE_TICK_END);
            finish();
        }
    }

    /**
     * Leaves the app: exiting keeps finish() from opening a next screen, and onAppExit is called
     * on the application first.
     */
    public final void exit() {
        LogManager.i(TAG, "exit");
        exiting = true;
        JallevioFrameworkApplication.getInstance().onAppExit();
        finish();
    }

    /**
     * Locks the orientation again and tracks whether it flipped. In landscape it hides the ad and
     * schedules a finish; the content block is resized only on a real flip.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogManager.i(TAG, "onConfigurationChanged isLandscape " + isLandscape);
        try {
            if (DeviceUtils.isTablet(this)) {
                ViewUtils3.setScreenOrientation(this, true);
            } else {
                ViewUtils3.setScreenOrientation(this, isPad());
            }
            // Example: going from portrait to landscape gives screenChanged true, while a second
            // landscape event while already in landscape gives false.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenChanged = !isLandscape;
                isLandscape = true;
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                screenChanged = isLandscape;
                isLandscape = false;
            }
            // Landscape hides the countdown, the ad image and the click-through area, paints the
            // background white, and finishes after 1 s on tablets or 500 ms on phones.
            if (isLandscape) {
                if (countdownText != null) {
                    countdownText.setVisibility(View.GONE);
                }
                if (gifAdImage != null) {
                    gifAdImage.setVisibility(View.GONE);
                    clickJumpLayout.setVisibility(View.GONE);
                }
                if (backgroundLayout != null) {
                    backgroundLayout.setBackgroundColor(getResources().getColor(R.color.jallevio_white));
                }
                if (handler != null) {
                    LogManager.i(TAG, "onConfigurationChanged isFxScreen");
                    sendDelayedFinish();
                }
            }
            if (contentLayout != null && screenChanged) {
                fxScreenChange();
            }
            updateGifScaleType();
        } catch (RuntimeException e) {
            LogManager.i(TAG, "onConfigurationChanged RuntimeException");
        } catch (Exception e) {
            LogManager.i(TAG, "onConfigurationChanged" + " exception");
        }
        LogManager.i(TAG, "onConfigurationChanged isLandscape " + isLandscape);
    }

    /**
     * Full-screen gesture navigation shows the whole image (FIT_CENTER); otherwise the image fills
     * the view and is cropped (CENTER_CROP).
     */
    public final void updateGifScaleType() {
        if (gifAdImage == null) {
            return;
        }
        if (ViewUtils3.isFullScreenGesture(this)) {
            gifAdImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            gifAdImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Gathers each view's current params, null when missing or of another type, and applies the
     * tablet or phone-landscape sizes.
     */
    public final void fxScreenChange() {
        LogManager.i(TAG, "fxScreenChange");
        LinearLayout.LayoutParams contentLp = null;
        if (contentLayout != null && contentLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            contentLp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        }
        RelativeLayout.LayoutParams logoViewLp = null;
        if (logoImage != null && logoImage.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            logoViewLp = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
        }
        RelativeLayout.LayoutParams titleLp = null;
        if (jallevioTitle != null && jallevioTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            titleLp = (RelativeLayout.LayoutParams) jallevioTitle.getLayoutParams();
        }
        RelativeLayout.LayoutParams descLp = null;
        if (descText != null && descText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            descLp = (RelativeLayout.LayoutParams) descText.getLayoutParams();
        }
        RelativeLayout.LayoutParams shortTextLp = null;
        if (textLayout != null && textLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            shortTextLp = (RelativeLayout.LayoutParams) textLayout.getLayoutParams();
        }
        RelativeLayout.LayoutParams copyrightLp = null;
        if (copyrightText != null && copyrightText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            copyrightLp = (RelativeLayout.LayoutParams) copyrightText.getLayoutParams();
        }

        if (DeviceUtils.isTablet(this)) {
            adjustPhoneLayouts(contentLp, logoViewLp, titleLp, descLp, shortTextLp, copyrightLp);
        } else {
            layoutPhoneLandscape(contentLp, logoViewLp, titleLp, descLp, shortTextLp, copyrightLp);
        }
    }

    public final void layoutPhoneLandscape(LinearLayout.LayoutParams contentLp,
                                           RelativeLayout.LayoutParams logoViewLp,
                                           RelativeLayout.LayoutParams titleLp, RelativeLayout.LayoutParams descLp,
                                           RelativeLayout.LayoutParams shortTextLp,
                                           RelativeLayout.LayoutParams copyrightLp) {
        RelativeLayout.LayoutParams newLogoLp = getPhoneLandscaleLogoLp(logoViewLp);
        RelativeLayout.LayoutParams newTitleLp = getPhoneLandscapeTitleLp(titleLp);
        if (jallevioTitle != null) {
            jallevioTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        }
        RelativeLayout.LayoutParams newDescLp = getPhoneLandscapeDescLp(descLp);
        newDescLp.topMargin = BaseUtils.dpToPx(this, 0);
        if (descText != null) {
            descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        if (shortTextLp == null) {
            shortTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            shortTextLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            shortTextLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        shortTextLp.leftMargin = BaseUtils.dpToPx(this, 8);
        if (copyrightLp == null) {
            copyrightLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            copyrightLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            copyrightLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (copyrightText != null) {
            copyrightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
        }
        copyrightLp.topMargin = BaseUtils.dpToPx(this, 15);
        if (contentLp == null) {
            contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    BaseUtils.dpToPx(this, 104));
        } else {
            contentLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLp.height = BaseUtils.dpToPx(this, 104);
        }
        contentLp.topMargin = 0;
        logoImage.setLayoutParams(newLogoLp);
        jallevioTitle.setLayoutParams(newTitleLp);
        descText.setLayoutParams(newDescLp);
        copyrightText.setLayoutParams(copyrightLp);
        contentLayout.setLayoutParams(contentLp);
        textLayout.setLayoutParams(shortTextLp);
    }

    /**
     * 计算手机横屏下的标题下的功能简介布局属性。
     *
     * @param descLp 待调整的功能简介的布局属性对象
     * @return 返回调整后的布局属性对象
     */
    public final RelativeLayout.LayoutParams getPhoneLandscapeDescLp(RelativeLayout.LayoutParams descLp) {
        if (descLp == null) {
            descLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            descLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            descLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return descLp;
    }

    /**
     * 计算手机横屏下的标题文字布局属性。
     *
     * @param titleLp 待调整的标题文字布局属性对象
     * @return 返回调整后的布局属性对象
     */
    public final RelativeLayout.LayoutParams getPhoneLandscapeTitleLp(RelativeLayout.LayoutParams titleLp) {
        if (titleLp == null) {
            titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            titleLp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return titleLp;
    }

    /**
     * 计算手机横屏下的标志布局属性。
     *
     * @param logoViewLp 待调整的标志布局属性对象
     * @return 返回调整后的布局属性对象
     */
    public final RelativeLayout.LayoutParams getPhoneLandscaleLogoLp(RelativeLayout.LayoutParams logoViewLp) {
        if (logoViewLp == null) {
            logoViewLp = new RelativeLayout.LayoutParams(BaseUtils.dpToPx(this, 35),
                    BaseUtils.dpToPx(this, 35));
        } else {
            // 35 dp here, against 44 dp on tablets.
            logoViewLp.width = BaseUtils.dpToPx(this, 35);
            logoViewLp.height = BaseUtils.dpToPx(this, 35);
        }
        return logoViewLp;
    }

    /**
     * Tablets wait 1000 ms and phones 500 ms before LAZY_FINISH ends the splash; the caller checks
     * that the handler is non-null.
     */
    public final void sendDelayedFinish() {
        if (DeviceUtils.isTablet(this)) {
            handler.sendEmptyMessageDelayed(LAZY_FINISH, 1000);
        } else {
            handler.sendEmptyMessageDelayed(LAZY_FINISH, 500);
        }
    }

    /**
     * Does nothing when the handler is null, as it is after finish() has run.
     */
    public final void lazyFinish() {
        LogManager.i(TAG, "lazyFinish");
        if (handler != null) {
            handler.sendEmptyMessageDelayed(LAZY_FINISH, 500);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The return of request 0x074 clears paused, so a following finish() is not ignored.
        if (requestCode == 0x074) {
            paused = false;
        }
    }

    /**
     * Every normal exit from the splash passes through here. The call is ignored while paused, and
     * onResume retries it. Otherwise it writes the end span and clears and drops the handler,
     * which discards pending ticks and delayed finishes. It then opens the next screen unless
     * exiting, and closes.
     */
    @Override
    public void finish() {
        LogManager.i(TAG, "finish isPause:" + paused + " mExit:" + exiting + " start-abc");
        if (paused) {
            return;
        }
        reportSplashEnd();
        AppStartupSpan.recordStartupSpan(this, "splash", "end");
        if (handler != null) {
            // From here on, callbacks that test the handler for null, such as the image listeners,
            // skip their work.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (!exiting) {
            dealSkip();
        }
        try {
            LogManager.i(TAG, "finish finish");
            // Exceptions from the platform finish are logged, not rethrown.
            super.finish();
        } catch (BadParcelableException e) {
            LogManager.logWarn(TAG, "BadParcelableException finish");
        } catch (Exception e) {
            LogManager.logWarn(TAG, "Exception:com.jallevio.client.splash.fragment.SplashActivity.finish");
        }
    }

    /**
     * Opens the next screen with no transition animation: the main web activity when the agreement
     * is not pending, HandlesProtocolActivity otherwise; shortcut extras are forwarded either way.
     */
    public final void dealSkip() {
        try {
            // protocolState 1 from startCheckTask forces the protocol screen even if
            // needShowAgreement now answers false.
            if (protocolState != 1 && !needShowAgreement()) {
                LogManager.i(TAG, "to JallevioWapActivity start-abc");
                Intent mainActivity = new Intent(this, JallevioWapActivity.class);
                int shortcutIndex = getIntent().getIntExtra("short_index", 0);
                mainActivity.putExtra("short_index", shortcutIndex);
                String shortUrl = getIntent().getStringExtra("short_url");
                mainActivity.putExtra("short_url", shortUrl);
                mainActivity.putExtra("from", "splash");
                if (videoAdClicked) {
                    mainActivity.putExtra("SPLASH_URL", videoAdPrdUrl);
                    mainActivity.putExtra("click_splash_ads", new HiAnalyticsContent(videoPicAdUrl, videoAdPrdUrl,
                            "1"));
                }
                // The static extras are written after the video ones, so if both flags were set,
                // the static ad's URL wins.
                if (staticAdClicked) {
                    mainActivity.putExtra("SPLASH_URL", staticAdPrdUrl);
                    mainActivity.putExtra("click_splash_ads", new HiAnalyticsContent(staticAdPicUrl, staticAdPrdUrl,
                            "1"));
                }
                // Animation ids of 0 give no enter or exit animation.
                ActivityOptionsCompat compat =
                        ActivityOptionsCompat.makeCustomAnimation(this, 0, 0);
                ContextCompat.startActivity(this, mainActivity, compat.toBundle());
            } else {
                LogManager.i(TAG, "to HandlesProtocolActivity");
                Intent intent = new Intent(this, HandlesProtocolActivity.class);
                Intent splashIntent = getIntent();
                int index = splashIntent.getIntExtra("short_index", 0);
                // Shortcut extras are forwarded only when short_index is non-zero.
                if (index != 0) {
                    intent.putExtra("short_index", index);
                    intent.putExtra("short_url", splashIntent.getStringExtra("short_url"));
                }
                // Added only while the first launch is not yet recorded, and then it carries
                // false.
                if (!hasStarted) {
                    intent.putExtra("not_remind_dialog", hasStarted);//不再提醒
                }
                startActivity(intent);
                LogManager.i(TAG, "to HandlesProtocolActivity");
            }
            // Also suppresses this activity's own closing animation.
            overridePendingTransition(0, 0);
        } catch (BadParcelableException e) {
            LogManager.logWarn(TAG, "BadParcelableException dealSkip");
        } catch (Exception e) {
            LogManager.logWarn(TAG, "Exception:com.jallevio.client.splash.fragment.SplashActivity.finish");
        }
    }

    /**
     * Downloads the video and its cover as separate requests; each success callback stores only
     * its own URL, so one can be recorded without the other. When a video URL is recorded, the old
     * files and URLs are cleared first, even if videoPicUrl is empty.
     */
    public final void downloadVideo(final String videoPicUrl, final String videoPicAdUrl) {
        LogManager.i(TAG, "downloadVideo=videoPicUrl");
        if (!TextUtils.isEmpty(lastVideoAdPicUrl)) {
            FileUtils.deleteDir(getApplicationContext().getFilesDir() + "/startupVideoAd");
            SharedPerformanceManager.getInstance(this).putEncryptedString("last_video_ad_picurl", "");
            SharedPerformanceManager.getInstance(this).putEncryptedString("last_video_pic_ad_url", "");
        }
        if (TextUtils.isEmpty(videoPicUrl)) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        VideoUtils.downloadStartupVideo(videoPicUrl, getFileName(videoPicUrl), new StringCallback() {
            @Override
            public void onResult(String result) {
                LogManager.i(TAG, "onPostResult DownLoadVideo");
                SharedPerformanceManager.getInstance(SplashActivity.this).putEncryptedString("last_video_ad_picurl",
                        videoPicUrl);
            }
        });

        VideoUtils.downloadStartupVideo(videoPicAdUrl, getFileName(videoPicAdUrl), new StringCallback() {
            @Override
            public void onResult(String result) {
                LogManager.i(TAG, "onPostResult DownLoadpic");
                SharedPerformanceManager.getInstance(SplashActivity.this).putEncryptedString("last_video_pic_ad_url",
                        videoPicAdUrl);
            }
        });
    }

    /**
     * Downloads the video and cover on Wi-Fi when the directory is empty or either name is missing
     * from startupVideoAd.
     */
    public final void updateVideo(String videoUrl, String videoSkipUrl) {
        LogManager.i(TAG, "updateVideo");
        videoFileName = getFileName(videoUrl);//视频Url
        gifFileName = getFileName(videoSkipUrl);
        // With an empty list and no Wi-Fi, the flags keep their earlier values and the Wi-Fi check
        // below fails, so nothing downloads.
        if (AppUtils3.isListEmpty(videoFileList)) {//本地视频文件名称列表为空
            if (NetUtil.isWifi()) {
                downloadVideo(videoUrl, videoSkipUrl);
                return;
            }
        } else {
            needsGifUpdate = true;
            needsVideoPicUpdate = true;
            for (String video : videoFileList) {
                if (videoFileName.equals(video)) {//不需要更新视频
                    needsVideoPicUpdate = false;
                }
                if (gifFileName.equals(video)) {//不需要更新图片
                    needsGifUpdate = false;
                }
            }
        }
        if (needsVideoPicUpdate || needsGifUpdate) {
            if (NetUtil.isWifi()) {
                LogManager.i(TAG, "downloadVideo");
                downloadVideo(videoUrl, videoSkipUrl);
            }
        }
    }

    /**
     * Checks before playing the cached video: it skips when the activity is finishing and ends the
     * splash when ads are turned off.
     */
    public final void setLocalVideo(String videoUrl, String videoSkipUrl) {
        if (isFinishing()) {
            LogManager.i(TAG, "SplashActivity is finishing");
            return;
        }
        if (!splashAdEnabled) {
            LogManager.i(TAG, "setLocalVideo isSplashAdShow false");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
            return;
        }
        // skipType 3 makes a skip report carry the video URLs.
        skipType = 3;
        setLocalVideoImpl(videoUrl, videoSkipUrl);
    }

    /**
     * Plays the cached video named by lastVideoAdPicUrl with the cover named by lastVideoPicAdUrl;
     * the parameters are stored back into those fields only after the cover loads. If the video
     * file is missing, nothing is shown here.
     */
    public final void setLocalVideoImpl(final String adPicUrl, final String adSkipUrl) {
        LogManager.i(TAG, "setLocalVideoIml filename video url");
        final File video = new File(getApplicationContext().getFilesDir() + "/startupVideoAd/"
                + getFileName(lastVideoAdPicUrl));
        final File pic = new File(getApplicationContext().getFilesDir() + "/startupVideoAd/"
                + getFileName(lastVideoPicAdUrl));
        if (video.exists()) {
            showSplashContent();
            Glide
                    .with(this)
                    .load(Uri.fromFile(pic))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource, boolean isFirstResource) {
                            LogManager.i(TAG, "onResourceReady vodeo");
                            // The black cover stays until message 102, which arrives 230 ms after
                            // the player is ready.
                            videoBlackBackground.setVisibility(View.VISIBLE);
                            countdownText.setVisibility(View.VISIBLE);
                            countdownText.setOnClickListener(SplashActivity.this);
                            playLocalVideo(video);
                            gifAdImage.setImageDrawable(resource);
                            reportVideoAdShow();
                            lastVideoAdPicUrl = adPicUrl;
                            lastVideoPicAdUrl = adSkipUrl;
                            // Returning false lets Glide still set the cover drawable into
                            // gifAdImage.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            LogManager.i(TAG, "onLoadFailed vodeo");
                            // A cover that fails to load falls back to the last cached image
                            // through message 101.
                            if (handler != null) {
                                handler.sendEmptyMessage(101);
                            }
                            return false;
                        }
                    }).into(gifAdImage);
        }
    }

    /**
     * Starts the countdown while the handler still exists, then plays the file and shows the
     * click-through area.
     */
    public final void playLocalVideo(final File video) {
        if (handler != null) {
            LogManager.i(TAG, "setLocalVideoIml mLastTime=" + remainingSeconds);
            handler.post(tickRunnable);
            Message message = handler.obtainMessage(5);
            handler.sendMessage(message);
        }
        if (videoView == null) {
            return;
        }
        videoView.setVideoPath(Uri.fromFile(video).toString(), true);
        videoView.start();
        videoView.setVisibility(View.VISIBLE);
        clickJumpLayout.setVisibility(View.VISIBLE);
        videoView.setOnStateChangeListener(new ExoVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playbackState) {
                // 2 为播放器就绪状态
                if (playbackState == 2) {
                    // Muting and no looping are applied once the player reports ready.
                    videoView.setVolume(0.0F, 0.0F);
                    videoView.setLooping(false);
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(102, 230L);
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    /**
     * Inflates the ad layout once, switches the window to full screen and binds the views; the
     * show methods call it before touching the ad views.
     */
    public final void showSplashContent() {
        LogManager.i(TAG, "showSplashContent");
        if (splashContentStub.getParent() != null) { //判断是否已经加载过，避免重复加载
            LogManager.i(TAG, "showSplashContent1");
            // inflate() takes the stub out of the view tree, so getParent() returns null on every
            // later call.
            splashContentStub.setLayoutResource(R.layout.splash_content);
            splashContentStub.inflate();
            LogManager.i(TAG, "showSplashContent2");
        }
        setFullScreenWindow();
        initView();
    }

    /**
     * Sets the full-screen flag, the navigation bar colour and a black status bar; on the device
     * model that DeviceUtils matches, the navigation bar is also hidden.
     */
    public final void setFullScreenWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewUtils3.setNavigationBarColor(this, R.color.color_c32);
        ViewUtils3.setWindowStatusBarColor(this, R.color.black);
        ViewUtils.setLightStatusBar(this.getWindow(), false);
        if (DeviceUtils.isHonorPctL29()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * The shown event is reported whether or not the image loads, and even when the activity no
     * longer exists. A load failure ends the splash.
     */
    public final void drawStaticAd(final String picUrl) {
        LogManager.i(TAG, "5 drawStaticAd");
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop();
        // Skipped when the activity no longer exists; the shown event below is still reported.
        if (isActivityExist()) {
            GlideUrl glideUrl = ImageLoader.buildGlideUrl(picUrl);
            Glide.with(this).load(glideUrl).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    LogManager.i(TAG, "6 onResourceReady");
                    if (videoBlackBackground != null) {
                        videoBlackBackground.setVisibility(View.GONE);
                    }
                    // A null handler means finish() has already run, so nothing is drawn or
                    // counted.
                    if (handler != null) {
                        LogManager.i(TAG, "drawStaticAd mLastTime=" + remainingSeconds);
                        handler.post(tickRunnable);//倒计时器
                        Message message = handler.obtainMessage(5);
                        handler.sendMessage(message);
                        // The content is inflated only after the image arrives. The tick posted
                        // just before runs after this callback returns, by which time initView has
                        // bound countdownText.
                        showSplashContent();
                        backgroundLayout.setBackgroundColor(getResources().getColor(R.color.jallevio_white));
                        gifAdImage.setImageDrawable(resource);
                        clickJumpLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    LogManager.i(TAG, "6 onLoadFailed");
                    // A failed load ends the splash unless it has already finished.
                    if (handler != null) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        finish();
                    }
                }
            });
        }
        reportStaticAdShow();
    }

    /**
     * Same checks as setLocalVideo; skipType 2 makes a skip report carry the cached image URLs.
     */
    public final void setLocalGif(String url) {
        if (isFinishing()) {
            LogManager.i(TAG, "SplashActivity is finishing");
            return;
        }
        if (!splashAdEnabled) {
            LogManager.i(TAG, "setLocalGif isSplashAdShow false");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
            return;
        }
        skipType = 2;
        setLocalGifImpl(url);
    }

    /**
     * Loads the file named after lastGifAdUrl, whatever was passed in; url is only the tap target
     * handed on to onGifLoaded. With no such file, nothing is shown.
     */
    public final void setLocalGifImpl(final String url) {
        LogManager.i(TAG, "setLocalGifIml filename ");
        File gifFile = new File(getApplicationContext().getFilesDir() + "/startupGifAd/" + getFileName(lastGifAdUrl));
        if (gifFile.exists()) {
            showSplashContent();
            Glide.with(this).load(Uri.fromFile(gifFile)).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop().listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    LogManager.i(TAG, "onResourceReady gif");
                    return onGifLoaded(url);
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    LogManager.i(TAG, "onLoadFailed gif");
                    return onGifLoadFailed();
                }
            }).into(gifAdImage);
        }
    }

    /**
     * Falls back to the static network ad through message 100; returning false leaves the failure
     * to Glide's usual handling.
     */
    public final boolean onGifLoadFailed() {
        if (handler != null) {
            handler.sendEmptyMessage(100);
        }
        return false;
    }

    /**
     * Runs when the cached image has loaded: it shows the image with the click-through area,
     * starts the countdown and reports the image as shown.
     */
    public final boolean onGifLoaded(final String url) {
        isStaticAd = false;
        gifAdImage.setVisibility(View.VISIBLE);
        clickJumpLayout.setVisibility(View.VISIBLE);
        if (videoBlackBackground != null) {
            videoBlackBackground.setVisibility(View.GONE);
        }
        // The image's tap target goes into staticAdPrdUrl, so onClick and dealSkip treat a tap on
        // the image like a static ad click.
        staticAdPrdUrl = url;
        //开始计时
        if (handler != null) {
            LogManager.i(TAG, "setLocalGifIml mLastTime=" + remainingSeconds);
            handler.post(tickRunnable);//刷新计时线程
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.jallevio_white));
            Message message = handler.obtainMessage(5);
            handler.sendMessage(message);
        }
        countdownText.setVisibility(View.VISIBLE);
        countdownText.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        HiAnalyticsControl.reportHiAnalyticsValue(SplashActivity.this, "100011908",
                new HiAnalytcsSplash(lastGifAdUrl, lastGifAdPrdUrl, "1", null));
        LogManager.i(TAG, "onResourceReady gif2");
        return false;
    }

    public final void reportStaticAdShow() {
        // Reported from drawStaticAd with the current static ad URLs.
        HiAnalyticsControl.reportHiAnalyticsValue(SplashActivity.this, "100011904",
                new HiAnalytcsSplash(staticAdPicUrl, staticAdPrdUrl, "1", null));
    }

    public final void reportVideoAdShow() {
        // Uses lastVideoAdPicUrl, which setLocalVideoImpl has just updated, together with the
        // response's videoAdPrdUrl.
        HiAnalyticsControl.reportHiAnalyticsValue(SplashActivity.this, VIDEO_ADS,
                new HiAnalytcsSplash(lastVideoAdPicUrl, videoAdPrdUrl, "1", null));
    }

    /**
     * Reports a static ad click or a cached-image click, depending on isStaticAd.
     */
    public final void reportAdClick() {
        if (isStaticAd) {
            HiAnalyticsControl.reportHiAnalyticsValue(SplashActivity.this,
                    "100011903", new HiAnalytcsSplash(staticAdPicUrl,
                            staticAdPrdUrl, null, "1"));
        } else {
            HiAnalyticsControl.reportHiAnalyticsValue(SplashActivity.this,
                    "100011907", new HiAnalytcsSplash(lastGifAdUrl,
                            lastGifAdPrdUrl, null, "1"));
        }
    }

    /**
     * Closes the entry span opened by generateSpanId with the same page and span ids; finish()
     * calls it each time it is not ignored.
     */
    public final void reportSplashEnd() {
        LogManager.i(TAG, "splash ended");
        splashFinished = true;
        HashMap<String, Object> mapTmp = new HashMap<>();
        mapTmp.put("e2eId", mE2eId);
        mapTmp.put("parentSpanId", "0");
        mapTmp.put("name", "entry");
        mapTmp.put("stage", "end");
        mapTmp.put("spanId", mSpanId);
        HashMap<String, String> map = new HashMap<>();
        map.put("category", "Native\u542f\u52a8\u9875");
        mapTmp.put("content", map);
        HmiLogControl.generateSpanFromRn(this, mapTmp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SplashAllScreenAdsEntity allScreenAdsEntity) {
        LogManager.i(TAG, "3 onEvent SplashAllScreenAdsEntity");
    }

    /**
     * Any finish() attempted between here and onResume is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogManager.i(TAG, "onPause");
        paused = true;
        if (!splashFinished) {
            removeUselessSpan();
        }
    }

    /**
     * Returning to a paused splash ends it at once instead of restarting the ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogManager.i(TAG, "onResume start-abc isPause:" + paused);
        if (paused) {
            paused = false;
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogManager.i(TAG, "onStop");
        // When the whole app has gone to the background, the startup spans are dropped.
        if (JallevioFrameworkApplication.getInstance().isPackageBackground()) {
            LogManager.i(TAG, "onStop removeUselessSpan");
            removeUselessSpan();
        }
    }

    /**
     * Cancels the timer, removes queued messages and releases the player; the fields are nulled,
     * so late callbacks that check them stop.
     */
    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(joinPoint);
        super.onDestroy();
        LogManager.i(TAG, "onDestroy " + "mLastTime:" + remainingSeconds);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (videoView != null) {
            videoView.release();
        }
        gifFileList = null;
        EventBus.getDefault().unregister(this);
        ActivityCleaner.releaseActivity(this);
    }

    /**
     * Only two ids act here; the other registered views, the background and the video, fall to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startupad_countdown://立即跳过
                LogManager.i(TAG, "onClick startupad_countdown");
                // A skip pauses the video, reports the skip for the ad type shown (nothing is
                // reported when skipType is still 0) and finishes.
                if (videoView != null) {
                    videoView.pause();
                }
                if (skipType == 1) {
                    reportSkip("1", staticAdPicUrl, staticAdPrdUrl);
                } else if (skipType == 2) {
                    reportSkip("2", lastGifAdUrl, lastGifAdPrdUrl);
                } else if (skipType == 3) {
                    reportSkip("3", lastVideoAdPicUrl, videoAdPrdUrl);
                } else {
                    LogManager.i(TAG, "skippingType" + skipType);
                }
                finish();
                break;
            case R.id.lin_click_jump://点击进入
                LogManager.i(TAG, "prdUrl -- mAdPrdUrl");
                // The video jump URL takes priority over the static one. The clicked flag is set
                // before finish() so dealSkip forwards the URL, and the click is reported
                // afterwards.
                if (!TextUtils.isEmpty(videoAdPrdUrl)) {
                    videoAdClicked = true;
                    finish();
                    reportVideoAdClick();
                } else {
                    LogManager.d(TAG, "onClick: will do nothing because AdPrdUrl = null!");
                    // With neither URL set, the tap is ignored and the countdown goes on.
                    if (TextUtils.isEmpty(staticAdPrdUrl)) {
                        LogManager.d(TAG, "onClick: will do nothing because AdPrdUrl = null!");
                    } else {
                        staticAdClicked = true;
                        finish();
                        reportAdClick();
                    }
                }
                break;
            default:
                break;
        }
    }

    public final void reportVideoAdClick() {
        // Reports only after a video click has set the flag.
        if (videoAdClicked) {
            HiAnalyticsControl.reportHiAnalyticsValue(SplashActivity.this, VIDEO_CLICK,
                    new HiAnalytcsSplash(lastVideoAdPicUrl, videoAdPrdUrl, null, "1"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the timer, clears paused so finish() is not ignored, and leaves through
        // exit() without a next screen; the key event still reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            paused = false;
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves the countdown one step. Cancelling the 8-second timer at each step keeps it from
     * ending the splash while the ad runs, and cancelling a timer that is already cancelled has no
     * effect.
     */
    public final void tickCountdown() {
        remainingSeconds--;
        LogManager.i(TAG, "handleMessage mCountDownTimer.cancel()");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //显示剩余时间
        if (countdownText != null) {
            // The plural resource gets the count both as quantity and as the format argument.
            countdownText.setText(getResources().getQuantityString(R.plurals.countdown, remainingSeconds, remainingSeconds));
        }
        if (handler != null) {
            handler.postDelayed(tickRunnable, 1000);
        }
    }

    public final void reportSkip(String type, String sourcePicUrl, String sourceLinkUrl) {
        // Skip event payload; LinkedHashMap keeps the keys in the order type, URL, ADID, click.
        LinkedHashMap<String, Object> splashAdsMap = new LinkedHashMap<>();
        splashAdsMap.put("type", type);
        splashAdsMap.put("URL", sourcePicUrl);
        splashAdsMap.put("ADID", sourceLinkUrl);
        splashAdsMap.put("click", "1");
        HiAnalyticsControl.reportMapValue(SplashActivity.this, VIDEO_CLOSE, splashAdsMap);
    }
}
