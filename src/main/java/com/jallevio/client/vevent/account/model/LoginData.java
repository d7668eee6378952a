/*
 * Holds a fixed login snapshot: whether the user is logged in, plus avatar, nickname and user
 * name.
 */
package com.jallevio.client.vevent.account.model;

/**
 * The login state that VEventAccount.emitLogin sends to JS.
 */
public class LoginData {
    private final boolean isLogin;

    private final String avatar;

    private final String nickName;

    private final String userName;

    /**
     * All fields are final, so a changed login state needs a new instance.
     */
    public LoginData(boolean isLogin, String avatar, String nickName, String userName) {
        this.isLogin = isLogin;
        this.avatar = avatar;
        this.nickName = nickName;
        this.userName = userName;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserName() {
        return userName;
    }
}
