/*
 * Changes the quantity of one cart line on the server and republishes the cart the server returns.
 * The URL carries the line's item id and the new quantity as text. getData parses the reply with
 * CartUtil.parserPostData and regroups it with classifySubItem. When present, it reapplies the
 * service-product marks and add-on offers passed to the constructor. It then clears the
 * need-request-others flag and posts the CartInfo on the default EventBus.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartItemInfo;
import com.jallevio.client.cart.entities.CartShowLoadingEvent;
import com.jallevio.client.cart.entities.ExtendResEntity;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.jallevio.client.common.constant.ApiUrls;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import java.util.Map;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import org.greenrobot.eventbus.EventBus;

public class PutQtyAndReturnRunnable extends BaseRunnable {
    private CartItemInfo mCartItem;
    private int qty;
    private static final String TAG = "PutQtyAndReturnRunnable";
    private QueryPreferentialResp mQueryPreferentialResp;
    private ExtendResEntity mExtendAndAccidentData;

    public PutQtyAndReturnRunnable(Context context, CartItemInfo cartItem, int qty, ExtendResEntity mExtendAndAccidentData, QueryPreferentialResp mQueryPreferentialResp) {
        super(context, ApiUrls.CART_UPDATE_QTY_URL);
        mCartItem = cartItem;
        this.qty = qty;
        this.mExtendAndAccidentData = mExtendAndAccidentData;
        this.mQueryPreferentialResp = mQueryPreferentialResp;
    }

    private CartInfo getHttpData() {
        String logTag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(),
                Utils.getCookies(context), String.class, logTag);
        LogMaker.debug(TAG, "更新数量CartInfo_result=" + result);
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
        params.put("mainItemId", mCartItem.getItemId());
        // The quantity is sent as its decimal string, so 3 becomes "3". No range check is made
        // here.
        params.put("qty", qty + "");
        return Utils.buildUrlWithParams(url,
                params);
    }

    @Override
    public void getData() {
        CartInfo data = getHttpData();
        // Unlike CartSelectedItemRunnable, there is no isExceptionState test and no reset of the
        // error code. A cart carrying a nonzero code from parserPostData is still classified and
        // posted with that code.
        if (data == null) {
            EventBus.getDefault().post(new CartShowLoadingEvent(false));
            return;
        }
        CartUtil.classifySubItem(data);

        // The new CartInfo comes from this reply without earlier results, so the marks and offers
        // fetched before are copied onto it.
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
