/*
 * Shows the replies to one comment in a bottom-anchored dialog, loads them page by page from
 * ProductManager, and lets the user like a reply. The caller runs setData() and then show();
 * show() builds a fresh adapter, resets paging and starts the first request. Reply-list and like
 * results both come back through onSuccess and onFail, which hand them to handleReplyList and
 * handleLikeResult. Replies held in the comment's local list take the place of server copies with
 * the same id, and are inserted after the last reply of type 0 on the first page.
 */
package com.jallevio.client.product.view.window;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.ReplyListEntity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.product.ComponentProductOut;
import com.jallevio.client.product.R;
import com.jallevio.client.product.listener.OnClickReplyEditListener;
import com.jallevio.client.product.manager.ProductManager;
import com.jallevio.client.product.view.adapter.ReplyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部回复Window
 *
 */
public class AllReplyPopWindow implements View.OnClickListener, Callback {
    private static final String TAG = "AllReplyPopWindow";

    private Context context;

    private ReplyAdapter replyAdapter;

    private Dialog dialog;

    private View contentView;

    private String productId;

    private String commentId;

    private ListView replyListView;

    private CommentsEntity comment;

    private LoadFootView footView;

    private ImageView closeButton;

    private OnClickReplyEditListener replyEditListener;

    private ProductManager productManager;

    private LinearLayout replyLayout;

    private LinearLayout outerLayout;

    /**
     * Replies taken from the comment in setData(); on page 1 they replace server replies with the
     * same id and are inserted after the last type-0 reply.
     */
    private List<CommentReply> localReplies;

    private IActivityDialogShowChangeListener dialogShowChangeListener;

    /**
     * Sends a like request for the tapped reply, using the id, type and position stored as tags on
     * the view by the adapter.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!BaseUtils.isNetworkAvailable(context)) {
                ToastUtils.getInstance().showShortToastResId(context, R.string.net_error_toast);
                return;
            }
            // A view already tagged as liked sends nothing, so the same reply is not liked twice.
            if (v.getTag(R.id.comment_is_like) instanceof Boolean && (Boolean) v.getTag(R.id.comment_is_like)) {
                return;
            }
            String replyId = "";
            if (v.getTag(R.id.comment_reply_id) instanceof String) {
                replyId = (String) v.getTag(R.id.comment_reply_id);
            }
            int commentType = (int) v.getTag(R.id.comment_type);
            // The position is sent with the request and comes back as curReplyPos, which
            // handleLikeResult uses to find the reply.
            replyPosition = (int) v.getTag(R.id.comment_reply_position);
            if (ComponentProductOut.isLoggedIn(context)) {
                if (productManager != null) {
                    // This window is the callback, so like results reach onSuccess/onFail without
                    // the generation check that loadReplies applies.
                    productManager.commentLike(productId, commentId, replyId, commentType, replyPosition, AllReplyPopWindow.this);
                }
            } else {
                ComponentProductOut.nativeLogin(context, 45);
            }
        }
    };

    /**
     * After each adapter update this points at the adapter's own list, so like results change the
     * same objects the list view draws.
     */
    private List<CommentReply> replies = new ArrayList<>();

    /**
     * One-based page number, incremented before a next-page request and decremented again when a
     * request fails.
     */
    private int page = 1;

    /**
     * Zero means not yet known; it is taken from the first non-empty page response and then kept
     * until show() resets it.
     */
    private int totalPage = 0;

    /**
     * True while a next-page request is in flight, so scrolling cannot start a second one.
     */
    private boolean isReplyLoading = false;

    /**
     * Advanced by show(), so list responses requested before the latest show() are ignored.
     */
    private int requestGeneration = 0;

    private int replyPosition;

    /**
     * Loads the next page when the list comes to rest with its last row visible.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        // Set by onScroll when the end of the list is reached, and cleared after the next idle
        // state is handled.
        private boolean isLoading = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // State 0 is AbsListView's idle state, so a fling that passes the end triggers at most
            // one request, once it stops.
            if (scrollState == 0 && isLoading && !isReplyLoading) {
                if (totalPage > page) {
                    footView.setVisibility(View.VISIBLE);
                    footView.setLoadState(101);
                    isReplyLoading = true;
                    page++;
                    loadReplies();
                } else {
                    footView.setVisibility(View.VISIBLE);
                    footView.setLoadState(103);
                }
                isLoading = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The footer counts as an item, so this fires once the footer row is on screen.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                isLoading = true;
            }
        }
    };

    /**
     * Constructor
     *
     * @param context                 Context
     * @param productManager          ProductManager
     * @param replyEditListener       OnClickReplyEditListener
     * @param dialogShowChangeListener IActivityDialogShowChangeListener
     */
    public AllReplyPopWindow(Context context, ProductManager productManager, OnClickReplyEditListener replyEditListener,
        IActivityDialogShowChangeListener dialogShowChangeListener) {
        this.context = context;
        this.productManager = productManager;
        this.replyEditListener = replyEditListener;
        this.dialogShowChangeListener = dialogShowChangeListener;
        initView();
    }

    /**
     * Inserts the local replies just after the last reply of type 0, in reverse order of
     * localReplies. For example, with two local replies L0 and L1 and the last type-0 reply at
     * index 3, L1 goes to index 4 and then L0 to index 5. With no type-0 reply, space stays -1 and
     * the two land at indexes 0 and 1.
     */
    private void addLocalReplies(List<CommentReply> replies) {
        int space = -1;
        // 找到最后一条类型为0的回复位置
        if (!BaseUtils.isListEmpty(replies)) {
            for (int i = 0; i < replies.size(); i++) {
                CommentReply reply = replies.get(i);
                if (null != reply && reply.getType() == 0) {
                    space = i;
                }
            }
        }
        if (replies != null && (!BaseUtils.isListEmpty(localReplies))) {
            // 将本地回复插入到对应的位置
            int localSize = localReplies.size();
            for (int i = localSize - 1; i >= 0; i--) {
                // Each insert lands one slot after the previous one, and the list has already
                // grown by one, so the index never passes the list size.
                replies.add(localSize - i + space, localReplies.get(i));
            }
        }
    }

    /**
     * 隐藏window界面
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 拉取回复列表
     */
    public void loadReplies() {
        // The request uses the current page, productId and commentId, so setData() and the page
        // change must happen before this call.
        LogMaker.Companion.info(TAG, "getReplay " + page);
        if (productManager != null) {
            // The generation is captured at request time; if show() runs again before the response
            // arrives, the values differ and the stale response is dropped.
            final int generation = requestGeneration;
            productManager.getReplyList(productId, commentId, page, new Callback() {
                @Override
                public void onSuccess(Object response) {
                    if (generation == requestGeneration) {
                        AllReplyPopWindow.this.onSuccess(response);
                    }
                }

                @Override
                public void onFail(int type, String errorMsg) {
                    if (generation == requestGeneration) {
                        AllReplyPopWindow.this.onFail(type, errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Builds the dialog and its views once; show() and setData() reuse them, and show() supplies
     * only a new adapter.
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        contentView = View.inflate(context, R.layout.popup_all_reply, null);
        dialog = new Dialog(context, R.style.allReplyDialog);
        dialog.setContentView(contentView);
        adjustWindow();
        replyListView = (ListView) contentView.findViewById(R.id.reply_list);
        outerLayout = (LinearLayout) contentView.findViewById(R.id.ll_layout);
        TextView replyText = (TextView) contentView.findViewById(R.id.tv_reply);
        TextView titleText = (TextView) contentView.findViewById(R.id.title);
        if (FontUtils.isFontScaled()) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these sizes are not scaled again by the
            // system font scale.
            replyText.setTextSize(1, FontUtils.getExtraLargeFontSize(14));
            titleText.setTextSize(1, FontUtils.getExtraLargeFontSize(17));
        }
        closeButton = (ImageView) contentView.findViewById(R.id.btn_close);
        replyLayout = (LinearLayout) contentView.findViewById(R.id.reply_layout);
        RelativeLayout titleLayout = (RelativeLayout) contentView.findViewById(R.id.title_layout);
        footView = new LoadFootView(context);
        footView.setStyle(2);
        // The footer is added before any adapter is set, because show() sets the adapter later.
        replyListView.addFooterView(footView);
        replyListView.setOnScrollListener(scrollListener);
        outerLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        dialog.setOnShowListener(
            new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (dialogShowChangeListener != null) {
                        dialogShowChangeListener.mActivityDialogOnDismissListener(true, dialog);
                    }
                }
            });

        dialog.setOnDismissListener(
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The footer is reset on every dismissal, so the next show() does not start
                    // with the end-of-list state.
                    footView.resetState();
                    footView.release();
                    if (dialogShowChangeListener != null) {
                        dialogShowChangeListener.mActivityDialogOnDismissListener(false, dialog);
                    }
                }
            });
        // Adds extra margins and padding only when the framework reports screen type 2.
        if (2 == JallevioFrameworkApplication.getInstance().getScreenType()) {
            UIUtils.applyViewMargins(titleLayout, BaseUtils.dpToPxFloat(context, 39), 0,
                BaseUtils.dpToPxFloat(context, 8),  0);
            ViewUtils.addHorizontalPadding(replyLayout);
            ViewUtils.addHorizontalPadding(replyListView);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_close) {
            dismiss();
        } else if (vId == R.id.ll_layout) {
            if (replyEditListener != null) {
                replyEditListener.onReplyEditClicked();
            }
        }
    }

    /**
     * Like results and reply-list pages share this entry point and are told apart by the
     * response's type.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof RemarkLikeEntity) {
            handleLikeResult((RemarkLikeEntity) response);
        } else if (response instanceof ReplyListEntity) {
            handleReplyList((ReplyListEntity) response);
        }
    }

    /**
     * Only a failed next-page request is rolled back: the page number goes back so the same page
     * is asked for again on the next scroll.
     */
    @Override
    public void onFail(int type, String errorMsg) {
        if (isReplyLoading) {
            isReplyLoading = false;
            page--;
            footView.resetState();
        }
    }

    /**
     * Fixes the dialog to the bottom of the screen with a slide animation, and sizes the content
     * when it has margin layout params.
     */
    private void adjustWindow() {
        Window window = dialog.getWindow();
        float paddingValue = 0;
        if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // paddingValue is 0, so the width is the full screen width.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingValue,
                context.getResources().getDisplayMetrics());
            // The height is 70% of the value returned by getBottomBarHeight; for example 2000 px
            // gives 1400 px.
            layoutParams.height = (int) (BaseUtils.getBottomBarHeight(context) * 0.7F);
            contentView.setLayoutParams(layoutParams);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottomDialog_animation);
    }

    /**
     * Appends a page of replies to the adapter and repoints replies at the adapter's list.
     */
    private void updateAdapter(CommentsEntity comment, List<CommentReply> replys) {
        if (replyAdapter != null) {
            // The adapter is enabled only when the page just shown is the last one; if totalPage
            // is still 0, it stays disabled.
            replyAdapter.setEnabled(page == totalPage);
            replyAdapter.setComment(comment);
            replyAdapter.addReplies(replys);
            replyAdapter.notifyDataSetChanged();
            replies = replyAdapter.getReplies();
        }
    }

    /**
     * 点赞结果处理
     *
     * @param likeEntity RemarkLikeEntity
     */
    private void handleLikeResult(RemarkLikeEntity likeEntity) {
        if (likeEntity == null) {
            return;
        }
        if (likeEntity.isNotLogin()) {
            ComponentProductOut.nativeLogin(context, 45);
        } else if (likeEntity.getCommentId() == null) {
            return;
        } else if (likeEntity.getCommentId().equals(commentId)) {
            int replyLikes = likeEntity.getData() != null ? likeEntity.getData().getCount() : 0;
            String replyId = likeEntity.getReplyId();

            // 根据curReplyPos点赞位置获取评论列表中的数据
            replyPosition = likeEntity.getCurReplyPos();
            // The position comes from the response, so it is checked against the current list,
            // which may have changed since the tap.
            if (!CommonUtils.isValidIndex(replies, replyPosition)) {
                return;
            }
            CommentReply reply = replies.get(replyPosition);
            // The reply at that position must still have the liked reply's id; otherwise nothing
            // changes.
            if (TextUtils.isEmpty(replyId) || !replyId.equals(reply.getReplyId())) {
                return;
            }
            reply.initAlreadyLike(true);
            // A server count of 0 or less keeps the count already shown.
            reply.setLikes(replyLikes > 0 ? replyLikes : reply.getLikes());
            if (replyAdapter != null) {
                replyAdapter.setReplies(replies);
                replyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 回复列表逻辑处理
     *
     * @param replyEntity ReplyListEntity
     */
    private void handleReplyList(ReplyListEntity replyEntity) {
        isReplyLoading = false;
        // A response that arrives after the dialog has closed only empties the adapter.
        if (!dialog.isShowing() && replyAdapter != null) {
            replyAdapter.clearReplies();
            return;
        }
        if (replyEntity != null && !BaseUtils.isListEmpty(replyEntity.getReplies())) {
            // totalPage is read only from the first non-empty response after show(); later pages
            // do not change it.
            if (replyEntity.getPage() != null && totalPage == 0) {
                totalPage = replyEntity.getPage().getTotalPage();
            }
            List<CommentReply> replys = replyEntity.getReplies();
            // Page 1 replaces the list, so the adapter is cleared and local replies are merged in;
            // later pages are appended as they arrive.
            if (page == 1) {
                if (replyAdapter != null) {
                    replyAdapter.clearReplies();
                }
                removeDuplicateReplies(replys);
            }
            updateAdapter(replyEntity.getComment(), replys);
        } else {
            // An empty first page falls back to the replies embedded in the comment, merged with
            // local replies in the same way; an empty later page changes nothing.
            if (page == 1) {
                if (replyAdapter != null) {
                    replyAdapter.clearReplies();
                }
                if (comment != null) {
                    removeDuplicateReplies(comment.getReplies());
                    updateAdapter(comment, comment.getReplies());
                }
            }
        }
        // State 103 is set when the page just handled is the last one; it is also set by the
        // scroll listener when no page remains.
        if (totalPage == page) {
            footView.setVisibility(View.VISIBLE);
            footView.setLoadState(103);
        }
    }

    /**
     * Changes the given list in place: server replies whose id matches a local reply are removed,
     * then the local replies are inserted.
     */
    private void removeDuplicateReplies(List<CommentReply> replys) {
        List<String> replyIdList = new ArrayList<>();
        if (!BaseUtils.isListEmpty(localReplies)) {
            for (CommentReply mReply : localReplies) {
                replyIdList.add(mReply.getReplyId());
            }
        }
        // 如果有本地回复，则匹配更新
        if (!BaseUtils.isListEmpty(replys)) {
            // Iterating backwards keeps the unvisited indexes valid as items are removed.
            for (int i = replys.size() - 1; i >= 0; i--) {
                // 与本地回复重复的则删除
                if (replyIdList.contains(replys.get(i).getReplyId())) {
                    replys.remove(i);
                }
            }
        }
        addLocalReplies(replys);
    }

    /**
     * 销毁
     */
    public void destroy() {
        // 关闭弹窗
        dismiss();

        // 清空界面监听器
        clearListeners();
        // Runs after dismiss() and clearListeners(); the adapter is released and context is
        // cleared, so show() must not be called after this.
        if (replyAdapter != null) {
            replyAdapter.release();
            replyAdapter = null;
        }
        dialogShowChangeListener = null;
        context = null;
    }

    /**
     * Detaches every listener set in initView, so the views and dialog no longer call back into
     * this window.
     */
    private void clearListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        replyListView.setOnScrollListener(null);
        outerLayout.setOnClickListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnShowListener(null);
    }

    /**
     * 初始化数据
     *
     * @param productId 商品ID
     * @param commentId 评论ID
     * @param mComment 当前评论
     */
    public void setData(String productId, String commentId, CommentsEntity mComment) {
        this.productId = productId;
        this.commentId = commentId;
        this.comment = mComment;
        // With a null comment, localReplies keeps the value from the previous call.
        if (comment != null) {
            this.localReplies = comment.getLocalReplies();
        }
    }

    /**
     * 设置回复布局是否可见
     *
     * @param replyState 是否可见
     */
    public void setReplyLayoutVisibility(String replyState) {
        // Only the exact string "1" makes the reply bar visible; null, empty, "0" and any other
        // value hide it.
        if (TextUtils.isEmpty(replyState) || "0".equals(replyState)) {
            replyLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(replyState) && "1".equals(replyState)) {
            replyLayout.setVisibility(View.VISIBLE);
        } else {
            replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示回复列表
     */
    public void show() {
        // A new adapter per show() discards replies from the previous showing, including any added
        // by a response that arrived after dismissal.
        replyAdapter = new ReplyAdapter(context, false, likeClickListener);
        replyListView.setAdapter(replyAdapter);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // Paging is reset after the dialog is shown and before the request, so the first response
        // is treated as page 1 with an unknown total.
        page = 1;
        totalPage = 0;
        isReplyLoading = false;
        requestGeneration++;
        loadReplies();
    }
}
