/*
 * Sends a new quantity for a cart item by POST and passes the returned cart, with the
 * extend/accident and preferential data given to the constructor, to ShopCartUtils.dealReturnData.
 * Each instance copies the global ShopCartDataConstans.requestId at construction and sends it. A
 * reply whose id is lower than the global value at arrival time is dropped, so an older quantity
 * change cannot overwrite a newer one. A reply without a cart posts CartShowLoadingEvent(false)
 * instead, and a null result does nothing.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.CartRespEntity;
import com.huawei.jallevio.data.bean.CartShowLoadingEvent;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.huawei.jallevio.data.constant.ShopCartDataConstans;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.ShopCartUtils;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 处理ShopCart接口
 */
public class PutQtyAndReturnRunnable extends BaseRunnable {
    private static final String TAG = "PutQtyAndReturnRunnable";

    private int qty;

    private int requestId;

    private CartItemInfo mCartItem;

    private ExtendResEntity mExtendAndAccidentData;

    private QueryPreferentialResp mQueryPreferentialResp;

    private Context mContext;

    /**
     * Constructor
     * 
     * @param cartItem cartItem
     * @param qty qty
     * @param extendAndAccidentData extendAndAccidentData
     * @param queryPreferentialResp queryPreferentialResp
     */
    public PutQtyAndReturnRunnable(Context context, CartItemInfo cartItem, int qty,
            ExtendResEntity extendAndAccidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, URLConstants.MCP_URL + "mcp/v1/putQtyAndReturn");
        mCartItem = cartItem;
        this.qty = qty;
        mExtendAndAccidentData = extendAndAccidentData;
        mQueryPreferentialResp = queryPreferentialResp;
        // A snapshot taken here, not at send time, so the id identifies this request as of
        // construction.
        requestId = ShopCartDataConstans.requestId;
        Logger.i(TAG, "请求的requestId " + requestId + " qty " + qty);
        mContext = context;
    }

    @Override
    public void getData() {
        CartRespEntity result = getHttpData();
        if (null != result) {
            Logger.i(TAG, "返回的requestid" + result.getRequestId());
            // Compares the id echoed by the server with the current global value. For example, if
            // requests 5 and 6 were issued and reply 5 arrives after the global value became 6,
            // then 6 > 5 and reply 5 is discarded. Equal ids pass.
            if (ShopCartDataConstans.requestId > result.getRequestId()) {
                Logger.i(TAG, "return 返回的requestid" + result.getRequestId());
                // A stale reply posts no event, which leaves the loading state to the newer reply.
                return;
            }
            CartInfo cartInfo = result.getCartInfo();
            if (null != cartInfo) {
                ShopCartUtils.dealReturnData(cartInfo, mExtendAndAccidentData, mQueryPreferentialResp);
            }
            else {
                // With no cart to apply, this still posts a loading event with false, so
                // subscribers can end the loading state.
                EventBus.getDefault().post(new CartShowLoadingEvent(false));
            }
        }
    }

    private CartRespEntity getHttpData() {
        String clzName = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        String result = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, clzName);
        Logger.i(TAG, "更新数量CartInfo_result=" + result);
        // Parsing is delegated to ShopCartUtils.parseCartResponse; a null return makes getData do
        // nothing.
        return ShopCartUtils.parseCartResponse(result, gson, mContext);
    }

    private RequestParams getRequestParams() {
        RequestParams reqParams = new RequestParams(url);
        // The parameters added below are sent as a JSON body rather than as form fields.
        reqParams.setAsJsonContent(true);
        Utils.addRequestParams(reqParams);
        reqParams.addParameter("mainItemId", mCartItem.getItemId());
        reqParams.addParameter("qty", qty);
        reqParams.addParameter("requestId", requestId);
        Utils.initCookies(context, reqParams);
        return reqParams;
    }
}
