package com.jallevio.client.framework.entity;

/**
 * LoginSuccessEntity
 *
 */
public class LoginSuccessEntity {
    /**
     * Stores the login source code as given, with no range check, and cannot be changed
     * afterwards.
     */
    private int loginFrom;

    /**
     * LoginSuccessEntity
     * @param loginFrom
     */
    public LoginSuccessEntity(int loginFrom) {
        this.loginFrom = loginFrom;
    }

    /**
     * getLoginFrom
     * @return
     */
    public int getLoginFrom() {
        return loginFrom;
    }
}
