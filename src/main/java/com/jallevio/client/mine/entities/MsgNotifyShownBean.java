/*
 * Serializable data holder for a notification display event. It holds exposure, page URL and type
 * strings plus a list of button name/status pairs. Every field is read and written through a plain
 * accessor, with no validation, defaults or copying.
 */
package com.jallevio.client.mine.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgNotifyShownBean implements Serializable {
    private static final long serialVersionUID = 5280469630722673232L;
    /**
     * Declared as ArrayList rather than List, so setButtonList accepts only an ArrayList. The
     * setter keeps the reference it is given, and the field is null until then.
     */
    private ArrayList<MsgStatus> buttonList;
    private String exposure;
    private String pageURL;
    private String type;

    public ArrayList<MsgStatus> getButtonList() {
        return buttonList;
    }

    public String getExposure() {
        return exposure;
    }

    public String getPageURL() {
        return pageURL;
    }

    public String getType() {
        return type;
    }

    public void setButtonList(ArrayList<MsgStatus> statusArrayList) {
        this.buttonList = statusArrayList;
    }

    public void setExposure(String exposure) {
        this.exposure = exposure;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One button entry of buttonList, pairing a name with a status string. Being static, it is
     * created and serialized without an enclosing MsgNotifyShownBean.
     */
    public static class MsgStatus implements Serializable {

        private static final long serialVersionUID = 39715449897820658L;
        private String buttonName;
        private String buttonStatus;

        public String getButtonName() {
            return buttonName;
        }

        public String getButtonStatus() {
            return buttonStatus;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public void setButtonStatus(String buttonStatus) {
            this.buttonStatus = buttonStatus;
        }
    }
}
