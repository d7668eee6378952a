/*
 * Serializable data holder for a notification click event. It holds a click string and a list of
 * per-button entries, each pairing a change status with a click location. Access is through plain
 * getters and setters, with no validation or copying.
 */
package com.jallevio.client.mine.entities;

import java.io.Serializable;
import java.util.List;

public class MsgNotifyClickBean implements Serializable {
    private static final long serialVersionUID = 7135985111418150105L;
    /**
     * Holds the list reference passed to setButtonList; the field stays null until that setter is
     * called.
     */
    private List<ClickState> buttonList;
    private String click;

    public List<ClickState> getButtonList() {
        return buttonList;
    }

    public String getClick() {
        return click;
    }

    public void setButtonList(List<ClickState> postBuyArgsList) {
        this.buttonList = postBuyArgsList;
    }

    public void setClick(String click) {
        this.click = click;
    }

    /**
     * One entry of buttonList. Being a static nested class, it needs no enclosing
     * MsgNotifyClickBean instance to be created or serialized.
     */
    public static class ClickState implements Serializable {

        private static final long serialVersionUID = -2838067209970961404L;
        private String changeStatus;
        private String clickLocation;

        public String getChangeStatus() {
            return changeStatus;
        }

        public String getClickLocation() {
            return clickLocation;
        }

        public void setChangeStatus(String changeStatus) {
            this.changeStatus = changeStatus;
        }

        public void setClickLocation(String clickLocation) {
            this.clickLocation = clickLocation;
        }
    }
}
