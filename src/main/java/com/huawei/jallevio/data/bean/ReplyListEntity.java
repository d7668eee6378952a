/*
 * Alongside the comment and its replies, it holds the requestPrdId and requestCId Strings and a
 * Page for paging.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ReplyListEntity: one page of replies to a comment, with the comment itself
 */
public class ReplyListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String requestPrdId;

    private String requestCId;

    private CommentsEntity comment;

    /**
     * replies is held by reference and may be null or empty whether or not comment is set.
     */
    private List<CommentReply> replies;

    /**
     * page is null until set; through obtainPageNumber and obtainTotalPage a caller can see how
     * far the paging has gone, e.g. pageNumber 2 with totalPage 5 leaves 3 later pages.
     */
    private Page page;

    public String getRequestPrdId() {
        return requestPrdId;
    }

    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }

    public String getRequestCId() {
        return requestCId;
    }

    public void setRequestCId(String requestCId) {
        this.requestCId = requestCId;
    }

    public CommentsEntity getComment() {
        return comment;
    }

    public void setComment(CommentsEntity comment) {
        this.comment = comment;
    }

    public List<CommentReply> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentReply> replies) {
        this.replies = replies;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
