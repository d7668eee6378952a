package com.huawei.jallevio.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.SeckillInfoEventEntity;
import com.jallevio.client.framework.base.BaseHttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.jallevio.data.requests.home.QueryPullRefreshAnimationInfo;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.huawei.jallevio.data.runnable.SeckillTimeRunnable;
import unnamed.SharedPerformanceManager;
import com.jallevio.client.framework.constant.EnvConstants;

/**
 * HomeManager
 */
public class HomeManager {
    private static final String TAG = "HomeManager";
    /**
     * Context
     */
    public Context context;

    /**
     * HomeManager
     *
     * @param context context
     */
    public HomeManager(Context context) {
        this.context = context;
        // Registering in the constructor keeps this instance reachable from the event bus, so
        // every HomeManager must later have release() called on it.
        EventBus.getDefault().register(this);
    }

    /**
     * onEvent
     *
     * @param seckillInfoEventEntity seckillInfoEventEntity
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SeckillInfoEventEntity seckillInfoEventEntity) {
        LogManager.getInstance().logInfo(TAG, "onEvent SeckillInfoEventEntity");
        if (seckillInfoEventEntity == null) {
            return;
        }
        // A time task starts only when the event has no time entity yet; an event that already
        // carries one is left alone.
        if (seckillInfoEventEntity.obtainTimeEntity() == null) {
            BaseHttpManager.startThread(new SeckillTimeRunnable(context, seckillInfoEventEntity));
        }
    }

    /**
     * queryPullRefreshAnimationInfo
     */
    public void queryPullRefreshAnimationInfo() {
        // Dark and light variants are handled independently. An empty path overwrites that key
        // with an empty string rather than keeping the earlier value.
        final String darkJson = CommonUtils.getPullRefreshImagePath(true);
        final String lightJson = CommonUtils.getPullRefreshImagePath(false);
        if (TextUtils.isEmpty(darkJson)) {
            SharedPerformanceManager.getInstance().saveString("darkJson", "");
        } else {
            // The configured path is relative and is prefixed with the server URL before it is
            // requested.
            saveJson(EnvConstants.getBaseUrl() + darkJson, "darkJson");
        }

        if (TextUtils.isEmpty(lightJson)) {
            SharedPerformanceManager.getInstance().saveString("lightJson", "");
        } else {
            saveJson(EnvConstants.getBaseUrl() + lightJson, "lightJson");
        }
    }

    /**
     * Stores the response text under key only on success with a non-null body; a failure or null
     * body leaves any earlier value in place.
     */
    private void saveJson(final String url, final String key) {
        QueryPullRefreshAnimationInfo updateRequest = new QueryPullRefreshAnimationInfo(url);
        RequestSender.get(updateRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object animationInfo) {
                LogManager.getInstance().logInfo(TAG, "AnimationInfo success");
                if (animationInfo == null) {
                    LogManager.getInstance().logInfo(TAG, "AnimationInfo = null");
                    return;
                }

                SharedPerformanceManager.getInstance().saveString(key, animationInfo.toString());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogManager.getInstance().logInfo(TAG, "queryPullRefreshAnimationInfo onFail");
            }
        });
    }

    /**
     * unregister from the event bus
     */
    public void release() {
        // Undoes the registration made in the constructor.
        EventBus.getDefault().unregister(this);
    }
}
