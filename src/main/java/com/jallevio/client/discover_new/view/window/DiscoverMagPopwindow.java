/*
 * Shows a full-height popup with the comments on one item and lets the user page through them,
 * like or unlike a comment, and open a reply popup. The constructor builds the window, asks
 * DiscoverNewManager for the first page and wires the adapter, footer and scroll listener.
 * commentResqCallback then fills mdata and switches between the loading, error, empty and list
 * views. When the list comes to rest on its last row, the next page is requested, starting after
 * the last comment's id. A like tap goes through onLikeclick2: it calls like or dislike, or it
 * starts a login and retries the same comment when the EventBus login event arrives, until
 * releasePopWindow unregisters and drops the window.
 */
package com.jallevio.client.discover_new.view.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.huawei.jallevio.data.bean.uikit.CommentVO;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.manager.DiscoverNewManager;
import com.jallevio.client.discover_new.view.adapter.DiscoverMagAdapter;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.view.LoadFootView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import unnamed.CommonUtils2;
import unnamed.AppGlobals;
import unnamed.Logger2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * Handles taps on three views: the error layout, the bottom bar and the header image.
 */
public class DiscoverMagPopwindow implements View.OnClickListener {
    private Context mcontext;
    private View popGiftView;
    private PopupWindow popupWindow;
    private TextView mtitle;//标题
    private ImageView mclose;//关闭

    private ListView mlist;
    private LinearLayout mloading;//loading
    private LinearLayout mfaillayout;//网路异常
    private ImageView mdiscoverpopimg;
    private LinearLayout nomassage;//没有留言
    private LinearLayout bottomll;//底部布局
    private DiscoverReplyPopWindow replyPopWindow;
    /**
     * Sent unchanged as the item type with every queryComment call.
     */
    private int ccsItemType = 1;
    private String itemID = "";
    /**
     * Page size sent with every query; results are also compared against it to pick the footer
     * state.
     */
    private Integer count = 20;
    /**
     * Null for the first page; set to the id of the last loaded comment before each next-page
     * request, and reused as is by a retry from the error layout.
     */
    private Long fromID = null;
    private int screenItemNum = 0;
    /**
     * Every loaded comment in arrival order; row positions 0 to size-1 map to it and the footer
     * row sits at position size.
     */
    private List<CommentVO> mdata = new ArrayList<>();
    /**
     * Starts empty and becomes the same list object as mdata after the first successful response,
     * so like updates edit the rows on screen.
     */
    private List<CommentVO> mlikelist = new ArrayList<>();
    /**
     * 1 while loading the first page; raised by one before each scroll-triggered request, and
     * commentResqCallback branches on it.
     */
    private int page = 1;
    private DiscoverMagAdapter productAdapter;
    private boolean isPopWindowShow;
    private LoadFootView footerView;
    @SerializedName("mCommentVO")
    private CommentVO mCommentVO = new CommentVO();
    /**
     * Result code for which getdisSuccesslike flips the local liked flag instead of only reporting
     * failure.
     */
    private String LIKE_BUT_ALREADY_LIKED_ERROR = "5014003";
    /**
     * True only between a like tap that started a login and the matching login event, so login
     * code 10101 from anywhere else does not trigger a like.
     */
    private boolean isLogin = false;
    /**
     * Blocks duplicate next-page requests; set when scrolling starts one and cleared in both
     * callback branches.
     */
    private boolean isLoadingMore = false;
    private int mContentType;


    public DiscoverMagPopwindow(int mContentType, Context context, String id, PopupWindow.OnDismissListener onDismissListener) {
        this.mcontext = context;
        this.itemID = id;
        this.mContentType = mContentType;
        // From here until releasePopWindow, onEvent receives login events.
        EventBus.getDefault().register(DiscoverMagPopwindow.this);
        // Screen type 2 is treated as a tablet: the window is the screen width less 16dp;
        // otherwise it matches the parent width. The height is always the full screen height.
        boolean isTablet = 2 == AppGlobals.getScreenType();
        final LayoutInflater inflater = LayoutInflater.from(context);
        popGiftView = inflater.inflate(R.layout.discover_mag_pop, null);
        int width = isTablet ? CommonUtils2.getScreenWidth() - CommonUtils2.dp2px(context, 16f) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = (int) (CommonUtils2.getScreenHeight(context));
        popupWindow = new PopupWindow(popGiftView, width, height);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mtitle = (TextView) popGiftView.findViewById(R.id.discover_mag_title);
        mclose = (ImageView) popGiftView.findViewById(R.id.btn_discover_mag_close);
        mlist = (ListView) popGiftView.findViewById(R.id.reply_list);
        mloading = (LinearLayout) popGiftView.findViewById(R.id.coupon_loading);
        mfaillayout = (LinearLayout) popGiftView.findViewById(R.id.discover_mag_exception_layout);
        mfaillayout.setOnClickListener(DiscoverMagPopwindow.this);
        mdiscoverpopimg = (ImageView) popGiftView.findViewById(R.id.discover_pop_img);
        mdiscoverpopimg.setOnClickListener(DiscoverMagPopwindow.this);
        nomassage = (LinearLayout) popGiftView.findViewById(R.id.discover_no_massage);
        bottomll = (LinearLayout) popGiftView.findViewById(R.id.bottom_ll);
        bottomll.setOnClickListener(DiscoverMagPopwindow.this);
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // An empty background, together with outside touch and focus, lets a touch outside or the
        // back key dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        mtitle.setText(R.string.discover_message);
        // Stays visible until commentResqCallback or a failure hides it.
        mloading.setVisibility(View.VISIBLE);
        // Created up front so the bottom bar tap and the login event with code 100 both find it.
        replyPopWindow = new DiscoverReplyPopWindow(mcontext, null);
        //1查询资讯留言列表
        DiscoverNewManager.queryComment(itemID, count, fromID, ccsItemType, commentResqCallback);
        //2加载数据
        productAdapter = new DiscoverMagAdapter(mcontext, mdata);
        // Like taps in any row are routed to onLikeclick2.
        productAdapter.setLikeClickListener(likeClickListener);
        mlist.setAdapter(productAdapter);
        footerView = new LoadFootView(mcontext);
        footerView.b(2);
        mlist.addFooterView(footerView);
        mlist.setOnScrollListener(mOnScrollListener);
        // Clears the shown flag for every kind of dismissal, including an outside touch, then
        // forwards to the caller's listener when one was given.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopWindowShow = false;
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        mclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void dismiss() {
        // Does nothing after releasePopWindow has set the window to null, or when the window is
        // not showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            isPopWindowShow = false;
        }
    }

    public boolean isPopWindowShow() {
        return isPopWindowShow;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discover_mag_exception_layout:
                mloading.setVisibility(View.VISIBLE);
                mfaillayout.setVisibility(View.GONE);
                // Retries the same request with the current fromID and page, so a failed first
                // load starts over from the top.
                DiscoverNewManager.queryComment(itemID, count, fromID, ccsItemType, commentResqCallback);
                break;
            case R.id.bottom_ll:
                if (null != replyPopWindow) {
                    // Sets the target item and content type before showing, so the reply goes to
                    // this item.
                    replyPopWindow.setReplayRequest(itemID, mContentType);
                    replyPopWindow.show();
                }
                break;
            case R.id.discover_pop_img:
                dismiss();
                break;
            default:
                Logger2.INSTANCE.log("DiscoverMagPopwindow", "onClick else");
                break;
        }
    }

    /**
     * 登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (null == loginSuccessEntity) {
            return;
        }
        int reqCode = loginSuccessEntity.getLoginFrom();
        // Code 100 saves the reply that was waiting for a login. Code 10101 matches the request
        // code that onLikeclick2 starts a login with.
        switch (reqCode) {
            case 100://评论发表登录回调
                if (null != replyPopWindow) {
                    replyPopWindow.saveReply();
                }
                break;
            case 10101://收藏点赞登录回调
                if (isLogin) {
                    isLogin = false;
                    onLikeclick2(mCommentVO);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Stores the comment as current first; both paths below depend on it. When logged in, the
     * current liked state chooses dislike or like, and the id is turned into text by
     * concatenation. Otherwise it starts a login with code 10101 and sets isLogin, so onEvent
     * repeats this call with the same comment.
     */
    public void onLikeclick2(CommentVO mCommentVO) {
        this.mCommentVO = mCommentVO;
        if (LoginUtils.isUserLoggedIn(mcontext)) {
            if (mCommentVO.isLiked()) {
                DiscoverNewManager.dislike(mCommentVO.getId() + "", "2", likeCallbackFor(mCommentVO));//用户已登录取消点赞
            } else {
                DiscoverNewManager.like(mCommentVO.getId() + "", "2", likeCallbackFor(mCommentVO));//用户已登录点赞
            }

        } else {
            LoginComponentUtils.nativeLoginForResult(mcontext, 10101);
            isLogin = true;
        }
    }

    /**
     * 获取点赞数回调
     */
    private RequestCallback<LikeResponse> likeCountResponseCallback = new RequestCallback<LikeResponse>() {
        @Override
        public void onSuccess(LikeResponse likeResponse) {
            if (likeResponse != null) {
                if (likeResponse.isSuccess() == true) {//点赞请求成功
                    getSuccesslike(likeResponse);
                } else {
                    getdisSuccesslike(likeResponse);//点赞失败
                }
            }
        }

        @Override
        public void onFail(int resultCode, String errorMsg) {
            ToastUtils.getInstance().showToast(mcontext,R.string.bottom_public_fail);
        }
    };

    /**
     * Wraps the shared handler so that mCommentVO is reset to the tapped comment when its own
     * response arrives, even if a later tap has replaced it in the meantime.
     */
    private RequestCallback<LikeResponse> likeCallbackFor(final CommentVO comment) {
        return new RequestCallback<LikeResponse>() {
            @Override
            public void onSuccess(LikeResponse likeResponse) {
                mCommentVO = comment;
                likeCountResponseCallback.onSuccess(likeResponse);
            }

            @Override
            public void onFail(int resultCode, String errorMsg) {
                likeCountResponseCallback.onFail(resultCode, errorMsg);
            }
        };
    }

    /****
     * 如果点赞返回状态为true
     */
    private void getSuccesslike(LikeResponse likeResponse) {

        // The server accepted the toggle, so the local flag is inverted to match it.
        if (mCommentVO.isLiked()) {
            mCommentVO.setLiked(false);
        } else {
            mCommentVO.setLiked(true);
        }

        // The count is printed to text and parsed back, so getCount must print as a plain integer
        // or parseInt throws.
        mCommentVO.setLikeCount(Integer.parseInt(likeResponse.getCount() + ""));
        //更新列表中对应的留言
        for (int i = 0; i < mlikelist.size(); i++) {
            // Replaces each entry with the same id. Because mlikelist is mdata after the first
            // load, the adapter's rows change too.
            if (mCommentVO.getId().equals(mlikelist.get(i).getId())) {
                mlikelist.set(i, mCommentVO);
            }
        }
        productAdapter.setCouponNotUsed(mlikelist);
        productAdapter.notifyDataSetChanged();
    }

    /***
     *如果点赞返回false
     ***/
    private void getdisSuccesslike(LikeResponse likeResponse) {
        // A matching result code flips the flag and shows the toast for the new state. Any other
        // code only shows the failure toast and leaves the flag alone; the list refresh below runs
        // in both cases.
        if (likeResponse.getResultCode().equals(LIKE_BUT_ALREADY_LIKED_ERROR)) {
            if (!mCommentVO.isLiked()) {
                ToastUtils.getInstance().showToast(mcontext,R.string.bottom_public_like);
                mCommentVO.setLiked(true);
            } else {
                mCommentVO.setLiked(false);
                ToastUtils.getInstance().showToast(mcontext,R.string.bottom_public_dislike);
            }

        } else {
            ToastUtils.getInstance().showToast(mcontext,R.string.bottom_public_fail);
        }
        //更新列表中对应的留言
        for (int i = 0; i < mlikelist.size(); i++) {
            if (mCommentVO.getId().equals(mlikelist.get(i).getId())) {
                mlikelist.set(i, mCommentVO);
            }
        }
        productAdapter.setCouponNotUsed(mlikelist);
        productAdapter.notifyDataSetChanged();

    }

    /**
     * Dismisses while the window reference is still set, then nulls it so later dismiss and
     * showAsDropDown calls return at once. It also undoes the constructor's EventBus registration
     * and releases the reply popup.
     */
    public void releasePopWindow() {
        dismiss();
        popupWindow = null;
        EventBus.getDefault().unregister(this);
        if (replyPopWindow != null) {
            replyPopWindow.releasePopWindow();
        }
        replyPopWindow = null;
        mcontext = null;
    }

    /**
     * 资讯列表刷新监听
     */
    private RequestCallback<QueryCommentResq> commentResqCallback = new RequestCallback<QueryCommentResq>() {

        @Override
        public void onSuccess(QueryCommentResq queryCommentResq) {
            // Cleared first, so any response, whether it succeeds or not, allows the next scroll
            // load.
            isLoadingMore = false;
            mloading.setVisibility(View.GONE);
            // Counts as a success only when the flag is present and true; a missing flag takes the
            // failure branch.
            if (queryCommentResq != null && queryCommentResq.getSuccess() != null && queryCommentResq.getSuccess()) {
                mfaillayout.setVisibility(View.GONE);
                // First page: an empty list shows the no-message view. Otherwise, with count 20, a
                // full 20 comments give footer state 102 and 7 comments give 103, which stops
                // further scroll loads.
                if (page == 1) {
                    if (CommonUtils2.isListEmpty(queryCommentResq.getCommentList())) {
                        nomassage.setVisibility(View.VISIBLE);
                    } else {
                        mdata.addAll(queryCommentResq.getCommentList());
                        nomassage.setVisibility(View.GONE);
                        mlist.setVisibility(View.VISIBLE);
                        productAdapter.setCouponNotUsed(mdata);
                        productAdapter.notifyDataSetChanged();
                        if (mdata.size() >= count) {
                            handleFootView(102);
                        } else {
                            handleFootView(103);
                        }
                    }
                } else {
                    // Later pages judge by this page's size alone: 20 comments give state 104 and
                    // fewer give 103.
                    mdata.addAll(queryCommentResq.getCommentList());
                    productAdapter.notifyDataSetChanged();
                    if (queryCommentResq.getCommentList().size() >= count) {
                        handleFootView(104);
                    } else {
                        handleFootView(103);
                    }
                }
                mlikelist = mdata;
            } else {
                // A failed first page shows the error layout, which retries on tap. A failed later
                // page only sets footer state 106.
                if (page == 1) {
                    mfaillayout.setVisibility(View.VISIBLE);
                } else {
                    handleFootView(106);
                }
            }
        }

        @Override
        public void onFail(int resultCode, String errorMsg) {
            isLoadingMore = false;
            if (mdata.size() == 0) {
                mloading.setVisibility(View.GONE);
                mfaillayout.setVisibility(View.VISIBLE);
                handleFootView(106);
            }
        }

    };

    private void handleFootView(int temp) {
        if (footerView == null) {
            return;
        }
        // Returns early if the footer is missing; otherwise calls b() and then a() with the given
        // state.
        footerView.b();
        footerView.a(temp);
    }

    public void showAsDropDown(View view, Context context) {
        if (null == popupWindow) {
            return;
        }
        // Replaces the context given to the constructor, so later toasts, login and like calls use
        // this one.
        mcontext = context;

        // With no anchor, the window appears at the bottom of its own view. With an anchor, the
        // vertical offset of minus the window height raises it from below the anchor until its
        // bottom edge lines up with the anchor's bottom.
        if (view == null) {
            popupWindow.showAtLocation(popGiftView, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAsDropDown(view, 0, -popupWindow.getHeight());
        }
        isPopWindowShow = true;
    }

    private DiscoverMagAdapter.LikeClickListener likeClickListener = new DiscoverMagAdapter.LikeClickListener() {
        @Override
        public void onLikeClick(CommentVO mCommentVO) {
            onLikeclick2(mCommentVO);
        }
    };

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // The last visible position equals mdata.size() only when the footer row is on
                    // screen. For example, with 20 comments the footer is position 20. The
                    // curPosition > 0 test rules out an empty list, whose footer is position 0.
                    int curPosition = mlist.getLastVisiblePosition();
                    if (mdata.size() == curPosition && curPosition > 0) {
                        // Skips when a shorter-than-count page has set state 103, or when a
                        // request is already in flight.
                        if (footerView.getState() == 103 || isLoadingMore) {
                            return;
                        }
                        isLoadingMore = true;
                        handleFootView(102);
                        page = page + 1;
                        // The next page starts after the last comment row, the one just above the
                        // footer.
                        fromID = mdata.get(curPosition - 1).getId();
                        DiscoverNewManager.queryComment(itemID, count, fromID, ccsItemType, commentResqCallback);
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int curPosition = mlist.getLastVisiblePosition();
            // Records the last visible position the first time it is positive, and never again.
            if (0 == screenItemNum && curPosition > 0)
                screenItemNum = curPosition;
        }
    };

}
