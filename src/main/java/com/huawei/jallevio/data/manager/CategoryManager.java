package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import com.huawei.jallevio.data.runnable.CategoryRecommendRunnable;
import unnamed.CategoryDataTask;
import unnamed.CollectionDateUtils;

/**
 * Not a singleton. It keeps whatever context it is given, not the application context.
 */
public class CategoryManager {
    private Context mContext;

    public CategoryManager(Context context) {
        this.mContext = context;
    }

    public void getCategoryRecommend() {
        BaseHttpManager.startThread(new CategoryRecommendRunnable(this.mContext));
    }

    public void getData() {
        // The date is read when getData is called, not when the manager is created.
        BaseHttpManager.startThread(new CategoryDataTask(this.mContext, CollectionDateUtils.getDate(this.mContext)));
    }
}
