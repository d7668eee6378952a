package unnamed;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.CartRespEntity;
import com.huawei.jallevio.data.bean.CartShowLoadingEvent;
import com.huawei.jallevio.data.bean.Extend;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.constant.ShopCartDataConstans;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.ShopCartUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The common part of the cart tasks that change the cart on the server (delete, select, deselect,
 * quantity and sub items). Each posts its JSON params; the cart that the server returns is
 * regrouped, given back the service (extend), DIY package and DIY gift data that the page already
 * holds, and posted as a CartInfo on the EventBus. A failed request or a cart without items only
 * posts CartShowLoadingEvent(false).
 */
public abstract class CartUpdateTask extends BaseRunnable {
    public ExtendResEntity extendResEntity;

    public QuerySbomDIYPackageResp querySbomDIYPackageResp;

    public QuerySbomDIYGift querySbomDIYGift;

    /**
     * Set by the tasks that send the cart's requestId: a reply that echoes an older id than the
     * current one is dropped, so an older answer cannot overwrite a newer cart.
     */
    public boolean checkRequestId;

    public int requestId = ShopCartDataConstans.requestId;

    public boolean updateDiyGift;

    public CartUpdateTask(Context context, String path, ExtendResEntity extendResEntity,
                          QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        super(context, URLConstants.BASE_URL + path);
        this.extendResEntity = extendResEntity;
        this.querySbomDIYPackageResp = querySbomDIYPackageResp;
        this.querySbomDIYGift = querySbomDIYGift;
    }

    /**
     * Adds the task's own parameters.
     */
    public abstract void addParams(HttpRequest request);

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON).addParams(JallevioDataUtils.getCommonHeaders());
        if (checkRequestId) {
            mHttpRequest.addParam("requestId", requestId);
        }
        addParams(mHttpRequest);
        BaseUtils.getCookieHeaders(context, mHttpRequest, false);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        HttpResponse response = HttpManager.execute(buildHttpRequest(url));
        generateSpan(url);
        String result = response != null ? response.getText() : "";
        LogMaker.Companion.info(getClass().getSimpleName(), "cart result " + (response != null));
        CartRespEntity cartRespEntity = ShopCartUtils.parseCartResponse(result, gson, context);
        if (checkRequestId && ShopCartDataConstans.requestId > cartRespEntity.getRequestId()) {
            return;
        }
        CartInfo cartInfo = cartRespEntity.getCartInfo();
        if (cartInfo == null || cartInfo.isExceptionState()) {
            EventBus.getDefault().post(new CartShowLoadingEvent(false));
            return;
        }
        ShopCartUtils.organizeItems(cartInfo);
        if (extendResEntity != null) {
            markExtends(extendResEntity.getExtendList(), cartInfo);
        }
        cartInfo.setQuerySbomDIYPackageResp(querySbomDIYPackageResp);
        cartInfo.setUpdateDiyGift(updateDiyGift);
        cartInfo.setNeedRequestOthers(false);
        EventBus.getDefault().post(cartInfo);
        // The page sets its DIY package and gift data again from these, for the new cart.
        if (querySbomDIYPackageResp != null) {
            EventBus.getDefault().post(querySbomDIYPackageResp);
        }
        if (querySbomDIYGift != null) {
            EventBus.getDefault().post(querySbomDIYGift);
        }
    }

    /**
     * An item whose code is an extend's main code gets that extend again.
     */
    public static void markExtends(List<Extend> extendList, CartInfo cartInfo) {
        if (Utils.isListEmpty(extendList) || Utils.isListEmpty(cartInfo.getItemInfos())) {
            return;
        }
        for (Extend extendItem : extendList) {
            for (CartItemInfo itemInfo : cartInfo.getItemInfos()) {
                if (extendItem != null && extendItem.getMainSbomCode() != null
                        && extendItem.getMainSbomCode().equals(itemInfo.getItemCode())) {
                    itemInfo.setHasextendAccidentPrd(true);
                    itemInfo.setExtendItem(extendItem);
                }
            }
        }
    }
}
