package com.huawei.jallevio.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.SeckillInfoEventEntity;
import com.huawei.jallevio.data.runnable.AddressByIpRunnable;
import com.huawei.jallevio.data.runnable.ChannelRunnable;
import com.huawei.jallevio.data.runnable.IndexInfoRunnable;
import com.huawei.jallevio.data.runnable.SeckillInfoRunnable;
import com.huawei.jallevio.data.runnable.TargetMarketRunnable;
import com.huawei.jallevio.data.runnable2.QueryNewTagPhotoRunnable;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.home.entities.TargetMarket;
import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.jallevio.data.requests.home.QueryPullRefreshAnimationInfo;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.huawei.jallevio.data.runnable.SeckillTimeRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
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

    private static final String HOME_DISPLAY_POSITION = "1";

    private RequestCallback callback;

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
     * The channel pages' manager: it asks with the page's context.
     */
    public HomeManager() {
    }

    /**
     * The home tab's manager: the tab gets its targeted ad through callback.
     */
    public HomeManager(Context context, RequestCallback callback) {
        this(context);
        this.callback = callback;
    }

    /**
     * 首页信息与限时抢购; a part that the tab already holds from its cache is not asked again.
     * The answers are posted on the EventBus, the targeted ad goes to the callback.
     */
    public void getData(boolean hasGridData, boolean hasSeckillData) {
        if (!hasGridData) {
            BaseHttpManager.startThread(new IndexInfoRunnable(context, false));
        }
        if (!hasSeckillData) {
            BaseHttpManager.startThread(new SeckillInfoRunnable(context, false));
        }
        BaseHttpManager.startThread(new TargetMarketRunnable(context, HOME_DISPLAY_POSITION));
    }

    /**
     * 频道页: the channel's floors and its targeted ad, both posted on the EventBus.
     */
    public void getDataChannel(Context context, String displayPosition, int subChannel) {
        BaseHttpManager.startThread(new ChannelRunnable(context, subChannel, BaseUtils.isNetworkAvailable(context)));
        BaseHttpManager.startThread(new TargetMarketRunnable(context, displayPosition));
    }

    /**
     * 商品标签图片; region tells the tab's region floors from its hot-sell and hand-pick products.
     */
    public void getTagPhoto(List<Long> productIds, boolean region) {
        QueryNewTagPhotoRunnable runnable = new QueryNewTagPhotoRunnable(context, productIds, 0, false, false, false);
        runnable.region = region;
        BaseHttpManager.startThread(runnable);
    }

    /**
     * 根据IP获取用户地址; the answer is posted on the EventBus.
     */
    public void getUserAddrByIp() {
        BaseHttpManager.startThread(new AddressByIpRunnable(context, 1));
    }

    /**
     * The home tab's targeted ad goes to its callback; other pages' ads are theirs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetMarket targetMarket) {
        if (callback != null && HOME_DISPLAY_POSITION.equals(targetMarket.getDisplayPosition())) {
            callback.onSuccess(targetMarket);
        }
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
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("darkJson", "");
        } else {
            // The configured path is relative and is prefixed with the server URL before it is
            // requested.
            saveJson(EnvConstants.getBaseUrl() + darkJson, "darkJson");
        }

        if (TextUtils.isEmpty(lightJson)) {
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("lightJson", "");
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

                SharedPerformanceManager.getDefaultInstance().putEncryptedString(key, animationInfo.toString());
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
