/*
 * Unticks cart lines by main item id and republishes the updated cart. getData calls getHttpData,
 * which sends the ids as a JSON array in mainItemIds to the disselect endpoint with the stored
 * cookies. The reply is parsed through CartUtil.parserPostData. A usable CartInfo has its error
 * code reset and its sub-items classified, gets the caller's extend and preferential data, and is
 * posted on EventBus; otherwise only CartShowLoadingEvent(false) is posted.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartShowLoadingEvent;
import com.jallevio.client.cart.entities.ExtendResEntity;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.jallevio.client.common.constants.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消勾选商品
 *
 */
public class CartDisSelectedItemRunnable extends BaseRunnable {
    private static final String TAG = "CartDisSelectedItemRunnable";
    /**
     * 购物车子商品ID集合
     */
    List<String> mainItemIdList;
    /**
     * 积分信息
     */
    private QueryPreferentialResp mQueryPreferentialResp;
    /**
     * 查询扩展属性+事故
     */
    private ExtendResEntity mExtendAndAccidentData;

    /**
     * @param context                 Context
     * @param mainItemIdList          购物车子商品ID集合
     * @param extendAndAccidentData   查询扩展属性+事故
     * @param queryPreferentialResp   积分信息
     */
    public CartDisSelectedItemRunnable(//
                                       Context context, List<String> mainItemIdList, //
                                       ExtendResEntity extendAndAccidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, ApiUrls.CART_DISSELECT_URL);
        this.mainItemIdList = mainItemIdList;
        mExtendAndAccidentData = extendAndAccidentData;
        mQueryPreferentialResp = queryPreferentialResp;
    }

    private CartInfo getHttpData() {
        String traceId = Utils.getCallerClazzName(TAG);
        String httpUrl = getHttpUrl();
        String result = BaseHttpManager.synGet(//
                httpUrl, Utils.getCookies(context), String.class, traceId);
        LogMaker.debug(TAG, "取消勾选CartInfo_httpUrl=" + httpUrl);
        LogMaker.debug(TAG, "取消勾选CartInfo_result=" + result);
        // getData treats a null return from the parser as a failed request.
        return CartUtil.parserPostData(result, gson);
    }

    private String getHttpUrl() {
        Map<String, String> params = BaseUtils.getBaseParams();
        String mainItemIds = gson.toJson(mainItemIdList);
        params.put("mainItemIds", mainItemIds);
        return Utils.buildUrlWithParams(url, params);
    }

    /**
     * getData获取数据
     */
    @Override
    public void getData() {
        CartInfo cartInfo = getHttpData();
        // Unlike CartDeleteRunnable, a parsed cart that reports isExceptionState() is rejected the
        // same way as a null one.
        if (cartInfo == null || cartInfo.isExceptionState()) {
            CartShowLoadingEvent event = new CartShowLoadingEvent(false);
            EventBus.getDefault().post(event);
        } else {
            // Only a non-exception cart reaches this point; its error code is reset to 0 before it
            // is classified and posted.
            cartInfo.resetErrorCode(0);
            //综合处理
            CartUtil.classifySubItem(cartInfo);
            // Null extend or preferential data skips that step without failing the update.
            if (null != mExtendAndAccidentData) {
                // 检查扩展属性与事故
                CartUtil.checkHasExtendAccident(mExtendAndAccidentData.getExtendList(), cartInfo);
            }
            if (null != mQueryPreferentialResp) {
                CartUtil.setPreferentList(mQueryPreferentialResp, cartInfo);
            }
            // False, as in CartDeleteRunnable, because the extend and preferential data were
            // supplied by the caller and applied above.
            cartInfo.setNeedRequestOthers(false);
            //将结果发送给主线程
            EventBus.getDefault().post(cartInfo);
        }
    }
}
