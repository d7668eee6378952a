/*
 * Fetches the sub-channel index JSON for either the Huawei or the Honor channel, caches it in the
 * xUtils database and posts the parsed result on the default EventBus. getData sends a GET request
 * through BaseHttpManager.execute with MyHandler as its target. MyHandler runs on a private
 * "hwdata" HandlerThread, so caching and Gson parsing happen on that thread. On success the
 * response replaces the cached row; on failure only the status and update time are written, and
 * the previously cached JSON is parsed instead. getNewRegionList separately flattens regions into
 * title and product rows, and quitHandlerThread stops the background thread.
 */
package com.jallevio.client.service;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.storage.entities.BaseContent;
import com.jallevio.client.storage.entities.HonorContent;
import com.jallevio.client.storage.entities.HuaweiChannelEntity;
import com.jallevio.client.storage.entities.HuaweiContent;
import com.jallevio.client.storage.entities.ProductInfo;
import com.jallevio.client.storage.entities.RegionInfo;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import org.xutils.http.HttpMethod;

public final class HuaweiChannelManager extends BaseHttpManager {

    private static final String TAG = "HuaWeiChannelManager";

    /**
     * The value 1 selects HuaweiContent as the cache row type and any other value selects
     * HonorContent; it is also sent as the subChannel request parameter and set on every posted
     * entity.
     */
    int mSubChannel = 1;

    private MyHandler mHandler;
    private HandlerThread handlerThread;

    /**
     * Incoming region types 4, 5 and 6 choose a layout, and the _NUMS values give products per
     * row; output rows use their own codes: 0 title, 1 three-product header, 2 two-column, 3
     * three-column.
     */
    private final static int REGION_TYPE_SINK = 4;
    private final static int REGION_TYPE_SINK_NUMS = 3;

    private final static int REGION_TYPE_COLNUM_2 = 5;
    private final static int REGION_TYPE_COLNUM_2_NUMS = 2;

    private final static int REGION_TYPE_COLNUM_3 = 6;


    public HuaweiChannelManager(int isHuaweiChannel) {
        mSubChannel = isHuaweiChannel;

        // Started here so its looper exists before MyHandler is bound to it; the thread keeps
        // running until quitHandlerThread.
        handlerThread = new HandlerThread("hwdata");
        handlerThread.start();
        mHandler = new MyHandler(this, handlerThread.getLooper());
    }

    /**
     * Static nested class that holds the manager through an explicit field rather than an implicit
     * outer reference.
     */
    private static class MyHandler extends Handler {
        private final HuaweiChannelManager manager;

        MyHandler(HuaweiChannelManager manager, Looper looper) {
            super(looper);
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseContent content;
            if (1 == manager.mSubChannel) {
                content = new HuaweiContent();
            } else {
                content = new HonorContent();
            }
            content.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
            // msg.obj must be a ReturnEntity; any other object raises ClassCastException on the
            // handler thread.
            ReturnEntity returnEntity = (ReturnEntity)msg.obj;
            // Status is stored as the text "true" or "false"; JSON content is set only on success,
            // so a failed response carries none.
            content.setStatus(String.valueOf(returnEntity.isSuccess()));
            if (returnEntity.isSuccess()) {
                content.setJsonContent(returnEntity.getData());
            }
            // Saving before parsing matters on failure, because parseData then reads the cached
            // row, whose status and time were just updated but whose JSON is the last successful
            // one.
            manager.saveServerData(content, returnEntity.isSuccess());
            manager.parseData(content, returnEntity.isSuccess());
        }
    }

    private void addToRegionList(List<RegionInfo> regionInfoList, List<ProductInfo> sublist, int regionType, int splitNum) {
        // Ceiling division: for 5 products split by 2, rem is 3 and the rows take indices 0-1, 2-3
        // and 4. An empty sublist yields no rows.
        int rem = sublist.size() / splitNum;
        if (sublist.size() % splitNum != 0) {
            rem++;
        }
        for (int index = 0; index < rem; index++) {
            RegionInfo region = new RegionInfo();
            region.setType(regionType);
            if (index * splitNum + splitNum >= sublist.size()) {
                // The last row takes whatever remains; all rows are subList views of the caller's
                // list, not copies.
                region.setProductList(sublist.subList(index * splitNum, sublist.size()));
            } else {
                region.setProductList(sublist.subList(index * splitNum, index * splitNum + splitNum));
            }
            regionInfoList.add(region);
        }

    }

    private void getHuaweiChannelEntity(Handler handler) {
        Map<String, String> params = new HashMap<>();
        // The version parameter is fixed; subChannel picks which channel's index the server
        // returns.
        params.put("version", "121");
        params.put("subChannel", String.valueOf(mSubChannel));
        String url = Utils.makeUrl("https://api.store.example/appSubChannelIndexInfo.json", params);
        execute(HttpMethod.GET, null, url, 0, handler, false);
    }

    final void saveServerData(BaseContent baseContent, boolean isStatusSuccess) {
        try {
            // One cached row per content class is used; its id is copied onto the new object so
            // that update targets that row.
            BaseContent bc = JallevioApplication.getInstance().getDbManager().findFirst(baseContent.getClass());
            if (isStatusSuccess) {
                if (null != bc) {
                    baseContent.setId(bc.getId());
                    JallevioApplication.getInstance().getDbManager().update(baseContent);
                } else {
                    JallevioApplication.getInstance().getDbManager().save(baseContent);
                }
            } else {
                if (null != bc) {
                    baseContent.setId(bc.getId());
                }
                // On failure only these two columns are updated, so the cached JSON stays; with no
                // cached row, the id is left unset.
                JallevioApplication.getInstance().getDbManager().update(baseContent, "status", "updateTime");
            }
        } catch (DbException e) {
            Logger.d(TAG, "saveServerData DbException" + e.toString());
        }
    }

    public final void parseData(BaseContent baseContent, boolean isStatusSuccess) {
        BaseContent bc;
        try {
            if (!isStatusSuccess) {
                // On failure this falls back to the cached row from the database; on success it
                // parses the fresh content directly.
                bc = JallevioApplication.getInstance().getDbManager().findFirst(baseContent.getClass());
            } else {
                bc = baseContent;
            }
            if (null != bc && !TextUtils.isEmpty(bc.getJsonContent())) {
                Gson gson = new Gson();
                HuaweiChannelEntity mHuaweiChannelEntity;
                mHuaweiChannelEntity = gson.fromJson(bc.getJsonContent(), HuaweiChannelEntity.class);
                // Set after parsing so that subscribers can tell which channel the event belongs
                // to.
                mHuaweiChannelEntity.setSubChannel(mSubChannel);
                Logger.d(TAG, "post succ");
                EventBus.getDefault().post(mHuaweiChannelEntity);
            } else {
                postFailEvent();
            }
        } catch (Exception e) {
            // Any exception, including a Gson syntax error or a database error, ends in the same
            // fail event.
            postFailEvent();
            Logger.e(TAG, "parseData DbException" + e.toString());
        }
    }

    private void postFailEvent() {
        HuaweiChannelEntity mHuaweiChannelEntity;
        // The fail event is an otherwise empty entity carrying only the sub-channel, posted the
        // same way as a success.
        mHuaweiChannelEntity = new HuaweiChannelEntity();
        mHuaweiChannelEntity.setSubChannel(mSubChannel);
        Logger.d(TAG, "post fail");
        EventBus.getDefault().post(mHuaweiChannelEntity);
    }

    public final void getData() {
        getHuaweiChannelEntity(mHandler);
    }

    /**
     * Expands each region into a title row followed by rows of products grouped by the region's layout type.
     */
    public final List<RegionInfo> getNewRegionList(List<RegionInfo> regionInfoList) {
        List<RegionInfo> traRegionInfoList = new ArrayList<RegionInfo>();
        // With no input, the result is a single unnamed title row, not an empty list.
        if (null == regionInfoList) {
            traRegionInfoList = new ArrayList<RegionInfo>();
            RegionInfo region = new RegionInfo();
            region.setType(0);
            traRegionInfoList.add(region);
            return traRegionInfoList;
        }
        for (RegionInfo regionInfo : regionInfoList) {
            List<ProductInfo> productInfoList = regionInfo.getProductList();
            // Every region gets a title row, even when its type adds no product rows.
            RegionInfo titleRegion = new RegionInfo();
            titleRegion.setType(0);
            titleRegion.setName(regionInfo.getName());
            traRegionInfoList.add(titleRegion);
            switch (regionInfo.getType()) {
                case REGION_TYPE_SINK: // 4
                RegionInfo regionInfo4 = new RegionInfo();
                regionInfo4.setType(1);
                // With fewer than three products a type 4 region shows only its title. For
                // example, 6 products give one three-product row, then rows of 2 and 1 from the
                // remaining three.
                if (productInfoList.size() >= REGION_TYPE_SINK_NUMS) {
                    regionInfo4.setProductList(productInfoList.subList(0, REGION_TYPE_SINK_NUMS));
                    traRegionInfoList.add(regionInfo4);
                    addToRegionList(traRegionInfoList, productInfoList.subList(REGION_TYPE_SINK_NUMS, regionInfo.getProductList().size()), 2, REGION_TYPE_COLNUM_2_NUMS);
                }
                break;
                case REGION_TYPE_COLNUM_2: // 5
                addToRegionList(traRegionInfoList, productInfoList, 2, REGION_TYPE_COLNUM_2_NUMS);
                break;
                case REGION_TYPE_COLNUM_3: // 6
                // Type 6 yields three-column rows of type 3; unknown types reach default and keep
                // only their title row.
                addToRegionList(traRegionInfoList, productInfoList, 3, 3);
                break;
                default:
                    break;
            }
        }
        return traRegionInfoList;
    }


    public final void quitHandlerThread() {
        if (null != handlerThread) {
            // quitSafely exists from API 18 and lets messages already due finish, while quit drops
            // them.
            if (Build.VERSION.SDK_INT >= 18) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        if (null != mHandler) {
            // Clearing the queue after quitting keeps any message still pending from reaching
            // handleMessage.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
