/*
 * Renders a follow or unfollow toggle for one author account, choosing an article-style or a
 * video-style look for the followed and not-followed states, and sends the matching request when
 * tapped. A caller first sets it up with setFollowView or setFollowViewPoint, or with
 * setVideoPageFollowView followed by updateVideoPageFollowView. These inflate the layout once and
 * bind the click handler. A tap is either routed to native login, with an EventBus subscription
 * that retries after a LoginSuccessEntity, or sent as a request; following first passes a
 * member-status check. On success isFollow flips, the new 1/0 state is written to the shared
 * FollowStateCache.stateMap keyed by account id, listeners are notified and the look is redrawn,
 * while onResume re-reads that map so changes made on other screens show up here.
 */
package com.jallevio.client.discovernew.view;

import com.huawei.jallevio.network.HttpManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.FollowResponse;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.Account;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import unnamed.AccountUtils;
import unnamed.AnalyticsBean;
import unnamed.AnalyticsReporter2;
import unnamed.FollowRequest;
import unnamed.FollowStateCache;
import unnamed.TracedRequest;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;
import unnamed.MemberStatusCallback;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * The view passes itself as the RequestCallback of each FollowRequest, so network results arrive
 * in onSuccess and onFail below.
 */
public class ContentFollowView extends LinearLayout implements RequestCallback<FollowResponse> {
    // region 常量定义
    /**
     * 长文本详情页
     */
    public static final int PAGE_TYPE_LONG_ARTICLE = 1000;
    /**
     * 短内容详情页
     */
    public static final int PAGE_TYPE_SHORT_CONTENT = 1001;
    /**
     * 视频页
     */
    public static final int PAGE_TYPE_VIDEO = 1002;

    /**
     * 我的关注界面
     */
    public static final int PAGE_TYPE_MY_FOLLOW = 1003;

    /**
     * Gets the same article-style look as the three page types above, and when a follow succeeds
     * it falls into the last, default tracing branch.
     */
    public static final int PAGE_TYPE_OTHER_ACCOUNT_DETAIL_FOLLOW = 1004;

    /**
     * Style codes produced by getPageType and consumed by updateFollowView; getPageType returns -1
     * when the page type matches none of them.
     */
    private static final int TYPE_HAS_FOLLOW = 1;
    private static final int TYPE_FOLLOW = 2;
    private static final int TYPE_VIDEO_FOLLOW = 3;
    private static final int TYPE_VIDEO_HAS_FOLLOW = 4;

    // 粗细  单位px
    private static int followViewShapeWidthPx = 0;
    // shape的圆角 单位px
    private static int followViewShapeRadiusPx = 0;
    // 已关注字体大小，单位px
    private static float hasFollowTextFontSizePx = 0f;
    // 关注字体大小，单位px
    private static float followTextFontSizePx = 0f;
    // 已关注状态左右内边距，单位px
    private static int followFollowingImageMarginPx = 0;
    // 关注状态左右内边距，单位px
    private static int followFollowImageMarginPx = 0;
    // endregion

    // region 控件定义
    private final Context mContext;
    private TextView followText;
    private ImageView followImage;
    private View followView;
    private GradientDrawable gradientDrawable;
    // endregion

    // region 业务数据定义
    private boolean isFollow;
    private String accountId;
    private String authorName;

    private int accountType;

    private int currentPageType;
    private int mPostioin;

    // endregion

    // region 外部事件回调
    private FollowStateChangeListener stateListener;
    /**
     * Only one listener is held; a later call replaces the earlier one and passing null removes
     * it.
     */
    public void addFollowStateChangeListener(FollowStateChangeListener listener) {
        this.stateListener = listener;
    }

    private FollowPostionListener postionListener;
    public void addFollowPostionListener(FollowPostionListener listener) {
        this.postionListener = listener;
    }
    // endregion

    // region 构造函数

    public ContentFollowView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ContentFollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public ContentFollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public ContentFollowView(Context context, AttributeSet attrs, int defStyleAttr, int defRes) {
        super(context, attrs, defStyleAttr, defRes);
        this.mContext = context;
        init();
    }
    // endregion

    // region 初始化
    private void init() {
        // These sizes are static, so each new instance recomputes them for all instances. The font
        // sizes are also multiplied by the current font scale: with a scale of 1.5, the 12 dp
        // follow text becomes dpToPx(12) × 1.5 px.
        followViewShapeWidthPx = BaseUtils.dpToPx(mContext,1f);
        followViewShapeRadiusPx = BaseUtils.dpToPx(mContext,14f);
        hasFollowTextFontSizePx = BaseUtils.dpToPx(mContext,11f) * FontUtils.getFontScale();
        followTextFontSizePx = BaseUtils.dpToPx(mContext,12f) * FontUtils.getFontScale();
        followFollowingImageMarginPx = BaseUtils.dpToPx(mContext, 7.5f);
        followFollowImageMarginPx = BaseUtils.dpToPx(mContext, 12f);
        // The map is created here if nobody has created it yet, so later follow results have
        // somewhere to store their state.
        if (FollowStateCache.stateMap == null) {
            FollowStateCache.stateMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * Inflates follow_view into this layout only on the first call and returns early after that,
     * so repeated setup calls never add duplicate children. It must run before updateFollowView,
     * which dereferences followImage, followText and gradientDrawable.
     */
    private void initFollowView() {
        if (null != followView) {
            return;
        }
        followView = inflate(mContext, R.layout.follow_view, this);
        followImage = followView.findViewById(R.id.follow_image);
        followText = followView.findViewById(R.id.follow_text);

        // The rounded background starts transparent; updateFollowView later only recolours this
        // same drawable and sets it again.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(followViewShapeRadiusPx);//圆角(单位px)
        gradientDrawable.setColor(getResources().getColor(R.color.transparent));
        followView.setBackground(gradientDrawable);
    }
    // endregion

    // region 点击事件
    private void handleFollowClick(){
        // The repeat-click check is keyed by the current page type, and a click it rejects is
        // ignored without any feedback.
        if(BaseUtils.isRepeatClickDefault(currentPageType)){
            return;
        }
        // Registers for LoginSuccessEntity before starting login with code 102, so that onEvent
        // can retry the follow afterwards. The isRegistered guard is needed because EventBus
        // throws when the same subscriber is registered twice.
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            if (!EventBus.getDefault().isRegistered(ContentFollowView.this)) {
                EventBus.getDefault().register(ContentFollowView.this);
            }
            LoginComponentUtils.nativeLoginForResult(mContext, 102);
        } else {
            doFollowRequest();
        }
    }
    // endregion

    // region 逻辑处理
    public void setVideoPageFollowView(int pageType) {
        // Only stores the page type and binds the click; it sets no account and draws nothing, so
        // updateVideoPageFollowView must follow with the data.
        currentPageType = pageType;
        initFollowView();
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFollowClick();
            }
        });
    }

    /**
     * Relies on a prior setup call having run initFollowView, because updateFollowView uses the
     * inflated children; it also makes the view visible.
     */
    public void updateVideoPageFollowView(boolean isFollowed,
                                          String accountId,
                                          int accountType) {
        this.accountId = accountId;
        this.isFollow = isFollowed;
        this.accountType = accountType;
        updateFollowView();
        setVisibility(VISIBLE);
    }

    public void setFollowView(int pageType,
                              boolean isFollowed,
                              final String accountId,
                              int accountType) {
        // One-call setup: store the data, inflate on first use, rebind the click and draw the
        // style for the page type and follow state.
        this.accountId = accountId;
        this.isFollow = isFollowed;
        this.accountType = accountType;
        currentPageType = pageType;
        initFollowView();
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFollowClick();
            }
        });
        updateFollowView();
    }

    public void setFollowViewPoint(int pageType,
                              boolean isFollowed,
                              final String accountId,
                              int accountType,
                              String authorName,
                              int position) {
        // Like setFollowView, but authorName is also kept for the my-follow analytics event, and
        // position is passed to the position listener after a successful toggle.
        this.accountId = accountId;
        this.isFollow = isFollowed;
        this.mPostioin = position;
        this.accountType = accountType;
        currentPageType = pageType;
        this.authorName = authorName;
        initFollowView();
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFollowClick();
            }
        });
        updateFollowView();
    }

    /**
     * Passed unchanged to every tracing report in ficusingOnTracingPoints; it stays null until
     * setHiAnalyticsDiscoverBean is called.
     */
    private AnalyticsBean hiAnalyticsDiscoverBean;

    public AnalyticsBean getHiAnalyticsDiscoverBean() {
        return hiAnalyticsDiscoverBean;
    }

    public void setHiAnalyticsDiscoverBean(AnalyticsBean hiAnalyticsDiscoverBean) {
        this.hiAnalyticsDiscoverBean = hiAnalyticsDiscoverBean;
    }

    private void doFollowRequest() {
        // When the account is already followed, the request with value 2 is sent at once.
        // Otherwise the follow, with value 1, is sent only after queryUserLoginMsg has checked the
        // member status.
        if (isFollow) {
            RequestSender.attachCallbackAndCancel(new FollowRequest(accountId, 2, accountType), this);
            return;
        }
        queryUserLoginMsg();
    }

    /**
     * The host screen has to call this. It does nothing when the map is missing, accountId is
     * blank, or no state is cached for this account.
     */
    public void onResume() {
        if (FollowStateCache.stateMap == null) {
            return;
        }
        if (BaseUtils.isBlankString(accountId)) {
            return;
        }
        if (FollowStateCache.stateMap.get(accountId) == null) {
            return;
        }
        // 可能不同页面修改了关注状态，做一次刷新界面操作
        if (!FollowStateCache.stateMap.get(accountId).equals(isFollow?1:0)) {
            isFollow = !isFollow;
            updateFollowView();
            if (stateListener != null) {
                stateListener.isFollowStateChange(accountId, true, isFollow);
            }
        }
    }

    /**
     * Besides drawing, each branch sets isFollow to match the style it applies. When getPageType
     * returns -1 nothing changes. Followed styles use 7.5 dp side padding and not-followed styles
     * use 12 dp; article styles use the level_five background and video styles use white_ten.
     */
    private void updateFollowView() {
        switch (getPageType()) {
            case TYPE_FOLLOW:
                isFollow = false;
                setPadding(followFollowImageMarginPx, 0, followFollowImageMarginPx, 0);
                gradientDrawable.setColor(getResources().getColor(R.color.level_five));
                followView.setBackground(gradientDrawable);
                followImage.setImageResource(R.drawable.ic_follow_plus);
                followText.setText(getResources().getText(R.string.follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, followTextFontSizePx);
                followText.setTextColor(getResources().getColor(R.color.black_ninty));
                break;
            case TYPE_HAS_FOLLOW:
                isFollow = true;
                gradientDrawable.setColor(getResources().getColor(R.color.level_five));
                followView.setBackground(gradientDrawable);
                followImage.setImageResource(R.drawable.ic_follow_mark);
                setPadding(followFollowingImageMarginPx, 0, followFollowingImageMarginPx, 0);
                followText.setText(getResources().getText(R.string.has_follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hasFollowTextFontSizePx);
                followText.setTextColor(getResources().getColor(R.color.color_c23));
                break;
            case TYPE_VIDEO_FOLLOW:
                isFollow = false;
                setPadding(followFollowImageMarginPx, 0, followFollowImageMarginPx, 0);
                gradientDrawable.setColor(getResources().getColor(R.color.white_ten));
                followView.setBackground(gradientDrawable);
                followImage.setImageResource(R.drawable.ic_follow_plus_video);
                followText.setText(getResources().getText(R.string.follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, followTextFontSizePx);
                followText.setTextColor(getResources().getColor(R.color.jallevio_white));
                break;
            case TYPE_VIDEO_HAS_FOLLOW:
                isFollow = true;
                setPadding(followFollowingImageMarginPx, 0, followFollowingImageMarginPx, 0);
                gradientDrawable.setColor(getResources().getColor(R.color.white_ten));
                followView.setBackground(gradientDrawable);
                followImage.setImageResource(R.drawable.ic_follow_mark_video);
                followText.setText(getResources().getText(R.string.has_follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hasFollowTextFontSizePx);
                followText.setTextColor(getResources().getColor(R.color.white_forty));
                break;
            default:
                break;
        }
    }

    /**
     * Combines the page type and isFollow into a style code. For example, PAGE_TYPE_VIDEO with
     * isFollow false gives TYPE_VIDEO_FOLLOW (3), and a page type that was never set (0) gives -1.
     */
    private int getPageType() {
        int viewType = -1;
        switch (currentPageType) {
            case PAGE_TYPE_VIDEO:
                viewType = isFollow ? TYPE_VIDEO_HAS_FOLLOW : TYPE_VIDEO_FOLLOW;
                break;
            case PAGE_TYPE_LONG_ARTICLE:
            case PAGE_TYPE_SHORT_CONTENT:
            case PAGE_TYPE_MY_FOLLOW:
            case PAGE_TYPE_OTHER_ACCOUNT_DETAIL_FOLLOW:
                viewType = isFollow ? TYPE_HAS_FOLLOW : TYPE_FOLLOW;
                break;
            default:
                break;
        }
        return viewType;
    }

    /**
     * Reports isSuccess=false with the unchanged isFollow and shows a toast. Non-success result
     * codes, request failures and member-status errors all end here.
     */
    private void followResultFail() {
        if (stateListener != null) {
            stateListener.isFollowStateChange(accountId, false, isFollow);
        }
        ToastUtils.getInstance().showToast(mContext, R.string.operation_failed);
    }

    /**
     * The analytics below run before the flip, so they see the state from before the request. On
     * the my-follow page, "2" is reported when the account was followed and "1" when it was not.
     */
    private void followResultSuccess(FollowResponse followResponse) {
        if (currentPageType == ContentFollowView.PAGE_TYPE_LONG_ARTICLE) {
            ficusingOnTracingPoints("100490504");
        } else if (currentPageType == ContentFollowView.PAGE_TYPE_SHORT_CONTENT) {
            ficusingOnTracingPoints("100480603");
        } else if (currentPageType == ContentFollowView.PAGE_TYPE_VIDEO) {
            ficusingOnTracingPoints("100500604");
        }else if (currentPageType == ContentFollowView.PAGE_TYPE_MY_FOLLOW) {
            if (isFollow) {
                AnalyticsReporter2.reportEventWithExtraValue(getContext(),accountId, "2",authorName);
            } else {
                AnalyticsReporter2.reportEventWithExtraValue(getContext(),accountId, "1",authorName);
            }
        } else {
            ficusingOnTracingPoints("100460108");
        }
        // Flipping first lets the cache, both listeners and the redraw all see the new state.
        this.isFollow = !isFollow;
        // The entry is cached under the account id from the response rather than this view's
        // accountId, and the listener below also receives that id.
        if (FollowStateCache.stateMap != null && !BaseUtils.isBlankString(followResponse.getAccountId())) {
            FollowStateCache.stateMap.put(followResponse.getAccountId(),isFollow?1:0);
        }
        if (stateListener != null) {
            stateListener.isFollowStateChange(followResponse.getAccountId(), true, isFollow);
        }
        if (postionListener != null) {
            postionListener.isFollowPostion(mPostioin);
        }
        //更新UI
        updateFollowView();
    }

    /**
     * Queries the member status asynchronously. A result of any type other than
     * MemberStatusResBean is dropped with no toast and no listener call.
     */
    private void queryUserLoginMsg() {
        TracedRequest request = new MemberStatusCallback(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean responseBean) {
                if (!(responseBean instanceof MemberStatusResBean)) {
                    return;
                }
                MemberStatusResBean memberStatusResBean = (MemberStatusResBean) responseBean;
                Account account = memberStatusResBean.getAccount();
                // When isConsumeYearInvalid returns false, a minor dialog with the account's
                // consume year is shown and no follow is sent. The dismiss callback does nothing,
                // so the user has to tap again. The cast requires this view's context to be an
                // Activity.
                if (!AccountUtils.isConsumeYearInvalid(account)) {
                    AccountUtils.showMinorDialog((Activity) mContext, new IActivityDialogShowChangeListener() {
                        @Override
                        public void mActivityDialogOnDismissListener(boolean isShow, DialogInterface dialogInterface) {

                        }
                    }, account.getConsumeYear());
                } else {
                    // This is the only place a follow request with value 1 is sent.
                    RequestSender.attachCallbackAndCancel(new FollowRequest(accountId, 1, accountType), ContentFollowView.this);
                }
            }

            @Override
            public void onError() {
                // The error is logged and reported as a failed follow; isFollow and the button
                // stay as they were.
                LogManager.getInstance().error("ContentFollowView","get UserInfoRequest error");
                followResultFail();
            }
        }, mContext);
        // Only enqueues the request; postResult or onError above runs once it completes.
        HttpManager.enqueue(request.getRequest(), request.getListener());
    }
    // endregion

    private void ficusingOnTracingPoints(String eventId) {
        // Because this runs before isFollow flips, a secondary event is reported when the account
        // was followed and a primary event when it was not.
        if (isFollow) {
            AnalyticsReporter2.reportSecondaryEvent(getContext(), eventId, hiAnalyticsDiscoverBean);
        } else {
            AnalyticsReporter2.reportPrimaryEvent(getContext(), eventId, hiAnalyticsDiscoverBean);
        }
    }

    // region 回调接口
    /**
     * 用户关注后，关注状态改变的接口回调
     */
    public interface FollowStateChangeListener {
        /**
         * isSuccess=false means isFollow is unchanged. onResume also calls this with true when it
         * adopts a cached state.
         */
        void isFollowStateChange(String accountId, boolean isSuccess, boolean isFollow);
    }

    /**
     * 用户关注后，关注状态改变的接口回调（需要帶上 postion 数据來做更新）
     */
    public interface FollowPostionListener {
        /**
         * Receives the position given to setFollowViewPoint, which stays 0 if only the other setup
         * methods were used.
         */
        void isFollowPostion(int postion);
    }
    // endregion

    // region 网络接口
    // 网络请求返回
    @Override
    public void onSuccess(FollowResponse followResponse) {
        // A null response is ignored with no toast and no listener call. Result codes "50001" and
        // "200916" start login and retry afterwards instead of reporting a failure.
        if (followResponse == null) {
            return;
        }
        if (followResponse.isSuccess()) {
            followResultSuccess(followResponse);
        } else if ("50001".equals(followResponse.getResultCode()) || "200916".equals(followResponse.getResultCode())) {
            //去登录，成功后回调 onEvent
            if (!EventBus.getDefault().isRegistered(ContentFollowView.this)) {
                EventBus.getDefault().register(ContentFollowView.this);
            }
            LoginComponentUtils.nativeLoginForResult(mContext, 102);
        } else {
            followResultFail();
        }
    }

    @Override
    public void onFail(int errorStatus, String errorMsg) {
        // Every transport failure, whatever its errorStatus, ends in the same failure path.
        followResultFail();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from holding this view, so a login that finishes
        // after detach does not retry the follow.
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(ContentFollowView.this)) {
            EventBus.getDefault().unregister(ContentFollowView.this);
        }
    }

    // 登录成功后的回调事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Unregisters before any check, so each subscription handles exactly one login event; only
        // a login started with code 102 retries the follow.
        EventBus.getDefault().unregister(ContentFollowView.this);
        if (loginSuccessEntity == null) {
            return;
        }
        if (loginSuccessEntity.getLoginFrom() == 102) {
            // The retry runs doFollowRequest with the current isFollow, so a follow passes through
            // the member-status check again.
            doFollowRequest();
        }
    }
    // endregion
}
