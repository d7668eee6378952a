/*
 * Pairs a comment list with a Page; both start null and, being public, can be assigned without the
 * setters.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

public class CommentTagEntity implements Serializable {
    /**
     * Changing this number makes earlier serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = 8787532640310989465L;
    public List<CommentsEntity> comments = null;
    public Page page = null;

    public List<CommentsEntity> getComments() {
        return this.comments;
    }

    public Page getPage() {
        return this.page;
    }

    public void setComments(List<CommentsEntity> comments) {
        this.comments = comments;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
