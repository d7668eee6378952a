/*
 * Carries which web-dialog button or outcome was triggered, as one of the int codes declared
 * below, set through the constructor or setter and read back with getClickBtn.
 */
package com.jallevio.client.framework.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * WebDialogEvent.
 *
 */
public class WebDialogEvent {
    /**
     * Marker annotation for fields, methods and parameters with source retention, so it is dropped
     * at compile time and has no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
    @interface Event{}
    public static final int CLOSE_DIALOG = 1;

    public static final int PICKUP_UPDATE_GIFT = 2;

    public static final int PICKUP_BIRTHDAY_GIFT = 3;

    public static final int CONFIRM_NEXT_MONTH_GIFT = 4;

    public static final int SHOW_WRITE_CALENDER = 5;

    public static final int UPDATE_GIFT_ERROR = 6;

    /**
     * Holds one of the codes 1 to 6 above; nothing here checks the range.
     */
    private int clickBtn;

    public int getClickBtn() {
        return clickBtn;
    }

    public void setClickBtn(int clickBtn) {
        this.clickBtn = clickBtn;
    }

    public WebDialogEvent(int clickBtn){
        this.clickBtn = clickBtn;
    }
}
