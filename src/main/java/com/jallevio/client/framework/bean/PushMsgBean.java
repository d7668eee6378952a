/*
 * Models one push notification: its type, time, title, body, target link, an icon link and a flag
 * read through isCsMsg. The constructor fills in the time, title, message and link, and the
 * remaining fields are left to setters.
 */
package com.jallevio.client.framework.bean;

/**
 * 推送消息实体类
 *
 */
public class PushMsgBean {

    /**
     * message type
     **/
    private String msgType;

    /**
     * notify time
     **/
    private long currentTime;

    /**
     * title
     **/
    private String title;

    /**
     * message
     **/
    private String message;

    /**
     * gotoUrl
     **/
    private String gotoUrl;

    /**
     * if is cs notify
     **/
    private boolean isCsMsg;

    /**
     * icon url.
     */
    private String iconUrl;

    /**
     * msgType and iconUrl stay null and isCsMsg stays false until their setters are called after
     * construction.
     */
    public PushMsgBean(long currentTime, String title, String message, String gotoUrl) {
        this.currentTime = currentTime;
        this.title = title;
        this.message = message;
        this.gotoUrl = gotoUrl;
    }

    /**
     * Returned as given to the constructor or setCurrentTime; no unit is enforced.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCsMsg() {
        return isCsMsg;
    }


    /**
     * The setter and getter drop the is-prefix differently: setCsMsg writes the isCsMsg field,
     * which is read back by isCsMsg().
     */
    public void setCsMsg(boolean csMsg) {
        isCsMsg = csMsg;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
