/*
 * Bundles a show flag with score, content, index and URL strings and can post itself on the
 * default EventBus. The same object therefore serves as the event payload that subscribers
 * receive.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class AlarmParamEntity implements Serializable {
    private boolean showAlarm;
    private String score;
    private String content;
    private String index;
    private String url;

    /**
     * Leaves showAlarm false and every string null until the setters run.
     */
    public AlarmParamEntity() {
    }

    public AlarmParamEntity(boolean showAlarm, String score, String content, String index, String url) {
        this.showAlarm = showAlarm;
        this.score = score;
        this.content = content;
        this.index = index;
        this.url = url;
    }

    public String obtainContent() {
        return content;
    }

    public String obtainIndex() {
        return index;
    }

    public String obtainScore() {
        return score;
    }

    public String obtainUrl() {
        return url;
    }

    public boolean isShowAlarm() {
        return showAlarm;
    }

    /**
     * 通过EventBus发送此实体
     */
    public void sendToTarget() {
        // Delivers this very instance to subscribers registered for this type, so changing it
        // after posting is visible to any handler still holding it.
        EventBus.getDefault().post(this);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShowAlarm(boolean showAlarm) {
        this.showAlarm = showAlarm;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
