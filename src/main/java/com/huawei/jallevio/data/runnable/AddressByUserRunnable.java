/*
 * Fetches the user's address list with a cookie-bearing GET and posts the outcome on the EventBus:
 * the list itself when it has entries, a GetAddrByIp event when the list is empty, and an Addr of
 * type 2 when the request fails or is unsuccessful.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.jallevio.data.bean.Addr;
import com.huawei.jallevio.data.bean.GetAddrByIp;
import com.huawei.jallevio.data.bean.UserAddressData;
import com.huawei.jallevio.data.bean.UserAddressList;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class AddressByUserRunnable extends BaseRunnable {
    /**
     * Unlike the other runnables, the tag is the full class name, taken at construction.
     */
    private String TAG = getClass().getName();

    public AddressByUserRunnable(Context context) {
        super(context, "https://mw.store.example/store/member/queryUserAddressList.json");
    }

    @Override
    public void getData() {
        UserAddressList userAddrList = getHttpdata();

        // Null covers both a failed request and malformed JSON.
        if (userAddrList == null || !userAddrList.isSuccess()) {
            EventBus.getDefault().post(new Addr(2));
        } else {
            UserAddressData addrData = userAddrList.getData();
            // A successful reply without addresses falls back to asking for an IP-based lookup
            // rather than reporting failure.
            if (addrData != null && !Utils.isListEmpty(addrData.getUserAddressList())) {
                EventBus.getDefault().post(userAddrList);
            } else {
                // 失败回调
                EventBus.getDefault().post(new GetAddrByIp(true));
            }
        }
    }

    /**
     * 解析用户地址
     *
     * @return
     */
    private UserAddressList getHttpdata() {
        String methodName = Utils.getCallerClazzName(TAG);
        // initCookies is called without request params and its result is used as the header map.
        String json = BaseHttpManager.synGet(url, Utils.initCookies(context, null), new SslParamsBuilder(), String.class, false, methodName);
        Logger.d(TAG, json);

        UserAddressList userAddrList = null;

        try {
            if (!TextUtils.isEmpty(json)) {
                userAddrList = gson.fromJson(json, UserAddressList.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }

        return userAddrList;
    }

}
