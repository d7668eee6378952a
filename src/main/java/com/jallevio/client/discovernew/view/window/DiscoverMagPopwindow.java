/*
 * Builds a full-screen bottom popup that lists the comments on one content item and lets the user
 * like, unlike and reply. The constructor inflates the views and fires the first
 * DiscoverNewManager.queryComment. commentResqCallback fills mdata, which the adapter displays,
 * and the scroll listener requests the next page from the id of the last loaded comment. Likes go
 * through handleLikeClick, which may first start a login whose LoginSuccessEntity event resumes
 * the like, or an account age check; the response then updates the matching entry in mlikelist.
 * The expected order is construct, showAsDropDown, then releasePopWindow, which unregisters from
 * EventBus and nulls the window and context.
 */
package com.jallevio.client.discovernew.view.window;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.uikit.CommentVO;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.manager.DiscoverNewManager;
import com.jallevio.client.discovernew.view.adapter.DiscoverMagAdapter;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.LoadFootView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCleaner;
import unnamed.AccountUtils;
import unnamed.AnalyticsBean;
import unnamed.AppGlobals;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;

/**
 * 留言弹框
 *
 */
public class DiscoverMagPopwindow implements View.OnClickListener {

    /**
     * A failure result code that getdisSuccesslike handles specially: the local liked flag is
     * toggled instead of the generic error toast being shown.
     */
    private static final String LIKE_BUT_ALREADY_LIKED_ERROR = "5014003";

    private int mContentCategory;

    /**
     * Item type passed unchanged to every queryComment call.
     */
    private int ccsItemType = 1;

    private String itemID = "";

    /**
     * Page size sent with each query. A page shorter than this marks the end of the list (footer
     * state 103).
     */
    private Integer count = 20;

    /**
     * The first query sends null. The scroll listener later sets it to the id of the last loaded
     * comment, and the error-layout retry reuses its current value.
     */
    private Long fromID = null;

    private boolean isPopWindowShow = false;

    private int screenItemNum = 0;

    public boolean isPopWindowShow() {
        return isPopWindowShow;
    }

    private PopupWindow popupWindow;

    private Context mContext;

    private View popGiftView;

    private ImageView mclose;

    private DiscoverMagAdapter productAdapter;

    /**
     * Backs the adapter as the same list object, so addAll followed by notifyDataSetChanged is
     * enough to show new rows.
     */
    private List<CommentVO> mdata = new ArrayList<>();
    /**
     * After each successful query this refers to mdata itself (see commentResqCallback), so the
     * like handlers' set calls write straight into the displayed list.
     */
    private List<CommentVO> mlikelist = new ArrayList<>();

    private ListView mlist;

    private LoadFootView footerView;

    /**
     * 1 for the first load and incremented for each scroll load. It decides between setDataPage1
     * and setAllData, and whether a failed response shows the full error layout or only footer
     * state 106.
     */
    private int page = 1;

    private LinearLayout mloading;

    private LinearLayout mfaillayout;

    private ImageView mdiscoverpopimg;

    private LinearLayout nomassage;

    private LinearLayout bottomll;

    private DiscoverReplyPopWindow replyPopWindow;

    /**
     * The comment that the like flow currently works on. It is set by handleLikeClick and again by
     * likeCallbackFor just before a response is handled.
     */
    @SerializedName("mCommentVO")
    private CommentVO mCommentVO=new CommentVO();

    private int mContentType;

    private TextView mtitle;

    private TextView tvCouponLoading;

    private TextView tvDiscoverNoData;

    private TextView tvExpMsg;

    private TextView tvCommentHint;

    private TextView mProbationTips;

    private TextView tvDiscoverAnonymous;

    private CheckBox anonymous;

    /**
     * Set when a like started a login with request code 10101, and consumed once in onEvent.
     */
    private boolean isLogin = false;
    /**
     * Blocks a second scroll-triggered query while one is in flight. Both callback paths clear it.
     */
    private boolean isLoadingMore = false;

    /**
     * initViews must run before the click listeners and setText below, which use its fields.
     * productAdapter, mlist and footerView must also be set up before commentResqCallback runs,
     * since it uses all three.
     */
    public DiscoverMagPopwindow(int contentType, Context context, DiscoverContentDetail info, PopupWindow.OnDismissListener onDismissListener, AnalyticsBean eventParams) {
        mContext = context;
        itemID = info.getContentId();
        mContentType = contentType;
        // Registration is needed for onEvent to get LoginSuccessEntity posts. releasePopWindow is
        // the only place that unregisters.
        EventBus.getDefault().register(this);

        AppGlobals.getScreenType();

        popGiftView = LayoutInflater.from(context).inflate(R.layout.discover_mag_pop, null);
        popupWindow = new PopupWindow(popGiftView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Lets the popup resize when the soft keyboard opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initViews();
        mfaillayout.setOnClickListener(this);
        mdiscoverpopimg.setOnClickListener(this);
        bottomll.setOnClickListener(this);

        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        mtitle.setText(R.string.discover_message);

        mloading.setVisibility(View.VISIBLE);
        replyPopWindow = new DiscoverReplyPopWindow(mContext, this, null, eventParams);
        //查询评论
        DiscoverNewManager.queryComment(itemID, count, fromID, ccsItemType, commentResqCallback);
        // The adapter gets the same mdata list that the query callbacks append to.
        productAdapter = new DiscoverMagAdapter(mContext, mdata, info);
        productAdapter.setLikeClickListener(likeClickListener);


        mlist.setAdapter(productAdapter);

        // Footer states set through handleFootView drive loading more. State 103 stops the scroll
        // listener from requesting further pages.
        footerView = new LoadFootView(mContext);
        footerView.setFootStyle(2);
        mlist.addFooterView(footerView);
        mlist.setOnScrollListener(mOnScrollListener);

        // Runs on every dismissal, including an outside touch: it removes the dimming, clears the
        // shown flag and forwards to the caller's listener if one was given.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils3.applyDimmingAsync(mContext, false);
                isPopWindowShow = false;
                if (onDismissListener!= null){
                    onDismissListener.onDismiss();
                }
            }
        });
        mclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        setProbationTip();
    }

    private DiscoverMagAdapter.LikeClickListener likeClickListener = new DiscoverMagAdapter.LikeClickListener() {
        @Override
        public void onLikeClick(CommentVO commentVO) {
            handleLikeClick(commentVO);
        }
    };

    /**
     * Does nothing when the window has been released (null) or is not showing.
     */
    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            isPopWindowShow = false;
        }

    }

    /**
     * Handles a like or unlike response against mCommentVO, so mCommentVO must already hold the
     * target comment, as likeCallbackFor ensures. A null response is ignored, and a transport
     * failure only shows a toast.
     */
    private RequestCallback<LikeResponse> likeCountResponseCallback = new RequestCallback<LikeResponse>() {
        @Override
        public void onSuccess(LikeResponse likeResponse) {
            //处理点赞回调
            if (likeResponse != null) {
                if (likeResponse.isSuccess()) {
                    getSuccesslike(likeResponse);
                } else {
                    getdisSuccesslike(likeResponse);
                }
            }
        }

        @Override
        public void onFail(int errcode, String errMsg) {
            ToastUtils.getInstance().showToast(mContext, R.string.sslerror_toast_new);
        }
    };

    /**
     * Ties a request to its own comment: mCommentVO is reset to that comment when the response
     * arrives, even if another click changed it meanwhile.
     */
    private RequestCallback<LikeResponse> likeCallbackFor(final CommentVO comment) {
        return new RequestCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse likeResponse) {
                mCommentVO = comment;
                likeCountResponseCallback.onSuccess(likeResponse);
            }

            @Override
            public void onFail(int errcode, String errMsg) {
                likeCountResponseCallback.onFail(errcode, errMsg);
            }
        };
    }

    /**
     * Toggles the liked flag and takes the new total from the response. For example, an unliked
     * comment whose response count is 5 becomes liked with likeCount 5. Every list entry with the
     * same id is then replaced and the adapter refreshed.
     */
    private void getSuccesslike(LikeResponse likeResponse){
        if(mCommentVO.isLiked()){
            mCommentVO.setLiked(false);
        }else{
            mCommentVO.setLiked(true);
        }
        // Concatenating with "" turns the response count into a string of digits that parseInt
        // converts back to an int.
        mCommentVO.setLikeCount(Integer.parseInt("" + likeResponse.getCount()));
        for(int i =0;i<mlikelist.size();i++){
            if(mCommentVO.getId().equals(mlikelist.get(i).getId())){
                mlikelist.set(i,mCommentVO);
            }
        }
        productAdapter.setCouponNotUsed(mlikelist);
        //更新布局
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves the count unchanged. Only the special result code flips the liked flag, showing the
     * toast that matches the new direction; any other code shows the generic error toast. The list
     * is refreshed in every case.
     */
    private void getdisSuccesslike(LikeResponse likeResponse){
        if(likeResponse.getResultCode().equals(LIKE_BUT_ALREADY_LIKED_ERROR)){
            if(mCommentVO.isLiked()){
                mCommentVO.setLiked(false);
                ToastUtils.getInstance().showToast(mContext, R.string.bottom_public_dislike);
            }else{
                ToastUtils.getInstance().showToast(mContext, R.string.bottom_public_like);
                mCommentVO.setLiked(true);
            }
        }else{
            ToastUtils.getInstance().showToast(mContext, R.string.sslerror_toast_new);
        }
        for(int i =0;i<mlikelist.size();i++){
            if(mCommentVO.getId().equals(mlikelist.get(i).getId())){
                mlikelist.set(i,mCommentVO);
            }
        }
        productAdapter.setCouponNotUsed(mlikelist);
        //更新布局
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Despite the name, the popup is always placed at the bottom of the window. A null anchor
     * falls back to popGiftView, and the call does nothing after releasePopWindow. The given
     * context replaces mContext.
     */
    public void showAsDropDown(View view, Context context) {
        if (popupWindow == null) {
            return;
        }
        mContext = context;
        ViewUtils3.applyDimmingAsync(mContext, true);
        if (view == null) {
            popupWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0,0);
        } else {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0,  0);
        }
        ActivityCleaner.animateTopMargin(popupWindow.getContentView());
        isPopWindowShow = true;
    }

    private RequestCallback<QueryCommentResq> commentResqCallback = new RequestCallback<QueryCommentResq>() {
        @Override
        public void onSuccess(QueryCommentResq queryCommentResq) {
            // On a response with getSuccess true, page 1 goes to setDataPage1 and later pages are
            // appended by setAllData. A null response or any other success value is treated as a
            // failure for the current page.
            isLoadingMore = false;
            mloading.setVisibility(View.GONE);
            if (queryCommentResq != null) {
                    // getSuccess returns a Boolean, so the null check avoids an unboxing
                    // exception.
                    if (queryCommentResq.getSuccess() != null && queryCommentResq.getSuccess()) {
                        mfaillayout.setVisibility(View.GONE);
                        if (page == 1) {
                            setDataPage1(queryCommentResq);
                        } else {
                            setAllData(queryCommentResq);
                        }
                        mlikelist = mdata;
                        return;
                    }

            }
            if (page == 1) {
                //显示出错布局
                mfaillayout.setVisibility(View.VISIBLE);
            } else {
                handleFootView(106);
            }
        }

        @Override
        public void onFail(int errcode, String errMsg) {
            isLoadingMore = false;
            // Once some comments are shown, a failed request leaves the list as it is and only
            // clears isLoadingMore.
            if (mdata.size() == 0) {
                mloading.setVisibility(View.GONE);
                mfaillayout.setVisibility(View.VISIBLE);
                handleFootView(106);
            }
        }
    };

    /**
     * Resets the footer to idle before applying the new state. Does nothing until the constructor
     * has created the footer.
     */
    private void handleFootView(int state) {
        if (footerView == null) {
            return;
        }
        footerView.setIdleState();
        footerView.setState(state);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Binds every view from popGiftView, then scales the text sizes.
        mtitle = popGiftView.findViewById(R.id.discover_mag_title);
        tvCouponLoading = popGiftView.findViewById(R.id.tv_coupon_loading);
        tvDiscoverNoData = popGiftView.findViewById(R.id.tv_discover_no_data);
        tvExpMsg = popGiftView.findViewById(R.id.exp_msg_textview);
        tvCommentHint = popGiftView.findViewById(R.id.tv_comment_hint);
        mProbationTips = popGiftView.findViewById(R.id.probation_tips);
        tvDiscoverAnonymous = popGiftView.findViewById(R.id.tv_discover_anonymous);
        mclose = popGiftView.findViewById(R.id.btn_discover_mag_close);
        mlist = popGiftView.findViewById(R.id.reply_list);
        mloading = popGiftView.findViewById(R.id.coupon_loading);
        mfaillayout = popGiftView.findViewById(R.id.discover_mag_exception_layout);
        mdiscoverpopimg = popGiftView.findViewById(R.id.discover_pop_img);
        nomassage = popGiftView.findViewById(R.id.discover_no_massage);
        bottomll = popGiftView.findViewById(R.id.bottom_ll);
        anonymous = popGiftView.findViewById(R.id.discover_reply_anonymous);
        setFontSize();

    }

    private void setFontSize() {
        FontUtils.setTextSizeScaled(mtitle, 18.0f);
        FontUtils.setTextSizeScaled(tvCouponLoading, 12.0f);
        FontUtils.setTextSizeScaled(tvDiscoverNoData, 12.0f);
        FontUtils.setTextSizeScaled(tvExpMsg, 12.0f);
        FontUtils.setTextSizeScaled(tvCommentHint, 14.0f);
        FontUtils.setTextSizeScaled(mProbationTips, 12.0f);
        FontUtils.setTextSizeScaled(tvDiscoverAnonymous, 14.0f);
    }

    /**
     * Inserts the trial_sign_up text into probation_tips and colours its first occurrence red. For
     * example, if that text starts at index 10 and has 4 characters, the span covers 10 to 14. If
     * it is not found, plain text is shown. The tip only becomes visible through
     * setContentCategory(2).
     */
    private void setProbationTip() {
        String text = mContext.getString(R.string.trial_sign_up);
        String probationText = mContext.getString(R.string.probation_tips, text);
        SpannableString spannableString = new SpannableString(probationText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        int startIndex = probationText.indexOf(text);
        if (startIndex != -1) {
            spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mProbationTips.setText(spannableString);
    }

    /**
     * 所有数据
     */
    private void setAllData(QueryCommentResq commentList) {
        // Appends a later page. A page with fewer than count items (for example 12 < 20) sets
        // footer state 103, which ends paging; a full page of 20 sets 104.
        mdata.addAll(commentList.getCommentList());
        productAdapter.notifyDataSetChanged();
        if (commentList.getCommentList().size() < count) {
            handleFootView(103);
        }else{
            handleFootView(104);
        }
    }

    /**
     * 处理page==1数据
     */
    private void setDataPage1(QueryCommentResq commentList) {
        // An empty first page only shows the no-message view and leaves the footer alone.
        // Otherwise the page is shown, with footer state 103 when under count items and 102 when
        // full.
        if (BaseUtils.isListEmpty(commentList.getCommentList())) {
            nomassage.setVisibility(View.VISIBLE);
        } else {
            mdata.addAll(commentList.getCommentList());
            nomassage.setVisibility(View.GONE);
            mlist.setVisibility(View.VISIBLE);
            productAdapter.setCouponNotUsed(mdata);
            productAdapter.notifyDataSetChanged();


            if (mdata.size() < count) {
                handleFootView(103);
            } else {
                handleFootView(102);
            }
        }
    }

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int state) {
            // List positions 0 to size-1 hold the comments and the footer sits at position size.
            // So when the last visible position equals mdata.size(), the footer is on screen. For
            // example, with 20 comments, position 20 triggers a query from mdata.get(19).getId().
            // The itemNum > 0 check skips an empty list, where the footer is at 0.
            if (state == SCROLL_STATE_IDLE) {
                int itemNum = mlist.getLastVisiblePosition();
                if (mdata.size() == itemNum && itemNum > 0) {
                    if (footerView.getState() == 103 || isLoadingMore) {
                        return;
                    }
                    isLoadingMore = true;
                    handleFootView(102);
                    // page must be raised before the request so that the callback takes the append
                    // path.
                    page++;
                    fromID = mdata.get(itemNum-1).getId();
                    DiscoverNewManager.queryComment(itemID, count, fromID, ccsItemType, commentResqCallback);
                }
            }
        }
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int itemNum = mlist.getLastVisiblePosition();
            if (screenItemNum == 0 && itemNum > 0) {
                screenItemNum = itemNum;
            }
        }
    };

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Tapping the error layout re-sends the query with the current fromID and page. The bottom
        // bar opens the reply popup for this item, and the image closes the popup.
        int viewId = view.getId();

        if (viewId == R.id.discover_mag_exception_layout) {
            mloading.setVisibility(View.VISIBLE);
            mfaillayout.setVisibility(View.GONE);
            DiscoverNewManager.queryComment(itemID, count, fromID, ccsItemType, commentResqCallback);

        } else if (viewId == R.id.bottom_ll) {
            if (replyPopWindow != null) {
                replyPopWindow.setReplayRequest(itemID, mContentType);
                replyPopWindow.show();
            }

        } else if (viewId == R.id.discover_pop_img) {
            dismiss();
        } else {
            LogManager.getInstance().logDebug("DiscoverMagPopwindow", "onClick else");
        }
    }

    /**
     * Order matters: dismiss needs popupWindow before it is nulled. After this call showAsDropDown
     * does nothing and mContext is null.
     */
    public void releasePopWindow(){
        if (productAdapter != null) {
            productAdapter.release();
        }
        dismiss();
        popupWindow = null;
        EventBus.getDefault().unregister(this);
        if (replyPopWindow != null) {
            replyPopWindow.releasePopWindow();
        }
        replyPopWindow = null;
        mContext = null;

    }

    /**
     * 订阅登录状态的广播
     * @param loginSuccessEntity LoginSuccessEntity 登录返回的消息体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        // Runs on the main thread. A loginFrom of 100 makes the reply popup reload the user info.
        if(null==loginSuccessEntity){
            return;
        }
        // 10101 is the request code used in handleLikeClick. The pending like resumes only if that
        // flow set isLogin, and the flag is cleared first so it runs once.
        switch (loginSuccessEntity.getLoginFrom()) {
            case 100:
                if (replyPopWindow != null) {
                    replyPopWindow.queryUserLoginMsg(mContext);
                }
                break;
            case 10101:
                //可能没登录是点赞，需要一个点赞后续
                if(isLogin){
                    isLogin = false;
                    handleLikeClick(mCommentVO);
                 }
                break;
            default:
                break;
        }

    }

    /**
     * If the user is not logged in, starts the login with request code 10101 and sets isLogin so
     * that onEvent retries this comment. Otherwise a liked comment is unliked directly, and an
     * unliked one goes through the account check in queryUserLoginMsg before the like is sent.
     */
    public void handleLikeClick(CommentVO commentVO) {
        mCommentVO = commentVO;
            if (!LoginUtils.isUserLoggedIn(mContext)) {
                LoginComponentUtils.nativeLoginForResult(mContext, 10101);
                isLogin = true;
            } else {
                if (commentVO.isLiked()) {
                    // The id is sent as a string through concatenation with "".
                    DiscoverNewManager.dislike(mContext, "" + commentVO.getId(), "2", likeCallbackFor(commentVO));
                } else {
                    queryUserLoginMsg(mContext);
                }
            }
        }

    /**
     * Only the value 2 shows the probation tip; other values do not hide it.
     */
    public void setContentCategory(int contentCategory) {
        this.mContentCategory = contentCategory;
        if (mContentCategory == 2) {
            mProbationTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when the checkbox was not found in the layout or is checked.
     */
    public boolean isAnonymousReply() {
        if(anonymous == null){
            return true;
        }
        if (anonymous.isChecked()) {
            return true;
        }
        return false;
    }
    //判断用户是否已满18周岁
    private void queryUserLoginMsg(Context mContext) {
        // The like is sent only when AccountUtils.isConsumeYearInvalid returns true for the
        // queried account. Otherwise the minor dialog is shown with the account's consume year,
        // which needs the given context to be an Activity for the cast. The like reads mCommentVO
        // at the time the account query returns.
        LoginComponentUtils.queryUserInfo((Account account) -> {
                if (AccountUtils.isConsumeYearInvalid(account)) {
                    DiscoverNewManager.like(mContext, "" + mCommentVO.getId(), "2", likeCallbackFor(mCommentVO));
                    }else {
                    AccountUtils.showMinorDialog((Activity) mContext, new IActivityDialogShowChangeListener() {
                        @Override
                        public void mActivityDialogOnDismissListener(boolean show,DialogInterface dialog) {
                        }
                    }, account.getConsumeYear());

                }
        });
    }
}
