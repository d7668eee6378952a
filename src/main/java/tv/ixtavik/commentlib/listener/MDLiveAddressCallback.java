package tv.ixtavik.commentlib.listener;

import java.util.List;

import tv.ixtavik.commentlib.MDBaseManager;
import tv.ixtavik.commentlib.entity.activitymanager.MDLiveEntity;

/*!
 * 列举直播回调接口
 */
public interface MDLiveAddressCallback {
    /**
     * 列举直播回调
     * @param json 列举直播json源
     */
    void onListLiveAddress(String json);
    /**
     * 返回直播列表 回调
     * @param list 返回直播列表
     */
    void onLiveAddress(List<MDLiveEntity> list);

    /**
     * 直接url回调
     * @param url 返回对应url地址
     */
    void subscribeStream(String url);

    /*!
     * 错误回调
     * @param e 返回异常
     */
    void onError(MDBaseManager.MDException e);
}
