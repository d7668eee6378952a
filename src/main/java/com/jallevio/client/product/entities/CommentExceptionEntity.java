/*
 * Reports a failed comment load with an error code and a next-page flag that is false until set.
 */
package com.jallevio.client.product.entities;

public class CommentExceptionEntity {

    /**
     * The -1 initializer is always replaced, since the only constructor assigns errorCode.
     */
    private int errorCode = -1;

    private boolean isLoadNextPage;

    public CommentExceptionEntity(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isLoadNextPage() {
        return isLoadNextPage;
    }

    public void setLoadNextPage(boolean loadNextPage) {
        isLoadNextPage = loadNextPage;
    }
}
