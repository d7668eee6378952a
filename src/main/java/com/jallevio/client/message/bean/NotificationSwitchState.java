/*
 * Carries one on/off flag per notification channel as a string. MessageNotifyManager fills it from
 * the sale config and serializes it with Gson, and reads it back from parsed settings to choose a
 * dialog.
 */
package com.jallevio.client.message.bean;

import java.io.Serializable;

/**
 * Notification Status
 */
public class NotificationSwitchState implements Serializable {

    private static final long serialVersionUID = -7650288256679224595L;


    /**
     * 1打开，0关闭
     */
    private String system;

    /**
     * 1打开，0关闭
     */
    private String logistics;

    /**
     * 1打开，0关闭
     */
    private String service;

    /**
     * 1打开，0关闭
     */
    private String activity;

    /**
     * 1打开，0关闭
     */
    private String shortMessage;

    /**
     * Readers compare these values only against "0", so a null or any other value counts as open.
     */
    public String getActivity() {
        return activity;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getService() {
        return service;
    }

    public String getShortMessage() {
        return shortMessage;
    }

    /**
     * Set from the system notification permission rather than from the sale config, so it reflects
     * the OS setting at query time.
     */
    public String getSystem() {
        return system;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setShortMessage(String shortMessage) {
        this.shortMessage = shortMessage;
    }

    public void setSystem(String system) {
        this.system = system;
    }
}
