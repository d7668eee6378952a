/*
 * Fetches campaign information for the search page and posts the Campaign on EventBus only when it
 * parses and its errCode is 0. In any other case nothing is posted, so subscribers get no event
 * for failure or for a nonzero code.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.Campaign;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能说明：搜索页获取有效活动
 */
@NBSInstrumented
public class CampaignRunnable extends BaseRunnable {

    private static final String TAG = "CampaignRunnable";

    /**
     * 构造方法
     *
     * @param context
     *            上下文
     */
    public CampaignRunnable(Context context) {
        super(context, "https://mw.jallevio.com/activity/getActivityInfo.json");
    }

    @Override
    public void getData() {
        Campaign campagainEntity = getHttpData();

        // Null covers an empty body, a parse error and a nonzero errCode alike.
        if (campagainEntity != null) {
            EventBus.getDefault().post(campagainEntity);
        }

    }

    /**
     * 获取网络数据，仅在返回码为0时返回活动
     */
    private Campaign getHttpData() {
        String model = Utils.getCallerClazzName(TAG);
        String content = BaseHttpManager.synGet(url, String.class, model);

        Campaign campagainEntity = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                campagainEntity = gson.fromJson(content, Campaign.class);
                // A parsed response with errCode 1, for example, falls through to the final return
                // null and is discarded.
                if (campagainEntity != null && campagainEntity.getErrCode() == 0) {
                    return campagainEntity;
                }
            }

        } catch (JsonSyntaxException e) {
            // Logged only; the method then returns null.
            Logger.e(TAG, e.getMessage());
        }
        return null;

    }
}
