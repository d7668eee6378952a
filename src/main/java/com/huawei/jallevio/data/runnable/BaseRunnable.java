/*
 * Common base for the data runnables. The constructor stores the context and URL and creates a
 * database manager, a preferences manager and a Gson instance. run() only delegates to getData, so
 * each subclass does its request, parsing and event posting on whichever thread executes it.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.jallevio.data.utils.DataBaseManager;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;

import org.xutils.DbManager;

public abstract class BaseRunnable implements Runnable {
    public DbManager dbManager;

    /**
     * 上下文
     */
    public Context context;
    /**
     * 请求的接口地址
     */
    public String url;
    /**
     * SharedPreferences管理类
     */
    public SharedPerformanceManager spManager;

    /**
     * Json解析
     */
    public Gson gson;

    public BaseRunnable(Context context, String url) {
        this.context = context;
        this.url = url;
        this.dbManager = DataBaseManager.getInstance(context);
        this.spManager = SharedPerformanceManager.newInstance(context);
        // Each runnable gets its own Gson instance.
        this.gson = new Gson();
    }

    @Override
    public void run() {
        getData();
    }

    /**
     * 业务逻辑
     */
    public abstract void getData();
}
