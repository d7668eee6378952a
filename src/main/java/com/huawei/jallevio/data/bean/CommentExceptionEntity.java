/*
 * Reports a comment-loading error code, fixed at construction, plus a next-page flag that stays
 * false until setLoadNextPage is called.
 */
package com.huawei.jallevio.data.bean;

public class CommentExceptionEntity {
    private int errorCode;
    private boolean isLoadNextPage;

    public CommentExceptionEntity(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public boolean isLoadNextPage() {
        return this.isLoadNextPage;
    }

    public void setLoadNextPage(boolean loadNextPage) {
        this.isLoadNextPage = loadNextPage;
    }
}
