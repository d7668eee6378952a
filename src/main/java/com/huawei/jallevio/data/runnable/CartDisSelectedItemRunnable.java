/*
 * Deselects several cart items in one POST. The request carries the item IDs and a requestId
 * copied from the shared ShopCartDataConstans.requestId when the runnable is built. When the reply
 * arrives, its requestId is compared with the current shared value, and a response older than the
 * latest request is dropped without an event. An accepted CartInfo that is not in an exception
 * state gets its error code reset to 0, is organized, is merged with any extend/accident and
 * discount data, has needRequestOthers cleared and is posted. An accepted reply with no CartInfo,
 * or one in an exception state, posts CartShowLoadingEvent(false). A null response posts nothing
 * at all.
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
import com.huawei.jallevio.data.constant.ShopCartDataConstans;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.ShopCartUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Cart 购物车取消选中请求，单次请求可取消选中多个商品
 */
@NBSInstrumented
public class CartDisSelectedItemRunnable extends BaseRunnable {

    private static final String TAG = "CartDisSelectedItemRunnable";
    List<String> mainItemIdList;
    private ExtendResEntity mAndAccidentData;//延保和意外数据
    private QueryPreferentialResp mPreferentialResp;//保存购物车商品优惠信息
    /**
     * Copied from the shared counter in the constructor and sent with the request.
     */
    private int requestId = 0;
    private Context mContext;

    public CartDisSelectedItemRunnable(Context context, List<String> mainItemIds,
                                       ExtendResEntity accidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, URLConstants.MCP_URL + "mcp/v1/disselectCartItem");
        this.mainItemIdList = mainItemIds;
        this.mAndAccidentData = accidentData;
        this.mPreferentialResp = queryPreferentialResp;
        // Snapshot taken at construction, so the ID sent is the one current then, even if run()
        // executes later.
        requestId = ShopCartDataConstans.requestId;
        Logger.i(TAG, "请求的requestId" + requestId);
        mContext = context;
    }

    @Override
    public void getData() {
        CartRespEntity cartRespEntity = getHttpData();
        // A null response posts no event, not even the loading event.
        if (cartRespEntity != null) {
            Logger.i(TAG, "返回的requestid" + cartRespEntity.getRequestId());
            // 已有更新的请求发出时丢弃过期的响应
            if (ShopCartDataConstans.requestId > cartRespEntity.getRequestId()) {
                Logger.i(TAG, "return 返回的requestid" + cartRespEntity.getRequestId());
            } else {
                CartInfo cartInfo = cartRespEntity.getCartInfo();
                // A missing or exception-state cart ends the loading state instead of updating the
                // cart.
                if (cartInfo != null && !cartInfo.isExceptionState()) {
                    // Resets the error code to 0 before organizing, so the posted cart carries
                    // code 0.
                    cartInfo.resetErrorCode(0);

                    ShopCartUtils.organizeItems(cartInfo);
                    if (mAndAccidentData != null) {
                        ShopCartUtils.checkHasExtendAccident(mAndAccidentData.getExtendList(), cartInfo);
                    }
                    if (mPreferentialResp != null) {
                        ShopCartUtils.setPreferentList(mPreferentialResp, cartInfo);
                    }
                    cartInfo.setNeedRequestOthers(false);
                    EventBus.getDefault().post(cartInfo);
                } else {
                    EventBus.getDefault().post(new CartShowLoadingEvent(false));
                }
            }
        }
    }

    private CartRespEntity getHttpData() {
        CartRespEntity cartRespEntity = null;
        String model = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);

        String postData = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, model);

        Logger.i(TAG, "CartInfo_result=" + postData);
        // The parsed entity is returned whole so getData can read both its requestId and its
        // CartInfo.
        cartRespEntity = ShopCartUtils.parseCartResponse(postData, gson, mContext);
        return cartRespEntity;
    }

    private RequestParams getRequestParams() {

        // The ID list becomes a JSON array string sent as mainItemIds.
        String json = gson.toJson(mainItemIdList);

        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        // 设置通用头部
        Utils.addRequestParams(params);
        params.addParameter("mainItemIds", json);
        // Sends the snapshot ID that getData later compares against the shared counter.
        params.addParameter("requestId", requestId);

        Utils.initCookies(context, params);
        return params;
    }
}
