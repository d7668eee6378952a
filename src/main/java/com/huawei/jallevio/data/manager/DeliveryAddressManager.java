package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import unnamed.AddressRequestTask;

public class DeliveryAddressManager {
    private static volatile DeliveryAddressManager instance;
    private Context mContext;

    private DeliveryAddressManager(Context context) {
        this.mContext = context;
    }

    /**
     * Double-checked lazy singleton: the volatile field makes the finished instance visible to
     * other threads. Only the first caller's application context is kept; contexts passed later
     * are ignored.
     */
    public static DeliveryAddressManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeliveryAddressManager.class) {
                if (instance == null) {
                    instance = new DeliveryAddressManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Hands the request to BaseHttpManager.startThread and returns at once with no result.
     */
    public void getAddress(String threeLevelId, String twoLevelId, String oneLevelId) {
        BaseHttpManager.startThread(new AddressRequestTask(mContext, threeLevelId, twoLevelId, oneLevelId));
    }
}
