/*
 * Mutable holder of six fields naming a content item, a comment, a post and a form page number; it
 * has a no-argument constructor and one plain getter and setter per field, with no validation or
 * logic between them.
 */
package com.jallevio.client.framework.data;

public class ComplainExtraBean {
    private String contentId;
    private String contentTitle;
    private String commentId;
    private String commentContent;
    /**
     * Primitive int, so it reads 0 until setCurrentFormPage is called, while every String field
     * here starts as null.
     */
    private int currentFormPage;
    private String postId;

    public ComplainExtraBean() {

    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getCurrentFormPage() {
        return currentFormPage;
    }

    public String getPostId() {
        return postId;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setCurrentFormPage(int currentFormPage) {
        this.currentFormPage = currentFormPage;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }
}
