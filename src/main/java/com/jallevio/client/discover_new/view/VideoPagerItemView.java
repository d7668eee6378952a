/*
 * Shows one video page in a swipeable video feed and handles the playback, content details and
 * answer activity for that page. initData stores the content detail and fills in the author,
 * topic, title, summary, follow state and recommend card, and it starts playback when autoPlay is
 * set. Player callbacks update the seek bar, and a three-second timer hides the bar again when
 * nothing touches it. When the content has a problem or activity code, initAnswer queries the
 * activity and onSuccess keeps only the reply whose code matches. A countdown to the end of the
 * video then opens the answer pop-up window. sCurrentActivityCode is shared by the two timers, so
 * its value decides what a finished timer does.
 */
package com.jallevio.client.discover_new.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.entities.AnswerActivityInfo;
import com.jallevio.client.discover_new.entities.QueryAnswerResp;
import com.jallevio.client.discover_new.entities.QuestionInfo;
import com.jallevio.client.discover_new.manager.AnswerManager;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.view.window.AnswerPopWindow;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.monitor.HiAnalytcsDiscover;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.RequestCallback;
import unnamed.DiscoverNavigator;
import unnamed.RecommendCardCallback;
import unnamed.VideoItemClickCallback;
import unnamed.FollowStateCache;
import unnamed.ImageUtils;
import unnamed.CommonUtils;
import unnamed.ImageLoadHelper;
import unnamed.PageUtils;
import unnamed.ScreenHelper;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 视频列表播放页面单个子视图
 */
public class VideoPagerItemView extends RelativeLayout implements View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, RequestCallback,
        AnswerPopWindow.AnswerWindowClickListener {
    /**
     * Log tag used for every LogManager call in this class.
     */
    private static final String TAG = "VideoPagerItemView";
    private ImageView mRecommendCardImg;
    private TextView mRecommendCardName;
    private TextView mRecommendCardPrice;
    private TextView mRecommendCardReal;
    private TextView mRecommendCardMode;
    private LinearLayout mRecommendCardLayout;
    private RelativeLayout topRL;
    /**
     * Last state reported by the player listener; showAnswerTips checks it against 3, and
     * releaseAnswer resets it to 0.
     */
    private int mCurrentPlayState;
    private DiscoverVideoBottomRightEvent bottomRightEvent;
    private DiscoverVideoPlayerView videoPlayerView;
    private ImageView imgHead;
    private TextView txtUserName;
    private ImageView imgClose;
    private TextView mtopic;
    private TextView mvideoName;
    private TextView mcontent;
    private ContentFollowView followView;
    /**
     * Content bound by initData; the click analytics and the follow-state lookup read it later, so
     * it must be set before either runs.
     */
    private DiscoverContentDetail discoverContentDetail;
    /**
     * Play address kept so onVideoResume can restart the same video from scratch.
     */
    private String vodUri;
    private VideoItemClickCallback clickCallback;
    private int mCurrentPosition;
    /**
     * Set only when the bound topic has a non-empty id; the topic click handler sends it as the
     * "topicId" extra.
     */
    private String topicId;
    private TextView mAnswerTipsView;
    private TextView mAnswerCountDown;
    private TextView mLiveVideoQuestion;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL on the seek bar, so player progress callbacks
     * don't move the thumb while the user drags it.
     */
    private boolean mTouchingProgressBar = false;
    private LinearLayout layoutBarGroupView;
    private SeekBar mProgressBar;
    private LinearLayout mVideoLayout;
    private TextView mCurrentTimeTextView;
    private TextView mTotalTimeTextView;
    /**
     * Auto-hide timer for the progress bar; it is non-null only while counting, and
     * cancelProgressDownTimer clears it.
     */
    private MyCountDownTimer showProgressDownTimer;
    /**
     * Duration threshold in milliseconds, compared with the player duration; videos shorter than
     * this never show the progress bar.
     */
    private int MINIMUM_DURATION = 16000;
    private AnswerPopWindow mAnswerWindow;
    /**
     * Countdown to the answer window, shown as whole seconds in mAnswerCountDown.
     */
    private MyCountDownTimer mTimer;
    /**
     * Milliseconds left on the answer countdown, refreshed on each tick, so a paused countdown can
     * be rebuilt with the time that remains.
     */
    private long currentDownTimer;
    private View mAnswerTipsGroup;
    private View mQuestionTipsGroup;

    private String sCurrentActivityCode;    // 答题活动code，是否为答题通知

    private AnswerActivityInfo mAnswerActivityInfo;
    private QueryAnswerResp mActivityRes ;
    private boolean mAnswerWindowShowed;  // 是否已经展示答案窗口
    private boolean mTipsShowed;          // 是否已经展示提示语

    private Context mcontext;

    /**
     * Every constructor stores the context before initView, because initView reads mcontext for
     * the status bar height.
     */
    public VideoPagerItemView(Context context) {
        super(context);
        mcontext = context;
        initView();
    }

    public VideoPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mcontext = context;
        initView();
    }

    public VideoPagerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mcontext = context;
        initView();
    }

    /**
     * Cancels the progress auto-hide timer and nulls it, so showProgressDownTimer can start a
     * fresh one.
     */
    private void cancelProgressDownTimer() {
        if (showProgressDownTimer != null) {
            showProgressDownTimer.cancel();
            showProgressDownTimer = null;
        }
    }

    /**
     * Formats a price with two decimals unless it is a whole number. BigDecimal.compareTo ignores
     * scale, so 12.00 equals 12 and prints "12", while 12.5 prints "12.50". A null input gives an
     * empty string.
     */
    private String compareNumber(BigDecimal bigDecimal) {
        DecimalFormat decimalFormat;
        String text = "";
        if(bigDecimal != null) {
            decimalFormat = new DecimalFormat("0.00");
            int intFormat = new BigDecimal(bigDecimal.intValue()).compareTo(bigDecimal);
            if(intFormat == 0) {
                decimalFormat = new DecimalFormat("0");
            }
            text = decimalFormat.format(bigDecimal);
        }

        return text;
    }

    /**
     * Runs when the bottom bar reports a recommended product. The slide-in animation starts one
     * second later, posted on the bottom bar's handler. The card opens the product detail page for
     * the SKU and reports the click with this position. A null entity leaves the card as it is.
     */
    private void dealRecommendCard(final PrdRecommendDetailEntity entity, final int position) {
        if (entity == null) {
            return;
        }
        bottomRightEvent.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRecommendCardAnimator();
            }
        }, 1000);
        mRecommendCardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtils.startProductDetailDefault(mcontext, "", "", entity.getSkuCode());
                recommendCardClickHiAnalytics(entity, position);
            }
        });
        setRecommendCardDate(entity);
    }

    /**
     * Registers the player state listener and the progress listeners; initData calls this on each
     * bind, so later registrations replace earlier ones on the same player view.
     */
    private void initListener() {
        videoPlayerView.setStateChangeListener(new DiscoverVideoPlayerView.PlayStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Stored before the switch so showAnswerTips, called in case 3, sees the new
                // state.
                mCurrentPlayState = playState;
                switch (playState) {
                    case 4:
                    case 1:
                        // States 4 and 1 stop the answer countdown. The pause flag marks it for
                        // resumption, and currentDownTimer keeps the milliseconds that were left
                        // at the last tick.
                        if(mTimer != null && !mTimer.isPause()) {
                            mTimer.setPause(true);
                            mTimer.cancel();
                        }
                        break;
                    case 3:
                        if (!mTipsShowed) {
                            showAnswerTips();
                        }
                        // A CountDownTimer can't resume after cancel, so a new one is built with
                        // the remaining time. No restart happens once the answer window has been
                        // shown.
                        if(mTimer != null && mTimer.isPause() && !mAnswerWindowShowed) {
                            mTimer = new MyCountDownTimer(currentDownTimer, 1000);
                            mTimer.setPause(false);
                            mTimer.start();
                        }
                        break;
                    default:
                        LogManager.Companion.i(TAG, "initListener else");
                        break;
                }
            }
        });
        playProgressChange();
    }

    private void initRecommendCardView() {
        mRecommendCardLayout = (LinearLayout) findViewById(R.id.recommend_card_layout);
        mRecommendCardImg = (ImageView) findViewById(R.id.recommend_card_img);
        mRecommendCardName = (TextView) findViewById(R.id.recommend_card_name);
        mRecommendCardPrice = (TextView) findViewById(R.id.recommend_card_price);
        mRecommendCardReal = (TextView) findViewById(R.id.recommend_card_real);
        mRecommendCardMode = (TextView) findViewById(R.id.recommend_card_mode);
    }

    /**
     * Inflates the item layout into this view and looks up every child view, so each field below
     * is set before any other method runs.
     */
    private void initView() {
        LayoutInflater li = LayoutInflater.from(getContext());
        li.inflate(R.layout.video_page_item_view, this);
        topRL = (RelativeLayout) findViewById(R.id.rl_top);
        mAnswerTipsGroup = findViewById(R.id.answer_tips_group);
        mAnswerTipsView = (TextView) findViewById(R.id.answer_tips);
        mQuestionTipsGroup = findViewById(R.id.question_tips_group);
        mAnswerCountDown = (TextView) findViewById(R.id.answer_count_down);
        mLiveVideoQuestion = (TextView) findViewById(R.id.live_video_question);
        videoPlayerView = (DiscoverVideoPlayerView) findViewById(R.id.video_player);
        imgHead = (ImageView) findViewById(R.id.img_head);
        imgClose = (ImageView) findViewById(R.id.img_close);
        txtUserName = (TextView) findViewById(R.id.txt_user_name);
        mtopic = (TextView) findViewById(R.id.video_topic);
        mvideoName = (TextView) findViewById(R.id.video_videoName);
        mcontent = (TextView) findViewById(R.id.video_content);
        bottomRightEvent = (DiscoverVideoBottomRightEvent) findViewById(R.id.discover_new_bottom);
        bottomRightEvent.initView();
        followView = (ContentFollowView) findViewById(R.id.follow);
        layoutBarGroupView = (LinearLayout) findViewById(R.id.layout_bar_group);
        mCurrentTimeTextView = (TextView) findViewById(R.id.current_progress);
        mProgressBar = (SeekBar) findViewById(R.id.bar_progress);
        mTotalTimeTextView = (TextView) findViewById(R.id.total_progress);
        mVideoLayout = (LinearLayout)findViewById(R.id.video_Layout);
        // Pushes the top bar below the status bar by giving it a top margin equal to the status
        // bar height.
        int statusBarHeight = ViewUtils.getStatusBarHeight(mcontext);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) null;
        if(topRL.getLayoutParams() instanceof LayoutParams) {
            params = (RelativeLayout.LayoutParams) topRL.getLayoutParams();
        }
        if(params != null) {
            params.setMargins(0, statusBarHeight, 0, 0);
        }
        topRL.setLayoutParams(params);

        followView.setVideoPageFollowView(1002);

        initRecommendCardView();
    }

    /**
     * Wires the seek bar's touch and change callbacks to this view and turns player progress
     * events into seek bar and time text updates.
     */
    private void playProgressChange() {
        if (mProgressBar != null) {
            mProgressBar.setOnTouchListener(this);
            mProgressBar.setOnSeekBarChangeListener(this);
        }

        videoPlayerView.setPlayProgressChangeListener(new DiscoverVideoPlayerView.PlayProgressChangeListener() {
            @Override
            public void onTextAndProgressChanged(int progress, int bufferPosition, int playerTime, int playerDuration) {
                // Passes percentage values to the bar; the times arrive separately and are
                // formatted for display.
                upDataProgress(progress, bufferPosition);
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null && mProgressBar != null) {
                    mTotalTimeTextView.setText(ScreenHelper.formatTime(playerDuration));
                    // The current time text is left alone at 0, so it keeps the value set by
                    // resetProgressAndTime until playback moves.
                    if (playerTime > 0) {
                        mCurrentTimeTextView.setText(ScreenHelper.formatTime(playerTime));
                    }
                }
            }

            @Override
            public void onProgressPreparingChange() {
                resetProgressAndTime();
            }

            @Override
            public void onShowProgress(boolean isShow) {
                // Any running auto-hide timer is cancelled first, so a show request restarts the
                // three-second window instead of adding a second timer.
                cancelProgressDownTimer();
                if (isShow) {
                    showProgressDownTimer();
                } else {
                    layoutBarGroupView.setVisibility(GONE);
                }
            }

            @Override
            public void onProgressMax() {
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null && mProgressBar != null) {
                    mProgressBar.setProgress(100);
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                    resetProgressAndTime();
                }
            }
        });
    }

    /**
     * Reports a recommend card click under a channel id chosen by the content type (0, 1 or 2).
     * Any other type keeps the first id and only logs.
     */
    private void recommendCardClickHiAnalytics(PrdRecommendDetailEntity entity, int position) {
        String channelId = "100490202";
        int sourceType = discoverContentDetail.getContentType();
        String sourceId = discoverContentDetail.getContentId();
        if(sourceType == 0) {
            channelId = "100490202";
        } else if(sourceType == 1) {
            channelId = "100480202";
        } else if(sourceType == 2) {
            channelId = "100500202";
        } else {
            LogManager.Companion.i(TAG, "recommendCardClickHiAnalytics else");
        }
        HiAnalyticsControl.reportEvent(mcontext,channelId,
                new HiAnalytcsDiscover(sourceId,null,String.valueOf(position),
                        entity.getSkuCode(), 1));
    }

    /**
     * Resets all answer activity state: it stops the countdown, clears both shown flags, the play
     * state, the activity info, the code and the reply, and hides the tips group. It runs on
     * detach, so a reused view starts clean.
     */
    private void releaseAnswer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mAnswerWindowShowed = false;
        mTipsShowed = false;
        mCurrentPlayState = 0;
        mAnswerActivityInfo = null;
        sCurrentActivityCode = null;
        mActivityRes = null;
        mAnswerTipsGroup.setVisibility(GONE);
    }

    /**
     * Prefers the summary. If there is none, it shows the body cut to its first 50 characters, so
     * an 80-character body shows characters 0 to 49. With both empty the text view is hidden, and
     * the early return skips the VISIBLE call.
     */
    private void setContentText(DiscoverContentDetail contentDetail) {
        if (!TextUtils.isEmpty(contentDetail.getSummary())) {
            mcontent.setText(contentDetail.getSummary());
        } else if (!TextUtils.isEmpty(contentDetail.getContent())) {
            String subContent = contentDetail.getContent();
            if (subContent.length() > 50) {
                mcontent.setText(subContent.substring(0, 50));
            } else {
                mcontent.setText(subContent);
            }
        } else {
            mcontent.setVisibility(GONE);
            return;
        }
        mcontent.setVisibility(VISIBLE);
    }

    /**
     * Fills the card from the product entity. In price mode 1, both price strings must parse as
     * numbers for Double.parseDouble and BigDecimal.
     */
    private void setRecommendCardDate(PrdRecommendDetailEntity entity) {
        ImageUtils.loadImage(mcontext,entity.getPhotoPath(),
                mRecommendCardImg, R.drawable.placeholder_white, false, false);
        if (!TextUtils.isEmpty(entity.getSkuName())) {
            mRecommendCardName.setVisibility(VISIBLE);
            mRecommendCardName.setText(entity.getSkuName());
        } else {
            mRecommendCardName.setVisibility(View.INVISIBLE);
        }
        if (entity.getPriceMode() == 1) {
            mRecommendCardMode.setText("\u00A5");
            mRecommendCardMode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
            if (entity.getPromoPrice() != null && Double.parseDouble(entity.getPrice()) > 0) {
                // When the price is at least the promo price, the promo price is the main price
                // and the original price is shown struck through. For example, price 199 with
                // promo 149 shows "149" and a struck-through 199.
                if (!(Double.parseDouble(entity.getPrice()) < Double.parseDouble(entity.getPromoPrice()))) {
                    mRecommendCardPrice.setVisibility(VISIBLE);
                    mRecommendCardReal.setVisibility(VISIBLE);
                    mRecommendCardPrice.setText(compareNumber(new BigDecimal(entity.getPromoPrice())));
                    mRecommendCardReal.setText("\u00A5" + compareNumber(new BigDecimal(entity.getPrice())));
                    mRecommendCardReal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    return;
                }
                // Reached when the promo price is higher than the price, and the only price shown
                // is the regular one.
                mRecommendCardPrice.setVisibility(VISIBLE);
                mRecommendCardPrice.setText(compareNumber(new BigDecimal(entity.getPrice())));
                mRecommendCardReal.setVisibility(GONE);
            } else {
                mRecommendCardPrice.setVisibility(VISIBLE);
                mRecommendCardPrice.setText(compareNumber(new BigDecimal(entity.getPrice())));
                mRecommendCardReal.setVisibility(GONE);
            }
        } else {
            // Any price mode other than 1 shows this fixed text in a larger size and hides both
            // price fields.
            mRecommendCardMode.setText("\u6682\u65e0\u62a5\u4ef7");
            mRecommendCardMode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            mRecommendCardReal.setVisibility(View.GONE);
            mRecommendCardPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Connects the bottom bar's recommend callbacks to the card. A hide pushes the card 72dp below
     * its slot through a negative bottom margin. It then asks the bottom bar to load data for the
     * bound content; initData calls this last, after discoverContentDetail is set.
     */
    private void setRecommendCardEvent() {
        bottomRightEvent.setRecommendCallback(new RecommendCardCallback() {
            @Override
            public void onRecommendCardShow(PrdRecommendDetailEntity entity, int position) {
                dealRecommendCard(entity, position);
            }

            @Override
            public void onRecommendCardHide() {
                setRecommendCardMarginBottom(-BaseUtils.dpToPx(mcontext,72));
            }
        });
        bottomRightEvent.getData(discoverContentDetail,
                    7,
                    701);
    }

    /**
     * Moves the card vertically through its bottom margin. It does nothing unless the card exists
     * and its params are LinearLayout params; the animator calls it on every frame.
     */
    private void setRecommendCardMarginBottom(int bottomValue) {
        if (mRecommendCardLayout == null) {
            return;
        }
        if (mRecommendCardLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecommendCardLayout.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottomValue);
            mRecommendCardLayout.setLayoutParams(params);
        }
    }

    /**
     * Makes the avatar and the user name report the same position to the click callback, and loads
     * the avatar, or the default head when no address is given.
     */
    private void setUserHead(final int position,final String avatar){
        imgHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onUserHeadClick(position);
                }
            }
        });
        txtUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickCallback!=null){
                    clickCallback.onUserHeadClick(position);
                }
            }
        });
        if(BaseUtils.isEmpty(avatar)){
            imgHead.setImageResource(R.drawable.icon_head_default);
        }else{
            ImageLoadHelper.loadHeadImage(mcontext, imgHead, avatar, R.drawable.icon_head_default);
        }
    }

    // 展示答题活动信息
    private void showActivityInfo(){
        // Tips are tried only when the user has not yet answered correctly and still has attempts
        // left. Otherwise the server message is shown in place of the question.
        if (!mActivityRes.isAnswerRightFlag() && mActivityRes.getAvailableTimes() != 0) {
            showAnswerTips();
        } else {
            mAnswerTipsGroup.setVisibility(VISIBLE);
            mAnswerTipsView.setText(mActivityRes.getMsg());
            mAnswerTipsView.setVisibility(VISIBLE);
            mQuestionTipsGroup.setVisibility(GONE);
        }
    }

    // 展示答题提示
    private void showAnswerTips(){
        // 条件：1.剩余答题机会；2.正在播放
        if (mActivityRes != null && mActivityRes.getAvailableTimes() > 0 && mCurrentPlayState == 3) {
            mAnswerTipsGroup.setVisibility(VISIBLE);
            mTipsShowed = true;
            mAnswerTipsView.setVisibility(GONE);
            mQuestionTipsGroup.setVisibility(VISIBLE);
            currentDownTimer = videoPlayerView.getDuration() - videoPlayerView.getPlayerTime();
            int seconds = (int) currentDownTimer / 1000;
            mAnswerCountDown.setText(getResources().getQuantityString(R.plurals.answer_start_time, seconds, seconds));
            mTimer = new MyCountDownTimer(currentDownTimer, 1000);
            mTimer.start();
            AnswerActivityInfo info = mActivityRes.getAnswerActivityInfo();
            if (info != null && !CommonUtils.isEmpty(info.getQuestionInfo())) {
                mLiveVideoQuestion.setText(((QuestionInfo) info.getQuestionInfo().get(0)).getQuestionName());
            }
        }
    }

    // 展示答题窗口
    private void showAnswerWindow(){
        // Marks the window as shown before building it, so a later state-3 event won't restart the
        // countdown. The pop-up needs an Activity context; otherwise mAnswerWindow keeps its
        // earlier value, possibly null.
        bottomRightEvent.releasePopWindow();
        mAnswerWindowShowed = true;
        mAnswerTipsGroup.setVisibility(GONE);
        if(getContext() instanceof Activity) {
            Activity hostActivity = (Activity) getContext();
            mAnswerWindow = new AnswerPopWindow()
                    .build(hostActivity, mAnswerActivityInfo, this, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Nulling the field on dismiss lets onShareClick and the null check
                            // below see that no window is open.
                            mAnswerWindow = null;
                        }
                    });
        }

        if (mAnswerWindow != null) {
            mAnswerWindow.showAsDropDown(null);
        }
    }

    private void showProgressDownTimer() {
        if (layoutBarGroupView != null) {
            // The bar appears only for videos without an answer activity that run at least
            // MINIMUM_DURATION. A running timer is kept, so repeated calls don't extend the three
            // seconds.
            if (sCurrentActivityCode == null && videoPlayerView.getDuration() >= MINIMUM_DURATION) {
                layoutBarGroupView.setVisibility(VISIBLE);
                if (showProgressDownTimer == null) {
                    showProgressDownTimer = new MyCountDownTimer(3 * 1000, 1000);
                    showProgressDownTimer.start();
                }
            }
        }
    }

    /**
     * An anonymous value of 0 shows the default head, removes the author click listeners and masks
     * the name. Any other value wires the head with the real avatar. A missing name shows as empty
     * text.
     */
    private void showUserData(DiscoverContentDetail contentDetail, int position) {
        String name = contentDetail.getAuthorName();
        String url = contentDetail.getAuthorAvatar();
        if (contentDetail.getAnonymous() == 0) {
            imgHead.setImageResource(R.drawable.icon_head_default);
            imgHead.setOnClickListener(null);
            txtUserName.setOnClickListener(null);
            if (!BaseUtils.isEmpty(name)) {
                name = BaseUtils.anonymizeName(name);
            }
        } else {
            setUserHead(position,url);
        }
        if(!BaseUtils.isEmpty(name)){
            txtUserName.setText(name);
        }else{
            txtUserName.setText("");
        }
    }

    /**
     * Slides the card from 72dp below its slot up to a zero margin over 300 ms with deceleration,
     * while fading it in from 0.7 to full alpha at the same time.
     */
    private void startRecommendCardAnimator() {
        final int currentBottomHeight = -BaseUtils.dpToPx(mcontext,72);
        final int finishBottomHeight = 0;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(currentBottomHeight, finishBottomHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                setRecommendCardMarginBottom(currentValue);
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(300);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(mRecommendCardLayout, "alpha", 0.7f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator, alphaAnimation);
        animatorSet.start();
    }

    private void upDataProgress(int progress, int bufferPosition) {
        // Skipped while the user drags the thumb. A pending reset flag keeps the current thumb
        // position for one update and then clears the flag.
        if (!mTouchingProgressBar) {
            if (progress != 0) {
                if (videoPlayerView.isResetPlayState()) {
                    mProgressBar.setProgress(mProgressBar.getProgress());
                    videoPlayerView.setResetPlayState(false);
                } else {
                    mProgressBar.setProgress(progress);
                }
            }
        }
        // Buffer values above 90 are shown as fully buffered, so 95 becomes 100. A value of 0
        // leaves the last secondary progress in place.
        if (bufferPosition > 90) {
            bufferPosition = 100;
        }
        if (bufferPosition != 0) {
            mProgressBar.setSecondaryProgress(bufferPosition);
        }
    }

    /**
     * Prefers the problem code and falls back to the activity code. With both empty no query is
     * sent and sCurrentActivityCode stays empty. The reply arrives later in onSuccess or onFail on
     * this view.
     */
    public void initAnswer(DiscoverContentDetail contentDetail) {
        sCurrentActivityCode = contentDetail.getProblemCode();
        if (TextUtils.isEmpty(sCurrentActivityCode)) {
            sCurrentActivityCode = contentDetail.getActivityCode();
        }
        if (!TextUtils.isEmpty(sCurrentActivityCode)) {
            AnswerManager.getInstance().setContentId(contentDetail.getContentId());
            AnswerManager.getInstance().queryAnswerActivityInfo(sCurrentActivityCode, this);
        }
    }

    /**
     * Binds a content item to this page. The field is assigned first because updateFollowViewState
     * and setRecommendCardEvent read it. Playback and the answer query start only when autoPlay is
     * set; otherwise the host calls startPlay later. A null item returns before any view is
     * touched.
     */
    public void initData(DiscoverContentDetail contentDetail, boolean autoPlay, int position,
                         boolean isUpdateFollowView) {
        discoverContentDetail = contentDetail;
        if (discoverContentDetail == null) {
            return;
        }
        if (isUpdateFollowView) {
            updateFollowViewState();
        }
        mCurrentPosition = position;
        initListener();
        if (autoPlay) {
            vodUri = discoverContentDetail.getVideoPlayUri();
            videoPlayerView.startPlay(vodUri);
            initAnswer(discoverContentDetail);
        }
        showUserData(discoverContentDetail, position);
        String appUrl = null;
        if(discoverContentDetail.getRecommendUrl() != null && !BaseUtils.isEmpty(discoverContentDetail.getRecommendUrl().getAppUrl())){
            appUrl = discoverContentDetail.getRecommendUrl().getAppUrl();
        }

        // A recommend link moves the text block up by 78dp and sets its top margin to 0.
        if(!BaseUtils.isEmpty(appUrl)){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mVideoLayout.getLayoutParams();
            int bottomMargin = BaseUtils.dpToPx(getContext(),78.0f);
            params.setMargins(params.leftMargin,0,params.rightMargin,bottomMargin);
            mVideoLayout.setLayoutParams(params);
        }
        if(discoverContentDetail.getTopicDetail()!=null && !TextUtils.isEmpty(discoverContentDetail.getTopicDetail().getTitle())){
            topicId = null;
            if(!TextUtils.isEmpty(discoverContentDetail.getTopicDetail().getTopicId())){
                topicId = discoverContentDetail.getTopicDetail().getTopicId();
            }
            mtopic.setText(discoverContentDetail.getTopicDetail().getTitle());
            mtopic.setVisibility(VISIBLE);
        }else{
            mtopic.setVisibility(GONE);
        }
        mtopic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps within the debounce window are ignored. Without a topic id, the
                // topic page opens with empty extras.
                if(BaseUtils.isRepeatClickDefault(44)){
                    return;
                }
                String topicJsonObject = "";
                Map<String,String> extrasMap = new HashMap<String,String>();
                if(!TextUtils.isEmpty(topicId)){
                    topicJsonObject = topicId;
                    extrasMap.put("topicId",topicJsonObject);
                }
                DiscoverNavigator navigator = new DiscoverNavigator();
                navigator.toTopicPage(mcontext, extrasMap);
            }
        });
        if(!TextUtils.isEmpty(discoverContentDetail.getTitle())){
            mvideoName.setText(discoverContentDetail.getTitle());
            mvideoName.setVisibility(VISIBLE);
        }else{
            mvideoName.setVisibility(GONE);
        }
        setContentText(discoverContentDetail);
        setRecommendCardEvent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tips group and the progress bar always start hidden when the view is attached,
        // whatever state a reused view left behind.
        mAnswerTipsGroup.setVisibility(GONE);
        layoutBarGroupView.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The answer state and the auto-hide timer are cleared together, so neither timer can fire
        // on a detached view.
        releaseAnswer();
        cancelProgressDownTimer();
    }

    @Override
    public void onFail(int code, String message) {
        LogManager.Companion.e(TAG, message);
    }

    @Override
    public void onNextVideoClick() {
        // Asks the host to move to the position after this page.
        if(clickCallback!=null){
            clickCallback.onNextVideo(mCurrentPosition+1);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onShareClick() {
        if (bottomRightEvent != null) {
            bottomRightEvent.discovershare(mAnswerWindow, mAnswerWindow);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Converts the percentage to milliseconds and seeks, and it does nothing until the player
     * exists. 50% of 60000 gives 30000. A drop at 100% would land exactly on the end, so it seeks
     * 2000 ms earlier (58000), but never below 0. Playback resumes if paused, and exceptions from
     * the player are only logged.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoPlayerView == null) {
            return;
        }
        if (videoPlayerView.getMyVideoView().getPlayer() == null) {
            return;
        }
        try {
            int seekToPosition = (int) ((seekBar.getProgress() * videoPlayerView.getDuration()) / 100);
            videoPlayerView.getMyVideoView().setLastPostion(seekToPosition);
            if (seekToPosition == videoPlayerView.getDuration()) {
                IMediaPlayer player = videoPlayerView.getMyVideoView().getPlayer();
                player.seekTo((seekToPosition - 2000) > 0 ? (seekToPosition - 2000) : 0L);
            } else {
                videoPlayerView.getMyVideoView().getPlayer().seekTo(seekToPosition);
            }
            if (!videoPlayerView.getMyVideoView().isPlaying()) {
                videoPlayerView.getMyVideoView().start();
            }
        } catch (Exception e) {
            LogManager.Companion.w(TAG, e.getMessage());
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // A reply counts only if its activity code matches the code stored for this page, so a
        // late reply for another video is ignored.
        if (obj instanceof QueryAnswerResp) {
            QueryAnswerResp resp = (QueryAnswerResp) obj;
            AnswerActivityInfo info = resp.getAnswerActivityInfo();
            if (info != null && info.getActivityCode().equals(sCurrentActivityCode)) {
                mActivityRes = resp;
                mAnswerActivityInfo = info;
                showActivityInfo();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchingProgressBar = true;
                cancelProgressDownTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchingProgressBar = false;
                showProgressDownTimer();
                break;

            default:
                break;
        }
        return false;
    }

    public void onVideoPause() {
        videoPlayerView.onVideoPause();
    }

    public void onVideoResume() {
        // In state 1 the video restarts from the saved address; otherwise the player resumes where
        // it stopped.
        if (videoPlayerView.mCurrentState == 1) {
            videoPlayerView.startPlay(vodUri);
        } else {
            videoPlayerView.onVideoResume();
        }
        followView.onResume();
    }

    public void onlikeclick() {
        bottomRightEvent.onlikeclick();
    }

    /**
     * Clears the progress display and the auto-hide timer, stops and resets the player and closes
     * the bottom bar's pop-up. resetState does the same except it does not stop playback.
     */
    public void release() {
        resetProgressAndTime();
        cancelProgressDownTimer();
        videoPlayerView.stopPlay();
        videoPlayerView.resetState();
        if (bottomRightEvent != null) {
            bottomRightEvent.releasePopWindow();
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null && mTotalTimeTextView != null && mCurrentTimeTextView != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
            mCurrentTimeTextView.setText(ScreenHelper.formatTime(0));
        }
    }

    public void resetState() {
        resetProgressAndTime();
        cancelProgressDownTimer();
        videoPlayerView.resetState();
        if (bottomRightEvent != null) {
            bottomRightEvent.releasePopWindow();
        }
    }

    public void setClickCallback(VideoItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setFollowViewInvisible() {
        if (followView != null) {
            followView.setVisibility(INVISIBLE);
        }
        setRecommendCardMarginBottom(-BaseUtils.dpToPx(mcontext,72));
    }

    public void setImgCloseListener(OnClickListener listener) {
        imgClose.setOnClickListener(listener);
    }

    public void startPlay(DiscoverContentDetail content) {
        if (content == null) {
            return;
        }
        vodUri = content.getVideoPlayUri();
        videoPlayerView.startPlay(vodUri);
        initAnswer(content);
    }

    public void stopPlay() {
        videoPlayerView.stopPlay();
    }

    public void updateFollowViewState() {
        // Follow state applies only to source 0; other sources hide the follow view. The shared
        // cache is checked first, and on a miss the content detail is fetched.
        if (discoverContentDetail != null && discoverContentDetail.getSource() == 0) {
            Integer followState = null;
            if (FollowStateCache.followStateMap != null && !BaseUtils.isEmpty(discoverContentDetail.getUid())) {
                followState = FollowStateCache.followStateMap.get(discoverContentDetail.getUid());
            }
            if (followState != null) {
                if (followState == 0) {
                    followView.updateVideoPageFollowView(false, discoverContentDetail.getUid(),
                            discoverContentDetail.getSource());
                } else if (followState == 1) {
                    followView.updateVideoPageFollowView(true, discoverContentDetail.getUid(),
                            discoverContentDetail.getSource());
                } else {
                    LogManager.Companion.i(TAG,"updateFollowViewState else");
                }
            } else {
                DiscoverNewManager.queryContentDetail(discoverContentDetail.getContentId(),
                        new RequestCallback() {
                            public void onDetailLoaded(DiscoverContentDetail contentDetail) {
                                if(contentDetail == null) {
                                    return;
                                }
                                // The view may be bound to other content by the time the reply
                                // arrives, so a reply for a different content id is dropped.
                                if (!contentDetail.getContentId().equals(discoverContentDetail.getContentId())) {
                                    return;
                                }
                                // The fetched state is stored under the uid, so later binds of the
                                // same author skip the network call.
                                if (FollowStateCache.followStateMap != null
                                        && !BaseUtils.isEmpty(discoverContentDetail.getUid())) {
                                    FollowStateCache.followStateMap.put(discoverContentDetail.getUid(),
                                            contentDetail.getFollowState());
                                }
                                if (contentDetail.getFollowState() == 0) {
                                    followView.updateVideoPageFollowView(false,
                                            contentDetail.getUid(), discoverContentDetail.getSource());
                                } else if (contentDetail.getFollowState() == 1) {
                                    followView.updateVideoPageFollowView(true,
                                            contentDetail.getUid(), discoverContentDetail.getSource());
                                } else {
                                    LogManager.Companion.i(TAG,"queryContentDetail else");
                                }
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                DiscoverContentDetail contentDetail = (DiscoverContentDetail) obj;
                                onDetailLoaded(contentDetail);
                            }

                            @Override
                            public void onFail(int code, String message) {

                            }
                        });

            }
        } else {
            followView.setVisibility(GONE);
        }
    }

    /**
     * Serves as both the progress auto-hide timer and the answer countdown. Its callbacks branch
     * on whether sCurrentActivityCode is set, not on which instance fired.
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * Set when play state 4 or 1 cancels the answer countdown; a later state 3 reads it to
         * rebuild the timer with the remaining time.
         */
        public boolean pause;

        public boolean isPause() {
            return pause;
        }

        public void setPause(boolean pause) {
            this.pause = pause;
        }

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // With an activity code, the finished countdown opens the answer window. Without one,
            // the player is told to hide the progress bar.
            if (sCurrentActivityCode != null) {
                showAnswerWindow();
            } else {
                videoPlayerView.setShowProgress(false);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps currentDownTimer current so a pause can resume from here. The label shows
            // whole seconds, so 44999 ms reads as 44.
            if (sCurrentActivityCode != null) {
                currentDownTimer = millisUntilFinished;
                int seconds = (int) currentDownTimer / 1000;
                mAnswerCountDown.setText(getResources().getQuantityString(R.plurals.answer_start_time, seconds, seconds));
            }
        }

    }

}
