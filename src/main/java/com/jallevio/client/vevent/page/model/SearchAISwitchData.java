/*
 * Serializable holder for one AI search on/off flag, false until set. The field is also public, so
 * it can be changed without going through the setter.
 */
package com.jallevio.client.vevent.page.model;

import java.io.Serializable;

public class SearchAISwitchData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = 273222068830090443L;

    /**
     * RN端的AI搜索开关：
     * true-开 false-关
     */
    public boolean aiSwitch;

    public boolean isAiSwitch() {
        return aiSwitch;
    }

    public void setAiSwitch(boolean aiSwitch) {
        this.aiSwitch = aiSwitch;
    }
}
