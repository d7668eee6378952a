package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import com.huawei.jallevio.data.runnable.CategoryRecommendRunnable;
import com.huawei.jallevio.data.runnable.CategoryRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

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
        // The network state is read when getData is called: offline, only the cached copy is read.
        BaseHttpManager.startThread(new CategoryRunnable(this.mContext, !BaseUtils.isNetworkAvailable(this.mContext)));
    }
}
