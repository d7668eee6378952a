/*
 * Sends SDK report records by handing them to ReportInfoRunnable tasks on background threads,
 * splitting any list longer than 100 records into consecutive batches of at most 100. The keys
 * list is sliced with the same bounds, so it must be at least as long as the data list or subList
 * throws.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ReportInfo;
import com.huawei.jallevio.data.runnable.ReportInfoRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description SDK数据的上传管理类<br>
 */
public class ReportInfoManager {
    /**
     * 单例对象
     */
    private static ReportInfoManager mInstance;
    /**
     * 单个请求最大数目
     */
    private static final int REPORT_MAX_COUNT = 100;

    private ReportInfoManager() {

    }
    /**
     * 获取单例
     */
    public static ReportInfoManager getInstance() {
        if (mInstance == null) {
            mInstance = new ReportInfoManager();
        }

        return mInstance;
    }
    /**
     * 上报SDK接口
     */
    public void postReportInfo(Context context, List<ReportInfo> datas, ArrayList<String> keys) {
        /* 调用接口上报 */
        int total = datas.size();

        if (total > REPORT_MAX_COUNT) {
            /* 总共需要请求多少次 */
            int requestCount = total / REPORT_MAX_COUNT;
            if ((total % REPORT_MAX_COUNT > 0)) {
                requestCount += 1;
            }
            int start;
            int end;
            List<ReportInfo> temp;
            List<String> tempKeys;
            for (int i = 0; i < requestCount; i++) {
                /* 每次截取前面100个数据，后面补齐 */
                start = i * REPORT_MAX_COUNT;
                end = (i + 1) * REPORT_MAX_COUNT;
                if (end > total) {
                    end = total;
                }
                // subList returns views, not copies, so each batch still reads from the caller's
                // lists while its thread runs.
                temp = datas.subList(start, end);
                tempKeys = keys.subList(start, end);
                BaseHttpManager.startThread(new ReportInfoRunnable(context, temp, tempKeys));
            }
        } else {
            BaseHttpManager.startThread(new ReportInfoRunnable(context, datas, keys));
        }
    }
}
