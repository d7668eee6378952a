/*
 * Keeps the context and hands a new CategoryRunnable for it to BaseHttpManager.startThread on each
 * getData call.
 */
package com.jallevio.client.category.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

/**
 * 分类信息请求管理类
 */
public class CategoryManager {
    private Context mContext;

    public CategoryManager(Context context) {
        mContext = context;
    }

    /**
     * 获取数据
     */
    public void getData() {
        BaseHttpManager.startThread(new CategoryRunnable(mContext));
    }
}
