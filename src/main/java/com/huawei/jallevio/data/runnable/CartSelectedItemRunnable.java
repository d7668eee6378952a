/*
 * Sends the selected cart items to the server and, if the reply is not stale, rebuilds the cart
 * and posts it on the EventBus. The constructor takes a snapshot of the shared
 * ShopCartDataConstans.requestId. The snapshot is sent with the request, and getData compares the
 * echoed id with the current shared value, so replies overtaken by a newer request are dropped. A
 * fresh cart is regrouped, and the extension and preferential data passed in are applied again
 * before the CartInfo is posted. An unusable cart posts a CartShowLoadingEvent(false) instead, and
 * a reply that cannot be parsed posts nothing.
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 购物车勾选操作联网请求
 */
public class CartSelectedItemRunnable extends BaseRunnable {
    private static final String TAG = "CartSelectedItemRunnable";
    /**
     * Serialized with Gson into the mainItemIds request parameter.
     */
    List<String> mainItemIdList;
    // 服务商品信息
    private ExtendResEntity mExtendAndAccidentData;
    // 优惠
    private QueryPreferentialResp mQueryPreferentialResp;
    private int requestId;
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context context
     * @param mainItemIds mainItemIds
     * @param extendAndAccidentData 服务商品
     * @param queryPreferentialResp 优惠券
     */
    public CartSelectedItemRunnable(Context context, List<String> mainItemIds,
                                    ExtendResEntity extendAndAccidentData, QueryPreferentialResp queryPreferentialResp) {
        super(context, URLConstants.MCP_URL + "mcp/v1/selectCartItem");
        mainItemIdList = mainItemIds;
        mExtendAndAccidentData = extendAndAccidentData;
        mQueryPreferentialResp = queryPreferentialResp;
        // The value is read here, at construction, and not when the request is sent.
        requestId = ShopCartDataConstans.requestId;
        Logger.i(TAG, "请求的requestId" + requestId);
        mContext = context;
    }

    @Override
    public void getData() {
        CartRespEntity cartRespEntity = getHttpData();
        if (cartRespEntity == null) {
            // Nothing at all is posted in this case, unlike the null or exceptional cart case
            // below.
            return;
        }
        Logger.i(TAG, "返回的requestid" + cartRespEntity.getRequestId());
        // Example: this request went out with id 5, and a later selection has since raised the
        // shared id to 6, so 6 > 5 and the reply is ignored. An echoed id equal to or greater than
        // the shared one goes on.
        if (ShopCartDataConstans.requestId > cartRespEntity.getRequestId()) {
            Logger.i(TAG, "return 返回的requestid" + cartRespEntity.getRequestId());
            return;
        }
        CartInfo cartInfo = cartRespEntity.getCartInfo();
        // A null or exceptional cart posts a CartShowLoadingEvent(false) in place of cart data.
        if (cartInfo == null || cartInfo.isExceptionState()) {
            EventBus.getDefault().post(new CartShowLoadingEvent(false));
            return;
        } else {
            cartInfo.resetErrorCode(0);
        }
        // 根据商品重新分组，放子商品
        ShopCartUtils.organizeItems(cartInfo);
        // Extend and preferential data are applied only when the caller supplied them; otherwise
        // the cart is posted without them.
        if (mExtendAndAccidentData != null) {
            ShopCartUtils.checkHasExtendAccident(mExtendAndAccidentData.getExtendList(),
                    cartInfo);
        }
        if (mQueryPreferentialResp != null) {
            ShopCartUtils.setPreferentList(mQueryPreferentialResp, cartInfo);
        }
        cartInfo.setNeedRequestOthers(false);
        EventBus.getDefault().post(cartInfo);
    }

    private CartRespEntity getHttpData() {
        CartRespEntity cartRespEntity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        // The CSRF flag is set on the shared holder just before the synchronous POST below.
        CSRFConextHolder.setNeedCsrfToken(true);
        String result = BaseHttpManager.synPost(getRequestParams(), false, false,
                String.class, callerClazzName);

        Logger.i(TAG, "勾选CartInfo_result=" + result);
        cartRespEntity = ShopCartUtils.parseCartResponse(result, gson, mContext);

        return cartRespEntity;
    }

    private RequestParams getRequestParams() {
        // The ids become one JSON array string, for example ["1","2"], which is then added as a
        // single parameter value.
        String params = gson.toJson(mainItemIdList);
        RequestParams requestParams = new RequestParams(url);

        // The parameters travel as a JSON body, and the global parameters are added before the
        // request-specific ones.
        requestParams.setAsJsonContent(true);
        // 添加全局参数
        Utils.addRequestParams(requestParams);
        requestParams.addParameter("mainItemIds", params);
        // The server echoes this id back, which is what the staleness check in getData compares.
        requestParams.addParameter("requestId", requestId);
        Utils.initCookies(context, requestParams);
        return requestParams;
    }

}
