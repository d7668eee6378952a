/*
 * Adds one product to the shopping cart through a synchronous GET, together with its bundle, gift
 * and extended-service selections, and reports the outcome as an AddResultToast on EventBus.
 * getHttpParam builds the request URL from the product state. getHttpData sends the request and
 * parses the reply, and getData maps the reply code to toast text and decides whether the event
 * still asks to open the cart. Only the success path refreshes the cart count and marks the cart
 * changed.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.R;
import com.jallevio.client.cart.entities.CartDelReturnEntity;
import com.jallevio.client.cart.manager.CartNumberManager;
import com.jallevio.client.common.config.ApiUrls;
import com.jallevio.client.common.config.CartChangeHelper;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.OrderItemReqArg;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.manager.SaveCookieCallback;
import com.jallevio.client.product.entities.AddResultToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 *添加购物车事件请求服务
 *
 */

public class AddPrdRunnable extends BaseRunnable {
    private static final String TAG = "AddPrdRunnable";

    /**
     * Starts as the caller's quick-buy flag. getData clears it on every outcome except code "0",
     * so the posted event asks to open the cart only after a successful add that was requested as
     * a quick buy.
     */
    private boolean toUserCart;
    private ProductBasicInfoLogic mPrdInfo;
    private Context mContext;

    public AddPrdRunnable(Context context,ProductBasicInfoLogic prdInfo, boolean isQucikBuy){
        super(context, ApiUrls.ADD_PRODUCT_TO_CART);
        mContext = context;
        mPrdInfo = prdInfo;
        toUserCart = isQucikBuy;
    }

    @Override
    public void getData() {
        // Null covers no response, an empty response and JSON that failed to parse; all three get
        // the same generic blocking message.
        CartDelReturnEntity result = getHttpData();
        AddResultToast event = new AddResultToast();

        if (null == result) {
            //结果为空直接弹异常提示信息
            toUserCart = false;
            event.setToastTxt(context.getString(R.string.shop_cart_blocking));
        } else {
            String code = result.getCode();
            if ("0".equals(code)) {
                // On success the cart badge count is fetched again and the change flag is set, so
                // other screens reload the cart.
                CartNumberManager.getInstance().getShopCartNumber(mContext);
                CartChangeHelper.setCartChanged(true);
                event.setToastTxt(context.getString(R.string.add_shopcart_sucess));
            } else if ("TV0004".equals(code)) {
                toUserCart = false;
                event.setToastTxt(context.getString(R.string.add_prd_too_full));
            } else if (!TextUtils.isEmpty(result.getMsg())) {
                toUserCart = false;
                event.setToastTxt(result.getMsg());
            } else {
                toUserCart = false;
                event.setToastTxt(context.getString(R.string.shop_cart_blocking));
            }
        }
        event.setToUserCart(toUserCart);
        // Posted on every path, so a subscriber gets exactly one toast event per run.
        EventBus.getDefault().post(event);
    }

    private CartDelReturnEntity getHttpData(){
        CartDelReturnEntity addProductEntity = null;
        String tag = Utils.getCallerClazzName(TAG);
        String response = BaseHttpManager.synRequest(HttpMethod.GET, url, getHttpParam(),
                new SaveCookieCallback(true), tag);
        if (!TextUtils.isEmpty(response)) {
            try {
                addProductEntity = gson.fromJson(response, CartDelReturnEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return addProductEntity;
    }

    /**
     * Builds a single-item order list from mPrdInfo in this order: bundle data, bundle-based cart
     * ID and gifts. Then come the extended services chosen with the true flag, tagged "S1", and
     * those chosen with the false flag, tagged "S6".
     */
    private RequestParams getHttpParam(){
        ArrayList<OrderItemReqArg> arrayList;
        RequestParams params;
        arrayList = new ArrayList<OrderItemReqArg>();
        StringBuilder bundleID = new StringBuilder();
        OrderItemReqArg orderItemReqArg = new OrderItemReqArg();
        ProductClickUtil.setBundleReq(orderItemReqArg, mPrdInfo);
        ProductClickUtil.setCartWithBundleId(context, orderItemReqArg, bundleID, mPrdInfo);
        ProductClickUtil.setGiifts(orderItemReqArg, mPrdInfo);
        ProductClickUtil.addExtendToReqList(mPrdInfo.obtainExtendInfoSelected(true), orderItemReqArg, "S1",mPrdInfo);
        ProductClickUtil.addExtendToReqList(mPrdInfo.obtainExtendInfoSelected(false), orderItemReqArg, "S6", mPrdInfo);
        arrayList.add(orderItemReqArg);
        ArrayMap<String, String> paramMap = CommonUtils.newParamMap();

        CommonUtils.addCommonParams(context, arrayList,
                1);
        String mainItems = "";
        try {
            // If serialization fails, mainItems stays empty and the request still goes out with an
            // empty mainItems value.
            mainItems = gson.toJson(arrayList);
        } catch (Exception e) {
            LogMaker.error(TAG, e.getMessage());
        }
        // mainItems is appended after buildUrl rather than put in paramMap, giving
        // url?...&mainItems=<URL-encoded JSON>.
        String orderStr = Utils.buildUrlWithParams(url, paramMap) + "&mainItems=" + Uri.encode(mainItems);
        params = new RequestParams(orderStr);

        return  params;
    }
}
