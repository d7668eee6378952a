package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * One popup's text in a gift or calendar template (AddCalendarEntity, BirthDayGiftEntity, UpgradeGiftEntity):
 * HTML whose one format argument is the gift's points.
 */
public class PopupTemplate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }
}
