/*
 * Holds the reply to sending a bullet comment: a barrage code, an info text, a nickname and a
 * result code. All four are Strings that stay null until set.
 */
package com.jallevio.client.live.bean;

import java.io.Serializable;

/**
 * SendBarrageRsp 发送弹幕
 */
public class SendBarrageRsp implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 8435424018019669007L;
    /**
     * 弹幕code
     */
    private String barrageCode;
    /**
     * 说明
     */
    private String info;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 结果码
     */
    private String resultCode;

    public String getBarrageCode() {
        return this.barrageCode;
    }

    public String getInfo() {
        return this.info;
    }

    public String getNickName() {
        return this.nickName;
    }

    /**
     * The result code is a String, so compare it with equals rather than ==.
     */
    public String getResultCode() {
        return this.resultCode;
    }

    public void setBarrageCode(String barrageCode) {
        this.barrageCode = barrageCode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
