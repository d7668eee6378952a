/*
 * Asks the server for extension and accident service products that belong to a list of main item
 * codes, and posts the result on the EventBus. getData fetches and parses the reply through
 * getHttpData. If that fails it posts an empty entity instead, so subscribers still get an event.
 * With flag 0 it first writes the matches into the items of mCartInfo and sets allExtend to true;
 * with any other flag it sets allExtend to false and leaves the cart untouched. The cart items are
 * changed in place, so every holder of that CartInfo sees the change.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.Extend;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartProductExtendRunnable extends BaseRunnable {
    private static final String TAG = "CartProductExtendRunnable";
    /**
     * Sent to the server as one JSON array string in the mainSbomCodeList query parameter.
     */
    private List<String> mainItemCodeList;
    /**
     * Only 0 turns on cart annotation and sets allExtend to true; every other value sets it to
     * false.
     */
    private int mFlag;
    /**
     * May be null, in which case annotation is skipped even when the flag is 0.
     */
    private CartInfo mCartInfo;

    /**
     * 构造函数
     *
     * @param context context
     * @param mainSbomCodeList mainSbomCodeList
     * @param flag  flag
     * @param cartInfo  cartInfo
     */
    public CartProductExtendRunnable(
            Context context, List<String> mainSbomCodeList, int flag, CartInfo cartInfo) {
        super(context, URLConstants.MCP_URL + "mcp/queryPrdExtends");
        mainItemCodeList = mainSbomCodeList;
        mFlag = flag;
        mCartInfo = cartInfo;
    }

    @Override
    public void getData() {
        ExtendResEntity returnEntity = getHttpData();
        // Null when the body is empty or is not valid JSON; the empty entity keeps the post below
        // unconditional.
        if (returnEntity == null) {
            returnEntity = new ExtendResEntity();
        }
        // Annotation runs before the post, so subscribers receive the entity after the cart items
        // already carry their extend data.
        if (mFlag == 0) {
            checkHasExtendAccident(returnEntity.getExtendList());
            returnEntity.setAllExtend(true);
        } else {
            returnEntity.setAllExtend(false);
        }
        EventBus.getDefault().post(returnEntity);
    }

    private ExtendResEntity getHttpData() {
        ExtendResEntity extendbasicresentity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        // Synchronous GET that blocks the calling thread and sends the cookies taken from the
        // context.
        String result = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context),
                String.class, callerClazzName);
        Logger.e(TAG, "服务商品查询" + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                extendbasicresentity = gson.fromJson(result, ExtendResEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "gson error");
            }
        }
        return extendbasicresentity;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // For example, the codes A and B become the value ["A","B"] before
        // Utils.buildUrlWithParams appends the default parameters and this one to the URL.
        urlMap.put("mainSbomCodeList", gson.toJson(mainItemCodeList));
        return Utils.buildUrlWithParams(url, urlMap);
    }

    private void checkHasExtendAccident(List<Extend> extendList) {
        if (mCartInfo == null || Utils.isListEmpty(extendList)) {
            return;
        }
        List<CartItemInfo> itemInfos = mCartInfo.getItemInfos();
        for (Extend extendItem : extendList) {
            for (CartItemInfo itemInfo : itemInfos) {
                // Every extend is compared with every cart item, so an item matched by several
                // extends keeps the last one in list order; getMainSbomCode must not be null here.
                if (extendItem.getMainSbomCode().equals(itemInfo.getItemCode())) {
                    itemInfo.setHasextendAccidentPrd(true);
                    itemInfo.setExtendItem(extendItem);
                }
            }
        }
        // Sent only after the items are updated, and never when the cart or the list is empty.
        // the framework's event, which the cart page (CartFragment) and the tab bar listen for
        new CartEventEntity(2).sendToTarget();
    }
}
