/*
 * Process-wide singleton that starts background requests for second-level category data. Each
 * public method wraps its arguments in a runnable and hands it to BaseHttpManager.startThread. The
 * two product queries check connectivity first; when offline they post a CategoryEventEntity with
 * response code 2 on the default EventBus instead of starting a thread. The other two methods
 * start their runnables without any connectivity check.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import android.support.v4.util.ArrayMap;

import com.huawei.jallevio.data.bean.CategoryEventEntity;
import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.List;

import com.huawei.jallevio.data.runnable.AllRelAttrRunnable;
import com.huawei.jallevio.data.runnable.SecondLevelPrdRunnable;
import com.huawei.jallevio.data.runnable.SubChannelVCPrdRunnable;
import com.huawei.jallevio.data.runnable2.QueryNewTagPhotoRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;

public class CategorySecondHttpManager {

    private Context mContext;
    /**
     * Created on the first getInstance call and then reused, so any context passed on later calls
     * is ignored.
     */
    private static CategorySecondHttpManager instance;

    private CategorySecondHttpManager(Context context) {
        this.mContext = context;
    }

    public static CategorySecondHttpManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context rather than the caller's stops the singleton from
            // holding on to an activity.
            instance = new CategorySecondHttpManager(context.getApplicationContext());
        }
        return instance;
    }

    public void getSecondLevelPrd(ArrayMap<String, String> params) {
        if (!BaseUtils.isNetworkConnected(mContext)) {
            CategoryEventEntity categoryEventEntity = new CategoryEventEntity();
            // Code 2 is what this class posts when the device reports no network connection, so
            // subscribers get an event instead of silence.
            categoryEventEntity.setResponseCode(2);
            EventBus.getDefault().post(categoryEventEntity);
        } else {
            BaseHttpManager.startThread(new SecondLevelPrdRunnable(mContext, params));
        }
    }

    public void getSubChannelVCPrd(ArrayMap<String, String> params) {
        if (!BaseUtils.isNetworkConnected(mContext)) {
            CategoryEventEntity categoryEventEntity = new CategoryEventEntity();
            categoryEventEntity.setResponseCode(2);
            EventBus.getDefault().post(categoryEventEntity);
        } else {
            BaseHttpManager.startThread(new SubChannelVCPrdRunnable(mContext, params));
        }
    }

    public void getAllRelAttr(ArrayMap<String, String> params) {
        BaseHttpManager.startThread(new AllRelAttrRunnable(mContext, params));
    }

    public void queryNewTagPhoto(List<Long> categoryIds, int tag, boolean isFull) {
        // The two false flags are fixed here; only the category ids, tag and isFull come from the
        // caller.
        BaseHttpManager.startThread(new QueryNewTagPhotoRunnable(mContext, categoryIds, tag, false, false, isFull));
    }
}
