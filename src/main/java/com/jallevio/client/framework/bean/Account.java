/*
 * Holds a user's account details as four fields with plain accessors, and can be serialized.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;

public class Account implements Serializable {
    private static final long serialVersionUID = -2857205840350456931L;
    private String consumeYear;
    /**
     * A String, unlike isVpro, so callers compare text rather than test a boolean.
     */
    private String isAccountReal;
    /**
     * Defaults to false until setVpro is called.
     */
    private boolean isVpro;
    private String userId;

    public String getConsumeYear() {
        return consumeYear;
    }

    public String getIsAccountReal() {
        return isAccountReal;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isVpro() {
        return this.isVpro;
    }

    public void setConsumeYear(String consumeYear) {
        this.consumeYear = consumeYear;
    }

    public void setIsAccountReal(String isAccountReal) {
        this.isAccountReal = isAccountReal;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVpro(boolean isVpro) {
        this.isVpro = isVpro;
    }
}
