/*
 * Holds the settings Gson parses from the JSON string given to MessageNotifyManager, which reads
 * the scene and the nested switch state to pick a dialog and then passes the whole object to that
 * dialog.
 */
package com.jallevio.client.message.bean;

import java.io.Serializable;

/**
 * 通知栏开关设置
 */
public class NotificationOpenSettings implements Serializable {

    private static final long serialVersionUID = -8427439342033816931L;

    private String pageURL;

    /**
     * The value "1" selects MessageNotifyManager's scene branch; any other value, including null,
     * takes the default branch.
     */
    private String scene;

    private NotificationSwitchState switchState;

    private String type;

    public String getPageURL() {
        return pageURL;
    }

    public String getScene() {
        return scene;
    }

    public NotificationSwitchState getSwitchState() {
        return switchState;
    }

    public String getType() {
        return type;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSwitchState(NotificationSwitchState switchState) {
        this.switchState = switchState;
    }

    public void setType(String type) {
        this.type = type;
    }
}
