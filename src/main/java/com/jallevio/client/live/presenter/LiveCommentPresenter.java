/*
 * Links a comment view to the comment source the live session uses, through one shared instance.
 * attachView holds the view by a weak reference and picks MuduLiveCommentManager or
 * IframeCommentManage from LiveManager.isMuDu. It then fills the view with that manager's current
 * list and registers itself as the manager's new-comment callback. The manager pushes whole lists
 * and single insertions back through onNewComments and onCommentInserted. Every push is skipped
 * before a view is attached or after the view has been collected.
 */
package com.jallevio.client.live.presenter;

import android.content.Context;

import com.jallevio.client.live.ComponentLiveOut;
import com.jallevio.client.live.api.model.ICommentManager;
import com.jallevio.client.live.api.view.ICommentView;
import com.jallevio.client.live.bean.LiveComment;
import com.jallevio.client.live.bean.SendCommentBean;
import com.jallevio.client.live.manager.LiveManager;
import com.jallevio.client.live.manager.MuduLiveCommentManager;
import com.jallevio.client.live.view.IframeCommentManage;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveCommentPresenter implements ICommentManager.OnNewCommentCallback {
    public static class Holder {
        /**
         * Created once, when the Holder class is first initialized.
         */
        public static LiveCommentPresenter instance = new LiveCommentPresenter();

        public static LiveCommentPresenter getInstance() {
            return instance;
        }
    }

    /**
     * Weak, so the shared presenter doesn't keep a closed view alive.
     */
    public WeakReference<ICommentView> viewRef;

    public ICommentManager commentManager;

    public static LiveCommentPresenter getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void onNewComments(List<LiveComment> comments) {
        if (viewRef != null) {
            ICommentView view = viewRef.get();
            if (view != null) {
                view.setDataSource(comments);
            }
        }
    }

    @Override
    public void onCommentInserted(int position, LiveComment comment) {
        if (viewRef != null) {
            ICommentView view = viewRef.get();
            if (view != null) {
                // The second argument is true only when the comment's user id equals LiveManager's
                // current user id.
                view.updateCommentState(
                        position,
                        comment.getUserId().equals(LiveManager.getInstance().getUserId()));
            }
        }
    }

    public void attachView(ICommentView view) {
        // 使用弱引用持有 UI
        viewRef = new WeakReference<>(view);
        // The manager is chosen again on every attach, so a change in isMuDu takes effect here.
        commentManager = LiveManager.getInstance().isMuDu() ? MuduLiveCommentManager.getInstance() : IframeCommentManage.getInstance();
        // 初始化数据
        view.setDataSource(commentManager.getComments());

        // Only these two concrete types accept the presenter as their callback.
        if (commentManager instanceof MuduLiveCommentManager) {
            ((MuduLiveCommentManager) commentManager).setNewCommentCallback(this);
        }
        if (commentManager instanceof IframeCommentManage) {
            ((IframeCommentManage) commentManager).setNewCommentCallback(this);
        }
    }

    public void refreshCommentCount() {
        if (viewRef != null) {
            ICommentView view = viewRef.get();
            if (view != null) {
                ICommentManager manager = commentManager;
                if (manager != null) {
                    // Passes the manager's current list size to the view.
                    view.removeComment(commentManager.getComments().size());
                }
            }
        }
    }

    /**
     * Unlike attachView, this accepts any ICommentManager. Other implementations get no callback,
     * so they update the view only through this call.
     */
    public void setCommentManager(ICommentManager commentManager) {
        this.commentManager = commentManager;
        // 更新 UI
        if (viewRef != null) {
            ICommentView view = viewRef.get();
            if (view != null) {
                view.setDataSource(this.commentManager.getComments());
            }
        }
        if (this.commentManager instanceof MuduLiveCommentManager) {
            ((MuduLiveCommentManager) commentManager).setNewCommentCallback(this);
        }
        if (this.commentManager instanceof IframeCommentManage) {
            ((IframeCommentManage) commentManager).setNewCommentCallback(this);
        }
    }

    /**
     * Null until attachView has run once.
     */
    @Override
    public WeakReference<ICommentView> getCommentView() {
        return viewRef;
    }

    public int getLoginStatus() {
        return LiveManager.getInstance().checkLoginStatus();
    }

    /**
     * The manager still holds this presenter as its callback, and onNewComments doesn't check this
     * field, so pushes keep reaching the view.
     */
    public void clearCommentManager() {
        commentManager = null;
    }

    /**
     * Needs a manager set by attachView or setCommentManager; after clearCommentManager the field
     * is null.
     */
    public void sendComment2(SendCommentBean sendCommentBean, ICommentManager.CommentSendCallback commentSendCallback) {
        commentManager.sendComment(sendCommentBean, commentSendCallback);
    }

    public void navigateToLive(Context context, int page) {
        ComponentLiveOut.nativeLogin(context, page);
    }
}
