/*
 * Serializable event carrying a tag, a vertical scroll position and a click flag. The two-argument
 * constructor leaves payClick false, while the three-argument one sets it; all fields are public
 * as well as having getters and setters.
 */
package com.jallevio.client.framework.entity;

import java.io.Serializable;

public class PayScrollEvent implements Serializable {

    private static final long serialVersionUID = 5064728669166608372L;
    public int payScrollY;
    public int payTag;

    public boolean payClick;

    /**
     * Arguments come in tag, then y order, opposite to the field order.
     */
    public PayScrollEvent(int tag, int y) {
        this.payScrollY = y;
        this.payTag = tag;
    }

    public PayScrollEvent(int tag, int y, boolean isPayClick) {
        this.payScrollY = y;
        this.payTag = tag;
        this.payClick = isPayClick;
    }

    public int getPayScrollY() {
        return payScrollY;
    }

    public int getPayTag() {
        return payTag;
    }

    public boolean isPayClick() {
        return payClick;
    }

    public void setPayClick(boolean payClick) {
        this.payClick = payClick;
    }

    public void setPayScrollY(int scrollY) {
        this.payScrollY = scrollY;
    }

    public void setPayTag(int tag) {
        this.payTag = tag;
    }

}
