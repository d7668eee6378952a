package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.CartInfo;
import com.jallevio.client.cart.entities.CartItem;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.CartShowLoadingEvent;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.PrefereBuyPrd;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.huawei.jallevio.data.bean.SbomExtendInfo;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.ShopCartUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class UpdateSubItemRunnable extends BaseRunnable {
    public static final String TAG = "UpdateSubItemRunnable";

    private CartItemInfo mCartItemInfo;
    private CartItemInfo mSubItem;
    private PrefereBuyPrd prefereBuyPrd;
    private List<SbomExtendInfo> sbomItems; //服务类
    private ExtendResEntity mExtendAndAccidentData;
    private QueryPreferentialResp mQueryPreferentialResp;
    private List<String> subItemTypes;
    private List<CartItem> items;
    private Context mContext;

    /**
     * 更新配件
     * @param context 上下文
     * @param mainItem 主品信息
     * @param subItem 子项信息
     * @param eData 延长保修，意外险信息
     * @param qr 查询优惠信息
     */
    public UpdateSubItemRunnable(Context context, CartItemInfo mainItem, CartItemInfo subItem, ExtendResEntity eData,
            QueryPreferentialResp qr) {
        super(context, URLConstants.MCP_URL + "mcp/v1/updateSubItemByTypeAndReturn");
        mCartItemInfo = mainItem;
        mSubItem = subItem;
        mExtendAndAccidentData = eData;
        mQueryPreferentialResp = qr;
        items = new ArrayList<>();
        subItemTypes = new ArrayList<>();
        subItemTypes.add(mSubItem.getItemType());
        mContext = context;
        initItemsData();
    }

    /**
     * 预约购
     * @param prefereBuyPrd 预约购信息
     */
    public UpdateSubItemRunnable(Context context, CartItemInfo mainItem, PrefereBuyPrd prefereBuyPrd,
            ExtendResEntity eData, QueryPreferentialResp qr) {
        super(context, URLConstants.MCP_URL + "mcp/v1/updateSubItemByTypeAndReturn");
        mCartItemInfo = mainItem;
        this.prefereBuyPrd = prefereBuyPrd;
        mExtendAndAccidentData = eData;
        mQueryPreferentialResp = qr;
        items = new ArrayList<>(); //保留其余
        subItemTypes = new ArrayList<>(); //保留其余
        initPrefereData();
    }

    /**
     * 服务类
     * @param context 上下文
     * @param mainItem 主品信息
     * @param beans 服务集合
     * @param eData 扩展信息，意外险，延长保修
     * @param qr 查询优惠信息
     */
    public UpdateSubItemRunnable(Context context, CartItemInfo mainItem, List<SbomExtendInfo> beans,
            ExtendResEntity eData, QueryPreferentialResp qr) {
        super(context, URLConstants.MCP_URL + "mcp/v1/updateSubItemByTypeAndReturn");
        mCartItemInfo = mainItem;
        this.sbomItems = beans;
        mExtendAndAccidentData = eData;
        mQueryPreferentialResp = qr;
        items = new ArrayList<>();
        subItemTypes = new ArrayList<>();
        subItemTypes.add("S6");
        subItemTypes.add("S1");
        intExtendAccidentData();
    }

    @Override
    public void getData() {
        CartInfo cartInfo = getHttpData();

        if (cartInfo != null) {
            ShopCartUtils.dealReturnData(cartInfo, mExtendAndAccidentData, mQueryPreferentialResp);
        } else {
            EventBus.getDefault().post(new CartShowLoadingEvent(false));
            Logger.i(TAG, "失败");
        }
    }

    private CartInfo getHttpData() {
        String caller = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        String httpResult = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, caller);

        Logger.i(TAG, "更新" + httpResult);
        return ShopCartUtils.parseCartResponse(httpResult, gson, mContext).getCartInfo();
    }

    private RequestParams getRequestParams() {
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Utils.addRequestParams(params);

        params.addParameter("mainItemId", mCartItemInfo.getItemId());
        params.addParameter("subItemTypes", gson.toJson(subItemTypes));
        if (!Utils.isListEmpty(items)) {
            params.addParameter("items", gson.toJson(items));
        }
        Utils.initCookies(context, params);
        Logger.i(TAG, "subItemTypes " + subItemTypes + "items :" + items);
        return params;
    }

    private void initItemsData() {
        if (mSubItem.isPrefer()) {
            List<CartItemInfo> preferSkuList = mCartItemInfo.getPreferSkuList();
            getCartItemListDelete(preferSkuList);
        } else if (mSubItem.isGift()) {
            List<CartItemInfo> giftList = mCartItemInfo.getGiftList();
            getCartItemListDelete(giftList);
        }
    }

    /**
     * 更新预约购信息
     */
    private void initPrefereData() {
        subItemTypes.add("J");
        getCartItemListAdd(mCartItemInfo.getPreferSkuList());
        items.add(new CartItem(prefereBuyPrd.getSbomCode(), "J"));
    }

    private void intExtendAccidentData() {
        for (int i = 0; i < sbomItems.size(); i++) {
            SbomExtendInfo sbomExtendInfo = sbomItems.get(i);
            if (sbomExtendInfo != null) {
                String serviceType = "" + sbomExtendInfo.getServiceType();
                if ("1".equals(serviceType) && !TextUtils.isEmpty(sbomExtendInfo.getSbomCode())) {
                    items.add(new CartItem(sbomExtendInfo.getSbomCode(), "S1"));
                } else if ("6".equals(serviceType) && !TextUtils.isEmpty(sbomExtendInfo.getSbomCode())) {
                    items.add(new CartItem(sbomExtendInfo.getSbomCode(), "S6"));
                }
            }
        }
    }

    private void getCartItemListAdd(List<CartItemInfo> list) {
        if (!Utils.isListEmpty(list)) {
            for (CartItemInfo info : list) {
                CartItem item = new CartItem(info.getItemId(), info.getItemCode(), info.getItemType(), info.getQty());
                items.add(item);
            }
        }
    }

    /**
     * mSubItem除去传参集合
     * @param list mSubItem除去传参集合
     */
    private void getCartItemListDelete(List<CartItemInfo> list) {
        if (!Utils.isListEmpty(list)) {
            for (CartItemInfo info : list) {
                if (!info.getItemCode().equals(mSubItem.getItemCode())) {
                    CartItem item = new CartItem(info.getItemId(), info.getItemCode(), info.getItemType(),
                            info.getQty());
                    items.add(item);
                }
            }
        }
    }
}
