package com.jallevio.client.logistics.manager;

import com.huawei.jallevio.data.bean.LogisticsDetailEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;

/**
 * Parses the logistics detail JSON that is handed to LogisticsActivity in its intent. Text that
 * will not parse gives null.
 */
public class LogisticsDetailParse {

    public static LogisticsDetailEntity logisticsDetailParse(String content) {
        return GsonUtils.fromJson(content, LogisticsDetailEntity.class);
    }
}
