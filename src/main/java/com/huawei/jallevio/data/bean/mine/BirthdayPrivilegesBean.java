/*
 * Extends ResponseBean with two reminder flags, one for the current month and one for the next,
 * and a gift point amount.
 */
package com.huawei.jallevio.data.bean.mine;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * BirthdayPrivilegesBean：字段为调用方读写的服务端 JSON 字段
 */
public class BirthdayPrivilegesBean extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Primitive booleans, so both flags read false when unset.
     */
    private boolean currentMonthRemind;

    /**
     * A boxed Integer, so an absent amount stays null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer giftPoint;

    private boolean nextMonthRemind;

    public boolean isCurrentMonthRemind() {
        return currentMonthRemind;
    }

    public void setCurrentMonthRemind(boolean currentMonthRemind) {
        this.currentMonthRemind = currentMonthRemind;
    }

    public Integer getGiftPoint() {
        return giftPoint;
    }

    public void setGiftPoint(Integer giftPoint) {
        this.giftPoint = giftPoint;
    }

    public boolean isNextMonthRemind() {
        return nextMonthRemind;
    }

    public void setNextMonthRemind(boolean nextMonthRemind) {
        this.nextMonthRemind = nextMonthRemind;
    }
}
