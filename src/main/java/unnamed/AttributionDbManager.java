/*
 * Keeps per-product ad attribution records (product id, adsRefId, operation time) in
 * DataBaseManager and reports which adsRefId is still valid. saveAttribution upserts by product id
 * and stamps the current time. getAdsRefIdMap, through isExpired, treats a record as valid while
 * its age in milliseconds is at most effectiveTime. deleteOverdueAttributions passes the database
 * the cutoff, now minus effectiveTime. The single instance is created lazily.
 */
package unnamed;

import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.bean.AttributionDBEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttributionDbManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile AttributionDbManager instance;
    public final DataBaseManager dataBaseManager;

    public AttributionDbManager() {
        dataBaseManager = DataBaseManager.getInstance();
    }

    public static AttributionDbManager getInstance() {
        if (instance == null) {
            synchronized (AttributionDbManager.class) {
                if (instance == null) {
                    instance = new AttributionDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delete overdue attribution data。
     */
    public void deleteOverdueAttributions(long effectiveTime) {
        // For example, effectiveTime 3_600_000 ms gives a cutoff one hour before now.
        long validTime = System.currentTimeMillis() - effectiveTime;
        dataBaseManager.deleteOverdueAttributionData(validTime);
    }

    /**
     * get product adsRefId data.
     */
    public Map<String, String> getAdsRefIdMap(List<String> prdIds, long effectiveTime) {
        // Every requested id starts as '', so each gets a key even with no record or only an
        // expired one. Duplicate ids collapse into one key. If several records share a product id,
        // the last valid one in the list wins.
        Map<String, String> prdAdsRefIdMap = new HashMap<>();
        if (AppUtils2.isListEmpty(prdIds)) {
            return prdAdsRefIdMap;
        }
        for (String prdId : prdIds) {
            prdAdsRefIdMap.put(prdId, "");
        }
        List<AttributionDBEntity> attributionDBEntities = dataBaseManager.getAllAttributionList();
        if (AppUtils2.isListEmpty(attributionDBEntities)) {
            return prdAdsRefIdMap;
        }
        // get product adsRefId
        for (AttributionDBEntity entity : attributionDBEntities) {
            String prdId = entity.getPrdId();
            if (prdAdsRefIdMap.containsKey(prdId) && !isExpired(entity, effectiveTime)) {
                prdAdsRefIdMap.put(prdId, entity.getAdsRefId());
            }
        }
        return prdAdsRefIdMap;
    }

    /**
     * Is the attribution data overdue
     */
    public final boolean isExpired(AttributionDBEntity entity, long effectiveTime) {
        long time = entity.getOptTime();
        long currentTime = System.currentTimeMillis();
        long outTime = currentTime - time;
        // Strict comparison, so a record exactly effectiveTime old is still valid. For example,
        // effectiveTime 86_400_000 with optTime two hours ago gives outTime 7_200_000, which is
        // not expired.
        return outTime > effectiveTime;
    }

    /**
     * Storage attribution data。
     */
    public void saveAttribution(AttributionDBEntity param) {
        if (param == null) {
            return;
        }
        // The lookup by product id decides insert versus update; the stored id is carried over so
        // the update targets the existing record.
        AttributionDBEntity target = dataBaseManager.getAttributionByPrdId(param.getPrdId());
        param.setOptTime(System.currentTimeMillis());
        if (target != null) {
            param.setId(target.getId());
            updateAttribution(param);
        } else {
            insertAttribution(param);
        }
    }

    public final void insertAttribution(AttributionDBEntity data) {
        LogManager.getInstance().logD("AttributionDBManager", "saveData");
        dataBaseManager.insertAttributionData(data);
    }

    public final void updateAttribution(AttributionDBEntity data) {
        LogManager.getInstance().logD("AttributionDBManager", "updateData");
        dataBaseManager.updateAttributionData(data);
    }
}
