/*
 * Base class for background data jobs. The constructor stores the context and request URL and
 * prepares three helpers: a database manager taken from the application singleton, a
 * SharedPerformanceManager for that context, and a Gson instance. run() only calls the subclass's
 * getData(), so the work happens on whatever thread executes this Runnable.
 */
package com.jallevio.client.common.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.utils.SharedPerformanceManager;

import org.xutils.DbManager;

/**
 * 子线程基类
 */
public abstract class BaseRunnable<T> implements Runnable {
    /**
     * url
     */
    public String url;
    /**
     * context
     */
    public Context context;
    /**
     * 本地数据库管理器
     */
    public DbManager dbManager;
    /**
     * 本地数据存储管理器
     */
    public SharedPerformanceManager spManager;
    /**
     * gson实例
     */
    public Gson gson;

    /**
     * 构造方法
     */
    public BaseRunnable(Context context, String url) {
        this.context = context;
        this.url = url;
        // 获取dbmanager
        dbManager = JallevioApplication.getInstance().getDbManager();
        spManager = SharedPerformanceManager.newInstance(context);
        gson = new Gson();
    }

    /**
     * 获取数据的方法
     */
    public abstract void getData();

    @Override
    public void run() {
        getData();
    }

}
