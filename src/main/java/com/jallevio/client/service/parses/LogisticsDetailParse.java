/*
 * Decodes the logistics-detail response into a LogisticsDetailEntity with one GsonUtils call. Any
 * decoding exception is logged and turned into null, so callers must treat null as failure.
 */
package com.jallevio.client.service.parses;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.service.Logger;
import com.jallevio.client.storage.entities.LogisticsDetailEntity;

/**
 * Logistics Details Document.
 */
public class LogisticsDetailParse extends AbstractParse {

    private static final String TAG = "LogisticsDetailParse";

    /**
     * {@link LogisticsDetailEntity} Logistics details API response.
     *
     * @param content API response data.
     * @return logistics detail entity.
     */
    public static LogisticsDetailEntity logisticsDetailParse(String content) {
        // The full response body is written to the debug log.
        Logger.d(TAG, "start parse logistics detail content = " + content);
        LogisticsDetailEntity logisticsDetailEntity;
        try {
            // No success flag is checked; whatever GsonUtils decodes is returned.
            logisticsDetailEntity = GsonUtils.fromJson(content, LogisticsDetailEntity.class);
        } catch (Exception e) {
            Logger.e(TAG, "logisticsDetailParse Exception" + e);
            logisticsDetailEntity = null;
        }
        Logger.d(TAG, "end parse logistics detail");
        return logisticsDetailEntity;
    }
}
