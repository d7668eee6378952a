/*
 * Builds address-related request objects and hands each one, with the caller's callback, to
 * RequestSender; one shared instance is reached through getInstance. Hot cities, POIs near a
 * location and the child areas of a region are each fetched this way, and results reach callers
 * only through the callbacks.
 */
package com.jallevio.client.address.manager;

import android.text.TextUtils;

import unnamed.AreaChildrenRequest;
import unnamed.HotCitiesPrefetcher;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.RequestSender;

public class AddressManager {

    private static final String TAG = AddressManager.class.getSimpleName();

    /**
     * The instance is created when Holder is initialized, which the JVM does once, on first
     * access, without extra locking.
     */
    public static class Holder {
        private static AddressManager instance = new AddressManager();
    }

    private AddressManager() {
    }

    public static AddressManager getInstance() {
        return Holder.instance;
    }

    public void getHotCities(RequestCallback callback) {
        HotCitiesPrefetcher request = new HotCitiesPrefetcher();
        RequestSender.attachCallback(request, callback);
    }

    /**
     * 获取POI列表数据
     *
     * @param location 定位参数
     */
    public void getRegionPoiList(String location, RequestCallback<RegionPoiListResp> callback) {
        // An empty or null location returns here without sending anything and without invoking the
        // callback.
        if (TextUtils.isEmpty(location)) {
            LogManager.getLogger().warn(TAG, "location is null!");
            return;
        }

        RegionPoiListRequest request = new RegionPoiListRequest(location);
        RequestSender.attachCallbackAndCancel(request, callback);
    }

    /**
     * 获取地址信息
     *
     * @param parentId 父id
     * @param type     地址行政级别
     */
    public void getUserAddrByName(long parentId, int type, RequestCallback callback) {
        AreaChildrenRequest request = new AreaChildrenRequest();
        request.setRegionId(parentId).setType(type);
        RequestSender.attachCallback(request, callback);
    }
}
