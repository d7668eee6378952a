package com.jallevio.client.storage.entities;

import android.content.Context;
import android.os.Build;

import com.jallevio.client.utils.DateUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;

/**
 * 大数据分析实体类 包含最基本的参数 uid event dt did dv chanel tid time
 * 
 */
public class HiAnalyticsEntity {
    /**
     * Never assigned here. It stays null until a caller sets it.
     */
    public HashMap<String, Object> CONTENT;
    private final String TAG = "HiAnalyticsEntity";
    /**
     * uidString
     * @param uid
     *            定义：用户身份号
     */
    public String UID;
    /**
     * dtString
     * @param dt
     *            定义：机器型号
     */
    public String DT;
    /**
     * didString
     * @param did
     *            定义：终端IMEI码
     */
    public String DID;
    /**
     * dvString
     * @param dv
     *            定义：客户端版本号
     */
    public String DV;
    /**
     * tidString
     * @param tid
     *            定义：TerminalToken标记
     */
    public String TID;
    /**
     * chanelString
     * @param chanel
     *            定义：渠道编号
     */
    public String CHANEL;
    /**
     * timeString
     * @param time
     *            定义：事件发生时间
     *            格式：yyyyMMddHHmmss
     */
    public String TIME;

    /**
     * HiAnalyticsEntity
     */
    public HiAnalyticsEntity(Context ctx) {
        super();
        // UID and TID are read with "" passed as the fallback value.
        UID = SharedPerformanceManager.newInstance(ctx).getString("uid", "");
        DT = android.os.Build.MODEL;
        DID = Utils.getIMEI(ctx);
        DV = Utils.getVersionName(ctx,false);
        TID = SharedPerformanceManager.newInstance(ctx).getString("TID", "");
        CHANEL = Utils.getChannelMsg(ctx);
        // TIME is 14 digits, from year through second, taken once when the object is built.
        TIME = DateUtil.millisToTimeStrByFormat(System.currentTimeMillis(),"yyyyMMddHHmmss");
        // UID, DID and TID identify the user and device and are kept out of the log
        Logger.i(TAG, TAG + ":" + "  DT:" + DT + " DV:"
                + DV + " CHANEL:" + CHANEL + " TIME:" + TIME);
    }
    /**
     * Refreshes the common fields (user, device, version, channel, time) from the context before
     * an event is serialised.
     */
    public void set(Context ctx) {
        UID = SharedPerformanceManager.newInstance(ctx).getString("uid", "");
        DID = Utils.getIMEI(ctx);
        DV = Utils.getVersionName(ctx, false);
        TID = SharedPerformanceManager.newInstance(ctx).getString("TID", "");
        CHANEL = Utils.getChannelMsg(ctx);
        TIME = DateUtil.millisToTimeStrByFormat(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    /*
     * HiAnalyticsEntity保证数据正常，以单例来控制
     * */
    private static HiAnalyticsEntity hiAnalyticsEntity = null;
    /*
     * HiAnalyticsEntity保证数据正常，以单例来控制
     * */
    public static HiAnalyticsEntity getInstance(Context ctx) {
        // Built on the first call only. Later calls return the same object, so every field, TIME
        // included, keeps its first-call value.
        if (hiAnalyticsEntity == null) {
            hiAnalyticsEntity = new HiAnalyticsEntity(ctx.getApplicationContext());
        }
        return hiAnalyticsEntity;
    }
}
