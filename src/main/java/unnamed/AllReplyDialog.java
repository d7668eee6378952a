/*
 * Shows a bottom-anchored dialog that pages through the replies to one comment and lets the user
 * like them. setData stores the product and comment ids plus any locally held replies. show() then
 * installs a fresh adapter, opens the dialog, resets paging, advances requestGeneration and asks
 * ProductManager for page 1. List and like responses both come back through onSuccess, which
 * dispatches by type to handleReplyList or handleLikeResult, while the scroll listener fetches the
 * next page when the list comes to rest at its end. On page 1 the local replies are removed from
 * the server results by id and reinserted after the last type-0 entry.
 */
package unnamed;

import com.jallevio.client.product.view.adapter.ReplyAdapter;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.bean.ReplyListEntity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.product.R;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

/**
 * AllReplyPopWindow
 *
 */
public class AllReplyDialog implements View.OnClickListener, RequestCallback {
    public ListView replyList;

    public Context context;

    public ProductManager productManager;

    public String productId;

    public String commentId;

    public ImageView closeButton;

    public LinearLayout replyLayout;

    public LinearLayout bottomLayout;

    /**
     * Current 1-based page; the scroll listener increments it before each next-page request and
     * onFail decrements it again.
     */
    public int pageNum = 1;

    /**
     * Zero until the first non-empty list response after show(); handleReplyList only reads it
     * from a response while it is still zero.
     */
    public int totalPage = 0;

    /**
     * True while a next page is requested, so another idle scroll sends no second request.
     */
    public boolean isReplyLoading = false;

    /**
     * Advanced by show(), so list responses requested before the latest show() are ignored.
     */
    private int requestGeneration = 0;

    /**
     * Position of the reply whose like was last sent or confirmed; it is sent with the like
     * request and read back from the result.
     */
    public int curReplyPos;

    public CommentsEntity commentsEntity;

    public Dialog dialog;

    /**
     * Mirrors the adapter's list after each bind, so like results can be matched to a reply by
     * position.
     */
    public List<CommentReply> replies = new ArrayList<>();

    public ReplyAdapter replyAdapter;

    public ReplyPopupListener clickListener;

    /**
     * Replies held locally for the current comment, taken from setData; they are merged into page
     * 1 only.
     */
    public List<CommentReply> localReplies;

    public LoadFootView footView;

    /**
     * IActivityDialogShowChangeListener
     */
    public IActivityDialogShowChangeListener showChangeListener;

    public View contentView;

    public View.OnClickListener replyLikeListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Without a network the click only shows a toast and sends nothing.
            if (!BaseUtils.isNetworkAvailable(context)) {
                ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
                return;
            }
            // Proceeds only when the like tag is missing or false, so a reply already marked liked
            // sends no second request.
            if (!(view.getTag(R.id.comment_is_like) instanceof Boolean)
                    || !(boolean) view.getTag(R.id.comment_is_like)) {
                String replyId = view.getTag(R.id.comment_reply_id) instanceof String ? (String) view
                        .getTag(R.id.comment_reply_id) : "";
                // The type and position tags must hold Integer values; a missing one makes the
                // unboxing cast throw.
                int commintType = (int) view.getTag(R.id.comment_type);
                curReplyPos = (int) view.getTag(R.id.comment_reply_position);

                boolean isLogin = LoginUtils.isUserLoggedIn(context);
                if (isLogin) {
                    if (productManager != null) {
                        // The result comes back to this dialog's onSuccess or onFail directly,
                        // without the generation check that list requests use.
                        productManager.commentLike(productId, commentId, replyId, commintType, curReplyPos,
                                AllReplyDialog.this);
                    }
                } else {//未登录
                    // When not logged in this click starts the login flow and sends no like.
                    LoginComponentUtils.nativeLoginForResult(context, 45);
                }
            }
        }
    };

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        // Set by onScroll once the last item, footer included, is in view; cleared after each idle
        // check so one scroll triggers at most one load.
        public boolean state = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int status) {
            if (status == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && state && !isReplyLoading) {
                // Example: totalPage 3 and pageNum 1 shows footer state 101, makes pageNum 2 and
                // requests page 2; at pageNum 3 the footer shows state 103 instead.
                if (totalPage > pageNum) {
                    footView.setVisibility(View.VISIBLE);
                    footView.setState(101);
                    isReplyLoading = true;
                    pageNum++;
                    requestReplies();
                } else {
                    footView.setVisibility(View.VISIBLE);
                    footView.setState(103);
                }
                state = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int first, int vItem, int itemCounts) {
            // itemCounts includes the footer view, so this holds when the footer comes into view;
            // a count of zero is ignored.
            if (first + vItem == itemCounts) {
                if (itemCounts > 0) {
                    state = true;
                }
            }
        }
    };

    /**
     * AllReplyPopWindow, init.
     *
     * @param context        context
     * @param productManager productManager
     * @param clickListener  clickListener
     * @param listener       listener
     */
    public AllReplyDialog(Context context, ProductManager productManager, ReplyPopupListener clickListener,
        IActivityDialogShowChangeListener listener) {
        this.context = context;
        this.productManager = productManager;
        this.clickListener = clickListener;
        this.showChangeListener = listener;
        // The views and the dialog are built once here, and later calls to show() reuse them.
        initViews();
    }

    /**
     * Inserts localReplies into r after the last entry of type 0, or from index 0 when there is
     * none; r must be mutable. Example: r = [X, G, Y] with G of type 0 and local [A, B] gives
     * guessCount 1, B inserted at 2 and then A at 3, so [X, G, B, A, Y]; local items land in
     * reverse order.
     */
    public final void mergeLocalReplies(List<CommentReply> r) {
        int guessCount = -1;
        if (!BaseUtils.isListEmpty(r)) {
            // 查找猜你喜欢的位置
            for (int i = 0; i < r.size(); i++) {
                CommentReply guess = r.get(i);
                if (guess != null && guess.getType() == 0) {
                    guessCount = i;
                }
            }
        }

        // A null r is left alone; an empty r still receives the local replies starting at index 0.
        if (r != null) {
            if (!BaseUtils.isListEmpty(localReplies)) {
                int size = localReplies.size();
                for (int i = size - 1; i >= 0; i--) {
                    // 本地留言加在猜你喜欢之后
                    r.add(size - i + guessCount, localReplies.get(i));
                }
            }
        }
    }

    /**
     * 关闭
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * request replies
     */
    public void requestReplies() {
        LogManager.Logger.debug("AllReplyPopWindow", "getReplay " + pageNum);
        if (productManager != null) {
            // Captured now and compared when the response arrives, so a response to a request made
            // before a later show() is dropped.
            final int generation = requestGeneration;
            productManager.getReplyList(productId, commentId, pageNum, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    if (generation == requestGeneration) {
                        AllReplyDialog.this.onSuccess(data);
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    if (generation == requestGeneration) {
                        AllReplyDialog.this.onFail(errorCode, msg);
                    }
                }
            });
        }
    }

    @SuppressLint("WrongViewCast")
    public final void initViews() {
        // Inflated without a parent; configureWindow below sets its size.
        contentView = View.inflate(context, R.layout.popup_all_reply, null);

        dialog = new Dialog(context, R.style.allReplyDialog);
        dialog.setContentView(contentView);
        // Must follow setContentView, since it reads contentView's layout params and the dialog's
        // window.
        configureWindow();
        replyList = contentView.findViewById(R.id.reply_list);
        bottomLayout = contentView.findViewById(R.id.ll_layout);
        TextView replyTv = contentView.findViewById(R.id.tv_reply);
        TextView title = contentView.findViewById(R.id.title);
        if (FontUtils.isLargeFont()) {
            replyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(17));
        }
        closeButton = contentView.findViewById(R.id.btn_close);
        replyLayout = contentView.findViewById(R.id.reply_layout);
        RelativeLayout titleLayout = contentView.findViewById(R.id.title_layout);
        footView = new LoadFootView(context);
        footView.setFootStyle(2);
        // The footer is added here, before show() sets any adapter on the list.
        replyList.addFooterView(footView);
        replyList.setOnScrollListener(scrollListener);
        bottomLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(true, dialog);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the footer on each dismissal so a reopened list doesn't keep the earlier
                // footer state.
                footView.setIdleState();
                footView.reset();
                if (showChangeListener != null) {
                    showChangeListener.mActivityDialogOnDismissListener(false, dialog);
                }
            }
        });
        if (JallevioFrameworkApplication.getInstance().getAppId() == 2) {
            ViewUtils3.setViewMargins(titleLayout, BaseUtils.dpToPx(context, 39.0F), 0,
                    BaseUtils.dpToPx(context, 8.0F), 0);
            ViewUtils3.addHorizontalPadding(replyLayout);
            ViewUtils3.addHorizontalPadding(replyList);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            dismissDialog();
        } else if (id == R.id.ll_layout) {
            if (clickListener != null) {
                clickListener.onReplyClick();
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Like results and list pages share this callback, so the payload type picks the handler.
        if (data instanceof RemarkLikeEntity) {
            handleLikeResult((RemarkLikeEntity) data);
        } else if (data instanceof ReplyListEntity) {
            handleReplyList((ReplyListEntity) data);
        }
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // Only undoes the page step when a next-page load is pending, so the next idle scroll asks
        // for the same page again; otherwise a failure changes nothing.
        if (isReplyLoading) {
            isReplyLoading = false;
            pageNum--;
            footView.reset();
        }
    }

    /**
     * 设置窗体位置和样式
     */
    public final void configureWindow() {
        Window dialogWindow = dialog.getWindow();

        if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            //设置宽度
            int width = metrics.widthPixels
                    - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, metrics);
            layoutParams.width = width;
            // Example: a window height of 2000 px gives a dialog height of 1400 px.
            layoutParams.height = (int) (BaseUtils.getWindowHeight(context) * 0.7f);

            contentView.setLayoutParams(layoutParams);
        }

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottomDialog_animation);
    }

    /**
     * setEnabled gets true only when the current page is the last one. The list is appended, so
     * page-1 callers clear the adapter first, and without an adapter, as after release(), nothing
     * is bound.
     */
    public final void bindReplies(CommentsEntity comment, List<CommentReply> list) {
        if (replyAdapter != null) {
            replyAdapter.setEnabled(pageNum == totalPage);
            replyAdapter.setComment(comment);
            replyAdapter.addReplies(list);
            replyAdapter.notifyDataSetChanged();
            replies = replyAdapter.getReplies();
        }
    }

    /**
     * Applies a like confirmed by the server to the reply at the reported position.
     */
    public final void handleLikeResult(RemarkLikeEntity data) {
        if (data == null) {
            return;
        }
        if (data.isNotLogin()) {// 未登录
            LoginComponentUtils.nativeLoginForResult(context, 45);
            return;
        }
        if (data.getCommentId() == null) {
            return;
        }
        // Drops results for a comment other than the one now shown.
        if (!data.getCommentId().equals(commentId)) {
            return;
        }
        int count = 0;
        if (data.getData() != null) {
            count = data.getData().getCount();
        }
        String replyId = data.getReplyId();
        curReplyPos = data.getCurReplyPos();
        // Both the position and the reply id must still match, since the list may have changed
        // after the like was sent.
        if (ListUtils.isIndexValid(replies, curReplyPos)) {
            CommentReply reply = replies.get(curReplyPos);
            if (!TextUtils.isEmpty(replyId) && replyId.equals(reply.getReplyId())) {
                reply.initAlreadyLike(true);
                // Example: a count of 12 replaces the stored likes, while a count of 0 or a
                // missing data object keeps the old number.
                reply.setLikes(count > 0 ? count : reply.getLikes());

                if (replyAdapter != null) {
                    replyAdapter.setReplies(replies);
                    replyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    public final void handleReplyList(ReplyListEntity data) {

        List<CommentReply> fromServer;
        // Cleared first so every response, including one that returns early, lets the scroll
        // listener load again.
        isReplyLoading = false;

        // A response that arrives after dismissal only empties the list.
        if (!dialog.isShowing() && replyAdapter != null) {
            replyAdapter.clearReplies();
            return;
        }

        // An empty first page falls back to the replies already held in commentsEntity; an empty
        // later page binds nothing.
        if (data == null || BaseUtils.isListEmpty(data.getReplies())) {
            if (pageNum == 1) {
                if (replyAdapter != null) {
                    replyAdapter.clearReplies();
                }

                if (commentsEntity != null) {
                    fromServer = commentsEntity.getReplies();
                    removeDuplicateReplies(fromServer);
                    bindReplies(commentsEntity, fromServer);
                }
            }
        } else {
            // Only the first non-empty response after show() sets totalPage.
            if (data.getPage() != null && totalPage == 0) {
                totalPage = data.getPage().getTotalPage();
            }

            fromServer = data.getReplies();

            if (pageNum == 1) {
                if (replyAdapter != null) {
                    replyAdapter.clearReplies();
                }

                // Local replies are removed and merged only on page 1, so later pages are bound as
                // the server sent them.
                removeDuplicateReplies(fromServer);
            }

            bindReplies(data.getComment(), fromServer);
        }

        // Example: totalPage 1 and pageNum 1 after the first response shows footer state 103 at
        // once.
        if (totalPage == pageNum) {
            footView.setVisibility(View.VISIBLE);
            footView.setState(103);
        }
    }

    /**
     * Drops server replies whose id matches a local reply's id, then reinserts the local replies
     * through mergeLocalReplies.
     */
    public final void removeDuplicateReplies(List<CommentReply> fromServer) {
        // 本地留言的去重
        List<String> ids = new ArrayList<>();
        if (!BaseUtils.isListEmpty(localReplies)) {
            for (CommentReply reply : localReplies) {
                ids.add(reply.getReplyId());
            }
        }
        // 服务器返回去重
        if (!BaseUtils.isListEmpty(fromServer)) {
            // Walks backwards so removing an item doesn't shift the ones still to be checked.
            for (int i = fromServer.size() - 1; i >= 0; i--) {
                if (ids.contains(fromServer.get(i).getReplyId())) {
                    fromServer.remove(i);
                }
            }
        }

        mergeLocalReplies(fromServer);
    }

    /**
     * release
     */
    public void release() {
        dismissDialog();
        unbindListeners();
        if (replyAdapter != null) {
            replyAdapter.release();
            replyAdapter = null;
        }
        showChangeListener = null;
        // After this, context and replyAdapter are null and closeButton is unset, so show() would
        // build its adapter with a null context.
        context = null;
    }

    public final void unbindListeners() {
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        // replyList, bottomLayout and dialog are expected to be set, as initViews does in the
        // constructor.
        replyList.setOnScrollListener(null);
        bottomLayout.setOnClickListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnShowListener(null);
    }

    /**
     * set data
     *
     * @param productId     productId
     * @param commentId     commentId
     * @param commentEntity commentEntity
     */
    public void setData(String productId, String commentId, CommentsEntity commentEntity) {
        this.productId = productId;
        this.commentId = commentId;
        this.commentsEntity = commentEntity;
        // With a null entity, localReplies keeps whatever an earlier call stored.
        if (commentEntity != null) {
            localReplies = commentEntity.getLocalReplies();
        }
    }

    /**
     * setReplyLayoutVisible
     *
     * @param flag flag
     */
    public void setReplyLayoutVisible(String flag) {
        // Only "1" shows replyLayout; "0", null, empty or any other value hides it.
        if (!TextUtils.isEmpty(flag) && "0".equals(flag)) {
            replyLayout.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(flag) && "1".equals(flag)) {
                replyLayout.setVisibility(View.VISIBLE);
            } else {
                replyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * show
     */
    public void show() {
        // A new adapter on each call drops the rows of any earlier showing.
        replyAdapter = new ReplyAdapter(context, false, replyLikeListener);
        replyList.setAdapter(replyAdapter);

        // The dialog opens before the request, since handleReplyList discards responses while it
        // is not showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        pageNum = 1;
        totalPage = 0;
        isReplyLoading = false;
        // Advanced before the request so list responses still in flight from an earlier showing
        // fail the generation check.
        requestGeneration++;
        requestReplies();
    }
}
