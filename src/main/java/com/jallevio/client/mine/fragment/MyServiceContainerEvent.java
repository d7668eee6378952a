package com.jallevio.client.mine.fragment;

import android.content.Context;
import android.view.View;

import com.jallevio.client.common.entities.HideViewMsg;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.mine.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user centre's block that holds the "my service" menus and the new-user gift ad: the sections
 * say through HideViewMsg when they show or hide, and the block is hidden while both are.
 */
public class MyServiceContainerEvent extends UserCenterLogicEvent {
    private final Context mContext;

    private View container;

    private boolean serviceShown = true;

    private boolean giftShown;

    public MyServiceContainerEvent(Context context) {
        mContext = context;
    }

    public void initView(View view) {
        container = view.findViewById(R.id.my_service_container);
        configChange();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideViewMsg msg) {
        switch (msg.getWhat()) {
            case HideViewMsg.WHAT_GONE_MY_SERVICE:
                serviceShown = false;
                break;
            case HideViewMsg.WHAT_SHOW_MY_SERVICE:
                serviceShown = true;
                break;
            case HideViewMsg.WHAT_GONE_GIFT:
                giftShown = false;
                break;
            case HideViewMsg.WHAT_SHOW_GIFT:
                giftShown = true;
                break;
            default:
                return;
        }
        container.setVisibility(serviceShown || giftShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Pads the block as the other sections are: 16dp on a pad, 12dp otherwise.
     */
    public void configChange() {
        int padding = UIUtils.dpToPx(mContext, BaseUtils.isPadDevice(mContext) ? 16f : 12f);
        container.setPadding(padding, container.getPaddingTop(), padding, container.getPaddingBottom());
    }

    @Override
    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
