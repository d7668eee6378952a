/*
 * Holds a position, two flags and a jump URL string as plain fields with getters and setters.
 */
package com.huawei.jallevio.data.bean.uikit;

public class AddViewStyle {

    private int position;
    /**
     * A new object reports false for both flags, 0 for position and null for the URL until the
     * setters change them.
     */
    private boolean mCheckNetwork = false;
    private boolean mNeedLogin = false;
    private String mJumpUrl;

    public int getPosition() {
        return position;
    }

    public String getmJumpUrl() {
        return mJumpUrl;
    }

    public boolean ismCheckNetwork() {
        return mCheckNetwork;
    }

    public boolean ismNeedLogin() {
        return mNeedLogin;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setmCheckNetwork(boolean mCheckNetwork) {
        this.mCheckNetwork = mCheckNetwork;
    }

    public void setmJumpUrl(String mJumpUrl) {
        this.mJumpUrl = mJumpUrl;
    }

    public void setmNeedLogin(boolean mNeedLogin) {
        this.mNeedLogin = mNeedLogin;
    }
}
