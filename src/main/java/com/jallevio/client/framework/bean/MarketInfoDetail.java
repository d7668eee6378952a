/*
 * Plain bean for a tips template: a title, a body text, and the text and url of a link. Each field
 * stays null until it is set, and nothing here checks its content.
 */
package com.jallevio.client.framework.bean;

/**
 * The APP_SALE_CONFIG_TIPS template content, posted on the EventBus.
 */
public class MarketInfoDetail {
    private String tipstile;
    private String tipstext;
    private String tipshreftext;
    private String tipshrefurl;

    public String getTipstile() {
        return tipstile;
    }

    public void setTipstile(String tipstile) {
        this.tipstile = tipstile;
    }

    public String getTipstext() {
        return tipstext;
    }

    public void setTipstext(String tipstext) {
        this.tipstext = tipstext;
    }

    public String getTipshreftext() {
        return tipshreftext;
    }

    public void setTipshreftext(String tipshreftext) {
        this.tipshreftext = tipshreftext;
    }

    public String getTipshrefurl() {
        return tipshrefurl;
    }

    public void setTipshrefurl(String tipshrefurl) {
        this.tipshrefurl = tipshrefurl;
    }
}
