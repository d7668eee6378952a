/*
 * Starts the home page's five data loaders and, when a flash-sale result arrives without server
 * time, starts one more request for it. The constructor registers with the default EventBus, so
 * release must be called when the owner is done, or the bus keeps this object and its context.
 */
package com.jallevio.client.home.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.home.entities.SeckillInfoEventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页管理类.
 *
 */
public class HomeManager {

    private static final String TAG = "HomeManager";

    Context context;

    public HomeManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * 获取网络数据：首页信息、热词、推广位、推荐有礼、限时抢购
     */
    public void getData() {
        BaseHttpManager.startThread(new IndexInfoRunnable(context));
        BaseHttpManager.startThread(new HotWordsRunnable(context));
        BaseHttpManager.startThread(new TargetMarketRunnable(context));
        BaseHttpManager.startThread(new ShareInfoRunnable(context));
        BaseHttpManager.startThread(new SeckillInfoRunnable(context));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SeckillInfoEventEntity seckillInfoEventEntity) {
        // SeckillTimeRunnable reposts the same entity with a time entity set, so this check stops
        // that second delivery from starting another request.
        if (seckillInfoEventEntity.obtainTimeEntity() == null) {
            BaseHttpManager.startThread(new SeckillTimeRunnable(context, seckillInfoEventEntity));
        }
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }

}
