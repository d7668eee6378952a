/*
 * Keeps one lazily created instance and starts a LogisticsRunnable through BaseHttpManager for
 * each order-number query.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.logistics.manager.LogisticsRunnable;

/**
 * 物流信息管理类
 *
 */
public class LogisticsManager {

    private static LogisticsManager instance;

    private Context mContext;

    private LogisticsManager(Context context) { 
        mContext = context;
    }

    /**
     * 获得单例
     */
    public static LogisticsManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, reduced to its application context so the
            // static field holds no activity.
            instance = new LogisticsManager(context.getApplicationContext());
        }
        return instance;
    }

    public void queryLogisticsByOrderCode(String orderNo) {
        BaseHttpManager.startThread(new LogisticsRunnable(mContext, orderNo));
    }

}
