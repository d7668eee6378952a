/*
 * Sends the ids of the cart lines the user selected, receives the whole refreshed cart, and
 * republishes it after reapplying data fetched earlier. getData parses the reply through
 * CartUtil.parserPostData and rebuilds the grouped and checked lists with
 * CartUtil.classifySubItem. When they exist, it copies in the service-product marks and the add-on
 * offers passed to the constructor. It then clears the need-request-others flag and posts the
 * CartInfo. A rejected reply posts CartShowLoadingEvent(false) instead.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartShowLoadingEvent;
import com.jallevio.client.cart.entities.ExtendResEntity;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.jallevio.client.common.constant.ApiUrls;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import java.util.Map;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartSelectedItemRunnable extends BaseRunnable {
    private static final String TAG = "CartSelectedItemRunnable";
    List<String> mainItemIdList;
    private QueryPreferentialResp mQueryPreferentialResp;
    private ExtendResEntity mExtendAndAccidentData;

    public CartSelectedItemRunnable(Context context, List<String> mainItemIdList, ExtendResEntity mExtendAndAccidentData, QueryPreferentialResp mQueryPreferentialResp) {
        super(context, ApiUrls.CART_SELECT_ITEM_URL);
        this.mainItemIdList = mainItemIdList;
        this.mExtendAndAccidentData = mExtendAndAccidentData;
        this.mQueryPreferentialResp = mQueryPreferentialResp;
    }

    private CartInfo getHttpData() {
        String logTag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(),
                Utils.getCookies(context), String.class, logTag);
        LogMaker.debug(TAG, "勾选CartInfo_result=" + result);
        // parserPostData does not return null. Failures come back as a CartInfo with an error code
        // set through resetErrorCode.
        return CartUtil.parserPostData(result, gson);
    }

    /**
     * http地址
     *
     * @return 地址
     */
    private String getHttpUrl() {
        Map<String, String> params = JallevioDataUtils
                .getCommonParams();
        params.put("mainItemIds", gson.toJson(mainItemIdList));
        return Utils.buildUrlWithParams(url,
                params);
    }

    /**
     * 后台请求购物车信息
     */
    @Override
    public void getData() {
        CartInfo data = getHttpData();
        // A cart in an exception state is not shown. Only the loading indicator is turned off, and
        // the earlier cart stays with the listeners.
        if (data == null || data.isExceptionState()) {
            EventBus.getDefault().post(new CartShowLoadingEvent(false));
            return;
        }
        // Sets error code 0 before posting, the same code parserPostData gives a successful reply
        // that is not in an exception state.
        data.resetErrorCode(0);
        CartUtil.classifySubItem(data);
        // The marks are reapplied because the CartInfo parsed from this reply is a new object
        // without the earlier results.
        if (mExtendAndAccidentData != null) { //如果该加载成功，设置参数
            CartUtil.checkHasExtendAccident(mExtendAndAccidentData.getExtendList(), data);
        }
        if (mQueryPreferentialResp != null) {//如果该加载成功，设置参数
            CartUtil.setPreferentList(mQueryPreferentialResp, data);
        }
        data.setNeedRequestOthers(false);//需要清除标志 表示拉取成功
        EventBus.getDefault().post(data);
    }
}
