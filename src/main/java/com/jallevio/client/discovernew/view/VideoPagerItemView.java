/*
 * Plays one discover video in a full-page item together with its author, topic, text, follow
 * button, product recommendations and playback controls, in portrait or landscape. The host calls
 * initData with a content detail. That call stores the detail, wires the player listeners,
 * optionally starts playback and fills the text and card views, while startPlay, stopPlay,
 * onVideoResume, onVideoPause, resetState and release drive the player afterwards. Player
 * callbacks feed the two seek bars and time labels, and a three-second timer hides the control
 * layers again. Video size reports re-run the layout math that places the video below the top bar.
 * changeViewState switches between the portrait and landscape layouts, and in landscape vertical
 * drags on a touch view change the music stream volume.
 */
package com.jallevio.client.discovernew.view;

import unnamed.UIViewUtils;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.discovernew.ComponentDiscoverNewIn;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.view.adapter.VideoProductAdapter;
import com.jallevio.client.discovernew.view.window.DiscoveryMorePopWindow;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.entity.ImageParam;
import com.jallevio.client.framework.exo.ExoVideoView;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view3.HorizontalRecyclerView;
import com.jallevio.client.framework.widget.CreateTimeAndAddressView;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.monitor.HiAnalyticsControl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsBean;
import unnamed.DeviceUtils;
import unnamed.FollowStateCache;
import unnamed.ImageLoader;
import unnamed.ImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils2.NumUtils;
import unnamed.RecommendListView;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.VideoPageCallback;
import unnamed.VideoUtils;
import unnamed.ViewUtils3;

/**
 * Serves as touch and change listener for both the portrait and landscape seek bars, and as click
 * listener for the full-screen, landscape and product views registered in initEvent and
 * initRecommendCardView.
 */
public class VideoPagerItemView extends RelativeLayout
        implements OnTouchListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private static final String TAG = "VideoPagerItemView";
    private LinearLayout layoutBarGroupView; // 整个进度所层开关
    private TextView mCurrentTimeTextView; // 当前播放时长text对象
    private TextView mTotalTimeTextView; // 总视频时长text对象
    private SeekBar mProgressBar; // 当前播放进度bar
    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL in onTouch. While it is true, upDataProgress
     * stops moving the thumbs, so player ticks don't fight the user's drag.
     */
    private boolean mTouchingProgressBar = false; // 进度条是否被触碰

    // 视频地址
    private String vodUri;

    private ContentFollowView followView;

    // 关闭按钮
    private ImageView imgClose;

    //右侧分享点赞收藏列表
    private DiscoverVideoBottomRightEvent bottomRightEvent;
    //视频数据
    private DiscoverContentDetail discoverContentDetail;

    //用户信息
    private ImageView imgHead;
    private TextView txtUserName;

    //全屏观看
    private TextView tvFullScreen;
    /**
     * Set through setClickCallback. onClick and initScreenOrientation call it without a null
     * check, so it must be set before initData runs with firstInit or before a full-screen button
     * is tapped.
     */
    private VideoPageCallback clickCallback;

    //话题标题
    private TextView mtopic;

    //视频名称
    private TextView mvideoName;

    //视频内容,视频描述
    private TextView mcontent;

    private String topicId;
    //时间地址
    private CreateTimeAndAddressView mCreateTimeAndAddr;

    //全屏播放
    private LinearLayout btFullPlayer;

    // 屏幕方向
    private boolean isLandscape;

    // 横屏布局
    private RelativeLayout landscapeParentLayout;

    //横屏所有控制
    private LinearLayout landscapeLayout;
    //横屏播放暂停
    private ImageView landscapePlay;
    //横屏全屏(退出全屏)
    private ImageView landscapeFull;

    // 顶部布局
    private RelativeLayout topRL;

    /**
     * Bottom content block; getVideoMarginTop uses its measured height to keep the video above it.
     */
    private LinearLayout mBmLayout;
    //视频Layout
    private LinearLayout mVideoLayout;
    //播放容器
    private RelativeLayout videoBox;
    //播放控件
    private DiscoverVideoPlayerView videoPlayerView;

    /**
     * Copied from initData. It gates the follow-state lookup, the automatic jump to full screen
     * and the one-time seek to the intent's videoPosition.
     */
    private boolean firstInit;

    /**
     * Factor for the first fallback margin in getVideoMarginTop when the bottom content would
     * overlap the video; the second fallback uses 0.18.
     */
    private float marginTop = 0.3f;

    /**
     * 视频宽度
     */
    private int mVideoWidth;
    /**
     * 视频高度
     */
    private int mVideoHeight;
    private Context mContext;

    /**
     * True when initData receives content category 602 or 603. It selects the multi-product card
     * with a horizontal list instead of the single animated card.
     */
    private boolean isFormProduct;

    //////////////////////////推荐卡片////////////////////////////////////////////

    //横屏购物车
    private RelativeLayout landscapeProductCart;
    //封装推荐卡片
    private LinearLayout mRecommendCardLayout;

    /**
     * Single-product card used for the other categories; startRecommendCardAnimator slides this
     * one in.
     */
    private LinearLayout mRecommendCardOldLayout;
    //推荐卡片图片
    private ImageView mRecommendCardImg;
    //推荐卡片名称
    private TextView mRecommendCardName;
    //推荐卡片标签
    private TextView mRecommendCardMode;
    //推荐卡片现价
    private TextView mRecommendCardPrice;
    //推荐卡片原价
    private TextView mRecommendCardReal;
    //含有商品文案
    private TextView mTvVideoProduct;
    //商品区域
    private LinearLayout mVideoGoPrd;
    //视频推荐商品列表
    private HorizontalRecyclerView mVideoPrd;
    //横屏查看商品
    private TextView landscapeProductToSee;
    //横屏商品数量
    private TextView landscapeProductNumber;
    //横屏现在播放时长
    private TextView landscapeCurrent;
    //横屏进度条
    private SeekBar landscapeProgress;
    //横屏总时长
    private TextView landscapeTotal;
    //当前位置
    private int videoPosition;
    //商品以及推荐商品列表
    private List<PrdRecommendDetailEntity> prdEntity;

    //////////////////////////类型///////////////////////////////////////////////

    private String source;
    /**
     * Intent extra read once in getIntentData. The pair isFull "true" with source "RN" makes the
     * full-screen buttons close the page and makes the first init jump straight to full screen.
     */
    private String isFull;
    /**
     * Position passed to initData, handed back to clickCallback.onCloseClick.
     */
    private int mCurrentPosition;

    private RelativeLayout rlMoreOptMenu;
    /**
     * Landscape touch target: taps toggle the controls and vertical drags change the volume.
     */
    private View landscapeTouchView;
    /**
     * At most one popup is held at a time, because showMenuPop dismisses the old one before
     * creating the next.
     */
    private DiscoveryMorePopWindow menuPop;

    private AudioManager audioManager;
    private VolumeCircle volumeIndicate;
    private RelativeLayout rlVolume;
    private ImageView ivVolumeState;
    private TextView tvVolumeState;

    /**
     * Running auto-hide timer, or null when none is running. showProgressDownTimer only creates it
     * when it is null, so repeated shows don't restart the three seconds until
     * cancelProgressDownTimer clears it.
     */
    private MyCountDownTimer showProgressDownTimer;
    /**
     * Full sweep of the volume circle; volume maps linearly onto 0..360, e.g. volume 5 of 15 maps
     * to 120.
     */
    private static final int TOTAL_SWEEP_VOLUME = 360;
    /**
     * Videos with a duration below this never show the portrait progress bar and don't get the
     * extra 46dp in getVideoMarginTop.
     */
    private static final int MINIMUM_DURATION = 16000;
    /**
     * Minimum vertical drag in pixels before a landscape swipe changes the volume.
     */
    private static final int VOLUME_STEP = 25;

    /**
     * Last state reported by the player listener; reset to 0 on detach.
     */
    private int mCurrentPlayState;

    /**
     * Built in initData from the content's uid, type, category, source and topic id, and attached
     * to each analytics report this view sends.
     */
    private AnalyticsBean hiAnalytcsDiscoverInfo;

    public VideoPagerItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public VideoPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VideoPagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Order matters here. initRecommendCardView finds the landscape views and btFullPlayer, which
     * initEvent then gives listeners and setTextFontSize scales, so both calls must follow it.
     * getIntentData runs first so that source and isFull are already set.
     */
    private void initView() {
        inflate(getContext(), R.layout.video_page_item_view, this);
        // 顶部视图布局
        topRL = findViewById(R.id.rl_top);
        videoPlayerView = findViewById(R.id.video_player);
        imgHead = findViewById(R.id.img_head);

        imgClose = findViewById(R.id.img_close);
        txtUserName = findViewById(R.id.txt_user_name);
        tvFullScreen = findViewById(R.id.tv_full_screen_viewing);

        mtopic = findViewById(R.id.video_topic);
        mvideoName = findViewById(R.id.video_videoName);
        mcontent = findViewById(R.id.video_content);

        mCreateTimeAndAddr = findViewById(R.id.video_createTime_addr);

        bottomRightEvent = findViewById(R.id.discover_new_bottom);

        followView = findViewById(R.id.follow);
        volumeIndicate = findViewById(R.id.vc_volume_indicate);
        rlVolume = findViewById(R.id.rl_volume);
        ivVolumeState = findViewById(R.id.iv_volume_state);
        tvVolumeState = findViewById(R.id.tv_volume_state);
        layoutBarGroupView = findViewById(R.id.layout_bar_group);
        mCurrentTimeTextView = findViewById(R.id.current_progress);
        mProgressBar = findViewById(R.id.bar_progress);
        mTotalTimeTextView = findViewById(R.id.total_progress);

        mVideoLayout = findViewById(R.id.video_Layout);
        mBmLayout = findViewById(R.id.bm_layout);

        //右侧更多弹框按钮
        rlMoreOptMenu = findViewById(R.id.rl_bar_right_menu);
        rlMoreOptMenu.setOnClickListener(morOptMenuClickListener);

        // 关闭布局定位
        int statusBarHeight = ViewUtils3.getStatusBarHeight(mContext);
        RelativeLayout.LayoutParams params = null;
        if (topRL.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            params = (RelativeLayout.LayoutParams) topRL.getLayoutParams();
        }
        if (params != null) {
            params.setMargins(0, statusBarHeight, 0, 0);
        }
        topRL.setLayoutParams(params);
        followView.setVideoPageFollowView(1002);

        // 获取意图信息
        getIntentData();

        // 初始化推荐卡片
        initRecommendCardView();
        // 初始化事件
        initEvent();
        // 初始化声音
        initAudio();

        setTextFontSize();
    }

    /**
     * mRecommendCardMode starts at 10 here, but setRecommendCardDate re-scales it to 13 when it
     * shows the no-price label.
     */
    private void setTextFontSize() {
        FontUtils.setTextSizeScaled(txtUserName, 14);
        FontUtils.setTextSizeScaled(tvFullScreen, 12);
        FontUtils.setTextSizeScaled(landscapeProductNumber, 10);
        FontUtils.setTextSizeScaled(landscapeProductToSee, 12);
        FontUtils.setTextSizeScaled(tvVolumeState, 14);
        FontUtils.setTextSizeScaled(mtopic, 12);
        FontUtils.setTextSizeScaled(mvideoName, 16);
        FontUtils.setTextSizeScaled(mcontent, 12);
        FontUtils.setTextSizeScaled(mRecommendCardName, 12);
        FontUtils.setTextSizeScaled(mRecommendCardMode, 10);
        FontUtils.setTextSizeScaled(mTvVideoProduct, 10);
        FontUtils.setTextSizeScaled(mRecommendCardPrice, 13);
        FontUtils.setTextSizeScaled(mRecommendCardReal, 10);
    }

    /**
     * 更多菜单 点击监听器
     */
    private OnClickListener morOptMenuClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClickDefault(44)) {
                return;
            }
            showMenuPop();
        }
    };

    /**
     * audioManager is only assigned when the system service really is an AudioManager;
     * setVolumeState relies on it being set.
     */
    private void initAudio() {
        if (mContext.getSystemService(Context.AUDIO_SERVICE) instanceof AudioManager) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * 初始化推荐卡片view
     */
    private void initRecommendCardView() {
        mRecommendCardLayout = findViewById(R.id.recommend_card_layout);
        mRecommendCardOldLayout = findViewById(R.id.recommend_card_old_layout);
        mRecommendCardImg = findViewById(R.id.recommend_card_img);
        mRecommendCardName = findViewById(R.id.recommend_card_name);
        mRecommendCardPrice = findViewById(R.id.recommend_card_price);
        mRecommendCardReal = findViewById(R.id.recommend_card_real);
        mRecommendCardMode = findViewById(R.id.recommend_card_mode);

        mTvVideoProduct = findViewById(R.id.tv_video_product);
        mVideoGoPrd = findViewById(R.id.video_go_prd);
        mVideoGoPrd.setOnClickListener(this);
        mVideoPrd = findViewById(R.id.ugc_video_prd);
        //水平滑动显示商品列表
        mVideoPrd.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // The box is sized only if it has RelativeLayout params, since setVideoBoxParams casts
        // them to that type.
        videoBox = findViewById(R.id.video_box);
        if (videoBox.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            setVideoBoxParams();
        }
        //横屏布局
        landscapeLayout = findViewById(R.id.landscape_layout);
        landscapeParentLayout = findViewById(R.id.landscape_parent_layout);
        landscapeTouchView = findViewById(R.id.landscape_touch_view);
        landscapePlay = findViewById(R.id.bt_landscape_play);
        landscapeFull = findViewById(R.id.bt_landscape_full);
        btFullPlayer = findViewById(R.id.bt_full_player);
        landscapeProductToSee = findViewById(R.id.landscape_product_to_see);
        landscapeProductCart = findViewById(R.id.landscape_product_cart);
        landscapeProductNumber = findViewById(R.id.landscape_product_number);
        landscapeCurrent = findViewById(R.id.landscape_current);
        landscapeProgress = findViewById(R.id.landscape_progress);
        landscapeTotal = findViewById(R.id.landscape_total);
    }

    /**
     * 设置视频Layout参数
     */
    private void setVideoBoxParams() {
        // The height comes from getVideoHeight, and the margin from getVideoMarginTop, seeded with
        // (BaseUtils.getStatusBarHeight - videoHeight) * 0.4285. The box's top margin then adds
        // half the video height plus 22dp. During construction mBmLayout has not been laid out
        // yet, so its height counts as 0 here.
        int videoHeight = getVideoHeight();
        int status = BaseUtils.getStatusBarHeight(mContext);
        float mt = marginTopP;
        int videoMarginTopToClose = getVideoMarginTop(videoHeight, (int) ((status - videoHeight) * mt));
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) videoBox.getLayoutParams();
        videoParams.height = videoHeight;
        videoParams.topMargin = videoMarginTopToClose + (int) (videoHeight * 0.5f) + BaseUtils.dpToPx(mContext, 22);
        videoBox.setLayoutParams(videoParams);
    }

    /**
     * Starts from the bottom block's height plus 72dp, adding 46dp when the player duration
     * reaches MINIMUM_DURATION. It compares this with the room left: BaseUtils.getStatusBarHeight
     * minus 14dp, the candidate margin, the video height, the cutout height and 22dp. If the start
     * value reaches that room, the margin is recomputed with factor 0.3. If it still reaches it,
     * the margin is recomputed with 0.18, and the last candidate is returned.
     */
    private int getVideoMarginTop(int height, int videoMarginTopToClose) {
        //视频距离顶部距离
        int videoMarginTop = mBmLayout.getHeight() + BaseUtils.dpToPx(mContext, 72);
        //显示播放条时需再加上播放条的高度
        if (null != layoutBarGroupView && videoPlayerView != null) {
            if (videoPlayerView.getDuration() >= MINIMUM_DURATION) {
                videoMarginTop = mBmLayout.getHeight()
                        + BaseUtils.dpToPx(mContext, 72) + BaseUtils.dpToPx(mContext, 46);
            }
        }
        // 底部内容与视频重叠时，上移视频
        if (videoMarginTop >= BaseUtils.getStatusBarHeight(mContext)
                - BaseUtils.dpToPx(mContext, 14)
                - videoMarginTopToClose
                - height
                - ViewUtils3.getCutoutHeight(mContext)
                - BaseUtils.dpToPx(mContext, 22)) {
            videoMarginTopToClose = (int) (((float) BaseUtils.getStatusBarHeight(mContext) - height) * marginTop);
        }
        // 仍然重叠时，继续上移视频
        if (videoMarginTop >= BaseUtils.getStatusBarHeight(mContext)
                - BaseUtils.dpToPx(mContext, 14)
                - videoMarginTopToClose
                - height
                - ViewUtils3.getCutoutHeight(mContext)
                - BaseUtils.dpToPx(mContext, 22)) {
            videoMarginTopToClose = (int) (((float) BaseUtils.getStatusBarHeight(mContext) - height) * 0.18f);
        }
        return videoMarginTopToClose;
    }

    /**
     * 获取视频的推荐的高度
     *
     * @return int 高
     */
    private int getVideoHeight() {
        // On device type 2 the window width is widened by 16dp. Before any video size is known,
        // the height is a 16:9 box, e.g. width 1080 gives 607. Once onVideoSizeChanged has stored
        // both sizes, the video's own aspect ratio is used, e.g. a 720x1280 video at width 1080
        // gives 1920.
        boolean isNeedAdjustment = 2 == JallevioFrameworkApplication.getInstance().getDeviceType();
        //获取窗口宽度
        int windWidth = BaseUtils.getWindowWidth(mContext);
        if (isNeedAdjustment) {
            windWidth = windWidth + BaseUtils.dpToPx(mContext, 16);
        }
        int videoHeight = (int) ((float) windWidth * 0.5625f);
        if (mVideoHeight != 0 && mVideoWidth != 0) {
            windWidth = BaseUtils.getWindowWidth(mContext);
            if (isNeedAdjustment) {
                windWidth = windWidth + BaseUtils.dpToPx(mContext, 16);
            }
            // Multiplying before dividing keeps integer division from truncating the ratio; both
            // sizes are non-zero here.
            videoHeight = windWidth * mVideoHeight / mVideoWidth;
        }
        return videoHeight;
    }

    /**
     * 获取传入意图数据
     */
    private void getIntentData() {
        // Only an Activity context carries an intent. Otherwise source and isFull stay null and
        // videoPosition stays 0, which turns off the RN full-screen path and the initial seek.
        if (mContext instanceof Activity) {
            Intent intent = ((Activity) mContext).getIntent();
            SafeIntent safeIntent = new SafeIntent(intent);
            source = safeIntent.getStringExtra("source");
            isFull = safeIntent.getStringExtra("isFull");
            // initVideoPosition multiplies this value by 1000 before seeking.
            videoPosition = safeIntent.getIntExtra("videoPosition", 0);
        }
    }

    /**
     * 初始化 监听器
     */
    private void initEvent() {
        btFullPlayer.setOnClickListener(this);
        landscapeFull.setOnClickListener(this);
        landscapePlay.setOnClickListener(this);
        landscapeProductCart.setOnClickListener(this);
        landscapeProductToSee.setOnClickListener(this);
        landscapeTouchView.setOnClickListener(this);
        landscapeLayout.setOnClickListener(this);
        // Stores the reported size for getVideoHeight and re-lays out the video unless the player
        // reports a reset. In portrait, a video wider than tall shows the full-screen button and
        // sits at the computed top margin. Any other shape, or any size in landscape, fills the
        // parent and is centered.
        videoPlayerView.setOnVideoSizeChanged(new ExoVideoView.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
                LogManager.i(TAG, "videoSizeChanged" + width + "---" + height);
                mVideoWidth = width;
                mVideoHeight = height;
                if (videoPlayerView.isResetPlayState()) {
                    return;
                }
                if (!isLandscape && width > height) {
                    //横屏全屏播放
                    btFullPlayer.setVisibility(View.VISIBLE);
                    videoViewChanged(false);
                    setVideoBoxParams();
                } else {
                    btFullPlayer.setVisibility(View.GONE);
                    videoViewChanged(true);
                }
            }
        });
        manageLandscapeVolumeChg();
    }

    // 有推荐链接时调整视频布局底部边距
    private void initLink() {
        // A link counts only when the recommend URL object exists and its app URL is not blank.
        // With a link the video layout gets a 78dp bottom margin and a zero top margin; without
        // one its layout params are left as they were.
        String mLink = discoverContentDetail.getRecommendUrl() != null && !BaseUtils.isBlankString(discoverContentDetail.getRecommendUrl().getAppUrl()) ? discoverContentDetail.getRecommendUrl().getAppUrl() : null;
        if (BaseUtils.isBlankString(mLink)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlparams = (RelativeLayout.LayoutParams) layoutParams;
            int padding = BaseUtils.dpToPx(getContext(), 78);
            rlparams.setMargins(rlparams.leftMargin, 0, rlparams.rightMargin, padding);
            mVideoLayout.setLayoutParams(rlparams);
        }
    }

    //获取视频播放控件事件
    private void initListener() {
        // Runs again on every initData call, registering the player's state and progress listeners
        // bound to this view.
        videoPlayerView.setStateChangeListener(new DiscoverVideoPlayerView.PlayStateChangeListener() {
            @Override
            public void onPlayStateChanged(int currentState) {
                playStateChanged(currentState);
            }
        });
        playProgressChange();
    }

    /**
     * Only state 3 triggers the one-time seek in initVideoPosition and shows the pause icon on the
     * landscape button; every other state shows the play icon.
     */
    private void playStateChanged(int currentState) {
        this.mCurrentPlayState = currentState;
        if (currentState == 3) {
            initVideoPosition();
        } else {
            LogManager.d(TAG, "initListener else");
        }

        landscapePlay.setImageResource(mCurrentPlayState == 3 ? R.drawable.ic_pause_landscape
                : R.drawable.ic_play_landscape);
    }

    // 获取视频播放进度事件
    private void playProgressChange() {
        // Both seek bars share this view as touch and change listener, so onTouch and
        // onStopTrackingTouch behave the same for either bar.
        if (mProgressBar != null) {
            mProgressBar.setOnTouchListener(this);
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (landscapeProgress != null) {
            landscapeProgress.setOnTouchListener(this);
            landscapeProgress.setOnSeekBarChangeListener(this);
        }

        videoPlayerView.setPlayProgressChangeListener(new DiscoverVideoPlayerView.PlayProgressChangeListener() {
            @Override
            public void onShowProgress(boolean isShowProgress) {
                // Any pending auto-hide is cancelled first. A show request then restarts the
                // three-second timer, while a hide request removes the portrait bar group and the
                // landscape controls at once.
                cancelProgressDownTimer();
                if (isShowProgress) {
                    showProgressDownTimer();
                } else {
                    layoutBarGroupView.setVisibility(View.GONE);
                    landscapeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressMax() {
                // At the end of playback both bars are pinned to 100 and the total time is copied
                // into the current labels. resetProgressAndTime then puts the bars and current
                // labels back to zero.
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null && mProgressBar != null) {
                    mProgressBar.setProgress(100);
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());

                    landscapeProgress.setProgress(100);
                    landscapeCurrent.setText(mTotalTimeTextView.getText());
                    resetProgressAndTime();
                }
            }

            @Override
            public void onTextAndProgressChanged(int progress, int prepro, int currentPosition, int duration) {
                upDataProgress(progress, prepro);
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null && mProgressBar != null) {
                    mTotalTimeTextView.setText(VideoUtils.formatDuration(duration));
                    landscapeTotal.setText(VideoUtils.formatDuration(duration));
                    if (currentPosition > 0) {
                        mCurrentTimeTextView.setText(VideoUtils.formatDuration(currentPosition));
                        landscapeCurrent.setText(VideoUtils.formatDuration(currentPosition));
                    }
                }
            }
        });
    }

    //更新播放进度和缓冲进度
    private void upDataProgress(int progress, int secondaryProgress) {
        // The thumbs stay where the user holds them while mTouchingProgressBar is set. Buffered
        // progress above 90 is rounded up to 100 (e.g. 93 becomes 100), and 0 is skipped so a zero
        // report doesn't wipe an earlier buffer mark.
        if (!mTouchingProgressBar) {
            mProgressBar.setProgress(progress);
            landscapeProgress.setProgress(progress);
        }
        if (secondaryProgress > 90) {
            secondaryProgress = 100;
        }
        if (secondaryProgress != 0) {
            mProgressBar.setSecondaryProgress(secondaryProgress);
            landscapeProgress.setSecondaryProgress(secondaryProgress);
        }
    }

    //初始化视频跳转位置
    private void initVideoPosition() {
        // Runs at most once per view, guarded by firstVideoPosition, and only for a first init
        // with a positive intent position and an existing player. Worked case: videoPosition 12
        // gives 12000, and with a duration of 60000 the landscape bar shows 12000*100/60000 = 20.
        // The flag is cleared before the seek, so a failure is not retried. Exceptions, including
        // one from a zero duration, are only logged.
        if (videoPlayerView != null && videoPlayerView.getMyVideoView().getPlayer() != null
                && firstVideoPosition && firstInit && videoPosition > 0) {
            firstVideoPosition = false;
            int mil = videoPosition * 1000;
            try {
                landscapeProgress.setProgress(mil * 100 / videoPlayerView.getDuration());
                videoPlayerView.getMyVideoView().setLastPosition(mil);
                if (!videoPlayerView.getMyVideoView().isPlaying()) {
                    videoPlayerView.getMyVideoView().start();
                }
                videoPlayerView.getMyVideoView().seekTo(mil);
            } catch (Exception e) {
                LogManager.i(TAG, "initVideoPosition exception");
            }
        }
    }

    /**
     * Guards the one-time intent seek in initVideoPosition; it is never set back to true.
     */
    private boolean firstVideoPosition = true;

    /**
     * 初始化传入的参数
     *
     * @param discoverContentDetail discoverContentDetail
     * @param initVideo             initVideo
     * @param currentPosition       currentPosition
     */
    public void initData(DiscoverContentDetail discoverContentDetail,
                         boolean initVideo, int currentPosition, boolean firstInit, int contentCategory) {

        // The detail is stored before the null check. Passing null therefore clears the stored
        // content and returns, leaving every view showing what it showed before.
        this.discoverContentDetail = discoverContentDetail;
        isFormProduct = contentCategory == 602
                || contentCategory == 603;
        this.firstInit = firstInit;
        if (this.discoverContentDetail == null) {
            return;
        }
        // Topic id for analytics, empty when missing. The field this.topicId set further down is
        // null when missing, and that field is what the topic tap sends.
        String topicId = "";
        if (this.discoverContentDetail.getTopicDetail() != null
            && !TextUtils.isEmpty(this.discoverContentDetail.getTopicDetail().getTopicId())) {
            topicId = this.discoverContentDetail.getTopicDetail().getTopicId();
        }
        hiAnalytcsDiscoverInfo = new AnalyticsBean(this.discoverContentDetail.getUid(),
                this.discoverContentDetail.getContentType(),
                this.discoverContentDetail.getContentCategory(),
                this.discoverContentDetail.getSource(),
                topicId
        );
        followView.setHiAnalyticsDiscoverBean(hiAnalytcsDiscoverInfo);
        // Only a first init refreshes the follow state and may jump straight to full screen; later
        // inits of the same view skip both.
        if (firstInit) {
            updateFollowViewState();
            initScreenOrientation();
        }

        this.mCurrentPosition = currentPosition;

        //获取播放进度等
        initListener();
        //开始播放视频
        if (initVideo) {
            // vodUri is kept so that onVideoResume can restart the same source.
            vodUri = this.discoverContentDetail.getVideoPlayUri();
            videoPlayerView.startPlay(vodUri);
        }

        showUserData(this.discoverContentDetail, currentPosition);
        initLink();

        // The topic row shows only with a non-empty title. this.topicId is reset to null each
        // time, so a topic without an id sends no id rather than the previous one.
        if (this.discoverContentDetail.getTopicDetail() != null
                && !TextUtils.isEmpty(this.discoverContentDetail.getTopicDetail().getTitle())) {
            this.topicId = null;
            if (!TextUtils.isEmpty(this.discoverContentDetail.getTopicDetail().getTopicId())) {
                this.topicId = this.discoverContentDetail.getTopicDetail().getTopicId();
            }
            mtopic.setText(this.discoverContentDetail.getTopicDetail().getTitle());
            mtopic.setVisibility(View.VISIBLE);
        } else {
            mtopic.setVisibility(View.GONE);
        }

        initData1();

        // 内容
        setContentText(this.discoverContentDetail);

        // 设置推荐卡片
        setRecommendCardEvent();
    }

    private void initData1() {
        // A tap reports the topic click with the content id, then opens the topic page. The map
        // holds topicId only when it is non-empty, so an empty map is passed otherwise.
        mtopic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtils.isRepeatClickDefault(44)) {
                    return;
                }
                HiAnalyticsControl.reportHiAnalyticsValue(mContext, "100500702",
                    new HiAnalytcsDiscover(discoverContentDetail.getContentId())
                        .addNewParams(hiAnalytcsDiscoverInfo));
                Map<String, String> parmsMap = new HashMap<String, String>();
                if (!TextUtils.isEmpty(topicId)) {
                    parmsMap.put("topicId", topicId);
                }
                new ComponentDiscoverNewIn().toTopicPage(mContext, parmsMap);
            }
        });
        if (!TextUtils.isEmpty(discoverContentDetail.getTitle())) {
            mvideoName.setText(discoverContentDetail.getTitle());
            mvideoName.setVisibility(View.VISIBLE);
        } else {
            mvideoName.setVisibility(View.GONE);
        }

        // The creation time is printed as yyyy-MM-dd only when it is positive; otherwise an empty
        // string goes to the time-and-address view along with the IP location.
        String time = "";
        if (discoverContentDetail.getCreateTime() > 0) {
            time = (new SimpleDateFormat("yyyy-MM-dd")).format(discoverContentDetail.getCreateTime());
        }
        mCreateTimeAndAddr.setTimeAndAddress(time, discoverContentDetail.getIpLocation(), 2);
    }

    /**
     * 设置内容信息
     *
     * @param discoverContentDetail 预览详情
     */
    private void setContentText(DiscoverContentDetail discoverContentDetail) {
        // The summary wins over the content. Content longer than 50 characters is cut to its first
        // 50, e.g. an 80-character body shows characters 0 to 49. If neither is present, the text
        // view is hidden.
        if (!TextUtils.isEmpty(discoverContentDetail.getSummary())) {
            mcontent.setText(discoverContentDetail.getSummary());
            mcontent.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(discoverContentDetail.getContent())) {
            String content = discoverContentDetail.getContent();
            int length = 50;
            if (content.length() > length) {
                mcontent.setText(content.substring(0, length));
            } else {
                mcontent.setText(content);
            }
            mcontent.setVisibility(View.VISIBLE);
        } else {
            mcontent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置推荐卡片信息
     * 没有绑定商品 或者 商品未上架（或未找到）不显示
     */
    private void setRecommendCardEvent() {
        // The right-side event view loads recommendations and calls back into this view.
        // showRecommendList fills the card and the landscape product count, padded with spaces.
        // setLoading toggles the landscape cart, setRefreshing toggles the landscape product
        // entry, and hide sets the card's bottom margin to -86dp.
        bottomRightEvent.setRecommendCallback(new RecommendListView() {
            @Override
            public void showRecommendList(List<PrdRecommendDetailEntity> entity, int num) {
                dealRecommendCard(entity);
                landscapeProductNumber.setText(" " + num + " ");
            }

            @Override
            public void setLoading(boolean flag) {
                landscapeProductCart.setVisibility(flag ? View.VISIBLE : View.GONE);
            }

            @Override
            public void setRefreshing(boolean flag) {
                landscapeProductToSee.setVisibility(flag ? View.VISIBLE : View.GONE);
            }

            @Override
            public void hide() {
                setRecommendCardMarginBottom(-BaseUtils.dpToPx(mContext, 86));
            }
        });
        // The full-screen button is hidden here. It only appears again when onVideoSizeChanged or
        // changeVideoPlayerViewState finds a wide video in portrait.
        bottomRightEvent.getData(discoverContentDetail, 7, 701);
        btFullPlayer.setVisibility(GONE);
    }

    /**
     * 操作推荐卡片设置
     */
    private void dealRecommendCard(List<PrdRecommendDetailEntity> entity) {
        // An empty list returns early, keeping the previously stored prdEntity and the current
        // card state.
        if (BaseUtils.isListEmpty(entity)) {
            return;
        }
        prdEntity = entity;
        // Product-category content shows the new layout, with a horizontal adapter over all
        // entities. Other content shows the old card for the first entity only; it slides in after
        // one second and opens that product's detail page on tap. In both cases the card width is
        // capped at the video layout's width.
        if (isFormProduct) {
            mRecommendCardLayout.setVisibility(View.VISIBLE);
            mRecommendCardOldLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams tempParams = mRecommendCardLayout.getLayoutParams();
            int width = Math.min(mVideoLayout.getLayoutParams().width, tempParams.width);
            tempParams.width = width;
            mRecommendCardLayout.setLayoutParams(tempParams);
            setRecommendCardMarginBottom(0);
            mVideoPrd.setAdapter(new VideoProductAdapter(mContext,entity));
        } else {
            mRecommendCardLayout.setVisibility(View.GONE);
            mRecommendCardOldLayout.setVisibility(View.VISIBLE);
            final PrdRecommendDetailEntity recommendEntity = entity.get(0);
            //设置最大值
            ViewGroup.LayoutParams tempParams = mRecommendCardOldLayout.getLayoutParams();
            int width = Math.min(mVideoLayout.getLayoutParams().width, tempParams.width);
            tempParams.width = width;
            mRecommendCardOldLayout.setLayoutParams(tempParams);
            // Posted on bottomRightEvent with a 1000 ms delay before the slide-in starts.
            bottomRightEvent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRecommendCardAnimator();
                }
            }, 1000);
            mRecommendCardOldLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageUtils.jumpProductDetail(mContext, recommendEntity.getProductId(), recommendEntity.getSkuCode(), recommendEntity.getProductPageType());
                    // Reports the click with the content id and the entity's SKU code.
                    recommendCardClickHiAnalytics(recommendEntity, entity.size());
                }
            });
            setRecommendCardDate(recommendEntity);
        }
    }

    private void recommendCardClickHiAnalytics(PrdRecommendDetailEntity recommendEntity, int size) {
        String contentId = discoverContentDetail.getContentId();
        HiAnalyticsControl.reportHiAnalyticsValue(mContext, "100500203",
                new HiAnalytcsDiscover(contentId, null,null,recommendEntity.getSkuCode(),0).addNewParams(hiAnalytcsDiscoverInfo));
    }

    //设置推荐卡片数据
    private void setRecommendCardDate(PrdRecommendDetailEntity recommendEntity) {
        // Loads the photo with a white placeholder. A missing SKU name makes the name view
        // INVISIBLE, so it keeps its space.
        ImageParam param = new ImageParam(recommendEntity.getPhotoPath(),  mRecommendCardImg, R.drawable.placeholder_white, false, false);
        ImageLoader.loadImageParam(mContext, param);
        //文字
        if (!TextUtils.isEmpty(recommendEntity.getSkuName())) {
            mRecommendCardName.setVisibility(View.VISIBLE);
            mRecommendCardName.setText(recommendEntity.getSkuName());
        } else {
            mRecommendCardName.setVisibility(View.INVISIBLE);
        }
        //无价格小标签
        if (recommendEntity.getPriceMode() == 1 && !TextUtils.isEmpty(recommendEntity.getPrice())) {
            mRecommendCardMode.setText(R.string.common_cny_signal);
            FontUtils.setTextSizeScaled(mRecommendCardMode, 10);
            double price = 0;
            double promotionPrice = 0;
            try {
                price = !TextUtils.isEmpty(recommendEntity.getPrice()) ? Double.parseDouble(recommendEntity.getPrice()) : 0;
                promotionPrice = !TextUtils.isEmpty(recommendEntity.getPromoPrice()) ? Double.parseDouble(recommendEntity.getPromoPrice()) : 0;
            } catch (NumberFormatException e) {
                LogManager.e(TAG, "setRecommendCardDate nfe price: " + recommendEntity.getPrice());
                LogManager.e(TAG, "setRecommendCardDate nfe promotion price: " + recommendEntity.getPromoPrice());
                mRecommendCardMode.setText(R.string.without_price);
                FontUtils.setTextSizeScaled(mRecommendCardMode, 13);
                mRecommendCardReal.setVisibility(View.GONE);
                mRecommendCardPrice.setVisibility(View.GONE);
                return;
            }
            mRecommendCardPrice.setVisibility(View.VISIBLE);
            // The promo price is used only if it is present, the price is positive and the promo
            // is lower. E.g. price 199 with promo 149 shows 149 plus the struck-through original;
            // an empty promo or a promo of 249 shows 199 alone.
            if (TextUtils.isEmpty(recommendEntity.getPromoPrice()) || price <= 0 || promotionPrice >= price) {
                mRecommendCardPrice.setText(compareNumber(new BigDecimal(recommendEntity.getPrice())));
                mRecommendCardReal.setVisibility(View.GONE);
            } else {
                mRecommendCardReal.setVisibility(View.VISIBLE);
                mRecommendCardPrice.setText(compareNumber(new BigDecimal(recommendEntity.getPromoPrice())));
                mRecommendCardReal.setText(mContext.getString(R.string.common_cny_signal) + compareNumber(new BigDecimal(recommendEntity.getPrice())));
                mRecommendCardReal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //设置中划线
            }
        } else {
            mRecommendCardMode.setText(R.string.without_price);
            FontUtils.setTextSizeScaled(mRecommendCardMode, 13);
            mRecommendCardReal.setVisibility(View.GONE);
            mRecommendCardPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Only delegates to NumUtils.formatDecimal; no comparison takes place here.
     */
    private String compareNumber(BigDecimal bigDecimal) {
        return NumUtils.formatDecimal(bigDecimal);
    }

    //展示推荐卡片的动画
    private void startRecommendCardAnimator() {
        // Runs two 300 ms animations together: the bottom margin goes from -72dp to 0 with
        // deceleration, and the old card's alpha goes from 0.7 to 1.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(-BaseUtils.dpToPx(mContext, 72), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = (int) animation.getAnimatedValue();
                setRecommendCardMarginBottom(margin);
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(300);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mRecommendCardOldLayout, "alpha", 0.7f, 1);
        alpha.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator, alpha);
        animatorSet.start();
    }

    //设置推荐卡片位置
    private void setRecommendCardMarginBottom(int margin) {
        // Targets whichever card layout dealRecommendCard shows for this content category.
        if (isFormProduct) {
            setRecommendViewMarginBottom(mRecommendCardLayout, margin);
        } else {
            setRecommendViewMarginBottom(mRecommendCardOldLayout, margin);
        }
    }

    private void setRecommendViewMarginBottom(LinearLayout recommendView, int margin) {
        // Does nothing unless the card has LinearLayout params, since only those are cast and
        // changed.
        if (recommendView == null
                || !(recommendView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recommendView.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
        recommendView.setLayoutParams(params);
    }

    /**
     * 更新用户数据
     *
     * @param detailBean detailBean
     * @param position   position
     */
    private void showUserData(DiscoverContentDetail detailBean, int position) {
        String nickName = detailBean.getAuthorName();
        String authorImagePath = detailBean.getAuthorAvatar();

        // When getAnonymous() returns 0, the default avatar is shown, both tap targets are cleared
        // and the name goes through BaseUtils.anonymizeText. Any other value loads the avatar and
        // makes the avatar and the name open the author through clickCallback.
        if (detailBean.getAnonymous() == 0) {
            imgHead.setImageResource(R.drawable.icon_head_default);
            imgHead.setOnClickListener(null);
            txtUserName.setOnClickListener(null);
            if (!BaseUtils.isBlankString(nickName)) {
                nickName = BaseUtils.anonymizeText(nickName);
            }
        } else {
            setUserHead(position, authorImagePath);
        }
        // 更新用户名
        if (!BaseUtils.isBlankString(nickName)) {
            txtUserName.setText(nickName);
        } else {
            txtUserName.setText("");
        }
    }

    /**
     * 展示用户信息
     *
     * @param position        position
     * @param authorImagePath authorImagePath
     */
    private void setUserHead(final int position, String authorImagePath) {
        // Both listeners capture position and check clickCallback only at tap time, so a callback
        // set later still works.
        imgHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onPersonalClick(position);
                }
            }
        });
        txtUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onPersonalClick(position);
                }
            }
        });
        // A blank path shows the default avatar directly; otherwise the same drawable serves as
        // the load placeholder.
        if (BaseUtils.isBlankString(authorImagePath)) {
            imgHead.setImageResource(R.drawable.icon_head_default);
        } else {
            ImageUtils.loadImage(mContext, imgHead, authorImagePath, R.drawable.icon_head_default);
        }
    }

    /**
     * 开始播放视频
     */
    public void startPlay(DiscoverContentDetail detailBean) {
        // Null is ignored; otherwise vodUri is updated so that a later onVideoResume restarts this
        // source.
        if (detailBean == null) {
            return;
        }
        vodUri = detailBean.getVideoPlayUri();
        videoPlayerView.startPlay(vodUri);
    }

    public void stopPlay() {
        videoPlayerView.stopPlay();
    }

    /**
     * Activity onResume 执行
     */
    public void onVideoResume() {
        // In player state 1 playback is restarted from vodUri; in any other state the player
        // resumes by itself. The follow view is refreshed in both cases.
        DiscoverVideoPlayerView mDiscoverVideoPlayerView = videoPlayerView;
        if (mDiscoverVideoPlayerView.mCurrentState == 1) {
            videoPlayerView.startPlay(vodUri);
        } else {
            videoPlayerView.onVideoResume();
        }
        followView.onResume();
    }

    /**
     * Activity onPause 执行
     */
    public void onVideoPause() {
        videoPlayerView.onVideoPause();
    }

    /**
     * 点赞逻辑
     */
    public void onlikeclick() {
        // Forwards the like action to the right-side event view.
        bottomRightEvent.onlikeclick();
    }

    // 全屏点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When the intent had isFull "true" and source "RN", both full-screen buttons close the
        // page through onCloseClick with the stored position. Otherwise they ask the callback for
        // full screen.
        if (id == R.id.bt_full_player || id == R.id.bt_landscape_full) {
            if (("true".equals(isFull)) && "RN".equals(source)) {
                clickCallback.onCloseClick(mCurrentPosition);
            } else {
                clickCallback.onFullScreenClick();
            }
        } else if (id == R.id.bt_landscape_play) {
            videoPlayerView.changePlayState();
        } else if (id == R.id.landscape_product_cart) {
            bottomRightEvent.clickProductCart();
        } else if (id == R.id.landscape_product_to_see) {
            bottomRightEvent.clickProductToSee();
        } else if (id == R.id.landscape_touch_view) {
            // A tap on the landscape touch area toggles the controls depending on whether they are
            // visible now, then reapplies the full-screen flags. A tap on the controls themselves
            // only keeps them shown.
            videoPlayerView.isShowProgress(!landscapeLayout.isShown());
            VideoUtils.setFullScreenFlags(mContext);
        } else if (id == R.id.landscape_layout) {
            videoPlayerView.isShowProgress(true);
        } else if (id == R.id.video_go_prd) {
            bottomRightEvent.showProductPopWindow(prdEntity);
        } else {
            LogManager.i(TAG, "onClick else");
        }
    }

    /**
     * 横竖屏切换时更新各布局的显示状态
     *
     * @param isLandscape 是否横屏
     */
    public void changeViewState(boolean isLandscape) {
        this.isLandscape = isLandscape;
        if (topRL != null) {
            topRL.setVisibility(isLandscape ? GONE : VISIBLE);
        }
        if (mVideoLayout != null) {
            mVideoLayout.setVisibility(isLandscape ? GONE : VISIBLE);
        }
        if (bottomRightEvent != null) {
            // The right-side actions show only in portrait and only for published content; a null
            // detail keeps them hidden.
            boolean canShow = discoverContentDetail != null && discoverContentDetail.isPublished() && !isLandscape;
            bottomRightEvent.setVisibility(canShow ? VISIBLE : GONE);
        }
        if (landscapeParentLayout != null) {
            landscapeParentLayout.setVisibility(isLandscape ? VISIBLE : GONE);
        }

        changeVideoPlayerViewState(isLandscape);
    }

    /**
     * 处理横竖屏切换
     *
     * @param isLandscape 是否横屏
     */
    private void changeVideoPlayerViewState(boolean isLandscape) {
        // Hides the cover image and shows the controls in landscape. Scale type 6 is set in both
        // branches; only landscape on a device that neither utility reports as a tablet turns on
        // the discover full-screen flag. The current video size is then passed back through
        // onVideoSizeChanged, so the video view handles its size again under the new flag.
        if (videoPlayerView == null) {
            return;
        }
        // 第一张图
        videoPlayerView.getStartPlayerView().setVisibility(isLandscape ? GONE : VISIBLE);
        // 暂停 播放 时间
        videoPlayerView.isShowProgress(isLandscape);
        // 切换全屏 修改视频填充类型
        if (isLandscape && !DeviceUtils.isTablet(mContext) && !UIViewUtils.isTablet(mContext)) {
            videoPlayerView.getMyVideoView().setScreenScaleType(6);
            videoPlayerView.getMyVideoView().setDiscoverFullScreen(true);
        } else {
            videoPlayerView.getMyVideoView().setScreenScaleType(6);
            videoPlayerView.getMyVideoView().setDiscoverFullScreen(false);
        }
        videoPlayerView.getMyVideoView()
                .onVideoSizeChanged(videoPlayerView.getMyVideoView().getVideoWidth(), videoPlayerView.getMyVideoView().getVideoHeight());
        // Uses the size last stored by onVideoSizeChanged. With none stored yet (0 by 0), the
        // video fills the parent.
        boolean showFullPlayer = !isLandscape && mVideoWidth > mVideoHeight;
        if (showFullPlayer) {
            // 全屏播放
            btFullPlayer.setVisibility(View.VISIBLE);
            videoViewChanged(false);
        } else {
            btFullPlayer.setVisibility(View.GONE);
            videoViewChanged(true);
        }
    }

    /**
     * 根据视频尺寸来设置尺寸
     *
     * @param isFullSize 是否全屏
     */
    private void videoViewChanged(boolean isFullSize) {
        // Full size fills the parent: the video view is centered, the cover matches the parent,
        // and both get a zero top margin. Otherwise the video wraps its content and the cover
        // takes the computed height, both placed at the margin from getVideoMarginTop with the
        // 0.4285 starting factor.
        if (videoPlayerView == null) {
            return;
        }
        int videoHeight = getVideoHeight();
        int status = BaseUtils.getStatusBarHeight(mContext);
        int videoMarginTop = 0;
        float mt = marginTopP;
        videoMarginTop = getVideoMarginTop(videoHeight, (int) ((status - videoHeight) * mt));
        // 视频宽高设置
        FrameLayout myVideoView = videoPlayerView.getMyVideoView();
        if (myVideoView != null &&
                myVideoView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myVideoView
                    .getLayoutParams();
            if (isFullSize) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.topMargin = 0;
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                params.topMargin = videoMarginTop;
            }
            myVideoView.setLayoutParams(params);
        }
        RelativeLayout startPlayView = videoPlayerView.getStartPlayerView();
        if (startPlayView != null &&
                startPlayView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) startPlayView
                    .getLayoutParams();
            if (isFullSize) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
            } else {
                params.height = videoHeight;
                params.topMargin = videoMarginTop;
            }
            startPlayView.setLayoutParams(params);
        }
    }

    /**
     * Starting factor for the margin guess (BaseUtils.getStatusBarHeight - videoHeight) * 0.4285,
     * used by setVideoBoxParams and videoViewChanged.
     */
    private float marginTopP = 0.4285f;

    /**
     * 是否使用 从 首页视频播放列表 点击 跳转方式
     */
    private void initScreenOrientation() {
        // Only a first init with isFull "true" and source "RN" switches straight to full screen,
        // and clickCallback must already be set when it does.
        boolean isClickVideoToFull = "true".equals(isFull) && "RN".equals(source);
        if (isClickVideoToFull && firstInit) {
            clickCallback.onFullScreenClick();
        }
    }

    /**
     * The start of a drag and the intermediate progress are ignored; only the release seeks.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Maps the released bar percentage to a position, e.g. 40 on a duration of 60000 gives
        // 24000. It stores that as the last position, starts a paused player, then seeks.
        // Exceptions, including one from a zero duration, are only logged.
        if (videoPlayerView != null &&
                videoPlayerView.getMyVideoView().getPlayer() != null) {
            try {
                int realPos = seekBar.getProgress() * videoPlayerView.getDuration() / 100;
                videoPlayerView.getMyVideoView().setLastPosition(realPos);
                if (!videoPlayerView.getMyVideoView().isPlaying()) {
                    videoPlayerView.getMyVideoView().start();
                }
                videoPlayerView.getMyVideoView().seekTo(realPos);

            } catch (Exception exception) {
                LogManager.i(TAG, "onStopTrackingTouch exception");
            }
        }
    }

    //手指点击进度条 不隐藏
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touching either seek bar forces the controls visible and stops the auto-hide; lifting or
        // cancelling restarts the three-second timer. Returning false lets the seek bar still
        // handle the drag itself.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                videoPlayerView.setShowProgress(true);
                mTouchingProgressBar = true;
                LogManager.i(TAG, "onTouch");
                cancelProgressDownTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchingProgressBar = false;
                showProgressDownTimer();
                break;
            default:
        }
        return false;
    }

    /**
     * 设置显示层开关显示时间计时
     */
    private void showProgressDownTimer() {
        // The portrait bar group appears only for videos of at least MINIMUM_DURATION, while the
        // landscape controls appear whenever isLandscape is set. Both branches share one timer
        // that is created only if none exists, so a countdown already running is not restarted.
        if (null != layoutBarGroupView && videoPlayerView.getDuration() >= MINIMUM_DURATION) {
            layoutBarGroupView.setVisibility(View.VISIBLE);
            if (showProgressDownTimer == null) {
                showProgressDownTimer = new MyCountDownTimer(3000L, 1000L);
                showProgressDownTimer.start();
            }
        }
        if (isLandscape) {
            landscapeLayout.setVisibility(View.VISIBLE);
            if (showProgressDownTimer == null) {
                showProgressDownTimer = new MyCountDownTimer(3000L, 1000L);
                showProgressDownTimer.start();
            }
        }
    }

    /**
     * 取消显示层开关显示时间计时
     */
    private void cancelProgressDownTimer() {
        if (showProgressDownTimer != null) {
            showProgressDownTimer.cancel();
            showProgressDownTimer = null;
        }
    }

    //定时自动隐藏控制层的计时类
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * After three seconds asks the player to hide its controls; the per-second ticks do
         * nothing.
         */
        @Override
        public void onFinish() {
            videoPlayerView.isShowProgress(false);
        }
    }

    /////////////////////////////////////声音///////////////////////////////////////////////

    private void manageLandscapeVolumeChg() {
        // Drags are measured from a moving anchor. Once a mostly vertical drag of at least 25 px
        // happens in landscape, the volume changes by that distance and the anchor resets, so a
        // long swipe is applied in steps. Any action other than DOWN or MOVE hides the volume
        // overlay, and returning false keeps the touch view's click handling.
        landscapeTouchView.setOnTouchListener(new OnTouchListener() {
            private float touchDownX = 0f;
            private float touchDownY = 0f;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveDistanceX = event.getX() - touchDownX;
                        float moveDistanceY = event.getY() - touchDownY;
                        float moveX = Math.abs(moveDistanceX);
                        float moveY = Math.abs(moveDistanceY);
                        if (moveY > moveX && isLandscape && moveY >= VOLUME_STEP) {
                            setVolumeState(moveDistanceY);
                            touchDownX = event.getX();
                            touchDownY = event.getY();
                        }
                        break;
                    default:
                        rlVolume.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Maps the drag to an angle, where a swipe of one fifth of the screen height covers the full
     * 360, and converts that angle to volume steps. Both are subtracted, so dragging down lowers
     * the volume and dragging up raises it. Worked case: volume 5 of 15 gives angle 120; a 100 px
     * drag on a 2000 px screen gives 90 degrees and 90*15/360 = 3 steps, so the angle becomes 30
     * and the volume 2.
     */
    private void setVolumeState(float moveDistanceY) {
        rlVolume.setVisibility(View.VISIBLE);
        int defaultVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int currentMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentAngle =
                defaultVolume * TOTAL_SWEEP_VOLUME / currentMaxVolume;
        // 滑动距离对应的弧度
        int default_screen_angel = (int) (moveDistanceY * 5 * TOTAL_SWEEP_VOLUME
                / BaseUtils.getScreenHeight());

        // 滑动距离对应的音量偏移
        int offset = default_screen_angel * currentMaxVolume
                / TOTAL_SWEEP_VOLUME;
        //当前弧度
        int sweepAngle = currentAngle - default_screen_angel;
        //当前音量
        int currentVolume = defaultVolume - offset;
        // Clamps to 0..360 and 0..max, moving the angle and the volume together so the circle and
        // the stream stay in step.
        if (sweepAngle > TOTAL_SWEEP_VOLUME || currentVolume > currentMaxVolume) {
            sweepAngle = TOTAL_SWEEP_VOLUME;
            currentVolume = currentMaxVolume;
        }
        if (sweepAngle < 0 || currentVolume < 0) {
            sweepAngle = 0;
            currentVolume = 0;
        }
        if (currentVolume == 0) {
            ivVolumeState.setImageResource(R.drawable.icon_sound_mute);
            tvVolumeState.setText(mContext.getResources().getString(R.string.volume_mute));
        } else {
            ivVolumeState.setImageResource(R.drawable.icon_speaker);
            tvVolumeState.setText(mContext.getResources().getString(R.string.volume_des));
        }
        // With flags 0 the volume changes without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);

        volumeIndicate.setProgress(sweepAngle);
    }

    ////////////////////////////举报///////////////////////////////////////////

    private void showMenuPop() {
        // Replaces any open popup. When content is present, the complaint action receives the
        // content id and the title, or the summary when the title is empty.
        releaseMenuPop();
        menuPop = new DiscoveryMorePopWindow(mContext,
                5, null);
        if (discoverContentDetail != null) {
            String title = discoverContentDetail.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = discoverContentDetail.getSummary();
            }
            menuPop.manageComplainClickEvent(discoverContentDetail.getContentId(), title);
        }
        menuPop.show(rlMoreOptMenu);
    }

    /**
     * 释放弹窗
     */
    private void releaseMenuPop() {
        if (menuPop != null) {
            menuPop.dismiss();
            menuPop = null;
        }
    }

    /**
     * The close button's listener comes only from the host; this view sets none itself.
     */
    public void setImgCloseListener(OnClickListener clickListener) {
        imgClose.setOnClickListener(clickListener);
    }

    /**
     * 重置进度条和时间值
     */
    public void resetProgressAndTime() {
        // Zeros both bars and both current labels; the total labels keep their text.
        if (mProgressBar != null && mTotalTimeTextView != null && mCurrentTimeTextView != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
            mCurrentTimeTextView.setText(VideoUtils.formatDuration(0));

            landscapeProgress.setProgress(0);
            landscapeProgress.setSecondaryProgress(0);
            landscapeCurrent.setText(VideoUtils.formatDuration(0));
        }
    }

    /**
     * 重置状态（该方法只用与 页面销毁 或者 滑动 时候调用 ）
     */
    public void resetState() {
        // Clears progress, the timer, the player state and both popups, but does not call
        // stopPlay; release is the variant that also stops playback.
        resetProgressAndTime();
        cancelProgressDownTimer();
        videoPlayerView.resetState();
        if (bottomRightEvent != null) {
            bottomRightEvent.releasePopWindow();
        }
        releaseMenuPop();
    }

    /**
     * 设置关注按钮不可见
     */
    public void setFollowViewInvisible() {
        // Also sets the card's bottom margin to -86dp, the same value the hide callback uses.
        if (followView != null) {
            followView.setVisibility(INVISIBLE);
        }
        setRecommendCardMarginBottom(-BaseUtils.dpToPx(mContext, 86));
    }

    /**
     * 更新关注状态
     */
    public void updateFollowViewState() {
        // The follow button shows only for content whose getSource() is 0. Its state is read from
        // FollowStateCache by author uid. On a miss the detail is queried, and the response is
        // applied and cached only if its content id still matches the current detail, which can
        // change while the request runs. Follow states other than 0 or 1 leave the button
        // unchanged, and failed queries are ignored.
        if (discoverContentDetail == null || discoverContentDetail.getSource() != 0) {
            followView.setVisibility(View.GONE);
        } else {
            Integer isFollow = null;
            if (FollowStateCache.stateMap != null && !BaseUtils.isBlankString(discoverContentDetail.getUid())) {
                isFollow = FollowStateCache.stateMap.get(discoverContentDetail.getUid());
            }

            if (isFollow == null) { //缓存中不存在，对当前页面中的关注状态进行更新
                DiscoverNewManager.queryContentDetail(discoverContentDetail.getContentId(), new RequestCallback<DiscoverContentDetail>() {
                    @Override
                    public void onSuccess(DiscoverContentDetail data) {
                        if (data == null) {
                            return;
                        }
                        if (data.getContentId().equals(discoverContentDetail.getContentId())) {

                            if (FollowStateCache.stateMap != null && !BaseUtils.isBlankString(discoverContentDetail.getUid())) {
                                FollowStateCache.stateMap.put(discoverContentDetail.getUid(), data.getFollowState());
                            }

                            if (data.getFollowState() == 0) {
                                followView.updateVideoPageFollowView(false, data.getUid(), discoverContentDetail.getSource());
                            } else if (data.getFollowState() == 1) {
                                followView.updateVideoPageFollowView(true, data.getUid(), discoverContentDetail.getSource());
                            } else {
                                LogManager.d(TAG, "queryContentDetail else");
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {

                    }
                });
            } else { //缓存中存在
                if (isFollow == 0) {
                    followView.updateVideoPageFollowView(false, discoverContentDetail.getUid(), discoverContentDetail.getSource());
                } else if (isFollow == 1) {
                    followView.updateVideoPageFollowView(true, discoverContentDetail.getUid(), discoverContentDetail.getSource());
                } else {
                    LogManager.d(TAG, "updateFollowViewState else");
                }
            }
        }
    }

    /**
     * 屏幕配置改变时，取消popwindow弹框
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Releases the right-side view's popups on any configuration change, such as a rotation.
        super.onConfigurationChanged(newConfig);

        if (bottomRightEvent != null) {
            bottomRightEvent.releasePopWindow();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The controls start hidden each time the view is attached. The result of the user-info
        // query reaches the right-side view through refreshChildAccount.
        super.onAttachedToWindow();
        layoutBarGroupView.setVisibility(GONE);
        landscapeLayout.setVisibility(GONE);
        LoginComponentUtils.queryUserInfo(account -> {
            boolean hasChildAccount = CommonUtils.isConsumeYearValid(account);
            refreshChildAccount(hasChildAccount);
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forgets the play state and cancels the auto-hide timer, so it cannot fire after detach.
        mCurrentPlayState = 0;
        cancelProgressDownTimer();
    }

    public void refreshChildAccount(boolean hasChildAccount) {
        if (bottomRightEvent != null) {
            bottomRightEvent.refreshChildAccount(hasChildAccount);
        }
    }

    public void setClickCallback(VideoPageCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Full teardown: it also stops playback, and it closes the menu with dismissSelf while keeping
     * the menuPop reference.
     */
    public void release() {
        resetProgressAndTime();
        cancelProgressDownTimer();
        videoPlayerView.stopPlay();
        videoPlayerView.resetState();
        if (bottomRightEvent != null) {
            bottomRightEvent.releasePopWindow();
        }
        if (menuPop != null) {
            menuPop.dismissSelf();
        }
    }
}
