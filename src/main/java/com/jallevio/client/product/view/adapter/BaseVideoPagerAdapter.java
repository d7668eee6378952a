/*
 * Builds the pages of a swipeable product gallery, one per non-empty picture URL, and on the first
 * page embeds a lazily created video player with its play button, cover and mute state.
 * buildPageList inflates each page, tags it with a PageHolder and passes it to bindItem, which
 * loads the image and appends the page to pageViews; the pager then only attaches and detaches
 * those prebuilt views. Nearly every video method first calls obtainVideo, which refreshes
 * currentPlayer from the first page's holder and creates and wires the player on first use. Player
 * callbacks, the play button and the host's onStartVideo/onResumeVideo calls all change the shared
 * isPaused, videoCompleted and pendingPlay flags, which decide whether the player or the play
 * button and cover are shown. destroy releases the player, bitmaps, dialog and listeners.
 */
package com.jallevio.client.product.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.huawei.jallevio.data.bean.PrdVideoInfo;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.BottomSaveImgDialog;
import com.jallevio.client.framework.view.JallevioPhotoView;
import com.jallevio.client.framework.view.listener.ExitVideoListener;
import com.jallevio.client.framework.view.listener.FullScreenListener;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.callback.IsMute;
import com.jallevio.client.product.entities.HiAnalyticsProduct;
import com.jallevio.client.product.entities.VideoEntityEvent;
import com.jallevio.client.product.fragment.GalleryActivity;
import com.jallevio.client.product.widget.media.ExoBaseViewControlView;
import com.jallevio.client.product.widget.media.ExoPlayerManager;
import com.jallevio.client.product.widget.media.ExoSimpleCallBack;
import com.jallevio.client.product.widget.media.ExoVideoPlayer;
import com.jallevio.client.product.widget.media.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceUtils;
import unnamed.FeatureFlags2;
import unnamed.GalleryDragDismissListener;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.NumberParser;
import unnamed.PhotoViewCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ToggleListener;
import unnamed.VideoCallback;
import unnamed.ViewUtils3;

/**
 * Pager adapter for the product gallery: picture pages and, on the first page, an optional video.
 */
public class BaseVideoPagerAdapter extends PagerAdapter {

    /**
     * When true, showCover makes coverView visible after playback is released; both are set from
     * outside.
     */
    public boolean coverVisible;
    public boolean videoCompleted;
    /**
     * Set when playback starts and cleared by releaseVideo; while true, a late-loading first-page
     * photo is hidden so it does not cover the video.
     */
    public boolean pendingPlay;
    public boolean isLandscape;
    public int playPosition;
    public boolean isSceneMode;
    public boolean hasCover;
    public String prdId;
    public String analyticsPrdId;
    public Context context;
    public PrdVideoInfo videoInfo;
    public ExoVideoPlayer currentPlayer;
    public View coverView;
    public int playType;
    /**
     * Photo views filled by instantiateItem; the same view is added again on each instantiation
     * until clearPhotoViews empties the list.
     */
    public List<JallevioPhotoView> photoViews = new ArrayList<>();
    public ImageView defaultImageView;// gallerysave img view
    /**
     * One page per non-empty picture URL, in URL order; index 0 is the page that can hold the
     * video, and getCount reports this size.
     */
    public List<View> pageViews = new ArrayList<>();
    public boolean isPaused;
    public ExoPlayerManager playbackHelper;
    public OrientationUtils videoControl;
    /**
     * Views whose bitmaps releaseBitmaps clears; loadImageByResolution adds the visible image of
     * each page.
     */
    public List<ImageView> imageViews = new ArrayList<>();
    public BottomSaveImgDialog gestureHandler;
    public IActivityDialogShowChangeListener activityDialogListener;
    public FullScreenListener playbackCallback;
    public ArrayList<String> picUrls;
    public View.OnClickListener galleryClickListener;
    public View.OnClickListener imageClickListener;
    public ToggleListener indicatorListener;
    public VideoCallback videoCallback;
    public FinishListener finishListener;
    /**
     * Routes every mute change to the player's icon, to the global FeatureFlags2.enabled flag that
     * isMuted reads, and to shared preferences under "MUTESTATE"; it needs currentPlayer to be
     * non-null when called.
     */
    public IsMute muteListener = new IsMute() {
        @Override
        public void onMuteChanged(boolean isMute) {
            currentPlayer.setMuteIcon(isMute);
            FeatureFlags2.enabled = isMute;
            SharedPerformanceManager.getDefaultInstance().putBoolean("MUTESTATE", FeatureFlags2.enabled);
        }
    };

    /**
     * Only stores its inputs; no page exists until buildPageList runs, so public fields such as
     * hasCover and isSceneMode must be set before that call.
     */
    public BaseVideoPagerAdapter(Context mContext, ArrayList<String> imageList, PrdVideoInfo prdVideoInfo, boolean landscape,
                                 boolean isPaused, View.OnClickListener galleryClickListener, View.OnClickListener imageClickListener, FullScreenListener playbackCallback,
                                 ToggleListener indicatorListener, VideoCallback videoCallback) {
        this.context = mContext;
        this.picUrls = imageList;
        this.videoInfo = prdVideoInfo;
        this.isLandscape = landscape;
        this.galleryClickListener = galleryClickListener;
        this.imageClickListener = imageClickListener;
        this.playbackCallback = playbackCallback;
        this.videoCallback = videoCallback;
        this.indicatorListener = indicatorListener;
        this.isPaused = isPaused;
    }


    /**
     * Creates a new orientation helper on each call, replacing any previous one; mode 1 means full
     * screen and 0 means not. The context must be an Activity or the cast fails.
     */
    public final void setupVideoControl(ExoVideoPlayer player, boolean isFullScreen) {
        videoControl = new OrientationUtils((Activity) context, player);
        int mode = isFullScreen ? 1 : 0;
        videoControl.setOrientationState(mode);
    }

    /**
     * Picks the same button id that buildPageList chose for the first page, so isSceneMode must
     * not change in between; returns null before any page exists.
     */
    public final ImageView getPlayButton() {
        if (!BaseUtils.isListEmpty(pageViews)) {
            int btnId = isSceneMode ? R.id.btn_scene_video_play : R.id.btn_init_start;
            return (ImageView) pageViews.get(0).findViewById(btnId);
        } else {
            return null;
        }
    }

    /**
     * Returns null when there are no pages or the first page is not a RelativeLayout, and returns
     * the unchanged currentPlayer when that page has no PageHolder tag.
     */
    public final ExoVideoPlayer obtainVideo() {
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "obtainVideo 1");
        if (BaseUtils.isListEmpty(pageViews)) {
            currentPlayer = null;
            return currentPlayer;
        }

        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "obtainVideo 2");
        View pageView = pageViews.get(0);
        RelativeLayout pageContainer = null;
        if (pageView instanceof RelativeLayout) {
            pageContainer = (RelativeLayout) pageView;
        }

        if (pageContainer == null) {
            return null;

        } else if (pageContainer.getTag() instanceof PageHolder) {
            PageHolder holder = (PageHolder) pageContainer.getTag();
            // The player is created only once per holder and only when video info exists; later
            // calls reuse holder.videoPlayer.
            if (holder.videoPlayer == null && videoInfo != null) {
                // The holder field is assigned before initPlayer, because initPlayer calls
                // setPaused, which calls obtainVideo again; that nested call finds the player
                // already set and does not create a second one.
                holder.videoPlayer = new ExoVideoPlayer(context);

                // creating video view for the first time.
                pageContainer.addView(holder.videoPlayer);
                if (holder.videoPlayer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.videoPlayer
                            .getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    holder.videoPlayer.setLayoutParams(params);
                }
                holder.videoPlayer.setVisibility(View.GONE); // hide video area on initializing.

                initPlayer(holder);
            }

            currentPlayer = holder.videoPlayer;
        }
        return currentPlayer;
    }

    /**
     * Pauses and hides the player and its exit button, then showCover marks the video completed,
     * so getPlayState reports 5 afterwards while a player exists.
     */
    public void releaseVideo() {
        pendingPlay = false;
        if (currentPlayer != null) {
            setPaused(true);
            currentPlayer.hideViews();
            currentPlayer.setVisibility(View.GONE);
            currentPlayer.getExitButton().setVisibility(View.GONE);
            showCover();
        }
    }

    /**
     * Pages are matched with the non-empty URLs in order, as bindItem skips empty ones. Every
     * page still gets its listeners.
     */
    public void refreshBigImages() {
        // Pages are indexed like pageViews, which urlForPage matches by counting only non-empty
        // URLs.
        for (int size = 0; size < pageViews.size(); size++) {
            View page = pageViews.get(size);
            if (page == null) {
                continue;
            }

            JallevioPhotoView imageView = page.findViewById(R.id.photoview);

            // Pages whose photo view is hidden, such as portrait pages that show the thumbnail,
            // are skipped here and get neither a URL tag nor the gesture listeners.
            if (imageView.getVisibility() != View.VISIBLE) {
                continue; // Skip invisible
            }

            // Get URL safely
            try {
                String url = urlForPage(size);
                imageView.setTag(R.id.big_img_url, url);
            } catch (Exception e) {
                LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "onPageSelected exception");
            }

            setImageListener(imageView);
        }
    }

    /**
     * Refreshes currentPlayer first, so this also works after releasePlayer cleared the field.
     */
    public void pauseIfPlaying() {
        currentPlayer = obtainVideo();
        if (currentPlayer != null && currentPlayer.getVideoView().isPlaying()) {
            currentPlayer.pausePlayback();
        }
    }

    /**
     * Despite its name, this only turns off orientation tracking, and does nothing before
     * setupVideoControl has run.
     */
    public void muteHelper() {
        if (videoControl == null) {
            return;
        }
        videoControl.setOrientationEnabled(false);
    }

    public final void stopHelper() {
        if (videoControl != null) {
            videoControl.disableOrientationListener();
        }
    }

    /**
     * A state of -1 forces the paused state; state 5 or a completed video releases the player and
     * stops there. Otherwise the player is unpaused and either resumed in place or restarted.
     */
    public void onResumeVideo(int playPosition, int currentState, boolean videoCompleted) {
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "onResumeVideo playPosition " + playPosition + " curState " + currentState);
        currentPlayer = obtainVideo();
        if (currentPlayer == null || videoInfo == null) {
            return;
        }
        setVideoCompleted(videoCompleted);
        if (currentState == -1) {
            setPaused(true);
        } else {
            if (currentState == 5 || videoCompleted) {
                releaseVideo();
                return;
            }
            setPaused(false);
        }
        if (isPaused()) {
            return;
        }
        // Resumes in place only for state 4 with a saved position; any other case goes through
        // onStartVideo with the player's own current state and the stored completion flag.
        if (currentState == 4 && playPosition != 0) {// resume
            currentPlayer.resumePlayback();
            showPlayer();
        } else {
            onStartVideo(playPosition, currentPlayer.getCurrentState(), this.videoCompleted);
        }
    }

    /**
     * Only refreshes the mute icon; playback itself is not paused here.
     */
    public void onPauseVideo() {
        currentPlayer = obtainVideo();
        if (currentPlayer != null) {
            currentPlayer.refreshMuteIcon();
        }
    }

    /**
     * For example, onStartVideo(12000, 2, false) is neither -1 nor completed, and the nonzero
     * position unpauses; unless the player reports state 3, it is shown and seeks to 12000 ms.
     */
    public void onStartVideo(int playPosition, int currentState, boolean videoCompleted) {
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "onStartVideo playPosition " + playPosition + " curState " + currentState);
        currentPlayer = obtainVideo();
        if (currentPlayer == null || videoInfo == null) {
            return;
        }
        setVideoCompleted(videoCompleted);
        if (currentState == -1) {
            setPaused(true);
        } else if (currentState == 5 || videoCompleted) {
            currentPlayer.recreatePlayer();
            releaseVideo();
            return;
        }
        // A nonzero position always unpauses; position 0 pauses only for state 0 and otherwise
        // keeps the current paused flag.
        if (playPosition != 0) {
            setPaused(false);
        } else if (currentState == 0) {
            setPaused(true);
        }

        // The player reaching state 3 ends the call before any seek or visibility change.
        if (currentPlayer == null || isPaused() || currentPlayer.getCurrentState() == 3) {
            return;
        }

        this.playPosition = playPosition;
        showPlayer();
        currentPlayer.setSeekOnStart(this.playPosition);
        // Seeking is skipped for 0, leaving the start position to setSeekOnStart.
        if (this.playPosition != 0) {
            currentPlayer.getVideoView().seekTo(this.playPosition);
            currentPlayer.getVideoView().setLastPosition(this.playPosition);
        }
        currentPlayer.setOrientationLock(isLandscape);
    }

    /**
     * The mute state is applied only after onStartVideo, and the null checks keep muteListener
     * from running without a player.
     */
    public void startVideoMuted(int playPosition, int currentState, boolean videoCompleted, boolean isMuted) {
        onStartVideo(playPosition, currentState, videoCompleted);
        if (currentPlayer != null && currentPlayer.getVideoView() != null) {
            currentPlayer.getVideoView().setMute(isMuted);
            muteListener.onMuteChanged(isMuted);
        }
    }

    /**
     * In landscape, the height-to-width ratio picks the loader: 2340 / 1080 ≈ 2.17 is above 1.9
     * and loads the original image, while 1920 / 1080 ≈ 1.78 loads the big image without colour
     * balance. A zero width loads nothing, but the padding and visibility still change.
     */
    public final void loadImageByResolution(String picUrl, PageHolder pageHolder, int position) {
        if (isLandscape) {
            int screenWidth = BaseUtils.getDialogWidth(context);
            if (screenWidth != 0) {
                double resolution = (double) BaseUtils.getWindowHeight(context) / screenWidth;
                LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "resolution " + resolution);
                if (resolution > 1.9f) {
                    loadOriginImage(context, pageHolder.photoView, picUrl, position);
                    pageHolder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);// 高分辨率要去掉裁剪模式
                } else {
                    loadBigImage(context, pageHolder.photoView, picUrl, false, position);
                    pageHolder.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
            pageHolder.photoView.setPadding(0, 0, 0, 0);
            pageHolder.thumbImage.setVisibility(View.GONE);
            imageViews.add(pageHolder.photoView);
        } else {
            loadThumb(context, pageHolder.thumbImage, picUrl);
            pageHolder.photoView.setVisibility(View.GONE);// 隐藏原图，显示缩略图
            pageHolder.thumbImage.setVisibility(View.VISIBLE);
            imageViews.add(pageHolder.thumbImage);
        }
    }

    /**
     * Needs picUrls to be non-null. A page is built for every URL, but bindItem keeps only pages
     * with a non-empty URL, so scale ratios and content descriptions use the index in picUrls.
     */
    public void buildPageList(boolean loadVideo,
                              boolean videoPrepared, boolean isSwift) {
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "operaList 1");
        double[] scaleRatios = parseScaleRatios();
        for (int i = 0; i < picUrls.size(); i++) {
            final PageHolder pageHolder = new PageHolder();
            View layoutView = LayoutInflater.from(context).inflate(R.layout.item_video_gallery, null);

            if (layoutView instanceof RelativeLayout) {

                RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_video_gallery, null);

                pageHolder.photoView = linearLayout.findViewById(R.id.photoview);
                if (isSwift) {
                    pageHolder.photoView.setBackgroundResource(R.color.transparent);
                }

                // Ratios beyond the parsed list are simply not set; outside GalleryActivity the
                // list is empty and no page gets one.
                if (scaleRatios.length > i) {
                    pageHolder.photoView.setRatio(scaleRatios[i]);
                }
                pageHolder.photoView.setmAttacher(new GalleryDragDismissListener(pageHolder.photoView));

                // init the photo view from picture URLs list
                pageHolder.thumbImage = linearLayout.findViewById(R.id.iv_image);
                pageHolder.thumbImage.setContentDescription("图片 第" + (i + 1) + "张 共" + picUrls.size() + "张");
                int btnId = R.id.btn_init_start;

                if (isSceneMode) {
                    btnId = R.id.btn_scene_video_play;
                }
                pageHolder.playButton = linearLayout.findViewById(btnId);

                // The cover page sits edge to edge; all other thumbnails get 35-dimension side
                // padding, 45 at the top and 25 at the bottom.
                if (hasCover && i == 0) {
                    pageHolder.thumbImage.setPadding(0, 0, 0, 0);
                } else {
                    // 0 left, 1 top, 2 right, 3 bottom
                    int[] padding = new int[4];
                    padding[0] = linearLayout.getResources().getDimensionPixelOffset(R.dimen.font35);
                    padding[2] = linearLayout.getResources().getDimensionPixelOffset(R.dimen.font35);

                    padding[1] = linearLayout.getResources().getDimensionPixelOffset(R.dimen.font45);
                    padding[3] = linearLayout.getResources().getDimensionPixelOffset(R.dimen.font25);

                    pageHolder.thumbImage.setPadding(padding[0], padding[1], padding[2], padding[3]);
                }
                // The tag is how obtainVideo later finds this page's holder and player.
                linearLayout.setTag(pageHolder);
                int position = i;
                bindItem(linearLayout, pageHolder, picUrls.get(position), loadVideo, videoPrepared, position);
            }
        }
    }

    /**
     * The exit listener returns the player to a fresh state and then restores the play button and
     * cover through releaseVideo.
     */
    public final void initPlayer(final PageHolder holder) {
        initVideoListener(holder);
        setPaused(isPaused);// 根据页面状态决定播放不播放
        holder.videoPlayer.setExitVideoListener(new ExitVideoListener() {
            @Override
            public void onExitVideo() {
                holder.videoPlayer.recreatePlayer();
                releaseVideo();
            }
        });
        holder.videoPlayer.setIndicatorListener(indicatorListener);
    }

    /**
     * The player is released first, while listeners are still set; nulling the listeners
     * afterwards makes the null-checked callbacks below do nothing.
     */
    public void destroy() {
        releasePlayer();

        if (videoControl != null) {
            videoControl.disableOrientationListener();
        }

        // clear bitmap
        releaseBitmaps();

        if (gestureHandler != null) {
            gestureHandler.dismissDialog();
        }

        // release listeners
        galleryClickListener = null;
        imageClickListener = null;
        playbackCallback = null;
        indicatorListener = null;
        finishListener = null;
        videoCallback = null;
    }

    /**
     * Acts only when the player has a non-empty video URL.
     */
    public void resumeVideo() {
        currentPlayer = obtainVideo();
        if (currentPlayer != null && !TextUtils.isEmpty(currentPlayer.getVideoUrl())) {
            currentPlayer.releaseView();
        }
    }

    public void releaseBitmaps() {
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "releaseBitmap---prdActivtyIdList");
        if (imageViews != null && !imageViews.isEmpty()) {
            for (ImageView image : imageViews) {
                recycleBitmap(image);
            }
            imageViews.clear();
        }

    }

    /**
     * Clears the image only when it holds a bitmap that is not yet recycled; other drawables are
     * left alone.
     */
    public final void recycleBitmap(ImageView imageView) {
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "needReleaseBitmap,prdId=1");
        Drawable drawable = null;
        drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "bitmap.recycle();");
                imageView.setImageBitmap(null);
            }

        }
    }

    public void clearPhotoViews() {
        if (!BaseUtils.isListEmpty(photoViews)) {
            photoViews.clear();
        }
    }

    public void stopPlayer() {
        if (currentPlayer != null) {
            currentPlayer.recreatePlayer();
        }
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    /**
     * The view stays in pageViews after removal, so instantiateItem can reattach it and reload the
     * images cleared here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (CommonUtils.isValidIndex(pageViews, position)) {
            container.removeView(pageViews.get(position));

            JallevioPhotoView bigPhotoView = pageViews.get(position).findViewById(R.id.photoview);
            ImageView smallPhotoView = pageViews.get(position).findViewById(R.id.iv_image);
            if (bigPhotoView != null) {
                recycleBitmap(bigPhotoView);
            }

            if (smallPhotoView != null) {
                recycleBitmap(smallPhotoView);
            }

        }
    }

    /**
     * Pausing shows the play button and hides the player (which obtainVideo may first create);
     * unpausing only hides the button and leaves the player hidden until showPlayer.
     */
    public void setPaused(boolean isPaused) {
        this.isPaused = isPaused;
        if (isPaused) {
            showPlayButton();
            View playerView = obtainVideo();
            if (playerView != null) {
                playerView.setVisibility(View.GONE);
            }
        } else {
            hidePlayButton();
        }
    }

    /**
     * Has effect only in landscape and after setupVideoControl.
     */
    public final void setHelperPlaying(boolean playing) {
        if (isLandscape()) {
            if (videoControl != null) {
                videoControl.setOrientationEnabled(playing);
            }

        }
    }

    /**
     * The position is checked against picUrls, but the URL comes from urlForPage, which skips
     * empty entries in the same way pageViews was built. Images load into whichever of the photo
     * and thumbnail views is visible.
     */
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view = null;
        if (CommonUtils.isValidIndex(pageViews, position)) {
            view = pageViews.get(position);
        }
        if (CommonUtils.isValidIndex(picUrls, position)) {
            String picUrl = urlForPage(position);
            if (!TextUtils.isEmpty(picUrl)) {
                JallevioPhotoView photoView = view.findViewById(R.id.photoview);
                ImageView thumbImage = view.findViewById(R.id.iv_image);
                if (photoView.getVisibility() == View.VISIBLE) {
                    loadOriginImage(context, photoView, picUrl, position);
                    photoViews.add(photoView);
                }

                if (thumbImage.getVisibility() == View.VISIBLE) {
                    loadThumb(context, thumbImage, picUrl);
                }

            }

        }
        if (view != null) {
            collection.addView(view);
        }
        return view;
    }

    /**
     * Counts only non-empty URLs: for ["a", "", "b"], position 1 returns "b" and position 2
     * returns null.
     */
    private String urlForPage(int position) {
        int page = 0;
        for (String url : picUrls) {
            if (!TextUtils.isEmpty(url)) {
                if (page == position) {
                    return url;
                }
                page++;
            }
        }
        return null;
    }

    public void setActivityDialogListener(IActivityDialogShowChangeListener l) {
        this.activityDialogListener = l;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * Stops the video view, then clears the field; the holder still keeps the player, so the next
     * obtainVideo call sets currentPlayer again.
     */
    public void releasePlayer() {
        if (currentPlayer != null) {
            pauseIfPlaying();
            pausePlayer();
            currentPlayer = null;
        }
    }

    public void pausePlayer() {
        currentPlayer = obtainVideo();
        if (currentPlayer != null && !TextUtils.isEmpty(currentPlayer.getVideoUrl())) {
            currentPlayer.stopVideoView();
        }
    }

    /**
     * 摧毁播放器
     */
    public void onDestroyHelper() {
        if (videoControl != null) {
            videoControl.disableOrientationListener();
        }
    }

    /**
     * Returns -1 without a player and 5 once the video is marked completed, whatever the player
     * reports.
     */
    public int getPlayState() {
        if (currentPlayer != null) {
            // a completed video reports state 5
            int state = videoCompleted ? 5 : currentPlayer.getCurrentState();
            return state;
        }
        return -1;
    }

    /**
     * An empty URL returns before the page is added, which keeps pageViews aligned with non-empty
     * URLs. itemPosition is the index in picUrls, so when the first URL is empty, no page gets the
     * play button.
     */
    public final void bindItem(View view, PageHolder holder, String imageUrl, boolean videoAvailable, boolean videoReady,
                          int itemPosition) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        } else {
            loadImageByResolution(imageUrl, holder, itemPosition);
        }
        holder.playButton.setVisibility(View.GONE);
        pageViews.add(view);
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.obtainVideoPath()) && itemPosition == 0) {
            LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "btnInitStart VISIBLE");
            holder.playButton.setVisibility(View.VISIBLE);
            // Autostarts at build time only when both the caller's video flags are true; otherwise
            // the button waits for a click, which first posts event 0.
            if (videoReady && videoAvailable) {// start right away when requested and ready
                autoStartVideo(holder);
            }
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new VideoEntityEvent(0));
                    autoStartVideo(holder);
                }
            });
        } else {
            holder.playButton.setVisibility(View.GONE);
        }

    }

    /**
     * The analytics event is sent only when prdId is set, even without a network.
     */
    public final void autoStartVideo(PageHolder holder) {
        holder.videoPlayer = obtainVideo();
        if (holder.videoPlayer == null) {
            return;
        }
        if (prdId != null) {
            HiAnalyticsControl.reportHiAnalyticsValue(context,
                    "100020701", new HiAnalyticsProduct(analyticsPrdId,
                            "2", "1",
                            prdId, true));
        }
        holder.videoPlayer.setOrientationLock(isLandscape);
        // Without a network only the orientation lock is applied, and the player stays hidden.
        if (BaseUtils.isNetworkAvailable(context)) {
            holder.videoPlayer.setVisibility(View.VISIBLE);
            if (!isLandscape) {
                holder.videoPlayer.getExitButton().setVisibility(View.VISIBLE);
            } else {
                holder.videoPlayer.getExitButton().setVisibility(View.GONE);// 横屏默认隐藏退出按钮
                // Play type 2 in landscape gets a full-screen orientation helper, which is handed
                // to the playback manager created in initVideoListener.
                if (playType == 2) {
                    setupVideoControl(holder.videoPlayer, true);
                    playbackHelper.setOrientationUtils(videoControl);
                    playbackHelper.setPaused(isPaused);
                }

            }
            holder.playButton.setVisibility(View.GONE);
            setPaused(false);// 默认播放
            setVideoCompleted(false);
            if (videoCallback != null) {
                videoCallback.onVideoReady();
            }
        }
    }

    /**
     * Marks the video completed even when no cover is shown.
     */
    public final void showCover() {
        videoCompleted = true;
        if (coverView != null && coverVisible) {
            coverView.setVisibility(View.VISIBLE);
        }
    }

    public void pauseHelper() {
        if (playbackHelper != null) {
            playbackHelper.pause();
        }
    }

    /**
     * Needs both a player and an orientation helper, and auto-play must be allowed; only then does
     * the paused flag reach the manager.
     */
    public boolean canStartHelper() {
        if (currentPlayer == null || videoControl == null) { // check entry criteria
            return false;
        }

        if (!isAutoPlayAllowed()) {
            return false;
        }
        playbackHelper.setPaused(isPaused);
        return true;
    }

    /**
     * For ["3", "4"], this returns 0.75. A zero denominator or an unparsable part leaves the
     * default unchanged.
     */
    public final float parseRatio(float fDefault, String[] format) {
        try {
            if (0 != Float.valueOf(format[1])) {
                fDefault = Float.valueOf(format[0]) / Float.valueOf(format[1]);
            }
        } catch (NumberFormatException e) {
            LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "NumberFormatException");
        }

        return fDefault;
    }

    public void showPlayButton() {
        if (getPlayButton() != null) {
            getPlayButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * getPicRatio holds comma-separated numbers, for example "1.0,0.75" gives [1.0, 0.75], with
     * each part parsed by NumberParser.
     */
    public final double[] parseScaleRatios() {
        double[] ratios = null;
        if (context instanceof GalleryActivity) {
            String ratio = ((GalleryActivity) context).getPicRatio();
            String[] strRatios = ratio.split(",");
            ratios = new double[strRatios.length];
            for (int i = 0; i < strRatios.length; i++) {
                ratios[i] = NumberParser.parseDouble(strRatios[i]);
            }
        } else {
            ratios = new double[0];
        }
        return ratios;
    }

    /**
     * Shows the video player.
     */
    public void showPlayer() {
        if (obtainVideo() != null) {
            obtainVideo().setVisibility(View.VISIBLE);
        }
    }

    public ImageView getDefaultImageView() {
        if (defaultImageView == null) {
            defaultImageView = new ImageView(context);
        }
        return defaultImageView;
    }

    /**
     * 自动播放决策逻辑
     * <p>判断播放器是否允许能自动播放</p>
     *
     * @return 自动播放开关 true 打开 false 关闭
     */
    public final boolean isAutoPlayAllowed() {
        // 1. 视频播放类型锁
        boolean typeLock = (playType != 2);

        // 2. 横屏切换状态锁
        boolean orientLock = !ExoBaseViewControlView.isStaticFullscreen();

        // 3. 设备硬件锁
        boolean deviceLock = DeviceUtils.isTablet(context) || ViewUtils3.isSpecialDevice(context);

        // 4. 全面屏系统手势导航栏锁
        boolean gestureLock = ViewUtils3.isFullScreenGesture(context);

        // 整合锁状态，取反即为允许播放
        boolean isLocked = typeLock || orientLock || deviceLock || gestureLock;

        return !isLocked;
    }

    /**
     * Hides the play button.
     */
    public void hidePlayButton() {
        if (getPlayButton() != null) {
            getPlayButton().setVisibility(View.GONE);
        }
    }

    public boolean isVideoCompleted() {
        return this.videoCompleted;
    }

    public void setVideoCompleted(boolean completed) {
        this.videoCompleted = completed;
    }

    public boolean isPendingPlay() {
        return pendingPlay;
    }

    /**
     * The callback tags the view with its URL for refreshBigImages and attaches the gesture
     * listeners once the photo is ready.
     */
    public void loadOriginImage(final Context context, final JallevioPhotoView view, final String picUrl, final int itemPosition) {
        ImageLoader.loadPhotoView(context, picUrl, view, new PhotoViewCallback() {

            @Override
            public void onPhotoViewReady(JallevioPhotoView v) {
                // A first-page photo that loads after playback has started is hidden so the video
                // stays on top.
                if (videoInfo != null && !TextUtils.isEmpty(videoInfo.obtainVideoPath()) && itemPosition == 0
                        && pendingPlay) {
                    v.setVisibility(View.GONE);
                }
                v.setTag(R.id.big_img_url, picUrl);
                setImageListener(v);
            }
        });
    }

    public void loadBigImage(final Context context, final JallevioPhotoView view, final String picUrl, final boolean colourBalance,
                      final int itemPosition) {
        final String url = picUrl;
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "setBigImages picUrl:");
        ImageLoader.loadPhotoWithCallback(context, picUrl, view, colourBalance, new PhotoViewCallback() {

            @Override
            public void onPhotoViewReady(JallevioPhotoView v) {
                if (videoInfo != null && !TextUtils.isEmpty(videoInfo.obtainVideoPath()) && itemPosition == 0
                        && pendingPlay) {
                    v.setVisibility(View.GONE);
                }
                LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "setBigImages setTag:");
                v.setTag(R.id.big_img_url, url);
                setImageListener(v);
            }

        });

    }

    /**
     * The click listener is set before loading, so the thumbnail responds even if loading fails
     * and the placeholder is shown.
     */
    public void loadThumb(Context context, ImageView imageContainer, String picUrl) {
        if (imageClickListener != null) {
            imageContainer.setOnClickListener(imageClickListener);
        }
        ImageLoader.loadWithErrorFallback(context, picUrl, imageContainer, R.drawable.placeholder_white);
    }

    /**
     * Works only with the GalleryDragDismissListener attacher set in buildPageList; other views
     * are left alone. It applies the scale bounds, fit-centre scaling, long press for the save
     * dialog and tap handling.
     */
    public void setImageListener(final JallevioPhotoView photoView) {
        LogManager.LogFacade.logInfo("BaseVideoPagerAdapter", "setImageListener");
        if (photoView.getmAttacher() instanceof GalleryDragDismissListener) {
            final GalleryDragDismissListener attacher = (GalleryDragDismissListener) photoView.getmAttacher();
            attacher.setMinimumScale(attacher.getMaximumScale());
            attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
            attacher.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    startGesture(view, photoView);
                    return true;
                }
            });
            setGestureListener(attacher);
        }
    }
    public void resetPlayer() {
        if (currentPlayer != null) {
            currentPlayer.onStartSeek();
        }
    }

    /**
     * Needs a non-null view tag; a tag equal to "bBeginDrag=1" suppresses the dialog. One dialog
     * is reused, with only its image swapped.
     */
    public final void startGesture(View view, JallevioPhotoView imageView) {
        if (view.getTag() != null && !view.getTag().equals("bBeginDrag=1")) {// no need to open dialog when the image
            // is dragging.
            defaultImageView = imageView;
            if (gestureHandler == null) {
                gestureHandler = new BottomSaveImgDialog(context, imageView, activityDialogListener);
            } else {
                gestureHandler.setImageView(imageView);
            }
            gestureHandler.showWithBackground();
        }
    }

    /**
     * Stored so that managers created later in initVideoListener get it, and also forwarded to a
     * manager that already exists.
     */
    public void setPlayType(int playType) {
        this.playType = playType;
        if (playbackHelper != null) {
            playbackHelper.setScreenMode(playType);
        }
    }

    /**
     * A confirmed single tap notifies finishListener and then closes the hosting Activity; a
     * double tap changes the zoom.
     */
    public final void setGestureListener(GalleryDragDismissListener attacher) {
        final GalleryDragDismissListener mf = attacher;
        attacher.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (finishListener != null)
                    finishListener.onFinish();
                ((Activity) context).finish();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mf == null) {
                    return false;
                }
                handleDoubleTap(e, mf);

                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    /**
     * Below the minimum scale or between the minimum and medium scales, zooms to medium at the tap
     * point; otherwise zooms to the maximum. An index error from the event coordinates is only
     * logged, and the scale stays unchanged.
     */
    public final void handleDoubleTap(MotionEvent e, GalleryDragDismissListener attacher) {
        try {
            final float scale = attacher.getScale();
            final float x = e.getX();
            final float y = e.getY();

            if (scale < attacher.getMinimumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMinimumScale() && scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e1) {
            LogManager.LogFacade.logWarn("BaseVideoPagerAdapter", "Can sometimes happen when getX() and getY() is called,");
        }
    }

    /**
     * Each new player replaces playbackHelper, so the manager always belongs to the latest player.
     * onLock and onComplete map to onVideoCompleted and onVideoPrepared.
     */
    public final void initVideoListener(PageHolder holder) {
        if (videoInfo == null) {
            return;
        }

        final ExoVideoPlayer player = setupPlayer(holder.videoPlayer);
        final PageHolder page = holder;
        ExoSimpleCallBack playerListener = new ExoSimpleCallBack() {
            @Override
            public void onStart(String url, Object... objects) {
                super.onStart(url, objects);
                onVideoStarted(page, player);
            }

            @Override
            public void onLock(String url, Object... objects) {
                super.onLock(url, objects);
                onVideoCompleted();
            }

            @Override
            public void onProgress(String url, Object... objects) {
                super.onProgress(url, objects);
                // Progress hides the first-page photo, and each pause or progress event syncs the
                // paused flag to the manager.
                page.photoView.setVisibility(View.GONE);
                playbackHelper.setPaused(isPaused);
            }

            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);
                onVideoPrepared(page);
            }

            @Override
            public void onPause(String url, Object... objects) {
                super.onPause(url, objects);
                if (isLandscape()) {
                    stopHelper();
                }
                playbackHelper.setPaused(isPaused);
            }

            @Override
            public void onResume(String url, Object... objects) {
                super.onResume(url, objects);
                EventBus.getDefault().post(new VideoEntityEvent(1));
            }
        };

        playbackHelper = new ExoPlayerManager((Activity) context, player, playerListener);
        playbackHelper.setFullScreenListener(playbackCallback);
        playbackHelper.setScreenMode(playType);
    }

    /**
     * The ratio defaults to 16/9 ≈ 1.78 and is replaced only by a valid "w:h" value, for example
     * "4:3" gives 1.33.
     */
    public final ExoVideoPlayer setupPlayer(ExoVideoPlayer player) {
        String videoRatio = videoInfo.obtainVideoSizeRatio();
        float fDefaultRatio = 16 / 9f;
        if (!TextUtils.isEmpty(videoRatio) && videoRatio.indexOf(":") != -1) {
            String[] format = videoRatio.split(":");
            if (format.length == 2) {
                fDefaultRatio = parseRatio(fDefaultRatio, format);
            }
        }

        player.applyPlayerOption(8, fDefaultRatio);
        player.setUp(videoInfo.obtainVideoPath());

        player.setIsNeedLand(isLandscape);
        if (galleryClickListener != null) {
            player.setBigGalleryListener(galleryClickListener);
        }
        player.setShrinkImageRes(R.drawable.icon_fullscreen_cancle);
        player.setEnlargeImageRes(R.drawable.icon_fullscreen);
        return player;
    }
    /**
     * Caches the live position only while the player is in an active state; otherwise it resets
     * the stored position to 0.
     */
    public int getPlayPosition() {
        if (currentPlayer != null && currentPlayer.isActiveState(currentPlayer.getCurrentState())) {
            playPosition = currentPlayer.getCurrentPosition();
        } else {
            playPosition = 0;
        }
        return playPosition;
    }
    public void seekTo(int position) {
        if (currentPlayer != null) {
            currentPlayer.setCurrentPosition(position);
        }
    }

    /**
     * obtainVideo may create the player as a side effect of this check.
     */
    public boolean isVideoPlaying() {
        return obtainVideo() != null && obtainVideo().getVideoView().isPlaying();
    }

    public boolean isVideoVisible() {
        return obtainVideo() != null && obtainVideo().getVisibility() == View.VISIBLE;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isMuted() {
        return FeatureFlags2.enabled;
    }

    /**
     * Runs when playback finishes: restores the cover, play button and both images, resets the
     * player and notifies videoCallback.
     */
    public final void onVideoPrepared(PageHolder holder) {
        releaseVideo();
        holder.photoView.setVisibility(View.VISIBLE);
        holder.thumbImage.setVisibility(View.VISIBLE);
        holder.videoPlayer.recreatePlayer();
        if (videoCallback != null) {
            videoCallback.onVideoReset();
        }
    }

    /**
     * Playback always starts muted, with mute changes routed through muteListener.
     */
    public final void onVideoStarted(PageHolder holder, final ExoVideoPlayer player) {
        currentPlayer = obtainVideo();
        currentPlayer.setIsMute(muteListener);
        currentPlayer.setMute(true);
        pendingPlay = true;
        if (isLandscape()) {
            boolean mode = player.isFullscreen();
            setupVideoControl(holder.videoPlayer, mode);
            playbackHelper.setOrientationUtils(videoControl);
            // In landscape, orientation tracking is first turned off, and turned back on only for
            // a non-full-screen start with play type 2.
            muteHelper();
            if (!mode && playType == 2) {
                setHelperPlaying(true); // 默认播放
                playbackCallback.onFullScreenChanged();
            }
        }
        playbackHelper.pause();
        if (!isLandscape) {
            currentPlayer.getExitButton().setVisibility(View.VISIBLE);
        } else {
            currentPlayer.getExitButton().setVisibility(View.GONE);
        }
        holder.photoView.setVisibility(View.GONE);
        setVideoCompleted(false);
        EventBus.getDefault().post(new VideoEntityEvent(1));
    }

    /**
     * In portrait, it also calls onPlayerError on the player and reports whether the controls are
     * visible to the indicator listener.
     */
    public final void onVideoCompleted() {
        if (currentPlayer != null) {
            currentPlayer.syncBottomBarVisibility();
            if (!isLandscape) {
                currentPlayer.onPlayerError();
                if (indicatorListener != null) {
                    indicatorListener.onSelectedChanged(currentPlayer.isControlsVisible());
                }
            }
        }
    }
    /**
     * Views of one page, stored as its tag; videoPlayer stays null until obtainVideo runs for the
     * first page.
     */
    public class PageHolder {
        public ImageView thumbImage;
        public JallevioPhotoView photoView;
        public ImageView playButton;
        public ExoVideoPlayer videoPlayer;
    }

    /**
     * Called on a confirmed single tap, just before the hosting Activity finishes.
     */
    public interface FinishListener {
        void onFinish();
    }
}
