package com.jallevio.client.live.api.model;

import com.jallevio.client.live.bean.LiveComment;
import com.jallevio.client.live.bean.SendCommentBean;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.LiveCommentView;

/**
 * 评论管理
 *
 */

public interface ICommentManager {
    
    /**
     * 聊天发言成功/失败回调
     */
    interface CommentSendCallback {
        
        /**
         * 聊天发言成功回调
         *
         */
        void onSuccess();
        
        /**
         * 聊天发言失败回调
         *
         * @param responseCode 接口返回码
         * @param requestUrl 请求url
         */
        void onFail(int responseCode, String requestUrl);
    }

    /**
     * 发送评论
     *
     * @param bean 要发送的评论Bean
     * @param callback 聊天发言成功/失败回调
     */
    void sendComment(SendCommentBean bean, CommentSendCallback callback);
    
    /**
     * 获取已有评论的集合
     *
     * @return 已有评论的集合
     */
    List<LiveComment> getComments();
    
    /**
     * onNewComments replaces the whole list, while onCommentInserted adds one comment at pos.
     * getCommentView returns a weak reference, so the view can be collected and get() may give
     * null.
     */
    interface OnNewCommentCallback {
        
        /**
         * 全量刷新评论
         *
         * @param comments 已有评论的集合
         */
        void onNewComments(List<LiveComment> comments);
        
        /**
         * 插入评论
         *
         * @param pos 插入位置
         * @param comment 插入的评论
         */
        void onCommentInserted(int pos, LiveComment comment);
        
        /**
         * 获取评论界面
         *
         * @return 评论界面组件的弱引用
         */
        WeakReference<LiveCommentView> getCommentView();
    }
}
