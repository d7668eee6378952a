/*
 * Holds one user count stored as a string, so callers parse it themselves before doing arithmetic.
 */
package com.jallevio.client.framework.bean;

public class ExtendUsersBean {
    private String extendUsersNum;
    public String getExtendUsersNum() {
        return extendUsersNum;
    }
    public void setExtendUsersNum(String extendUsersNum) {
        this.extendUsersNum = extendUsersNum;
    }
}
