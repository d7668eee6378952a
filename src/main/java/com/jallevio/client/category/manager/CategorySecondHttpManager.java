/*
 * Starts the background runnables that serve the second-level category screen: attribute groups,
 * second-level products and sub-channel products. The two product requests first check network
 * availability. When offline they post a CategoryEventEntity with response code 2 at once and
 * start no thread. getAllRelAttr starts its runnable without this check.
 */
package com.jallevio.client.category.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.category.entities.CategoryEventEntity;
import com.jallevio.client.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取分类二级界面 数据的http管理类
 */
public class CategorySecondHttpManager {
    private Context mContext;
    public CategorySecondHttpManager(Context context) {
        this.mContext = context;
    }

    public void getAllRelAttr(ArrayMap<String, String> arguments) {
        BaseHttpManager.startThread(new AllRelAttrRunnable(mContext, arguments));

    }

    public void getSecondLevelPrd(ArrayMap<String, String> arguments) {
        if(!BaseUtils.isNetworkAvailable(mContext)){
            CategoryEventEntity event = new CategoryEventEntity();
            // Code 2 signals no network; the runnables themselves set 0 on success and 1 on
            // failure.
            event.setResponseCode(2);
            EventBus.getDefault().post(event);
        }else{
          BaseHttpManager.startThread(new SecondLevelPrdRunnable(mContext, arguments));
        }
    }

    public void getSubChannelVCPrd(ArrayMap<String, String> arguments) {
        if(!BaseUtils.isNetworkAvailable(mContext)){
            CategoryEventEntity event = new CategoryEventEntity();
            event.setResponseCode(2);
            EventBus.getDefault().post(event);
        }else{
            BaseHttpManager.startThread(new SubChannelVCPrdRunnable(mContext, arguments));
        }
    }
}
