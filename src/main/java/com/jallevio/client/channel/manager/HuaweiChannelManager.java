/*
 * Loads the store channel index for one sub-channel (1 selects Huawei content, any other value
 * Honor), caches it in the local database and hands it to the UI as a HuaweiChannelEntity over
 * EventBus. requestChannelNetWork releases any earlier ChannelRunnable and passes a new one to
 * BaseHttpManager.startThread. That runnable fetches the URL from obtainRequestUrl, wraps the
 * reply in a HuaweiContent or HonorContent record, and calls parseData and then saveServerData. On
 * a failed reply parseData falls back to the last cached record of that type; when nothing usable
 * exists, postFailEvent sends an entity tagged only with the channel. getNewRegionList separately
 * flattens server regions into title and row entries for display.
 */
package com.jallevio.client.channel.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.channel.entities.HonorContent;
import com.jallevio.client.channel.entities.HuaweiChannelEntity;
import com.jallevio.client.channel.entities.HuaweiContent;
import com.jallevio.client.common.entities.BaseContent;
import com.jallevio.client.home.entities.ProductInfo;
import com.jallevio.client.home.entities.RegionInfo;
import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 华为官方渠道和荣耀官方渠道数据处理类
 *
 */
public final class HuaweiChannelManager {
    private final static String TAG = "HuaWeiChannelManager";
    /**
     * mContext
     */
    Context mContext;

    /**
     * 华为官方渠道
     */
    private int mSubChannel = 1;
    /**
     * runnable
     */
    ChannelRunnable runnable;
    /**
     * Server region type 5: its products are laid out in rows of two, each row typed 2.
     */
    private static final int REGION_TYPE_COLNUM_2 = 5;
    /**
     * REGION_TYPE_COLNUM_2 类型板块 2列时列数
     */
    private static final int REGION_TYPE_COLNUM_2_NUMS = 2;
    /**
     * Server region type 4: the first three products form one row typed 1, and the remainder
     * follows in rows of two.
     */
    private static final int REGION_TYPE_SINK = 4;
    /**
     * REGION_TYPE_SINK 类型板块前的区域
     */
    private static final int REGION_TYPE_SINK_NUMS = 3;
    /**
     * Server region type 6: its products are laid out in rows of three, each row typed 3.
     */
    private static final int REGION_TYPE_COLNUM_3 = 6;

    /**
     * HuaweiChannelManager
     *
     * @param context context
     * @param hf Huawei Honor switch flag: 1 Huawei, otherwise Honor
     */
    public HuaweiChannelManager(Context context, int hf) {
        // Each manager keeps its own channel, so a manager made for the other channel changes
        // nothing for this one or for its request in flight.
        mSubChannel = hf;
        this.mContext = context;
    }

    /**
     * 对大种类的广告按列数重新排列的方法
     *
     * @param newRegionList new
     * @param oldList       old
     * @param listType      listType
     * @param colNum        colNum
     */
    private void addToRegionList(List<RegionInfo> newRegionList,
                                 List<ProductInfo> oldList, int listType, int colNum) {
        // Row count is the ceiling of size over colNum. With 7 products and colNum 3, 7 / 3 is 2
        // with remainder 1, giving 3 rows covering [0,3), [3,6) and [6,7). An empty list adds no
        // rows.
        int productListsize = oldList.size();
        int subItemCount = productListsize / colNum;
        if (productListsize % colNum != 0) {
            subItemCount++;
        }
        for (int j = 0; j < subItemCount; j++) {
            RegionInfo regionInfo = new RegionInfo();
            regionInfo.setType(listType);
            // The last row takes whatever tail remains, so it may hold fewer than colNum products.
            if (j * colNum + colNum >= productListsize) {
                // subList returns views backed by oldList, so the rows share its elements, and a
                // later structural change to oldList invalidates them.
                regionInfo.setProductList(oldList.subList(
                        j * colNum, oldList.size()));
            } else {
                regionInfo.setProductList(oldList.subList(
                        j * colNum, j * colNum + colNum));
            }
            newRegionList.add(regionInfo);
        }
    }

    /**
     * getFromDB
     *
     * @return BaseContent
     */
    private BaseContent getFromDB() {
        // Stays null when the lookup throws DbException; the error is only logged.
        BaseContent localBaseContent = null;
        try {
            localBaseContent = JallevioApplication.a().g().findFirst(BaseContent.class);
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage());
        }
        return localBaseContent;
    }

    /**
     * 打开活动请求链接
     *
     * @return result
     */
    private String obtainRequestUrl() {
        String url = "https://mw.store.example/appSubChannelIndexInfo.json";
        // Parameters are rebuilt on every call, so the URL always reflects this manager's current
        // mSubChannel.
        Map<String, String> param = new HashMap<String, String>();
        param.put("version", "220");
        // subChannel is this manager's channel.
        param.put("subChannel", String.valueOf(mSubChannel));
        return Utils.makeUrl(url, param);
    }

    /**
     * postFailEvent
     */
    private void postFailEvent() {
        //返回失败刷新页面
        HuaweiChannelEntity hw = new HuaweiChannelEntity();
        // Only the sub-channel is set on the posted entity, which lets listeners tell which
        // channel's request failed.
        hw.setSubChannel(mSubChannel);
        Logger.d(TAG, "post fail");
        EventBus.getDefault().post(hw);
    }

    /**
     * 存储数据进数据库
     *
     * @param newbs      newbs
     * @param isCan      是否可以解析
     */
    private void saveServerData(BaseContent newbs, boolean isCan) {
        // Looks up the first row of the record's concrete class, so Huawei and Honor content each
        // keep a separate cached row.
        try {
            BaseContent oldbs = JallevioApplication.a().g()
                    .findFirst(newbs.getClass());
            if (isCan) {
                if (oldbs != null) {
                    // Copying the cached row's id makes the full update overwrite that row instead
                    // of adding a second one.
                    newbs.setId(oldbs.getId());
                    JallevioApplication.a().g().update(newbs);
                } else {
                    JallevioApplication.a().g().save(newbs);
                }
            } else {
                //返回失败的情况只更新status和updateTime
                if (oldbs != null) {
                    newbs.setId(oldbs.getId());
                }
                // On failure only status and updateTime are written, so the jsonContent cached
                // from the last successful reply stays in place for parseData's fallback.
                JallevioApplication.a().g().update(newbs, "status",
                        "updateTime");
            }
        } catch (DbException e) {
            Logger.e(TAG,
                    "saveServerData DbException" + e.toString());
        }
    }

    /**
     * 获取页面数据列表
     *
     * @param newProductList 产品列表
     * @return List
     */
    public List<RegionInfo> getNewRegionList(List<RegionInfo> newProductList) {
        // A null input yields a single untitled title entry of type 0. A non-null but empty list
        // yields an empty result.
        List<RegionInfo> oldList = newProductList;
        List<RegionInfo> newRegionList = new ArrayList<RegionInfo>();
        if (oldList == null) {
            //空结果的情况
            newRegionList = new ArrayList<RegionInfo>();
            RegionInfo regionTitle = new RegionInfo();
            regionTitle.setType(0);
            newRegionList.add(regionTitle);
        } else {
            //非空结果的情况
            for (RegionInfo regionInfo : oldList) {
                //大种类广告拆分成若干，规则：每3个在一列，每2个在一列
                // 种类入队,如果当前节点是sink节点，特殊处理
                List<ProductInfo> productList = regionInfo.obtainProductList();

                // 加入标题
                RegionInfo title = new RegionInfo();
                // Every region first gets a type 0 title carrying its name, and its product rows
                // follow it, keeping the titles and rows in display order.
                title.setType(0);
                title.setName(regionInfo.obtainName());
                newRegionList.add(title);

                // Any type other than 4, 5 or 6 contributes only its title. For example, a type 4
                // region with 6 products gives a title, a type 1 row of [0,3), then type 2 rows of
                // [3,5) and [5,6).
                switch (regionInfo.obtainType()) {
                    case REGION_TYPE_COLNUM_3:
                        // 等宽3列，有拆分
                        addToRegionList(newRegionList, productList, 3,
                                3);
                        break;
                    case REGION_TYPE_COLNUM_2:
                        // 等宽2列，有拆分
                        addToRegionList(newRegionList, productList, 2,
                                2);
                        break;
                    case REGION_TYPE_SINK:
                        // 是sink节点 item中有3个子项
                        RegionInfo subRegionInfo = new RegionInfo();
                        subRegionInfo.setType(1);
                        // With fewer than three products a sink region adds nothing after its
                        // title.
                        if (productList.size() >= REGION_TYPE_SINK_NUMS) {
                            subRegionInfo.setProductList(productList.subList(0, 3));
                            newRegionList.add(subRegionInfo);
                            // sink节点后的子项 每2个一行
                            List<ProductInfo> productListTemp = regionInfo
                                    .obtainProductList().subList(3, regionInfo.obtainProductList().size());
                            addToRegionList(newRegionList,
                                    productListTemp, 2, 2);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return newRegionList;
    }

    /**
     * 使用Gson解析后发送事件
     *
     * @param bs        base
     * @param isSuccess 请求结果是否成功
     */
    public void parseData(BaseContent bs, boolean isSuccess) {
        try {
            if (!isSuccess) {
                // On a failed reply the fresh record holds no content, so the last cached record
                // of the same class is read instead. This works only because parseJson calls this
                // before saveServerData overwrites the cached status.
                bs = JallevioApplication.a().g().findFirst(bs.getClass());
            }
            if (bs != null && !TextUtils.isEmpty(bs.getJsonContent())) {
                Gson gson = new Gson();
                // The cached or fresh JSON is parsed into the entity, which is tagged with this
                // manager's channel so listeners can route it.
                HuaweiChannelEntity hw = gson.fromJson(bs.getJsonContent(), HuaweiChannelEntity.class);
                hw.setSubChannel(mSubChannel);
                Logger.d(TAG, "post succ");
                EventBus.getDefault().post(hw);
            } else {
                postFailEvent();
            }
        } catch (Exception e) {
            postFailEvent();
            Logger.e(TAG, "parseData DbException" + e.toString());
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // 停掉所有线程
        if (runnable != null) {
            // Detaching the runnable's manager reference makes ChannelRunnable's later null checks
            // skip parsing and fail events for a request still in flight.
            runnable.release();
            runnable = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void requestChannelNetWork() {
        // 停掉所有线程
        if (runnable != null) {
            // The previous runnable is detached but its HTTP call is not cancelled; it only loses
            // its link to this manager before the field is replaced.
            runnable.release();
        }
        // 每成功执行一个页面请求线程(正常只存在最新的一个请求，旧的被释放)
        runnable = new ChannelRunnable(this);

        // Only the newest runnable stays attached to this manager, so results from superseded
        // requests are not delivered through it.
        BaseHttpManager.startThread(runnable);
    }

    /**
     * Runnable
     */
    static class ChannelRunnable implements Runnable {

        /**
         * Being a static nested class, the runnable reaches the manager only through this field,
         * which release sets to null.
         */
        HuaweiChannelManager hwChannelManager;

        public ChannelRunnable(HuaweiChannelManager hwChannelManager) {
            this.hwChannelManager = hwChannelManager;
        }

        /**
         * 解析请求的数据
         *
         * @param result result
         * @throws JSONException JSONException
         */
        private void parseJson(String result) throws JSONException {
            // A reply lacking either "data" or "success" is dropped with no event posted, so
            // listeners get neither content nor a failure in that case.
            JSONObject json = new JSONObject(result);
            if (json.has("data") && json.has("success")) {
                String data = json.getString("data");
                boolean success = json.getBoolean("success");
                BaseContent newbs = null;
                // The channel of the manager that made this request.
                if (1 == hwChannelManager.mSubChannel) {
                    // Huawei
                    newbs = new HuaweiContent();
                } else {
                    // Honor
                    newbs = new HonorContent();
                }
                // Every reply, success or not, is stamped with the current time and a status of
                // "true" or "false"; jsonContent is filled only on success.
                newbs.setUpdateTime(DateUtil.millisToTimeStr(System
                        .currentTimeMillis()));
                newbs.setStatus(String.valueOf(success));
                if (success) {
                    newbs.setJsonContent(data);
                }
                // A local copy is taken so the null check and both calls use the same reference
                // even if release clears the field in between.
                HuaweiChannelManager manager = hwChannelManager;
                if (manager != null) {
                    // 解析数据
                    manager.parseData(newbs, success);
                    // Runs after parseData, so a failed reply's fallback read sees the previous
                    // row before its status and time are overwritten.
                    manager.saveServerData(newbs, success);
                }
            }
        }

        /**
         * 释放资源
         */
        public void release() {
            this.hwChannelManager = null;
        }

        @Override
        public void run() {
            String tag = Utils.getCallerClazzName(TAG);
            // The manager is read once into a local; an empty request URL or a released runnable
            // makes run do nothing at all.
            HuaweiChannelManager manager = hwChannelManager;
            if (manager != null && !TextUtils.isEmpty(manager.obtainRequestUrl())) {
                String result = BaseHttpManager.synGet(
                        manager.obtainRequestUrl(), String.class,
                        tag);
                String requestResult = result;
                if (requestResult != null) {
                    try {
                        parseJson(requestResult);
                    } catch (JSONException e) {
                        // A JSONException is only logged, and only while still attached; no fail
                        // event is posted for malformed replies.
                        if (hwChannelManager != null) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                } else {
                    // The field is re-read so a runnable released during the blocking call does
                    // not post a failure for a manager that dropped it.
                    manager = hwChannelManager;
                    if (manager != null) {
                        manager.postFailEvent();
                    }
                }
            }
        }
    }
}
