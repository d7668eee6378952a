/*
 * Carries the parameters of an alarm display (show flag, score, content, index, link) and
 * broadcasts itself through the default EventBus. Build it with the full constructor, or with the
 * empty one plus setters, and call sendToTarget only once every needed field is set.
 */
package com.jallevio.client.common.entities;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 参数对象
 *
 */
public class AlarmParamEntity implements Serializable {


    private boolean showAlarm;
    private String score;
    private String content;
    private String index;
    private String url;

    public AlarmParamEntity(boolean showAlarm, String score, String content, String index, String url) {
        this.showAlarm = showAlarm;
        this.score = score;
        this.content = content;
        this.index = index;
        this.url = url;
    }

    public AlarmParamEntity() {

    }

    public boolean isShowAlarm() {
        return showAlarm;
    }

    public void setShowAlarm(boolean showAlarm) {
        this.showAlarm = showAlarm;
    }

    public String obtainScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String obtainContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String obtainIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String obtainUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Posts this object itself on the default EventBus, so subscribers registered for
     * AlarmParamEntity receive this instance with whatever field values it holds.
     */
    public void sendToTarget(){

        EventBus.getDefault().post(this);


    }
}
