package com.jallevio.client.framework.entity;

/**
 * LoginSdkSuccessEntity
 *
 */
public class LoginSdkSuccessEntity {
    /**
     * Holds the uid exactly as passed in; nothing changes it after construction.
     */
    private String uid;

    /**
     * LoginSdkSuccessEntity
     * @param mUid
     */
    public LoginSdkSuccessEntity(String mUid) {
        this.uid = mUid;
    }

    /**
     * getUid
     * @return
     */
    public String getUid() {
        return uid;
    }
}
