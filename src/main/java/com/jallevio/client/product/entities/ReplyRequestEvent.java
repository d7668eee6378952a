/*
 * Event that carries a reply or like request: a pid, a comment id, a numeric type, the real-name
 * flag and, optionally, the comment object. CommentBaseFragment posts these on the EventBus, with
 * type 1 from its remark listener and type 2 for replies. The five-argument constructor also
 * copies canReply from the remark. The four-argument constructor leaves remark and canReply null.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.CommentsEntity;

public class ReplyRequestEvent {

    /**
     * Holds either the product id or a pending reply id, depending on which one the posting code
     * passes.
     */
    private String pid;

    private String canReply;//是否可回复

    private String cid;//评论ID

    private int type;//评论类型

    private boolean isAccountReal;//是否实名用户

    private CommentsEntity remark;


    public ReplyRequestEvent(String pid, String cid, int type, boolean isAccountReal, CommentsEntity remark) {
        this.pid = pid;
        this.cid = cid;
        this.type = type;
        this.isAccountReal = isAccountReal;
        // A null remark leaves both remark and canReply null, the same result as the four-argument
        // constructor.
        if (remark != null) {
            this.remark = remark;
            // canReply is copied once here, so setting it on the remark afterwards does not change
            // this event's value.
            this.canReply = remark.getCanReply();
        }
    }

    /**
     * Used for reply requests, where there is no comment object to carry.
     */
    public ReplyRequestEvent(String pid, String cid, int type, boolean isAccountReal) {
        this.pid = pid;
        this.cid = cid;
        this.type = type;
        this.isAccountReal = isAccountReal;
    }

    public String getCanReply() {
        return canReply;
    }

    public String getCid() {
        return cid;
    }

    public String getPid() {
        return pid;
    }

    public CommentsEntity getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public boolean isAccountReal() {
        return isAccountReal;
    }

    public void setAccountReal(boolean accountReal) {
        isAccountReal = accountReal;
    }

    public void setCanReply(String canReply) {
        this.canReply = canReply;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemark(CommentsEntity remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }

}
