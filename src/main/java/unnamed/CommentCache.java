package unnamed;

import com.huawei.jallevio.data.bean.CommentsEntity;

import java.util.List;

/**
 * Hands the comment list and the refresh callback of the list that opened the comment viewer to
 * CommentPageActivity, which reads them instead of Intent extras. A later store replaces the
 * earlier one.
 */
public class CommentCache {
    private static final CommentCache INSTANCE = new CommentCache();

    private List<CommentsEntity> comments;

    private Refreshable2 commentFragment;

    public static CommentCache getInstance() {
        return INSTANCE;
    }

    public void cacheComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public List<CommentsEntity> getComments() {
        return comments;
    }

    public void cacheRefreshable(Refreshable2 refreshable) {
        this.commentFragment = refreshable;
    }

    /**
     * Same store as cacheRefreshable; the fragment clears it with null when it is destroyed.
     */
    public void setCallback(Refreshable2 refreshable) {
        this.commentFragment = refreshable;
    }

    public Refreshable2 getCommentFragment() {
        return commentFragment;
    }
}
