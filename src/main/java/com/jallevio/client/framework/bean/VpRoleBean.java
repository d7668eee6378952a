/*
 * Holds login and membership flags, a display title and content, two links, a discount string and
 * a discount-activity flag, all reached through plain accessors.
 */
package com.jallevio.client.framework.bean;

/**
 * vpro
 */
public class VpRoleBean {
    /**
     * The boolean fields carry an is-prefix that their setters drop: setLogin, setVpro and
     * setDiscountActivity write isLogin, isVpro and isDiscountActivity, each false until set.
     */
    private boolean isLogin;
    private boolean isVpro;
    private String title;
    private String content;
    private String openUrl;
    /**
     * discount is text, not a number, so it must be parsed before any arithmetic.
     */
    private String discount;
    private boolean isDiscountActivity;
    private String vproUrl;

    public String getContent() {
        return content;
    }

    public String getDiscount() {
        return discount;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVproUrl() {
        return vproUrl;
    }

    public boolean isDiscountActivity() {
        return isDiscountActivity;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isVpro() {
        return isVpro;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountActivity(boolean discountActivity) {
        isDiscountActivity = discountActivity;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVpro(boolean vpro) {
        isVpro = vpro;
    }

    public void setVproUrl(String vproUrl) {
        this.vproUrl = vproUrl;
    }
}
