package tv.ixtavik.commentlib.listener;

import tv.ixtavik.commentlib.MDBaseManager;

/*!
 * 通用回调接口
 */
public interface MDCallback {
    /**
     * 返回结果回调
     * @param result 返回对象
     */
    void onSuccess(Object result);

    /**
     * 错误回调
     * @param e 返回异常
     */
    void onError(MDBaseManager.MDException e);
}
