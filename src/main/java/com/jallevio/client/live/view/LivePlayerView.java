/*
 * Hosts a live stream either as a native ExoVideoView stream started by playVideo or as an H5 page
 * loaded by loadWebUrl, inside one inflated layout that also holds background images, a spinner
 * and retry or message panels. Play state reports from the video view go through
 * setupVideoListener into retryPrepare and setStateAndUi, which switch which of those layers is
 * visible. Backgrounds come from the activity info, picked by screen breakpoint, loaded with Glide
 * and positioned by a scale matrix. Each background also sets the status bar icon shade from the
 * colour of the image strip under the status bar. Retries share retryCount, mPrepareCount and one
 * lazily created Runnable, and stopPlayback releases the player and cancels any pending retry.
 */
package com.jallevio.client.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallevio.client.common.uibase.breakpoint.JallevioBreakpointSystem;
import com.jallevio.client.framework.exo.AbstractPlayer;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.live.R;
import com.jallevio.client.live.activity.LiveActivity;
import com.jallevio.client.live.bean.BackGroundImageConfig;
import com.jallevio.client.live.bean.QueryLiveActivityInfoResp;
import com.jallevio.client.live.manager.MuduLiveCommentManager;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import unnamed.LiveLayoutHelper;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.UIViewUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.live.callback.WebViewShowCustomCallback;
import unnamed.PlayErrorCallback;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import unnamed.LogManager;

/**
 * Live 播放器
 */
public class LivePlayerView extends LinearLayout {
    private static final String TAG = LivePlayerView.class.getName();

    /**
     * 播放状态：异常，显示重试界面
     */
    private static final int STATE_PREPARE = -1;

    /**
     * 播放状态：显示加载中
     */
    private static final int STATE_PLAYING = 1;

    /**
     * 空白状态(重新拉流)
     */
    private static final int STATE_CLEAR = 5;

    /**
     * 播放状态：显示视频画面
     */
    private static final int STATE_ENDED = 3;

    /**
     * 播放器实例
     */
    private ExoVideoView videoView;

    /**
     * web容器，用于h5
     */
    private JallevioWebView webView;

    /**
     * 重试view
     */
    private TextView retryText;

    /**
     * Stored by init and used for resources, Glide loads, breakpoint checks and status bar
     * changes.
     */
    private Context context;

    /**
     * Created on the first retry and reused, so postRetry and stopPlayback can remove the same
     * pending instance from the handler.
     */
    private Runnable retryRunnable;

    private AppCompatImageView contentImage;

    private AppCompatImageView contentSideImage;

    private RelativeLayout progressBar;

    private RelativeLayout videoLayout;

    private TextView errorMsgText;

    private ImageView errorIcon;

    /**
     * Last non-empty URL given to playVideo; the retry Runnable reads it when it runs, not when it
     * is created.
     */
    private String videoUrl;

    /**
     * Set to true by loadWebUrl as soon as the load starts, not when the page finishes, and back
     * to false by playVideo.
     */
    private boolean webLoaded = false;

    private FrameLayout videoContainer;

    private WebViewShowCustomCallback callBackListener;

    private OnTouchListener touchListener;

    private String activityCode;

    private String liveName;

    /**
     * webView 和 videoContainer 调整布局时参考的上下方view
     */
    private View overlayTop, overlayBottom;

    private PlayErrorCallback playErrorCallback;

    private boolean jallevioError;

    private TextView retryTipText;

    /**
     * Counts delayed restarts through retryPrepare; nothing in this class resets it, so the
     * three-attempt limit spans the life of the view.
     */
    private int retryCount;

    /**
     * Holds the last value passed to setStateAndUi, including values that match no branch of its
     * switch.
     */
    private int state = STATE_PREPARE;

    /**
     * Kept so the same listener can be attached to retryText, and so STATE_CLEAR can run it
     * through callOnClick.
     */
    private OnClickListener retryClickListener;

    private boolean backgroundLoaded = false; // 背景图片加载状态标志

    /**
     * True once showRetryError has put up the retry panel; hideError, showNotStarted and
     * showEmptyState set it back to false.
     */
    private boolean retryShown = false;

    /**
     * Every constructor routes to init, so the layout is inflated and bound however the view is
     * created.
     */
    public LivePlayerView(Context context) {
        super(context);
        init(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 判断当前屏幕宽高类型，判断图片类型
     * @return int 返回图片类型
     */
    private int getImgTypeForScreen() {
        int screenWidth = ViewUtils3.getWindowWidth(context);
        int screenHeight = ViewUtils3.getWindowHeight(context);

        // Maps breakpoints to an image type: small width with a high or mid ratio gives 1, medium
        // or large width with medium height gives 2, medium or large width with large height gives
        // 3. Anything else gives -1, which setLiveBackground treats as "use the default
        // background".
        if (JallevioBreakpointSystem.isSmWidthHighRatio(screenWidth, screenHeight) ||
            JallevioBreakpointSystem.isSmWidthMidRatio(screenWidth, screenHeight)) {
            return 1;
        } else if (JallevioBreakpointSystem.isMdWidthMdHeight() ||
            JallevioBreakpointSystem.isLgWidthMdHeight()) {
            return 2;
        } else if (JallevioBreakpointSystem.isMdWidthLgHeight() ||
            JallevioBreakpointSystem.isLgWidthLgHeight()) {
            return 3;
        }
        return -1;
    }

    // 是否按0.4的比例计算背景图偏移
    private boolean isWideScreen(int screenWidth, int screenHeight, View targetView) {
        // The side image always counts as wide, so its overflow offset always uses the 0.4 factor
        // whatever the breakpoint. Only the first check uses the passed width and height.
        return JallevioBreakpointSystem.isSmWidthHighRatio(screenWidth, screenHeight) ||
            JallevioBreakpointSystem.isMdWidthLgHeight() ||
            JallevioBreakpointSystem.isLgWidthLgHeight() ||
            targetView == contentSideImage;
    }

    /**
     * Only the web page and the custom fullscreen container count here; a visible native video
     * view makes this return false.
     */
    public boolean isContentVisible() {
        return webView.getVisibility() == VISIBLE || videoContainer.getVisibility() == VISIBLE;
    }

    /**
     * refreshOverlay hands these to LiveLayoutHelper.adjustOverlayLayout. loadWebUrl calls
     * refreshOverlay at once, so views set afterwards only take effect on a later refreshOverlay
     * call.
     */
    public void setOverlayViews(View topView, View bottomView) {
        this.overlayTop = topView;
        this.overlayBottom = bottomView;
    }

    /**
     * 动态设置背景图片
     *
     * @param imgConfig 包含URL及宽高比参数的配置对象
     * @param view      需要设置背景图片的ImageView对象
     */
    private void setBackgroundImage(BackGroundImageConfig imgConfig, ImageView view) {
        // An empty URL resets both contentImage and contentSideImage to the default, not only the
        // view passed in.
        if (!BaseUtils.isEmpty(imgConfig.getImageUrl())) {
            loadBackgroundImage(context, imgConfig.getImageUrl(), view);
        } else {
            setDefaultBackground();
        }
    }

    /**
     * 加载背景图片并调整大小和颜色
     *
     * @param context  上下文环境
     * @param imageUrl 图片URL
     * @param view     需要加载图片的ImageView对象
     */
    private void loadBackgroundImage(Context context, String imageUrl, View view) {
        // Returns without touching backgroundLoaded or the view, so whatever image was shown
        // before stays.
        if (context == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Glide refuses to start a load for a destroyed Activity, so this check avoids that
        // exception.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        GlideUrl glideUrl = ImageLoader.buildGlideUrl(imageUrl);
        // RESOURCE caches the decoded, transformed image on disk, so a reload skips decoding the
        // source again.
        Glide.with(context)
            .load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .format(DecodeFormat.DEFAULT)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The parameter is typed as View; on success, targets that are not ImageViews
                    // are ignored.
                    if (!(view instanceof ImageView)) {
                        return;
                    }
                    // Both background loads write this one flag, so when two loads finish it holds
                    // the result of whichever callback ran last.
                    backgroundLoaded = true; // 背景加载成功
                    applyImageScale(resource, (ImageView) view, context);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    backgroundLoaded = false;
                    ((ImageView) view).setImageDrawable(errorDrawable);
                }
            });
    }

    /**
     * 根据资源大小设置状态栏颜色
     *
     * @param drawable 资源图片
     * @param w        资源图片宽度
     * @param h        资源图片高度
     * @param context  上下文环境
     */
    private void applyStatusBarColor(Drawable drawable, int w, int h, Context context) {
        // Only bitmap drawables can be sampled, and only an Activity window can change its status
        // bar.
        if (!(drawable instanceof BitmapDrawable) || !(context instanceof Activity)) {
            return;
        }
        // Averages the top-left w by h region of the bitmap and takes the text colour that
        // contrasts with it. Black means the strip is light, so the status bar icons are set dark.
        int color = UIViewUtils.contrastingTextColor(UIViewUtils.averageColor(
                ((BitmapDrawable) drawable).getBitmap(),
                0, 0, w, h
        ));
        ViewUtils3.setStatusBarDarkIcons((Activity) context, color == Color.BLACK);
    }

    /**
     * 根据图片大小设置图片的缩放比例，使图片居中显示
     *
     * @param resource 资源图片
     * @param imageView 需要设置缩放比例的ImageView对象
     * @param context 上下文环境
     */
    private void applyImageScale(@NonNull Drawable resource, ImageView imageView, Context context) {
        // Scales the image so its width fills the target width, then fits or shifts it vertically.
        // Example: screen width 1080 and image 720x2400 give scale 1.5 and newHeight 3600. With
        // screen height 2340 and status bar 80, h is 2260, so the image overflows and the matrix
        // branch runs.
        Matrix matrix = new Matrix();
        int w = UIViewUtils.getScreenWidth(context);
        // The side image spans the screen minus the panel width. Loading it also calls onRecover
        // on the error callback.
        if (imageView == contentSideImage) {
            int pad = LiveLayoutHelper.getPanelWidth(context);
            w = UIViewUtils.getScreenWidth(context) - pad;
            clearPlayError();
        }
        LogManager.logInfo(TAG, "w -> " + w);
        float scale = (float) w / resource.getIntrinsicWidth();
        matrix.postScale(scale, scale);
        int newHeight = (int) (resource.getIntrinsicHeight() * scale);
        int h = UIViewUtils.getScreenHeight(context) - UIViewUtils.getStatusBarHeight(context);
        LogManager.logInfo(TAG, "h -> " + h);
        //图片高度 <= 当前设备可用高度
        if (newHeight <= h) {
            applyStatusBarColor(resource, resource.getIntrinsicWidth(),
                    context.getResources().getDimensionPixelSize(R.dimen.font50), context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(resource);
        } else {
            // Continuing the example with the default 0.45 factor: yTran = (3600 - 2260) * 0.45 =
            // 603 px of the overflow is cut from the top, and the rest from the bottom.
            float yTran = computeImageOffset(w, h, newHeight, imageView);
            // Converts the hidden top part plus the status bar strip back to image pixels. With
            // font50 at 150 px, barH = (603 + 150) / 1.5 = 502, so sampling covers what ends up
            // under the status bar.
            int barH = (int) ((yTran + context.getResources().getDimensionPixelSize(R.dimen.font50)) / scale);
            applyStatusBarColor(resource, resource.getIntrinsicWidth(), barH, context);
            // Applied after postScale, so the shift is in screen pixels and moves the scaled image
            // up by yTran.
            matrix.postTranslate(0, -yTran);
            // An ImageView only uses setImageMatrix when its scale type is MATRIX, so this must be
            // set for the offset to apply.
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            imageView.setImageMatrix(matrix);
            imageView.setImageDrawable(resource);
        }
    }

    /**
     * Picks how much of the overflow is hidden above the view: 0.4 for wide cases, 0.3 for small
     * width with a mid ratio, otherwise 0.45. With 1000 px of overflow that is 400, 300 or 450 px.
     * The width passed in may be the reduced side width.
     */
    private float computeImageOffset(int w, int h, int newHeight, View targetView) {
        float yTran;
        if (isWideScreen(w, h, targetView)) {
            yTran = (newHeight - h) * 0.4f;
        } else if (JallevioBreakpointSystem.isSmWidthMidRatio(w, h)) {
            yTran = (newHeight - h) * 0.3f;
        } else {
            yTran = (newHeight - h) * 0.45f;
        }
        return yTran;
    }

    /**
     * 清除界面重试数据
     */
    private void clearPlayError() {
        // Does nothing when no callback has been set through setPlayError.
        if (playErrorCallback != null) {
            playErrorCallback.onRecover();
        }
    }

    /**
     * 通知播放异常
     */
    public void reportPlayError() {
        if (playErrorCallback != null) {
            playErrorCallback.onError();
        }
    }

    /**
     * 重新拉流，超过3次则显示重试界面
     */
    private void retryPrepare() {
        // Pre-increment, so failures one to three each post a delayed restart and the fourth
        // switches to STATE_PREPARE, which shows the retry panel.
        if (++retryCount <= 3) {
            if (retryRunnable == null) {
                retryRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reads videoUrl at run time, so a URL set by a later playVideo call is
                        // used. If no URL was ever set, the retry panel is shown instead.
                        String url = videoUrl;
                        if (!TextUtils.isEmpty(url)) {
                            // Releases the old player before setting the path again, so the
                            // restart begins from a fresh pipeline.
                            videoView.release();
                            videoView.setVideoPath(url, false);
                            videoView.start();
                        } else {
                            setStateAndUi(STATE_PREPARE);
                        }
                    }
                };
            }
            postRetry();
        } else {
            setStateAndUi(STATE_PREPARE);
        }
    }

    /**
     * 延迟重试
     */
    private void postRetry() {
        // getHandler is null while the view is detached; in that case the retry is dropped and
        // retryCount has already advanced.
        Handler mHandler = getHandler();
        if (mHandler != null) {
            // Removing before posting collapses failures that arrive within the 50 ms delay into
            // one pending restart.
            mHandler.removeCallbacks(retryRunnable);
            mHandler.postDelayed(retryRunnable, 50);
        }
    }

    /**
     * 设置默认背景
     */
    private void setDefaultBackground() {
        // Clears the flag so applyBackgroundTint stops acting until a new image loads.
        backgroundLoaded = false;
        contentImage.setImageDrawable(context.getDrawable(R.drawable.shape_bg_live_player));
        contentSideImage.setImageDrawable(context.getDrawable(R.drawable.shape_bg_live_player));
        if (context instanceof Activity) {
            // The default backdrop gets light status bar icons.
            ViewUtils3.setStatusBarDarkIcons((Activity) context, false);
        }
    }

    /**
     * 更新视频画面
     */
    public void updateVideoSize(int vw, int vh) {
        // Skipped when the video view is GONE, as in web mode; an INVISIBLE view is still resized
        // so it is ready when shown.
        if (videoView != null && videoView.getVisibility() != View.GONE) {
            LiveLayoutHelper.layoutVideoByRatio(videoView, vw, vh, context);
        }
    }

    /**
     * 重置播放器状态
     */
    public void reset() {
        // 重置状态
        setStateAndUi(STATE_PREPARE);
        // reset view
        hideError();
        // STATE_PREPARE above ran hideAll through showRetryError, so the video view is already
        // INVISIBLE, isShown() is false and the spinner appears. hideError then removes the retry
        // panel.
        showProgressBar();
        videoView.setVisibility(INVISIBLE);
        webView.setVisibility(GONE);
        videoContainer.setVisibility(GONE);
    }

    /**
     * 设置web激活状态
     */
    public void setWebActive(boolean active) {
        // resumeTimers acts on JavaScript timers for every WebView in the process, not just this
        // one.
        if (active) {
            webView.onResume();
            webView.resumeTimers();
        } else {
            webView.onPause();
        }
    }

    /**
     * 设置重试点击事件
     */
    public void setRetryClickListener(OnClickListener retryClick) {
        // Applied to retryText at once as well as stored, because init has already bound retryText
        // by the time this can be called.
        this.retryClickListener = retryClick;
        if (retryText != null) {
            retryText.setOnClickListener(retryClick);
        }
    }

    /**
     * 设置UI状态
     */
    public void setStateAndUi(int state) {
        // PREPARE shows the retry panel over the default background. PLAYING shows the spinner
        // unless the video is already on screen. ENDED reveals the video and reports the final
        // screen. CLEAR simulates a tap on retry so its listener re-pulls the stream; other values
        // are only stored.
        this.state = state;
        switch (state) {
            case STATE_PREPARE:
                hideProgressBar();
                showRetryError();
                setLiveBackground(null);
                break;

            case STATE_PLAYING:
                hideError();
                showProgressBar();
                break;

            case STATE_ENDED:
                hideError();
                hideProgressBar();
                videoView.setVisibility(VISIBLE);
                // The web client's onPageFinished also calls reportFinalScreen, so both the native
                // path and the web path report it.
                reportFinalScreen();
                break;

            case STATE_CLEAR:
                if (retryText != null) {
                    retryText.callOnClick();
                }
                break;

            default:
                break;
        }
    }
    /**
     * Builds the page analytics payload from the code and name set through the setters. It is only
     * sent when the context is a LiveActivity, marking the end stage before reporting the span.
     */
    private void reportFinalScreen() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("category", "直播落地页");
        dataMap.put("pageTitle", "直播落地页");
        dataMap.put("instanceId", activityCode);
        dataMap.put("instanceName", liveName);
        if (context instanceof LiveActivity) {
            ((LiveActivity) context).markScreenStage("end", "finalScreen");
            ((LiveActivity) context).reportEntrySpan("end", dataMap);
        }
    }

    /**
     * 背景图加载成功后应用滤镜
     */
    public void applyBackgroundTint() {
        // Driven by backgroundLoaded, so a failed load or the default background skips
        // LiveLayoutHelper.syncScrollView.
        if (!backgroundLoaded) {
            // 仅图片加载成功后执行滤镜
            return;
        }
        LiveLayoutHelper.syncScrollView(contentImage, contentSideImage);
    }

    /**
     * 设置直播背景
     *
     * @param liveActivityInfoResp 直播间活动信息
     */
    public void setLiveBackground(QueryLiveActivityInfoResp liveActivityInfoResp) {
        // Null also arrives from the STATE_PREPARE branch of setStateAndUi, which is how error
        // states fall back to the default backdrop.
        if (liveActivityInfoResp == null) {
            setDefaultBackground();
            return;
        }
        int imgType = getImgTypeForScreen();
        if (imgType == -1) {
            setDefaultBackground();
        } else {
            // The main image uses the config for the current breakpoint type, while the side image
            // always uses the type 1 config.
            setBackgroundImage(liveActivityInfoResp.getImgConfigByType(imgType), contentImage);
            setBackgroundImage(liveActivityInfoResp.getImgConfigByType(1), contentSideImage);
        }
    }

    /**
     * 设置播放器事件监听
     */
    public void setPlayerEventListener(AbstractPlayer.PlayerEventListener listener) {
        if (videoView != null) {
            videoView.setPlayerEventListener(listener);
        }
    }

    /**
     * 初始化 (视图控件绑定&属性初始化&WebSettings设置)
     */
    private void init(Context context) {
        // Inflated without a root; bindViews adds it with centred MATCH_PARENT params, so the
        // layout root's own params are not used.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.live_player, null);
        this.context = context;
        // Binding only happens when the root is a ViewGroup; the WebView setup below relies on
        // webView having been bound here.
        if (view instanceof ViewGroup) {
            bindViews((ViewGroup) view);
        }
        WebViewUtils conf = new WebViewUtils(this.context, webView);

        conf.setChromeClient(new BaseFilterLogWebChromeClient() {
            // Forwards fullscreen enter and exit requests from the page to callBackListener before
            // the base client handles them; with no listener only the base behaviour runs.
            @Override
            public void onHideCustomView() {
                if (callBackListener != null) {
                    callBackListener.hideCustom();
                }
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                if (callBackListener != null) {
                    callBackListener.showCustom(view, customViewCallback);
                }
                super.onShowCustomView(view, customViewCallback);
            }
        });

        conf.setWebViewClient(new BaseWebViewClient(this.context) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on each page-finished callback, so one load that finishes more than once
                // reports the final screen more than once.
                super.onPageFinished(view, url);
                reportFinalScreen();
            }
        });
        conf.setupWebView();

        // 允许视频自动播放
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The retry and message panels start hidden; visibility is always switched on their parent
        // containers, not on the text views.
        setParentVisibility(retryText, GONE);
        setParentVisibility(errorMsgText, GONE);
        if (retryClickListener != null) {
            retryText.setOnClickListener(retryClickListener);
        }
        // The video listener is attached last, after every view the state handlers touch has been
        // bound.
        setupVideoListener();
    }

    private void setParentVisibility(TextView view, int visibility) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).setVisibility(visibility);
        }
    }

    private void setupVideoListener() {
        videoView.setOnStateChangeListener(new ExoVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // A -1 report goes to the retry path. A 6 report shows the spinner and counts
                // toward a forced retry. A 7 report is ignored. Any other value goes straight to
                // setStateAndUi, so 1, 3 and 5 reach the PLAYING, ENDED and CLEAR branches.
                switch (playState) {
                    case -1:
                        retryPrepare();
                        break;
                    case 6:
                        setStateAndUi(STATE_PLAYING);
                        mPrepareCount++;
                        LogManager.LogFacade.debug(TAG, "mPrepareCount = " + mPrepareCount);
                        //多次播放不出来重试
                        if (mPrepareCount > 3) {
                            mPrepareCount = 0;
                            retryPrepare();
                        }
                        break;
                    case 7:
                        break;
                    default:
                        setStateAndUi(playState);
                        break;
                }

            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
    }

    /**
     * Counts 6 reports from the player; it is reset only when it passes 3.
     */
    private int mPrepareCount;

    /**
     * 绑定视图控件
     */
    private void bindViews(ViewGroup view) {
        // Fills this LinearLayout and centres the inflated content.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(view, layoutParams);
        videoView = view.findViewById(R.id.ivv_live_video);
        videoContainer = view.findViewById(R.id.videoContainer);
        videoView.setScreenScaleType(3);
        // Kept INVISIBLE until STATE_ENDED, so the spinner stays up while the stream starts.
        videoView.setVisibility(INVISIBLE);
        retryText = view.findViewById(R.id.tv_live_retry);
        retryTipText = view.findViewById(R.id.tv_retry_tip);
        contentImage = view.findViewById(R.id.content_layout);
        contentSideImage = view.findViewById(R.id.content_layout_side);
        errorMsgText = view.findViewById(R.id.tv_error_msg);
        errorIcon = view.findViewById(R.id.iv_error_icon);
        progressBar = view.findViewById(R.id.progress_bar);
        videoLayout = view.findViewById(R.id.rl_live_video);

        webView = view.findViewById(R.id.wv_iframe_video);
        // A transparent WebView lets the background images underneath show around the page
        // content.
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        videoView.setLivePage(true);
    }

    /**
     * 播放视频
     */
    public void playVideo(String url) {
        // An empty or null URL is ignored, leaving every view and field as it was.
        if (!TextUtils.isEmpty(url)) {
            // Only a GONE view, as left by web mode, is promoted here. An INVISIBLE one stays
            // hidden until STATE_ENDED makes it visible.
            if (videoView.getVisibility() == GONE) {
                videoView.setVisibility(VISIBLE);
            }
            videoContainer.setVisibility(GONE);
            webView.setVisibility(GONE);
            webLoaded = false;
            this.videoUrl = url;
            // The URL is stored before the path is set, so a failure during start can already be
            // retried with it.
            videoView.setVideoPath(url, false);
            startVideo();
        }

    }

    /**
     * 加载web url
     */
    public void loadWebUrl(String url) {
        // Hiding the video view with GONE also stops updateVideoSize from resizing it while the
        // page is shown.
        videoView.setVisibility(GONE);
        webView.setVisibility(VISIBLE);
        // Uses the listener set by setOnTouchEvent at call time; a later setOnTouchEvent call does
        // not reach this WebView until the next loadWebUrl.
        webView.setOnTouchListener(touchListener);
        setWebActive(true);
        webView.loadUrl(url);
        webLoaded = true;
        //清空错误界面
        hideError();
        // Runs after the WebView is made visible, because refreshOverlay only lays out visible
        // containers.
        refreshOverlay();
        MuduLiveCommentManager.getInstance().setCallback(null);
    }

    /**
     * 刷新覆盖层
     */
    public void refreshOverlay() {
        // 处理 WebView 的布局
        if (webView != null && webView.getVisibility() == View.VISIBLE) {
            // Each container is adjusted only while it is visible, so hidden ones keep their
            // previous layout.
            LiveLayoutHelper.adjustOverlayLayout(webView, context, overlayTop, overlayBottom);
        }

        // 处理 videoContainer 的布局
        if (videoContainer != null && videoContainer.getVisibility() == View.VISIBLE) {
            LiveLayoutHelper.adjustOverlayLayout(videoContainer, context, overlayTop, overlayBottom);
        }
    }

    /**
     * 是否已经加载过web
     */
    public boolean isWebLoaded() {
        return webLoaded;
    }

    /**
     * 开始播放视频
     */
    public void startVideo() {
        videoView.start();
    }

    public ExoVideoView getVideoView() {
        return videoView;
    }

    public void setCallBackListener(WebViewShowCustomCallback customLayoutLister) {
        this.callBackListener = customLayoutLister;
    }

    public void setOnTouchEvent(OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }

    /**
     * 设置视频尺寸变化监听
     */
    public void setOnVideoSizeChanged(ExoVideoView.OnVideoSizeChangedListener onSizeChangedListener) {
        // videoView is bound in init, so this only works once construction has completed.
        this.videoView.setOnVideoSizeChanged(onSizeChangedListener);
    }

    /**
     * 重置背景图滚动
     */
    public void resetScroll() {
        // Scrolls the main background back to its origin and hides the side background by making
        // it fully transparent.
        this.contentImage.scrollTo(0, 0);
        contentSideImage.setAlpha(0F);
    }

    public void setPlayError(PlayErrorCallback playError) {
        this.playErrorCallback = playError;
    }

    /**
     * Releases the player and removes any posted retry, so a pending Runnable cannot restart the
     * stream after stopping.
     */
    public void stopPlayback() {
        videoView.release();
        Handler mHandler = getHandler();
        if (retryRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(retryRunnable);
        }
    }

    public void setJallevioError(boolean isJallevioError) {
        this.jallevioError = isJallevioError;
    }

    public void setmActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setmLiveName(String liveName) {
        this.liveName = liveName;
    }

    /**
     * web容器中的webview资源清理
     */
    public void destroyWeb() {
        // A destroyed WebView cannot be used again, so loadWebUrl and setWebActive must not be
        // called after this.
        webView.destroy();
    }

    /**
     * 隐藏错误信息
     */
    private void hideError() {
        // Also hides the spinner, so callers that want it shown, like the PLAYING branch, call
        // showProgressBar afterwards.
        retryShown = false;
        setParentVisibility(retryText, GONE);
        setParentVisibility(errorMsgText, GONE);
        progressBar.setVisibility(GONE);
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    /**
     * 显示进度条
     */
    private void showProgressBar() {
        // isShown is also false while the view is detached or has a hidden ancestor, so the
        // spinner shows in those cases too.
        if (videoView == null || !videoView.isShown()) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏所有
     */
    private void hideAll() {
        // The video view is made INVISIBLE while the web surfaces are GONE, matching the check in
        // playVideo that only promotes GONE.
        progressBar.setVisibility(GONE);
        videoView.setVisibility(INVISIBLE);
        webView.setVisibility(GONE);
        videoContainer.setVisibility(GONE);
    }

    /**
     * VISIBLE swaps the WebView for the container holding the given view. Any other value brings
     * the WebView back and empties the container.
     */
    public void setCustomView(int visibility, View view) {
        videoContainer.setVisibility(visibility);
        if (visibility == VISIBLE) {
            webView.setVisibility(GONE);
            videoContainer.addView(view);
        } else {
            webView.setVisibility(VISIBLE);
            videoContainer.removeAllViews();
        }
    }

    /**
     * 无数据
     */
    public void showNoData() {
        retryShown = false;
        // Goes through STATE_PREPARE for the default background and hidden spinner; the lines
        // below then replace the retry panel with the no-data message.
        setStateAndUi(STATE_PREPARE);
        errorMsgText.setText(context.getResources().getString(R.string.live_no_data));
        errorIcon.setImageResource(R.drawable.live_no_activity);
        setParentVisibility(retryText, GONE);
        setParentVisibility(errorMsgText, VISIBLE);
        hideAll();
    }

    /**
     * 未开播
     */
    public void showNotStarted() {
        retryShown = false;
        // Same sequence as showNoData, with the not-started text and icon.
        setStateAndUi(STATE_PREPARE);
        errorMsgText.setText(context.getResources().getString(R.string.live_not_start));
        errorIcon.setImageResource(R.drawable.live_not_start);
        setParentVisibility(retryText, GONE);
        setParentVisibility(errorMsgText, VISIBLE);
        hideAll();
    }

    /**
     * 拉流异常，重试
     */
    public void showRetryError() {
        // Set before the panel is shown, so isRetryShown is already true during hideAll.
        retryShown = true;
        // E01 marks a jallevioError, and E02 marks any other pull failure.
        String text = jallevioError ? context.getResources().getString(R.string.live_retry_tip) + "(E01)" : context.getResources().getString(R.string.live_retry_tip) + "(E02)";
        retryTipText.setText(text);
        setParentVisibility(retryText, VISIBLE);
        setParentVisibility(errorMsgText, GONE);
        hideAll();
    }

    public boolean isRetryShown() {
        return retryShown;
    }

    /**
     * 打开直播频道，无数据
     */
    public void showEmptyState() {
        // Unlike showNoData, this leaves state and the background untouched and only swaps the
        // panels and hides the content.
        retryShown = false;
        errorMsgText.setText(context.getResources().getString(R.string.live_no_data));
        errorIcon.setImageResource(R.drawable.live_no_activity);
        setParentVisibility(retryText, GONE);
        setParentVisibility(errorMsgText, VISIBLE);
        hideAll();
    }
}
