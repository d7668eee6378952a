/*
 * Shared base for comment-list fragments. It handles likes on comments and replies, opens reply
 * requests, and updates the shown list from EventBus results. The click listeners read ids from
 * view tags into fields that later steps reuse: resendLike after a login started with code 45, and
 * postResult after a member-status request. Like results and new replies arrive as main-thread
 * events, change the matching entries in commentList, and then push the list to the adapter.
 * productManager must be set before a like is sent, and onDestroy unregisters from EventBus and
 * releases the dialog and the activity reference.
 */
package com.jallevio.client.product.fragment;

import android.text.TextUtils;
import android.view.View;

import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.CommentsEntity;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.product.R;
import com.jallevio.client.product.entities.ReplyRequestEvent;
import com.jallevio.client.product.manager.ProductManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentAdapter;
import unnamed.CommentCache;
import unnamed.GlobalFlags;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.MemberStatusCallback;
import unnamed.ProductLoginDialog;
import unnamed.RequestCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.TracedRequest;

public abstract class CommentBaseFragment extends AbstractFragment implements
        ITaskDataCallBack, RequestCallback {
    /**
     * The comments currently shown. The like and reply events find entries here by comment id and
     * change them in place before refreshing the adapter.
     */
    public List<CommentsEntity> commentList = new ArrayList<>();

    public CommentAdapter adapter;
    public boolean isAccountReal;//是否实名用户

    /**
     * When non-empty, this reply id replaces productId as the pid sent with likes and reply
     * requests.
     */
    public String pendingReplyId;//待回复评论ID
    public String productId;
    public String commentId;
    public String extraData;

    public String likeCommentId;
    public String likeReplyId;
    public ProductLoginDialog loginHelper;
    public String skuCode;

    public ProductManager productManager;
    public int commentType;
    /**
     * Updated only when the clicked view has a position tag, so a click without one keeps the
     * previous value.
     */
    public int replyPosition; //在回复列表中的位置

    public View.OnClickListener likeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checked first, so nothing is saved from the tags while offline.
            if (!BaseUtils.isNetworkAvailable(getActivity())) {
                ToastUtils.getInstance().showToast(getActivity(), R.string.net_error_toast);
                return;
            }
            // An item whose tag is true is ignored; a missing or non-Boolean tag counts as not
            // liked.
            if (v.getTag(R.id.comment_is_like) instanceof Boolean && (boolean) v.getTag(R.id.comment_is_like)) {
                return;
            }
            // These fields are saved so that resendLike can repeat the same request after the user
            // returns from login.
            likeCommentId = (String) v.getTag(R.id.comment_id);
            // likeReplyId is cleared when the tag is not a String.
            likeReplyId = null;
            if (v.getTag(R.id.comment_reply_id) instanceof String) {
                likeReplyId = (String) v.getTag(R.id.comment_reply_id);
            }
            // An unboxing cast: the view must carry an Integer comment_type tag, or this throws.
            commentType = (int) v.getTag(R.id.comment_type);
            pendingReplyId = (String) v.getTag(R.id.reply_id);
            Object tag = v.getTag(R.id.comment_reply_position);
            if(tag != null){
                replyPosition = (int)tag;
            }
            // Logged-out users are sent to login with code 45, and onEvent(LoginSuccessEntity)
            // matches that code to replay the like from the saved fields.
            if (LoginUtils.isUserLoggedIn(getActivity())) {
                // For example, pendingReplyId "r1" with productId "p9" sends "r1", while a null or
                // empty pendingReplyId sends "p9".
                String pid = !TextUtils.isEmpty(pendingReplyId) ? pendingReplyId : productId;
                productManager.commentLike(pid, likeCommentId, likeReplyId, commentType, replyPosition, CommentBaseFragment.this);
            } else {
                LoginComponentUtils.nativeLoginForResult(getActivity(), 45);
            }

        }
    };
    //回复顶踩回调
    public View.OnClickListener remarkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that BaseUtils.isRepeatClick(800L, 24) judges to be repeats are dropped.
            if (BaseUtils.isRepeatClick(800L, 24)) {
                return;
            }
            CommentsEntity remark = null;
            if (v.getTag(R.id.comment_remark) instanceof CommentsEntity) {
                remark = (CommentsEntity) v.getTag(R.id.comment_remark);
            }
            if (remark != null) {
                // Both values default to empty strings when their tags are absent or not Strings,
                // and the tag value overwrites the remark's canReply before the event is posted.
                String canReply = "";
                if (v.getTag(R.id.comment_canreply) instanceof String) {
                    canReply = (String) v.getTag(R.id.comment_canreply);
                }
                String commentId = "";
                if (v.getTag(R.id.comment_id) instanceof String) {
                    commentId = (String) v.getTag(R.id.comment_id);
                }
                remark.setCanReply(canReply);
                // Type 1 marks a remark request; the reply paths post type 2.
                EventBus.getDefault().post(new ReplyRequestEvent(productId, commentId, 1, isAccountReal, remark));
            }
        }
    };

    public View.OnClickListener replyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseUtils.isRepeatClick(800L, 25)) {
                return;
            }
            // Unlike the like listener, commentId and pendingReplyId keep their previous values
            // when the tags are not Strings.
            if (v.getTag(R.id.comment_id) instanceof String) {
                commentId = (String) v.getTag(R.id.comment_id);
            }
            if (v.getTag(R.id.reply_id) instanceof String) {
                pendingReplyId = (String) v.getTag(R.id.reply_id);
            }
            if (LoginUtils.isUserLoggedIn(getActivity())) {
                // isAccountReal starts false and onPause resets it, so the first reply after each
                // resume goes through the member-status request, and postResult then either posts
                // the event or shows the dialog.
                if (isAccountReal) {
                    if (!TextUtils.isEmpty(pendingReplyId)) {
                        EventBus.getDefault().post(new ReplyRequestEvent(pendingReplyId, commentId, 2, isAccountReal));
                    } else {
                        EventBus.getDefault().post(new ReplyRequestEvent(productId, commentId, 2, isAccountReal));
                    }
                } else {
                    TracedRequest memberStatusCallback = new MemberStatusCallback(CommentBaseFragment.this, getActivity());
                    HttpManager.enqueue(memberStatusCallback.getRequest(), memberStatusCallback.getListener());
                }
            } else {
                LoginComponentUtils.nativeLoginForResult(getActivity(), 45);
            }
        }
    };

    public static String getPendingReplyId(CommentBaseFragment fragment) {
        return fragment.pendingReplyId;
    }

    /**
     * Returns the argument, so a caller can use the assigned value inline.
     */
    public static String setPendingReplyId(CommentBaseFragment fragment, String pendingReplyId) {
        fragment.pendingReplyId = pendingReplyId;
        return pendingReplyId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        release();
        // Clears the CommentCache callback after the EventBus unregistration and release().
        CommentCache.getInstance().setCallback(null);
    }

    @Override
    public void onError() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccess) {
        if (loginSuccess != null) {
            // Only logins started with code 45 replay the like, and when GlobalFlags.ALL_SUPPORT
            // is set only ProductCommentNoneContentFragment instances do.
            if (loginSuccess.getLoginFrom() == 45) {
                LogManager.Printer.log("CommentBaseFragment", "====================all " + all());
                if(!GlobalFlags.ALL_SUPPORT||all()){
                    resendLike();
                }
            }
        }
    }


    public final boolean all(){
        // instanceof also matches subclasses of ProductCommentNoneContentFragment.
        if((this instanceof ProductCommentNoneContentFragment)){
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting on pause forces a fresh member-status check on the next reply.
        isAccountReal = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void postResult(final ResponseBean result) {
        if (getActivity() != null) {
            // runOnUiThread moves the dialog and the event post onto the UI thread; a detached
            // fragment skips the result entirely.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (result != null && result instanceof MemberStatusResBean) {
                        MemberStatusResBean memberStatusResBean = (MemberStatusResBean) result;
                        if (memberStatusResBean.getAccount() != null) {
                            isAccountReal = Boolean.valueOf(memberStatusResBean.getAccount().getIsAccountReal());
                            // A false result shows the login dialog if one is set, while a true
                            // result posts the same type-2 event the reply listener would.
                            if (!isAccountReal) {
                                if (loginHelper != null) {
                                    loginHelper.showDialog();
                                }
                            } else {
                                if (!TextUtils.isEmpty(pendingReplyId)) {
                                    EventBus.getDefault().post(new ReplyRequestEvent(pendingReplyId, commentId, 2, isAccountReal));
                                } else {
                                    EventBus.getDefault().post(new ReplyRequestEvent(productId, commentId, 2, isAccountReal));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public final void resendLike() {
        LogManager.Printer.log("CommentBaseFragment", "===================="+all());
        // Reuses the fields saved by the last like click; if no like click has happened,
        // likeCommentId is null and commentType is 0.
        String pid = !TextUtils.isEmpty(pendingReplyId) ? pendingReplyId : productId;
        productManager.commentLike(pid, likeCommentId, likeReplyId, commentType,replyPosition, CommentBaseFragment.this);
    }

    /**
     * 内存释放
     */
    @Override
    public void release() {
        super.release();
        if (null != mActivity) {
            // Drops the inherited activity reference; the dialog is dismissed and the adapter's
            // complain state released after it.
            mActivity = null;
        }
        if (loginHelper != null) {
            loginHelper.dismissDialog();
        }
        if (adapter != null) {
            adapter.releaseComplain();
        }
    }

    /**
     * 商详评论曝光埋点
     */
    public void reportAnalytics(int label, String contentId, long exposeTimes) {

        // Reports event 100021101 with the fragment's current productId and skuCode along with the
        // given label, content id and exposure time.
        HiAnalyticsControl.reportHiAnalyticsValue(getActivity(), "100021101", new HiAnalyticsContent(productId,
                skuCode, label, contentId, exposeTimes));
    }

    /**
     * 顶踩后回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemarkLikeEntity remarkLikeEntity) {
        // A result marked as not logged in goes to login with code 45 instead, which can lead back
        // to resendLike.
        if (remarkLikeEntity != null && !remarkLikeEntity.isNotLogin()) {
            if (remarkLikeEntity.getCommentId() == null) {
                return;
            }
            for (CommentsEntity commentsEntity : commentList) {
                if (remarkLikeEntity.getCommentId().equals(commentsEntity.getCommentId())) {
                    // A count of 0 or less from the result keeps the item's current likes: a
                    // result of 0 with 12 likes leaves 12, and a result of 13 sets 13.
                    int count = 0;
                    if(remarkLikeEntity.getData() != null){
                        count = remarkLikeEntity.getData().getCount();
                    }
                    String replyId = remarkLikeEntity.getReplyId();
                    if (!TextUtils.isEmpty(replyId) && !BaseUtils.isListEmpty(commentsEntity.getReplies())) {
                        // The reply is found by its saved position rather than by id and is
                        // changed only if the id at that position matches, so getCurReplyPos must
                        // be a valid index into the replies list.
                        int replyIndex = remarkLikeEntity.getCurReplyPos();
                        CommentReply commentReply = commentsEntity.getReplies().get(replyIndex);
                        if(replyId.equals(commentReply.getReplyId())){
                            commentReply.initAlreadyLike(true);
                            if(count <= 0){
                                count = commentReply.getLikes();
                            }
                            commentReply.setLikes(count);
                        }
                    } else {
                        // With no reply id, or no replies, the comment itself is marked as liked.
                        commentsEntity.initAlreadyLike(true);
                        if(count <= 0){
                            count = commentsEntity.getLikes();
                        }
                        commentsEntity.setLikes(count);
                    }
                }
            }
            // Every matching comment is updated before a single adapter refresh.
            if (adapter != null) {
                adapter.setComments(commentList);
                adapter.notifyDataSetChanged();
            }
        } else {
            LoginComponentUtils.nativeLoginForResult(getActivity(), 45);
        }
    }

    /**
     * 回复发送评论回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentReply commentReply) {
        if (commentReply == null) {
            return;
        }
        for (CommentsEntity commentsEntity : commentList) {
            // getCommentId must be non-null, because equals is called on it.
            if (commentReply.getCommentId().equals(commentsEntity.getCommentId())) {
                List<CommentReply> commentReplies = commentsEntity.getReplies();
                // A reply already in the list, as judged by CommentReply.equals, is skipped; the
                // replies list must be non-null here, since contains runs before the empty check.
                if (commentReplies.contains(commentReply) && !BaseUtils.isListEmpty(commentReplies)) {
                    continue;
                }
                // The reply is also recorded in the comment's local replies, and the reply count
                // grows by one for each reply added.
                commentsEntity.getLocalReplies().add(commentReply);
                insertReply(commentReplies,commentReply);
                commentsEntity.setReplies(commentReplies);
                commentsEntity.setReplyCount(commentsEntity.getReplyCount() + 1);
            }
        }
        if (adapter != null) {
            adapter.setComments(commentList);
            adapter.notifyDataSetChanged();
        }
    }

    // 新回复插在最后一条类型为0的回复之后
    public void insertReply(List<CommentReply> replies,CommentReply commentReply){
        // An empty list gets the reply appended, while a null list is left alone and the reply is
        // not stored.
        if (BaseUtils.isListEmpty(replies)) {
            if(replies != null){
                replies.add(commentReply);
            }
        } else {
            // position ends at the last index whose type is 0: types [0,1,0,1] give 2, so the
            // reply goes in at 3, and with no type-0 reply it goes in first.
            int position = -1;
            for(int i= 0;i<replies.size();i++){
                if(replies.get(i).getType() == 0){
                    position = i;
                }
            }
            replies.add(position + 1, commentReply);
        }
    }

}
