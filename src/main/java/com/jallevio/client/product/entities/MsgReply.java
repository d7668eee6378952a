/*
 * Holds one reply to a message: who replied (id, name, login name and grade), when, what they
 * wrote, and two int flags for visibility and admin status. Each accessor only stores or returns
 * its field, with no check or conversion, so the reply time stays exactly the string it was given.
 */
package com.jallevio.client.product.entities;

/**
 * 消息回复
 */
public class MsgReply {

    private String id;

    /**
     * An int flag rather than a boolean, and the code here gives its values no meaning, so they
     * are whatever the filler of the object supplies.
     */
    private int isshow;

    private int isSystemAdmin;

    /**
     * Kept as text and never parsed, so any format the source uses passes through unchanged.
     */
    private String replyTime;

    /**
     * A long id, while the reply's own id is a String.
     */
    private long replyerId;

    private String replyerName;

    private String replyerloginName;

    /**
     * Stored and returned as an int.
     */
    private int replyerGradeName;

    private String replyContent;

    /**
     * 获取id
     */
    public String getId() {
        return id;
    }

    /**
     * 获取是否系统管理员
     */
    public int getIsSystemAdmin() {
        return isSystemAdmin;
    }

    /**
     * 获取是否显示
     */
    public int getIsshow() {
        return isshow;
    }

    /**
     * 获取回复内容
     */
    public String getReplyContent() {
        return replyContent;
    }

    /**
     * 获取回复时间
     */
    public String getReplyTime() {
        return replyTime;
    }

    /**
     * 获取回复对象等级名
     */
    public int getReplyerGradeName() {
        return replyerGradeName;
    }

    /**
     * 获取回复对象ID
     */
    public long getReplyerId() {
        return replyerId;
    }

    /**
     * 获取回复对象名称
     */
    public String getReplyerName() {
        return replyerName;
    }

    /**
     * 获取回复对象登录名
     */
    public String getReplyerloginName() {
        return replyerloginName;
    }

    /**
     * 设置ID
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 设置是否系统管理员
     */
    public void setIsSystemAdmin(int isSystemAdmin) {
        this.isSystemAdmin = isSystemAdmin;
    }

    /**
     * 设置是否显示
     */
    public void setIsshow(int isshow) {
        this.isshow = isshow;
    }

    /**
     * 设置回复内容
     */
    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    /**
     * 设置回复时间
     */
    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    /**
     * 设置回复对象等级名
     */
    public void setReplyerGradeName(int replyerGradeName) {
        this.replyerGradeName = replyerGradeName;
    }

    /**
     * 设置回复对象ID
     */
    public void setReplyerId(long replyerId) {
        this.replyerId = replyerId;
    }

    /**
     * 设置回复对象名称
     */
    public void setReplyerName(String replyerName) {
        this.replyerName = replyerName;
    }

    /**
     * 设置回复对象登录名
     */
    public void setReplyerloginName(String replyerloginName) {
        this.replyerloginName = replyerloginName;
    }

}
