/*
 * Keeps, per product id, an ad reference id and the time it was saved, through one lazily created
 * instance over the shared DataBaseManager. saveOrUpdate stamps the current time, then updates the
 * stored row for the same product id, reusing that row's id, or inserts a new row. queryAdsRefIds
 * reads every stored row and keeps only ids whose stamp is within the given age. deleteOverdue
 * passes a cutoff for old rows to the database. All times are milliseconds from
 * System.currentTimeMillis.
 */
package com.huawei.jallevio.data.attribution.db;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.bean.AttributionDBEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributionDBManager {

    private static final String TAG = "AttributionDBManager";

    /**
     * Volatile so that double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    public static volatile AttributionDBManager dbManager;

    public final DataBaseManager dataBaseManager;

    private AttributionDBManager() {
        dataBaseManager = DataBaseManager.getInstance();
    }

    /**
     * 获取 AttributionDBManager 单例
     * @return 单例
     */
    public static AttributionDBManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two racing threads from each creating one.
        if (dbManager == null) {
            synchronized (AttributionDBManager.class) {
                if (dbManager == null) {
                    dbManager = new AttributionDBManager();
                }
            }
        }
        return dbManager;
    }

    /**
     * overdueTime is an age in milliseconds, and the cutoff passed on is now minus that age: for
     * example, now 10,000,000 and age 3,600,000 give 6,400,000.
     */
    public void deleteOverdue(long overdueTime) {
        long curTime = System.currentTimeMillis();
        long time = curTime - overdueTime;
        dataBaseManager.deleteOverdueAttributionData(time);
    }

    /**
     * 查询在有效时间内的adsrefid
     * @param prOrderIds 商品id
     * @param overdueTime 超时时长
     * @return map
     */
    public Map<String, String> queryAdsRefIds(List<String> prOrderIds, long overdueTime) {
        // Every requested id is first mapped to "", so the result has a key for each requested id.
        // An id with no row, or with only expired rows, keeps "". Duplicate ids collapse into one
        // key.
        Map<String, String> map = new HashMap<>();
        if (Utils.isListEmpty(prOrderIds)) {
            return map;
        }
        for (String id : prOrderIds) {
            map.put(id, "");
        }
        // All stored rows are loaded and filtered in memory against the requested ids.
        List<AttributionDBEntity> lst = dataBaseManager.getAllAttributionList();
        if (Utils.isListEmpty(lst)) {
            return map;
        }
        for (AttributionDBEntity entity : lst) {
            String id = entity.getPrdId();
            if (map.containsKey(id)) {
                // If several rows share a product id, the last non-expired one in list order wins.
                if (!isExpired(entity, overdueTime)) {
                    map.put(id, entity.getAdsRefId());
                }
            }
        }
        return map;
    }

    /**
     * A row is expired only when strictly more than timeOut ms have passed since optTime: saved at
     * 1000 with timeOut 500, it is still valid at 1500 and expired at 1501.
     */
    public final boolean isExpired(AttributionDBEntity entity, long timeOut) {
        long time = entity.getOptTime();
        return System.currentTimeMillis() - time > timeOut;
    }

    /**
     * saveAttribution
     * @param entity entity
     */
    public void saveOrUpdate(AttributionDBEntity entity) {
        if (entity == null) {
            return;
        }
        // The lookup is by product id, so saving twice for one product leaves a single row whose
        // stamp is refreshed.
        AttributionDBEntity db = dataBaseManager.getAttributionByPrdId(entity.getPrdId());
        entity.setOptTime(System.currentTimeMillis());
        if (db != null) {
            // Copying the stored row's id onto the incoming entity makes the update carry the
            // existing row's id.
            entity.setId(db.getId());
            update(entity);
        } else {
            insert(entity);
        }
    }

    public final void insert(AttributionDBEntity entity) {
        LogMaker.Companion.debug(TAG, "saveData");
        dataBaseManager.insertAttributionData(entity);
    }

    public final void update(AttributionDBEntity entity) {
        LogMaker.Companion.debug(TAG, "updateData");
        dataBaseManager.updateAttributionData(entity);
    }
}
