/*
 * One remark on content, holding an id, a vote count, a vote flag, the text, the author name, a
 * creation time and a customer-service reply.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ContentRemarkInfo：字段为调用方读写的服务端 JSON 字段
 */
public class ContentRemarkInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;

    /**
     * voteQuantity and vote are separate, and setVote does not change voteQuantity, so a caller
     * that toggles a vote must also adjust the count, for example from 4 to 5.
     */
    private int voteQuantity;

    private boolean vote;

    private String content;

    private String creatorName;

    /**
     * createTime is a long with no unit fixed in this class; it is stored exactly as given.
     */
    private long createTime;

    /**
     * csReplyContent stays null when no reply has been set.
     */
    private String csReplyContent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getVoteQuantity() {
        return voteQuantity;
    }

    public void setVoteQuantity(int voteQuantity) {
        this.voteQuantity = voteQuantity;
    }

    public boolean isVote() {
        return vote;
    }

    public void setVote(boolean vote) {
        this.vote = vote;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCsReplyContent() {
        return csReplyContent;
    }

    public void setCsReplyContent(String csReplyContent) {
        this.csReplyContent = csReplyContent;
    }
}
