package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * 点赞返回结果实体bean
 */
public class RemarkLikeEntity extends ResponseBean {
    private static final long serialVersionUID = 451080316143594988L;
    /**
     * 未登录错误码
     */
    private static final String NO_LOGIN_CODE = "42003";
    private CommentLike data;
    /**
     * 返回码
     */
    private String resultCode;

    /**
     * 具体返回信息文本描述
     */
    private String info;

    /**
     * type, commentId, curReplyPos and replyId have getters but only init methods to set them.
     * Each stays at 0 or null until its init method is called.
     */
    private int type;

    private String commentId;

    private int curReplyPos;
    
    private String replyId;

    /**
     * 获取点赞数据
     *
     * @return 点赞数据
     */
    public CommentLike getData() {
        return data;
    }

    /**
     * 获取具体返回信息文本描述
     *
     * @return 具体返回信息文本描述
     */
    public String getInfo() {
        return info;
    }

    /**
     * 返回码
     *
     * @return String
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * 设置点赞数据
     *
     * @param commentData 点赞数据
     */
    public void setData(CommentLike commentData) {
        this.data = commentData;
    }

    /**
     * 设置具体返回信息文本描述
     *
     * @param info 具体返回信息文本描述
     */
    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * 返回码
     *
     * @param resultCode 返回码
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
    
    public int getType()
    {
        return type;
    }

    public String getCommentId()
    {
        return commentId;
    }
    
    public int getCurReplyPos()
    {
        return curReplyPos;
    }
    
    public String getReplyId()
    {
        return replyId;
    }
    
    /**
     * init method
     * @param reposition like item position
     */
    public void initCurReplyPos(int reposition)
    {
        this.curReplyPos = reposition;
    }
    /**
     * check login state
     * @return is not login
     */
    public boolean isNotLogin() {
        // The constant is compared against resultCode, so a null resultCode gives false and never
        // throws.
        return NO_LOGIN_CODE.equals(resultCode);
    }
    
    /**
     * init method
     * @param remarkType remark type
     */
    public void initType(int remarkType)
    {
        this.type = remarkType;
    }
    
    /**
     * init method
     * @param remarkNode remark node
     */
    public void initCommentId(String remarkNode)
    {
        this.commentId = remarkNode;
    }
    
    /**
     * init method
     * @param remarkReplyId reply id
     */
    public void initReplyId(String remarkReplyId)
    {
        this.replyId = remarkReplyId;
    }
}
