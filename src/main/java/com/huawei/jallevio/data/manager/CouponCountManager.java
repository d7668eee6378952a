/*
 * Keeps a local xUtils table of coupon and shop records, each tied to a uid and stamped with a
 * save time, to tell whether a popup was shown recently. savedbdata is the write path: it purges
 * rows older than seven days, then refreshes the timestamp of a row with the same batchCode and
 * uid or saves a new one. sevenDaysCouponPopup and oneDayShopPopup read the current uid from
 * preferences and look for a record inside their window, while getCouponList returns a user's
 * records from the last day. Every DbException is caught and logged, so a database failure shows
 * up as an empty or false result or a skipped write.
 */
package com.huawei.jallevio.data.manager;

import com.huawei.jallevio.data.bean.CouponCountDBEntity;
import com.huawei.jallevio.data.utils.DataBaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import unnamed.AppGlobals;
import unnamed.CommonUtils2;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * 优惠券计数service类
 */
public class CouponCountManager {

    private static final String TAG = "CouponCointRunnable";

    // xutils 框架
    private DbManager dbManager;

    /**
     * Both helpers come from AppGlobals, so the manager needs no caller context.
     */
    public CouponCountManager() {
        dbManager = DataBaseManager.getInstance(AppGlobals.getApplication());
        sharedPrefs = SharedPerformanceManager.getInstance(AppGlobals.getApplication()); // prefs 配置表
    }

    /**
     * Seven days in milliseconds, 604,800,000, which still fits in int arithmetic before widening
     * to long.
     */
    private static final long SEVEN_DAY_TIME_MILLIS = 24 * 60 * 60 * 1000 * 7; // 时间戳，七天

    private static final long ONE_DAY_TIME_MILLIS = 24 * 60 * 60 * 1000; // 时间戳，一天

    /**
     * Field initializers run before the constructor body whatever their position, so this null is
     * set first and then replaced by the constructor.
     */
    private SharedPerformanceManager sharedPrefs = null;

    public interface CouponCountRunnableCallBack {
        /**
         * given condition is ok,let all interested client code do something.
         * @param what what is the action code
         * @return check is operator done correctly
         */
        int onSuccess(int what);
    }


    /**
     * Deletes each given row whose timeStamps lies more than seven days before now; a row saved
     * eight days ago has a gap above 604,800,000 ms and is removed. The first DbException ends the
     * loop and leaves later rows unchecked.
     */
    private void deleteInvalidData(List<CouponCountDBEntity> pageDatas) {
        try {
            long currentTimeStamp = System.currentTimeMillis();
            // 遍历查询当前用户下存有的所有优惠券信息
            for (int i = 0; i < pageDatas.size(); i++) {
                long timeGap = currentTimeStamp - pageDatas.get(i).getTimeStamps();
                // 当存储失效的优惠券时，删除失效优惠券信息
                if (timeGap > SEVEN_DAY_TIME_MILLIS) {
                    dbManager.delete(pageDatas.get(i));
                }
            }
        } catch (DbException e) {
            LogManager.Companion.error(TAG, "CouponCountManager#deleteInvalidData");
        }
    }

    /**
     * Keeps the first entity for each batchCode in list order and drops later ones, so entities of
     * different users that share a batchCode collapse to one.
     */
    private ArrayList<CouponCountDBEntity> duplicateRepeat(List<CouponCountDBEntity> pageDatas) {
        ArrayList<CouponCountDBEntity> couponEntityList = new ArrayList<CouponCountDBEntity>();
        Map<String, String> map = new HashMap<String, String>();
        for (CouponCountDBEntity info : pageDatas) {
            String couponId = info.getBatchCode();
            if (!map.containsKey(couponId)) {
                map.put(couponId, couponId);
                couponEntityList.add(info);
            }
        }
        return couponEntityList;
    }

    public static CouponCountManager getInstance() {
        return Holder.couponCountManager;
    }

    /**
     * Holder is initialized only when getInstance first reads it, and JVM class initialization
     * makes that creation happen exactly once.
     */
    public static class Holder {
        public static CouponCountManager couponCountManager = new CouponCountManager();
    }

    /**
     * 数据库替换或是更新优惠券信息
     * @param data 优惠券信息实体类bean
     */
    private void replaceData(CouponCountDBEntity data) {

        String batchId = data.getBatchCode();
        String uid = data.getUid();
        try {
            // Reads the whole table, all users included; when the table is empty, data is simply
            // saved.
            List<CouponCountDBEntity> pageDatas = dbManager.findAll(CouponCountDBEntity.class);
            if (CommonUtils2.isListEmpty(pageDatas)) {
                dbManager.save(data);
                return;
            }
            // 以batchId作为唯一值， 用于消除重复的数据项
            List<CouponCountDBEntity> pageDataList = duplicateRepeat(pageDatas);
            // 遍历当前用户下的所有优惠券
            for (int i = 0; i < pageDataList.size(); i++) {
                // 如果优惠券已有，则update；否则save以存入新观察到的优惠券信息
                if (pageDataList.get(i).getBatchCode().equals(batchId) && pageDataList.get(i).getUid().equals(uid)) {
                    // The update goes through a where clause, so every stored row with this
                    // batchCode and uid gets the current time, including duplicates dropped from
                    // pageDataList.
                    WhereBuilder whereBuilder = WhereBuilder.b();
                    whereBuilder.and("batchCode", "=", batchId);
                    whereBuilder.and("uid", "=", uid);
                    dbManager.update(CouponCountDBEntity.class, whereBuilder,
                        new KeyValue("timeStamps", System.currentTimeMillis()));
                    return;
                }
            }
            // Unlike saveData, this save keeps whatever timeStamps the caller already set
            // on data.
            dbManager.save(data);
        } catch (DbException e) {
            LogManager.Companion.error(TAG, "CouponCountManager#replaceData");
        }
    }

    // 存入优惠券信息
    private void saveData(CouponCountDBEntity data) {
        try {
            data.setTimeStamps(System.currentTimeMillis());
            dbManager.save(data);
        } catch (DbException e) {
            LogManager.Companion.error(TAG, "saveData DbException");
        }
    }

    /**
     * Returns rows of uid whose timeStamps is at most 86,400,000 ms before currentTimeStamp,
     * deduplicated by batchCode. A row from 25 hours earlier is skipped, while one from exactly 24
     * hours earlier is kept. A DbException yields an empty list.
     */
    public List<CouponCountDBEntity> getCouponList(String uid, long currentTimeStamp) {
        List<CouponCountDBEntity> couponDatas = new ArrayList<CouponCountDBEntity>();
        long timeGap = -1;
        try {
            List<CouponCountDBEntity> pageDatas = dbManager.findAll(CouponCountDBEntity.class);
            if (CommonUtils2.isListEmpty(pageDatas)) {
                pageDatas = new ArrayList<CouponCountDBEntity>();
            }
            // 遍历查询当前用户下存有的所有优惠券信息
            for (CouponCountDBEntity couponCountDBEntity : pageDatas) {
                if (!couponCountDBEntity.getUid().equals(uid)) {
                    continue;
                }
                timeGap = currentTimeStamp - couponCountDBEntity.getTimeStamps();
                if (timeGap > ONE_DAY_TIME_MILLIS) {
                    continue;
                }
                couponDatas.add(couponCountDBEntity);
            }
        } catch (DbException e) {
            LogManager.Companion.error(TAG, "getCouponList DbException");
        }
        // 排重复
        return duplicateRepeat(couponDatas);
    }

    /**
     * 是否为一天内弹过窗口的商品
     */
    public boolean oneDayShopPopup(String shopCode) {
        // The uid comes from preferences and falls back to an empty string, so without a stored
        // uid only rows saved with an empty uid match.
        String uid = sharedPrefs.getEncryptString("uid", "");
        List<CouponCountDBEntity> pageDatas = new ArrayList<CouponCountDBEntity>();
        try {
            pageDatas =
                dbManager.selector(CouponCountDBEntity.class).where("uid", "=", uid).and("shopCode", "=", shopCode).findAll();
        } catch (DbException e) {
            LogManager.Companion.error(TAG, "CouponCountManager#sevenDaysCouponPopup");
        }

        // A failed or null query leaves an empty list, so the method answers false.
        if (CommonUtils2.isListEmpty(pageDatas)) {
            pageDatas = new ArrayList<CouponCountDBEntity>();
        }

        for (CouponCountDBEntity info : pageDatas) {
            long nowTimeStamps = System.currentTimeMillis();
            long savedTimeStamps = info.getTimeStamps();

            // The window is inclusive: a row exactly 86,400,000 ms old still counts as shown
            // within one day.
            if ((nowTimeStamps - savedTimeStamps) <= ONE_DAY_TIME_MILLIS) {
                return true;
            }
        }
        return false;
    }

    /**
     * 存放优惠券信息到本地
     * @param data 包含优惠券信息的实体类bean
     */
    public void savedbdata(CouponCountDBEntity data) {
        // A null entity is ignored without touching the table.
        if (data == null) {
            return;
        }
        try {
            List<CouponCountDBEntity> pageDatas = dbManager.findAll(CouponCountDBEntity.class);
            if (CommonUtils2.isListEmpty(pageDatas)) {
                pageDatas = new ArrayList<CouponCountDBEntity>();
            }
            // This holds exactly when the table had no rows; saveData then stores data stamped
            // with the current time.
            if (CommonUtils2.isListEmpty(pageDatas)) {
                saveData(data);
                return;
            }
            // Purging runs on the rows read above before replaceData reads the table again, so the
            // update-or-save step no longer sees rows older than seven days.
            deleteInvalidData(pageDatas);
            replaceData(data);
        } catch (DbException e) {
            LogManager.Companion.error(TAG, "savedbdata Dbexception");
        }
    }

    /**
     * 是否为七天内弹过窗口的优惠券
     */
    public boolean sevenDaysCouponPopup(String batchCode) {
        String uid = sharedPrefs.getEncryptString("uid", "");
        List<CouponCountDBEntity> pageDatas = new ArrayList<CouponCountDBEntity>();
        try {
            pageDatas =
                dbManager.selector(CouponCountDBEntity.class).where("uid", "=", uid).and("batchCode", "=", batchCode)
                    .findAll();
        } catch (DbException e) {
            LogManager.Companion.error(TAG, "CouponCountManager#sevenDaysCouponPopup");
        }

        if (CommonUtils2.isListEmpty(pageDatas)) {
            pageDatas = new ArrayList<CouponCountDBEntity>();
        }

        // Same check as oneDayShopPopup, but keyed by batchCode and using the inclusive seven-day
        // window.
        for (CouponCountDBEntity info : pageDatas) {
            long nowTimeStamps = System.currentTimeMillis();
            long savedTimeStamps = info.getTimeStamps();

            if ((nowTimeStamps - savedTimeStamps) <= SEVEN_DAY_TIME_MILLIS) {
                return true;
            }
        }
        return false;
    }
}
