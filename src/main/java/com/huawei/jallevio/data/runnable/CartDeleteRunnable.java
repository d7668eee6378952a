/*
 * Deletes cart items by their main item IDs and receives the updated cart in the same response.
 * The ID list goes out as a JSON-body POST with the common parameters and cookies, and the reply
 * is parsed by ShopCartUtils.parseCartResponse. A returned CartInfo is organized, then merged with
 * any extended-warranty/accident data and discount data passed to the constructor. It then has
 * needRequestOthers cleared and is posted on EventBus. When no CartInfo comes back, a
 * CartShowLoadingEvent(false) is posted instead.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartRespEntity;
import com.huawei.jallevio.data.bean.CartShowLoadingEvent;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.ShopCartUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Cart 购物车删除请求
 */
@NBSInstrumented
public class CartDeleteRunnable extends BaseRunnable {
    /**
     * Same context as the base field; passed to parseCartResponse.
     */
    private Context mContext;
    private static final String TAG = "CartDeleteRunnable";
    private ExtendResEntity mExtendAndAccidentData;//延保和意外数据
    List<String> mainItemIdList;//要删除的商品列表
    private QueryPreferentialResp mQueryPreferentialResp;//保存购物车商品优惠信息

    public CartDeleteRunnable(Context context, List<String> mainItemIdList,
        ExtendResEntity accidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, URLConstants.MCP_URL + "mcp/v1/deleteCartItemAndReturn");
        this.mContext = context;
        this.mainItemIdList = mainItemIdList;
        this.mExtendAndAccidentData = accidentData;
        this.mQueryPreferentialResp = queryPreferentialResp;
    }

    @Override
    public void getData() {
        CartInfo cartInfo = getHttpData();

        if (cartInfo != null) {
            // Runs first, so the extend/accident and discount merges below work on the organized
            // cart.
            ShopCartUtils.organizeItems(cartInfo);
            if (mExtendAndAccidentData != null) {
                // Only when extend/accident data was supplied; otherwise the cart is posted
                // without this merge.
                ShopCartUtils.checkHasExtendAccident(mExtendAndAccidentData.getExtendList(), cartInfo);
            }
            if (mQueryPreferentialResp != null) {
                //设置购物车优惠信息
                ShopCartUtils.setPreferentList(mQueryPreferentialResp, cartInfo);
            }
            // Cleared on the cart about to be posted, after the merges from constructor data are
            // done.
            cartInfo.setNeedRequestOthers(false);
            EventBus.getDefault().post(cartInfo);
        } else {
            Logger.i(TAG, "删除失败");
            // Lets subscribers leave the loading state when the delete gives no cart.
            EventBus.getDefault().post(new CartShowLoadingEvent(false));
        }

    }

    private CartInfo getHttpData() {
        CartInfo cartInfo = null;
        String model = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        // This POST passes no cookie callback; cookies are attached in getRequestParams instead.
        String postData = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, model);

        Logger.i(TAG, "删除CartInfo_result=" + postData);

        CartRespEntity cartRespEntity = ShopCartUtils.parseCartResponse(postData, gson, mContext);
        // getCartInfo may yield null, which getData treats as a failed delete.
        cartInfo = cartRespEntity.getCartInfo();

        return cartInfo;
    }

    private RequestParams getRequestParams() {

        // The ID list becomes a JSON array string, for example ["a","b"], sent as the mainItemIds
        // parameter.
        String json = gson.toJson(mainItemIdList);
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        // 设置通用头部
        Utils.addRequestParams(params);
        params.addParameter("mainItemIds", json);

        // Cookies are added last, after the common parameters and the ID list.
        Utils.initCookies(context, params);
        return params;
    }
}
