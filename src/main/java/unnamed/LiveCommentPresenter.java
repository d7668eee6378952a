/*
 * Singleton presenter that connects a LiveCommentView to whichever comment manager the live
 * session uses. bindView stores the view weakly and picks MuduLiveCommentManager or
 * LiveCommentManager from LiveManager.isMuDu(). It then loads the current comments into the view
 * and registers itself as that manager's new-comment callback, so the manager can push new lists
 * and insertions back through onNewComments and onCommentInserted. Every view update first checks
 * that the weak reference still holds a view, so callbacks that arrive after the view is collected
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.live.ComponentLiveOut;
import com.jallevio.client.live.api.model.ICommentManager;
import com.jallevio.client.live.bean.LiveComment;
import com.jallevio.client.live.bean.SendCommentBean;
import com.jallevio.client.live.manager.LiveManager;
import com.jallevio.client.live.manager.MuduLiveCommentManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * MVC模式下的controller
 */
public class LiveCommentPresenter implements ICommentManager.OnNewCommentCallback {
    /**
     * Weak so the process-wide singleton does not keep a destroyed view alive. It stays null until
     * bindView runs.
     */
    public WeakReference<LiveCommentView> viewRef;
    /**
     * Null before bindView or setCommentManager and after release. sendComment throws
     * NullPointerException while it is null.
     */
    public ICommentManager commentManager;

    @Override
    public void onNewComments(List<LiveComment> comments) {
        if (viewRef != null) {
            LiveCommentView view = viewRef.get();
            if (view != null) {
                view.setDataSource(comments);
            }
        }
    }

    @Override
    public void onCommentInserted(int position, LiveComment c) {
        if (viewRef != null) {
            LiveCommentView view = viewRef.get();
            if (view != null) {
                // The flag is true only when the comment's user id equals the current user's id.
                view.setCommentVisibility(position,
                    TextUtils.equals(c.getUserId(), LiveManager.getInstance().getUserId()));
            }
        }
    }

    public void bindView(LiveCommentView v) {
        viewRef = new WeakReference<>(v);
        commentManager = LiveManager.getInstance().isMuDu() ? MuduLiveCommentManager.getInstance()
            : LiveCommentManager.getInstance();
        v.setDataSource(commentManager.getComments());
        // setNewCommentCallback is reached only through these two concrete types, so a manager of
        // any other ICommentManager type is used but never calls back here.
        if (commentManager instanceof MuduLiveCommentManager) {
            ((MuduLiveCommentManager) commentManager).setNewCommentCallback(this);
        }
        if (commentManager instanceof LiveCommentManager) {
            ((LiveCommentManager) commentManager).setNewCommentCallback(this);
        }
    }

    public void refreshCommentCount() {
        if (viewRef != null) {
            LiveCommentView view = viewRef.get();
            if (view != null && commentManager != null) {
                // Scrolls to the position equal to the comment count, e.g. position 12 when 12
                // comments are held.
                view.scrollToComment(commentManager.getComments().size());
            }
        }
    }

    /**
     * Swaps the manager after binding. A null argument throws NullPointerException when a view is
     * still alive, because its comments are read at once.
     */
    public void setCommentManager(ICommentManager commentManager) {
        this.commentManager = commentManager;
        if (viewRef != null) {
            LiveCommentView view = viewRef.get();
            if (view != null) {
                view.setDataSource(commentManager.getComments());
            }
        }
        if (commentManager instanceof MuduLiveCommentManager) {
            ((MuduLiveCommentManager) commentManager).setNewCommentCallback(this);
        }
        if (commentManager instanceof LiveCommentManager) {
            ((LiveCommentManager) commentManager).setNewCommentCallback(this);
        }
    }

    public static class PresenterHolder {
        /**
         * Created when the JVM first initializes PresenterHolder, which happens on the first
         * getInstance call.
         */
        public static LiveCommentPresenter instance = new LiveCommentPresenter();

        public static LiveCommentPresenter getInstance() {
            return instance;
        }
    }

    public static LiveCommentPresenter getInstance() {
        return PresenterHolder.getInstance();
    }

    @Override
    public WeakReference<LiveCommentView> getCommentView() {
        return viewRef;
    }

    public void sendComment(SendCommentBean sendCommentBean, ICommentManager.CommentSendCallback callback) {
        commentManager.sendComment(sendCommentBean, callback);
    }

    /*
     * 检测当前登录状态
     */
    public int checkLoginStatus() {
        return LiveManager.getInstance().checkLoginStatus();
    }

    public void showMessage(Context c, int requestCode) {
        ComponentLiveOut.nativeLogin(c, requestCode);
    }

    /*
     * 清除数据
     */
    public void release() {
        // Clears only the manager. The view reference and the callback already registered on the
        // old manager stay in place.
        commentManager = null;
    }
}
