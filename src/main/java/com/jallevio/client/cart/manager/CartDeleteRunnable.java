/*
 * Deletes cart lines by main item id and republishes the resulting cart. getData calls
 * getHttpData, which sends the ids as a JSON array to the delete endpoint with the stored cookies
 * and parses the body through CartUtil.parserPostData. A parsed CartInfo is enriched with the
 * caller's extend and preferential data and posted on EventBus. A null result posts
 * CartShowLoadingEvent(false) instead.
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

public class CartDeleteRunnable extends BaseRunnable {
    private static final String TAG = "CartDeleteRunnable";
    /**
     * Gson serializes this list into the mainItemIds parameter, so ids a and b travel as the JSON
     * text ["a","b"].
     */
    List<String> mainItemIdList;
    /**
     * This field and the next may be null; a null one makes getData skip that enrichment step.
     */
    private QueryPreferentialResp mQueryPreferentialResp;
    private ExtendResEntity mExtendAndAccidentData;

    /**
     * CartDeleteRunnable
     *
     * @param context                 ctx
     * @param mainItemIdList          mainid list
     * @param extendResEntity         extend info
     * @param queryPreferentialResp   jifen info
     */
    public CartDeleteRunnable(//
                              Context context, List<String> mainItemIdList, //
                              ExtendResEntity extendResEntity, QueryPreferentialResp queryPreferentialResp) {
        super(context, ApiUrls.CART_DELETE_URL);
        this.mainItemIdList = mainItemIdList;
        mExtendAndAccidentData = extendResEntity;
        this.mQueryPreferentialResp = queryPreferentialResp;
    }

    private CartInfo getHttpData() {
        String traceId = Utils.getCallerClazzName(TAG);
        // Cookies are read from Utils.getCookies(context) at request time, on each call.
        String result = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context), String.class, traceId);
        LogMaker.debug(TAG, "删除CartInfo_result=" + result);
        return CartUtil.parserPostData(result, gson);
    }

    private String getHttpUrl() {
        Map<String, String> params = BaseUtils.getBaseParams();
        String mainItemIds = gson.toJson(mainItemIdList);
        LogMaker.debug(TAG, "getHttpUrl mainItemIds" + mainItemIds);
        params.put("mainItemIds", mainItemIds);
        return Utils.buildUrlWithParams(url, params);
    }

    @Override
    public void getData() {
        CartInfo cartInfo = getHttpData();
        if (cartInfo != null) {
            //综合处理
            CartUtil.classifySubItem(cartInfo);
            if (null != this.mExtendAndAccidentData) {
                CartUtil.checkHasExtendAccident(mExtendAndAccidentData.getExtendList(), cartInfo);
            }
            if (null != mQueryPreferentialResp) {
                CartUtil.setPreferentList(mQueryPreferentialResp, cartInfo);
            }
            // Set to false here, whereas the full query in CartInfoRunnable sets true; the extend
            // and preferential data were already applied above from the caller's copies.
            cartInfo.setNeedRequestOthers(false);
            //将结果发送给主线程
            EventBus.getDefault().post(cartInfo);
        } else {
            // On failure only the loading event is posted, and no CartInfo reaches subscribers.
            LogMaker.debug(TAG, "删除失败");
            CartShowLoadingEvent event = new CartShowLoadingEvent(false);
            EventBus.getDefault().post(event);
        }
    }
}
