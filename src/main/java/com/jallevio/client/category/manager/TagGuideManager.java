/*
 * Builds a request for guide-page info or for product tags and hands it, with the caller's
 * callback, to RequestSender. The single shared instance is reached through getInstance. It is
 * created when the nested Holder class initializes.
 */
package com.jallevio.client.category.manager;

import java.util.List;

import unnamed.GuideInfoRequest;
import unnamed.ProductTagRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * <p>用于数据请求管理。内部静态类单例实现</p>
 */
public class TagGuideManager {

    /**
     * Private, so the only instance is the one Holder creates.
     */
    private TagGuideManager() {

    }

    public static class Holder {
        private static TagGuideManager instance = new TagGuideManager();
    }

    /**
     * <p>返回单例实例</p>
     *
     * @return 当前单例
     */
    public static TagGuideManager getInstance() {
        return Holder.instance;
    }

    /**
     * <p>获取指导页信息的接口</p>
     *
     * @param id 指导页id
     * @param name 指导页名称
     * @param callback 回调接口
     */
    public void getGuideInfo(String id, String name, RequestCallback callback) {
        GuideInfoRequest guideRequest = new GuideInfoRequest();
        guideRequest.setId(id);
        guideRequest.setName(name);
        RequestSender.send(guideRequest, callback);
    }

    /**
     * <p>根据商品的id,获取商品的标签信息</p>
     *
     * @param productIds 商品id列表
     * @param callback 回调接口
     */
    public void getProductTagInfo(List<Long> productIds, RequestCallback callback) {
        ProductTagRequest request = new ProductTagRequest();
        // The flag (true) and the type (0) are fixed for every tag request; callers supply only
        // the id list and the callback.
        request.setFlag(true);
        request.setType(0);
        request.setProductIds(productIds);
        RequestSender.send(request, callback);
    }
}
