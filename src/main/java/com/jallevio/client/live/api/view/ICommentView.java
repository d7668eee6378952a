package com.jallevio.client.live.api.view;

import com.jallevio.client.live.bean.LiveComment;

import java.util.List;

/**
 * 评论界面
 *
 */

public interface ICommentView {
    
    /**
     * 设置新的评论集合
     *
     * @param newComments 新的评论集合
     */
    void setDataSource(List<LiveComment> newComments);
    
    /**
     * 更新评论状态: 评论成功/评论失败
     *
     * @param msgId 需要更新的评论
     * @param sendSuccess 是否评论成功
     */
    void updateCommentState(int msgId, boolean sendSuccess);
    
    /**
     * 移除评论
     *
     * @param pos 移除位置
     */
    void removeComment(int pos);
}
