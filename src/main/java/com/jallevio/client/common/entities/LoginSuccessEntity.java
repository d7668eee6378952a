package com.jallevio.client.common.entities;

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

    private boolean cartCheck;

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

    /**
     * Whether the login answered the cart's checkout check; the cart then reloads. Unset (false)
     * for the logins that post this event now.
     */
    public boolean isCartCheck() {
        return cartCheck;
    }
}
