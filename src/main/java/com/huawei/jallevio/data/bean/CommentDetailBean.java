/*
 * Adds an AddComment and a CommentsEntity payload to the info text and result code inherited from
 * CommonEntity, so one response object carries both status and content.
 */
package com.huawei.jallevio.data.bean;

public class CommentDetailBean extends CommonEntity {
    public static final int NO_LOGIN_CODE = 42003;
    private AddComment addlComment;
    private CommentsEntity data;

    public AddComment getAddlComment() {
        return this.addlComment;
    }

    public CommentsEntity getData() {
        return this.data;
    }

    public void setAddlComment(AddComment addlComment) {
        this.addlComment = addlComment;
    }

    public void setData(CommentsEntity data) {
        this.data = data;
    }
}
