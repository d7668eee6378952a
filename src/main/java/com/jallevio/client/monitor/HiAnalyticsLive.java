/*
 * Builds the key/value payload for live-streaming analytics events in the map inherited from
 * HiAnalyticsContent. Each constructor picks one event shape, and most start by clearing the map.
 * Optional arguments are added only when non-null, while LiveID is usually put even when null.
 * Room-level events share putLiveRoomParams, which adds the stream ids and the fixed page codes.
 * The bean and Map constructors leave the map untouched when given null, and the Map constructor
 * also does so when the map is empty.
 */
package com.jallevio.client.monitor;

import java.io.Serializable;
import java.util.Map;

import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.LogManager;

public class HiAnalyticsLive extends HiAnalyticsContent {
    private static final long serialVersionUID = 3674893527863652929L;

    /**
     * Serializable holder of string fields, read only by the HiAnalyticsLive(LiveBean)
     * constructor; every field may be null, and null fields add nothing to the map.
     */
    public static class LiveBean implements Serializable {

        private static final long serialVersionUID = 1113731538417456757L;

        /**
         * liveID
         */
        public String liveId;

        /**
         * liveactivityID
         */
        public String liveactivityId;
        /**
         * activityID
         */
        public String activityID;
        /**
         * batchcode
         */
        public String batchcode;
        /**
         * click
         */
        public String click;
        /**
         * load
         */
        public String load;

        public String getLiveID() {
            return liveId;
        }

        public void setLiveID(String liveID) {
            this.liveId = liveID;
        }

        public String getLiveactivityID() {
            return liveactivityId;
        }

        public void setLiveactivityID(String liveactivityID) {
            this.liveactivityId = liveactivityID;
        }

        public String getActivityID() {
            return activityID;
        }

        public void setActivityID(String activityID) {
            this.activityID = activityID;
        }

        public String getBatchcode() {
            return batchcode;
        }

        public void setBatchcode(String batchcode) {
            this.batchcode = batchcode;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getLoad() {
            return load;
        }

        public void setLoad(String load) {
            this.load = load;
        }
    }

    /**
     * 记录直播入口点击率
     * liveactivityID,直播活动ID，string
     * liveID,Live_ID（直播间ID）,String
     * click,1 点击数，0未点击
     *
     * @param liveactivityID String
     * @param liveID         String
     * @param batchcode      String
     */
    public HiAnalyticsLive(String liveactivityID, String activityID, String batchcode, String liveID) {
        // Clearing first means only this event's keys are sent, whatever the map held before.
        map.clear();
        if (liveactivityID != null) {
            map.put("LiveactivityID", liveactivityID);
        }
        if (activityID != null) {
            map.put("activityID", activityID);
        }
        if (batchcode != null) {
            map.put("batchcode", batchcode);
        }
        // Put unconditionally, so a null liveID is stored as a null value rather than omitted.
        map.put("LiveID", liveID);
        putClick("1");

    }
    public HiAnalyticsLive(LiveBean bean){
        // A null bean skips even map.clear(), so the map keeps whatever it held at construction.
        if(bean != null){
            map.clear();
            if (bean.getLiveactivityID() != null) {
                map.put("LiveactivityID", bean.getLiveactivityID());
            }
            if (bean.getActivityID() != null) {
                map.put("activityID", bean.getActivityID());
            }
            if (bean.getBatchcode() != null) {
                map.put("batchcode", bean.getBatchcode());
            }
            if (bean.getClick() != null) {
                // Only "1" and "2" reach putClick; any other click text is logged and adds no
                // click field.
                if(bean.getClick().equals("1")) {
                    putClick("1");
                } else if(bean.getClick().equals("2")) {
                    putClick("2");
                } else {
                    LogManager.Companion.logInfo("HiAnalyticsLive", "HiAnalyticsLive else");
                }

            }
            if (bean.getLoad() != null) {
                // Any non-null load is recorded as "1", so a bean with load "350" still yields
                // load "1".
                map.put("load","1");
            }
            map.put("LiveID", bean.getLiveID());
        }
    }

    /**
     * 直播入口点击率
     * liveactivityID,直播活动ID，string
     * liveID,Live_ID（直播间ID）,String
     * click,1点击数
     *
     * @param liveactivityID String
     * @param liveID         String
     */
    public HiAnalyticsLive(String liveactivityID, String liveID) {
        map.clear();
        if (liveactivityID != null) {
            map.put("LiveactivityID", liveactivityID);
        }
        map.put("LiveID", liveID);
        putClick("1");


    }

    /**
     * 浮层展示曝光率
     * liveactivityID,直播活动ID，string
     * liveID,Live_ID（直播间ID）,String
     * click,1点击数
     *
     * @param liveactivityID String
     * @param liveID         String
     */
    public HiAnalyticsLive(String liveactivityID, boolean isLive, String liveID) {
        map.clear();
        if (liveactivityID != null) {
            map.put("LiveactivityID", liveactivityID);
        }
        map.put("LiveID", liveID);
        // Same payload as the two-argument constructor; isLive does not change what is stored.
        putClick("1");
    }

    /**
     * 浮窗点击率
     * liveID,
     * click
     *
     * @param liveID String
     */
    public HiAnalyticsLive(String liveID, int flag) {
        map.clear();
        if (liveID != null) {
            map.put("LiveID", liveID);
        }
        // Unlike most constructors here, LiveID is added only when non-null.
        putClick("1");
    }

    /**
     * 浮窗的挂件点击率/内容滑动率 按照商品分
     * liveactivityID,直播活动ID，string
     * productId，商品ID,Sting
     * SKUcode,SKU编码,String
     * index, 滑动到哪个Item，命中有点击就上报
     *
     * @param liveactivityID String
     * @param productId      String
     * @param skuCode        String
     * @param clickType      String
     */
    public HiAnalyticsLive(String liveactivityID, String productId, String skuCode, int index, String liveID, int click, String clickType) {
        map.clear();
        if (liveactivityID != null) {
            map.put("LiveactivityID", liveactivityID);
        }
        if (productId != null) {
            map.put("productID", productId);
        }
        if (skuCode != null) {
            map.put("skucode", skuCode);
        }
        if (clickType != null) {
            map.put("type", clickType);
        }
        // Only a positive click is stored, under index, as a decimal string: click 3 gives "3",
        // while 0 or negative leaves index out.
        if (click > 0) {
            map.put("index", String.valueOf(click));
        }
        map.put("LiveID", liveID);
        putClick("1");

    }

    /**
     * 直播停留与观看数据
     *
     * @param liveactivityID String
     */
    public HiAnalyticsLive(String liveactivityID, int watch, int stay, String liveID) {
        map.clear();
        if (liveactivityID != null) {
            map.put("LiveactivityID", liveactivityID);
        }
        // stay and watch are stored as boxed ints, not strings, unlike the other values in this
        // class, and putClick is not called for this event.
        map.put("stay", stay);
        map.put("watch", watch);
        map.put("LiveID", liveID);
    }

    //直播房间内埋点

    //直播房间内的直播页面加载耗时
    public HiAnalyticsLive(String liveactivityId, String mainLiveId, String backupLiveId, String channel, String playTime) {
        map.clear();
        // Called on a fresh, cleared map, so the room keys come first and the keys below are added
        // or overwrite on top of them.
        putLiveRoomParams(liveactivityId, mainLiveId, backupLiveId, channel);
        if (playTime != null) {
            // The playTime argument is stored under the key mode.
            map.put("mode", playTime);
        }
        // The resSiteCode/comid pair marks this payload as a stream-playing event; the error
        // constructor below uses its own pair.
        map.put("resSiteCode", "r_liveRoomStreamPlaying");
        map.put("comid", "liveRoomStreamPlaying");

    }

    //直播房间内的页面加载错误+用户操作。。。
    public HiAnalyticsLive(int errorCode, int count) {
        map.clear();
        // Concatenating with "" turns the ints into decimal strings, so errorCode 404 and count 2
        // give "404" and "2".
        map.put("errorCode", errorCode + "");
        map.put("failNum", count + "");
        map.put("resSiteCode", "r_liveRoomError");
        map.put("comid", "liveRoomError");
    }

    //关键流程报错
    public HiAnalyticsLive(Map<String, String> hiAnaylticsMap) {
        if (hiAnaylticsMap != null && !hiAnaylticsMap.isEmpty()) {
            map.clear();
            // Copies every entry of the caller's map into this event's map.
            map.putAll(hiAnaylticsMap);
        }

    }

    public HiAnalyticsLive(String liveActivity, String loadTime, String liveId) {
        super();
        map.clear();
        if (liveActivity != null) {
            map.put("LiveactivityID", liveActivity);
        }
        if (loadTime != null) {
            map.put("load", loadTime);
        }
        map.put("LiveID", liveId);
    }

    /**
     * 添加直播房间参数
     *
     * @param liveActivity String
     */
    public void putLivePram(String liveActivity, String mainLiveId, String backupLiveId, String channel) {
        putLiveRoomParams(liveActivity, mainLiveId, backupLiveId, channel);
    }

    /**
     * Declared final, so the call from the constructor above cannot run a subclass override on a
     * half-built object. The activity id goes under liveActivityId, a key distinct from the
     * LiveactivityID used by the constructors.
     */
    public final void putLiveRoomParams(String liveActivity, String mainLiveId, String backupLiveId, String channel) {
        if (liveActivity != null) {
            map.put("liveActivityId", liveActivity);
        }
        if (mainLiveId != null) {
            map.put("mainLiveId", mainLiveId);
        }
        // A backup id that BaseUtils.isBlankString reports as blank is sent as "0", so
        // backupLiveId is always present.
        if (!BaseUtils.isBlankString(backupLiveId)) {
            map.put("backupLiveId", backupLiveId);
        } else {
            map.put("backupLiveId", "0");
        }
        if (channel != null) {
            map.put("channel", channel);
        }

        // Both page codes are set to p_liveRoom on every call.
        map.put("pageCatCode", "p_liveRoom");
        map.put("pageid", "p_liveRoom");
    }
}
