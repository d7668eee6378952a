package com.jallevio.client.live.callback;

/**
 * Success hands back a new ticket. Failure gives an error code and reason.
 */
public interface LoginMuduCommentCallback {
    /**
     * mudu 登录回调成功
     *
     * @param newTicket 回调票据
     */
    void loginMuduCommentSuccess(String newTicket);

    /**
     * mudu 评论回调失败
     *
     * @param errorCode 错误码
     * @param reason 失败原因
     */
    void loginMuduCommentFail(int errorCode, String reason);
}
