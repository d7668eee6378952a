/*
 * Renders a follow/followed pill button for one account and toggles that state through a network
 * request when clicked. A setter stores the page type, follow flag and account, inflates the
 * layout once and paints it. A click sends a FollowRequest if the user is logged in; otherwise it
 * opens login and waits on EventBus for the result before sending. Replies arrive in onSuccess or
 * onFail, which fire tracking, flip isFollow, write the shared FollowStateCache and notify the two
 * listeners. onResume compares this button with that cache so changes made elsewhere show up here.
 */
package com.jallevio.client.discover_new.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.FollowResponse;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.common.entities.LoginSuccessEntity;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FollowRequest;
import unnamed.FollowStateCache;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.TrackingHelper;
import unnamed.AccountUtils;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;

public class ContentFollowView extends LinearLayout implements RequestCallback<FollowResponse> {
    /**
     * Look codes returned by getPageType; the first two are also passed into FollowRequest as the
     * request type.
     */
    private static final int TYPE_HAS_FOLLOW = 0x01;
    private static final int TYPE_FOLLOW = 0x02;
    private static final int TYPE_VIDEO_FOLLOW = 0x03;
    private static final int TYPE_VIDEO_HAS_FOLLOW = 0x04;
    /**
     * These pixel sizes are static and shared by every instance, and each init recomputes them
     * from its own context, so the most recently constructed view's values apply to all.
     */
    private static int FOLLOW_VIEW_SHAPE_WIDTH_PX;
    private static int FOLLOW_VIEW_SHAPE_RADIUS_PX;
    private static int HAS_FOLLOW_TEXT_FONT_SIZE_PX;
    private static int FOLLOW_TEXT_FONT_SIZE_PX;
    private static int FOLLOW_FOLLOWING_IMAGE_MARGIN_PX;
    private static int FOLLOW_FOLLOW_IMAGE_MARGIN_PX;
    /**
     * Each slot holds one listener, and the add methods replace rather than append.
     */
    private FollowStateChangeListener stateListener;
    private FollowPostionListener postionListener;

    /**
     * Besides the setters, this flips only after a successful request or a cache mismatch in
     * onResume; it drives both the request type and the look getPageType picks.
     */
    private boolean isFollow;
    private int accountType;
    private String accountId;
    private ImageView followImage;
    private TextView followText;
    private View followView;
    private final Context mContext;
    private GradientDrawable gradientDrawable;
    /**
     * List position reported to FollowPostionListener after a successful request; only
     * setFollowViewPoint sets it, as it does authorName, which is used only for follow-list
     * tracking.
     */
    private int mPostioin;
    private String authorName;
    public static final int PAGE_TYPE_LONG_ARTICLE = 1000;
    public static final int PAGE_TYPE_SHORT_CONTENT = 1001;
    public static final int PAGE_TYPE_VIDEO = 1002;
    public static final int PAGE_TYPE_MY_FOLLOW = 1003;
    public static final int PAGE_TYPE_OTHER_ACCOUNT_DETAIL_FOLLOW = 1004;
    /**
     * One of the PAGE_TYPE_ values; it picks the look in getPageType and the tracking call in
     * followResultSuccess, and any other value leaves the look unchanged.
     */
    private int currentPageType;

    public interface FollowStateChangeListener {
        void isFollowStateChange(String accountId, boolean isSuccess, boolean isFollow);
    }

    public interface FollowPostionListener {
        void isFollowPostion(int followPostion);
    }

    public ContentFollowView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ContentFollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ContentFollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ContentFollowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    /**
     * 处理关注按钮的点击事件
     */
    private void handleFollowClick() {
        // Clicks do nothing when CommonUtils2.isInvalidPageType reports the current page type.
        if (CommonUtils2.isInvalidPageType(currentPageType)) {
            return;
        }
        if (LoginUtils.isUserLoggedIn(mContext)) {
            doFollowRequest();
        } else {
            //监测 EventBus 中是否有注册事件
            if (!EventBus.getDefault().isRegistered(this)) {
                // EventBus throws if the same subscriber registers twice, hence the check; the 102
                // passed to login is the value onEvent checks in getLoginFrom before sending the
                // request.
                EventBus.getDefault().register(this);
            }
            //跳转登录
            LoginComponentUtils.nativeLoginForResult(mContext, 102);
        }
    }

    /**
     * 进行关注请求
     */
    private void doFollowRequest() {
        FollowRequest followRequest;
        // A followed account sends TYPE_FOLLOW (0x02) and an unfollowed one TYPE_HAS_FOLLOW
        // (0x01); the reply comes back to this view's onSuccess or onFail.
        if (isFollow) {
            followRequest = new FollowRequest(accountId, TYPE_FOLLOW, accountType);
        } else {
            followRequest = new FollowRequest(accountId, TYPE_HAS_FOLLOW, accountType);
        }
        RequestSender.send(followRequest, this);
    }

    private void init() {
        FOLLOW_VIEW_SHAPE_WIDTH_PX = CommonUtils2.dpToPx(mContext, 1.0f);
        FOLLOW_VIEW_SHAPE_RADIUS_PX = CommonUtils2.dpToPx(mContext, 14.0f);
        HAS_FOLLOW_TEXT_FONT_SIZE_PX = CommonUtils2.dpToPx(mContext, 11.0f);
        FOLLOW_TEXT_FONT_SIZE_PX = CommonUtils2.dpToPx(mContext, 12.0f);
        FOLLOW_FOLLOWING_IMAGE_MARGIN_PX = CommonUtils2.dpToPx(mContext, 7.5f);
        FOLLOW_FOLLOW_IMAGE_MARGIN_PX = CommonUtils2.dpToPx(mContext, 12.0f);
        // Creates the shared map on first use so onResume and followResultSuccess can read and
        // write it; values are 1 for followed and 0 for not followed.
        if (FollowStateCache.cache == null) {
            FollowStateCache.cache = new ConcurrentHashMap<String, Integer>();
        }
    }

    /**
     * 初始化关注view
     */
    private void initFollowView() {
        // Calling a setter again must not inflate a second copy of the layout into this view.
        if (followView != null) {
            return;
        }
        //布局文件是在这里转化为视图的
        followView = inflate(mContext, R.layout.follow_view, this);
        followImage = followView.findViewById(R.id.follow_image);
        followText = followView.findViewById(R.id.follow_text);
        // A single drawable is created here and mutated in updateFollowView, so updateFollowView
        // must not run before initFollowView.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(FOLLOW_VIEW_SHAPE_RADIUS_PX);
        followView.setBackground(gradientDrawable);
    }

    /**
     * 根据isFollow状态和页面类型更新followView的一些状态
     * <p>
     * 1.followImage显示
     * 2.文本内容、字号和颜色(视频页：白色)
     * 3.followBackShape边框和背景颜色
     * <p>
     * paddingLeftRight因为「已关注」和「关注」各不同，所以在这里有2种情况:
     * 1.已关注 = 7.5dp
     * 2.关注 = 12dp
     */
    private void updateFollowView() {
        // Example: a video page with isFollow true maps to TYPE_VIDEO_HAS_FOLLOW, giving white
        // has-follow text; an unknown page type maps to -1 and hits default, leaving the view as
        // it was.
        switch (getPageType()) {
            case TYPE_HAS_FOLLOW:
                isFollow = true;
                gradientDrawable.setStroke(FOLLOW_VIEW_SHAPE_WIDTH_PX, getResources().getColor(R.color.level_ten));
                followImage.setImageResource(R.drawable.has_follow);
                setPadding(FOLLOW_FOLLOWING_IMAGE_MARGIN_PX, 0, FOLLOW_FOLLOWING_IMAGE_MARGIN_PX, 0);
                followText.setText(getResources().getText(R.string.has_follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HAS_FOLLOW_TEXT_FONT_SIZE_PX);
                followText.setTextColor(getResources().getColor(R.color.has_follow_color));
                break;
            case TYPE_FOLLOW:
                isFollow = false;
                setPadding(FOLLOW_FOLLOW_IMAGE_MARGIN_PX, 0, FOLLOW_FOLLOW_IMAGE_MARGIN_PX, 0);
                gradientDrawable.setStroke(FOLLOW_VIEW_SHAPE_WIDTH_PX, getResources().getColor(R.color.follow_color));
                followImage.setImageResource(R.drawable.add_follow_red);
                followText.setText(getResources().getText(R.string.follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOLLOW_TEXT_FONT_SIZE_PX);
                followText.setTextColor(getResources().getColor(R.color.follow_color));
                break;
            case TYPE_VIDEO_FOLLOW:
                isFollow = false;
                setPadding(FOLLOW_FOLLOW_IMAGE_MARGIN_PX, 0, FOLLOW_FOLLOW_IMAGE_MARGIN_PX, 0);
                // Only the two video cases set a fill color; the non-video cases change the stroke
                // alone.
                gradientDrawable.setColor(getResources().getColor(R.color.blcak_thirty));
                gradientDrawable.setStroke(FOLLOW_VIEW_SHAPE_WIDTH_PX, getResources().getColor(R.color.white_thirty));
                followImage.setImageResource(R.drawable.add_follow_white);
                followText.setText(getResources().getText(R.string.follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FOLLOW_TEXT_FONT_SIZE_PX);
                followText.setTextColor(getResources().getColor(R.color.jallevio_white));
                break;
            case TYPE_VIDEO_HAS_FOLLOW:
                isFollow = true;
                setPadding(FOLLOW_FOLLOWING_IMAGE_MARGIN_PX, 0, FOLLOW_FOLLOWING_IMAGE_MARGIN_PX, 0);
                gradientDrawable.setColor(getResources().getColor(R.color.blcak_thirty));
                gradientDrawable.setStroke(FOLLOW_VIEW_SHAPE_WIDTH_PX, getResources().getColor(R.color.white_thirty));
                followImage.setImageResource(R.drawable.video_has_follow);
                followText.setText(getResources().getText(R.string.has_follow));
                followText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HAS_FOLLOW_TEXT_FONT_SIZE_PX);
                followText.setTextColor(getResources().getColor(R.color.jallevio_white));
                break;
            default:
                break;
        }
    }

    public void addFollowStateChangeListener(FollowStateChangeListener followStateChangeListener) {
        stateListener = followStateChangeListener;
    }

    public void addFollowPostionListener(FollowPostionListener followPostionListener) {
        postionListener = followPostionListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any registration left from a pending login so the bus stops holding this view once
        // it leaves the window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus，用来处理登录成功回调的
     *
     * @param loginSuccessEntity loginSuccessEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Unregisters before checking the event so one login result is consumed once; only a
        // result tagged 102, the code this class passes to nativeLoginForResult, sends the
        // request.
        EventBus.getDefault().unregister(this);
        if (loginSuccessEntity != null) {
            if (loginSuccessEntity.getLoginFrom() == 102) {
                doFollowRequest();
            }
        }
    }

    @Override
    public void onFail(int rtnCode, String msg) {
        // Network failure takes the same path as a rejected response: the listener is told of
        // failure with isFollow unchanged, and a toast is shown.
        followResultFail();
    }

    /**
     * Not a View lifecycle callback; the host must call it. Example: isFollow is false and the
     * cache holds 1 for accountId; 1 does not equal 0, so isFollow flips to true, the view redraws
     * and the listener gets a success report.
     */
    public void onResume() {
        if (FollowStateCache.cache != null &&
                !CommonUtils2.isEmpty(accountId) &&
                FollowStateCache.cache.get(accountId) != null &&
                //当前已关注，缓存未关注；或当前未关注，缓存已关注
                !FollowStateCache.cache.get(accountId).equals(isFollow ? 1 : 0)) {
            isFollow = !isFollow;
            updateFollowView();
            if (stateListener != null) {
                stateListener.isFollowStateChange(accountId, true, isFollow);
            }
        }
    }

    @Override
    public void onSuccess(FollowResponse data) {
        // A null response is dropped silently, with no listener call and no toast.
        if (data == null) {
            return;
        }
        if (data.isSuccess()) {
            followResultSuccess(data);
        } else if ("50001".equals(data.getResultCode()) ||
                "200916".equals(data.getResultCode())) {
            //如果未登录
            //如果未监听，则监听EventBus
            if (!EventBus.getDefault().isRegistered(this)) {
                // These two result codes take the same path as a logged-out click, so the request
                // is retried from onEvent after login.
                EventBus.getDefault().register(this);
            }
            // 跳转登录
            LoginComponentUtils.nativeLoginForResult(mContext, 102);
        } else {
            //其他Fail
            followResultFail();
        }
    }

    /**
     * 关注请求失败时的通用回调
     */
    private void followResultFail() {
        //回调失败状态
        if (stateListener != null) {
            // Reports the field accountId and the unchanged isFollow with isSuccess false.
            stateListener.isFollowStateChange(accountId, false, isFollow);
        }
        //弹出Toast
        ToastUtils.getInstance().showToast(mContext, R.string.operation_failed);
    }

    /**
     * 关注请求成功时的通用回调
     * <p>
     * 各页面各自track
     */
    private void followResultSuccess(FollowResponse data) {
        // Tracking runs before the flip, so isFollow still holds the state from before the
        // request; on the follow list the second argument is "2" for an unfollow and "1" for a
        // follow.
        if (currentPageType == PAGE_TYPE_LONG_ARTICLE) {
            ficusingOnTracingPoints("100490504");
        } else if (currentPageType == PAGE_TYPE_SHORT_CONTENT) {
            ficusingOnTracingPoints("100480603");
        } else if (currentPageType == PAGE_TYPE_VIDEO) {
            ficusingOnTracingPoints("100500604");
        } else if (currentPageType == PAGE_TYPE_MY_FOLLOW) {
            TrackingHelper.trackFollowPage(getContext(), accountId, isFollow ? "2" : "1", authorName);
        } else {
            ficusingOnTracingPoints("100460108");
        }
        // 关注按钮本身状态取反
        isFollow = !isFollow;
        // The cache is keyed by the account id from the response, not the field, and stores the
        // new state for onResume on any view showing that account.
        if (FollowStateCache.cache != null &&
                !CommonUtils2.isEmpty(data.getAccountId())) {
            FollowStateCache.cache.put(data.getAccountId(), isFollow ? 1 : 0);
        }
        //回调成功状态
        if (stateListener != null) {
            stateListener.isFollowStateChange(data.getAccountId(), true, isFollow);
        }
        // The position is the one given to setFollowViewPoint, or the int default 0 if it was
        // never set.
        if (postionListener != null) {
            postionListener.isFollowPostion(mPostioin);
        }
        //根据上面的isFollow状态刷新视图
        updateFollowView();
    }

    private void ficusingOnTracingPoints(String followPoint) {
        // Called before followResultSuccess flips isFollow, so a currently followed account
        // records an unfollow.
        if (isFollow) {
            TrackingHelper.trackUnfollow(getContext(), followPoint);
        } else {
            TrackingHelper.trackFollow(getContext(), followPoint);
        }
    }

    /**
     * Calling this again rebinds the account and repaints without re-inflating; the click handler
     * is replaced each time.
     */
    public void setFollowView(int currentPageType, boolean isFollow, String accountId, int accountType) {
        this.accountId = accountId;
        this.isFollow = isFollow;
        this.accountType = accountType;
        this.currentPageType = currentPageType;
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
     * Same as setFollowView but also stores authorName and the list position used after a
     * successful request.
     */
    public void setFollowViewPoint(int currentPageType, boolean isFollow, String accountId, int accountType,String authorName,int mPostioin) {
        this.accountId = accountId;
        this.isFollow = isFollow;
        this.mPostioin = mPostioin;
        this.accountType = accountType;
        this.currentPageType = currentPageType;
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
     * 适用于视频播放页：初始化关注view并设置点击事件
     *
     * @param pageType 长文章/短内容/视频
     */
    public void setVideoPageFollowView(int pageType) {
        // Only sets the page type and click handler; nothing is painted and the account fields
        // stay unset until updateVideoPageFollowView runs.
        this.currentPageType = pageType;
        initFollowView();
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleFollowClick();
            }
        });
    }

    /**
     * 适用于视频播放页，当且仅当：获取到了视频详情信息才能进行调用（isFollow等信息）
     *
     * @param isFollow  是否已关注
     * @param accountId 关注用户ID
     */
    public void updateVideoPageFollowView(boolean isFollow, String accountId, int accountType) {
        // Must follow setVideoPageFollowView, since updateFollowView needs the drawable and child
        // views that initFollowView creates; it also makes this view visible.
        this.accountId = accountId;
        this.isFollow = isFollow;
        this.accountType = accountType;
        updateFollowView();
        setVisibility(VISIBLE);
    }

    /**
     * Example: PAGE_TYPE_MY_FOLLOW with isFollow false gives TYPE_FOLLOW; any unlisted page type
     * gives -1.
     */
    private int getPageType() {
        int followViewType;
        switch (currentPageType) {
            case PAGE_TYPE_VIDEO:
                followViewType = (isFollow) ? TYPE_VIDEO_HAS_FOLLOW : TYPE_VIDEO_FOLLOW;
                break;
            case PAGE_TYPE_MY_FOLLOW:
            case PAGE_TYPE_LONG_ARTICLE:
            case PAGE_TYPE_SHORT_CONTENT:
            case PAGE_TYPE_OTHER_ACCOUNT_DETAIL_FOLLOW:
                followViewType = (isFollow) ? TYPE_HAS_FOLLOW : TYPE_FOLLOW;
                break;
            default: {
                followViewType = -1;
            }
        }
        return followViewType;
    }
}
