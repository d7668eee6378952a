/*
 * Carries a refresh notification built from an integer tag that picks which refresh is meant, a
 * success flag and a login-origin code. Callers create it through one of two constructors and can
 * change any of the three values later through the setters.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

/**
 * RefreshEvent
 */
public class RefreshEvent implements Serializable {
    /**
     * The tags are six distinct ints from 1 to 6, declared out of numeric order. The field is a
     * plain int, so setTag and the constructors also accept numbers outside this set.
     */
    public static final int RUSH_EARLY_LOGIN = 1;
    public static final int PRD_ARRIVE_REMIND = 2;
    public static final int PRD_RUSH_BUY = 4;
    public static final int RUSH_PURCHASE_NOW = 3;
    public static final int RUSH_BUY_MODE_IS_LOADING = 5;
    public static final int REFRESH_SHOPCART = 6;
    int tag;
    boolean isSuccess;
    int loginFrom;

    public int getLoginFrom() {
        return loginFrom;
    }

    public int getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setLoginFrom(int loginFrom) {
        this.loginFrom = loginFrom;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Only the tag is set here, so isSuccess stays false and loginFrom stays 0, the Java field
     * defaults.
     */
    public RefreshEvent(int tag) {
        this.tag = tag;
    }

    public RefreshEvent(boolean isSuccess, int loginFrom, int tag) {
        this.isSuccess = isSuccess;
        this.loginFrom = loginFrom;
        this.tag = tag;
    }

}
