package com.jallevio.client.mine.manager;

import android.content.Context;

import com.huawei.jallevio.data.bean.UserInfoResult;
import com.huawei.jallevio.data.bean.mine.QueryEepBindInfoResp;
import com.huawei.jallevio.data.bean.product.BaseEopResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.ArrayList;

import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.QueryReservationListBean;
import com.huawei.jallevio.data.requests.mine.BindEepInfoRequest;
import com.huawei.jallevio.data.requests.mine.QueryReservationListRequest;
import unnamed.EepBindInfoRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SingleSystemConfigRequest;
import unnamed.UserInfoRequest;

/**
 * 我的request
 *
 */
public class UserCenterManager {
    /**
     * Created lazily. Being volatile, together with the double check below, means other threads
     * only ever see a fully built instance.
     */
    private static volatile UserCenterManager instance = null;
    private Context context;

    private UserCenterManager(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the very first call is kept, and it lives as long as the process;
     * later calls ignore their argument. A null context falls back to the application instance.
     */
    public static UserCenterManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCenterManager.class) {
                if (instance == null) {
                    Context outSide = context;
                    if (context == null) {
                        outSide = JallevioFrameworkApplication.getInstance();
                    }
                    instance = new UserCenterManager(outSide);
                }
            }
        }
        return instance;
    }

    /**
     * 查询绑定Eep人员信息
     *
     * @param eepCallback 回调
     */
    public void queryEepBindInfo(RequestCallback<QueryEepBindInfoResp> eepCallback) {
        RequestSender.attachCallback(new EepBindInfoRequest(), eepCallback);
    }

    /**
     * 分页查询我的预约记录
     *
     * @param pageNo 页码，从1开始
     * @param pageSize 每页条数
     * @param callback 回调
     */
    public void queryReservationRecord(int pageNo, int pageSize, RequestCallback<QueryReservationListBean> callback) {
        JallevioDataManager.startRequest(new QueryReservationListRequest(pageNo, pageSize), callback);
    }

    /**
     * vmall查询用户信息
     *
     * @param callback 回调
     */
    public void queryUserInfo(RequestCallback<UserInfoResult> callback) {
        RequestSender.attachCallback(new UserInfoRequest(), callback);
    }

    /**
     * Always sends exactly two keys in the order key1, key2. Null arguments are added to the list
     * as they are.
     */
    public static void querySingleSystemConfigRequest(String key1, String key2, RequestCallback callback) {
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        ArrayList<String> keys = new ArrayList<String>();
        keys.add(key1);
        keys.add(key2);
        request.setKeys(keys);
        RequestSender.attachCallback(request, callback);

    }

    /**
     * 绑定
     *
     * @param callback 回调
     * @param value 绑定值
     */
    public void bindInfo(RequestCallback<BaseEopResponse> callback, String value) {
        BindEepInfoRequest bindInfoRequest = new BindEepInfoRequest();
        bindInfoRequest.setUniportalCode(value);
        // Sets the value before the request is handed over, so the value is in place when it is
        // sent.
        RequestSender.attachCallbackAndCancel(bindInfoRequest, callback);
    }
}
