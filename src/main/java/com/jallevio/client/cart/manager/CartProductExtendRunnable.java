/*
 * Asks the server which of the given main item codes have attached service products, marks the
 * matching cart lines, and publishes the reply. The constructor stores the code list, a mode flag
 * and an optional CartInfo. getData builds the URL with the codes as a JSON array, performs a
 * blocking GET with the context's cookies, and parses the body. In mode 0 the cart lines are
 * marked and a CartEventEntity(2) is sent, then the result is posted with allExtend true. Any
 * other mode leaves the cart untouched and posts with allExtend false.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartEventEntity;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartItemInfo;
import com.jallevio.client.cart.entities.Extend;
import com.jallevio.client.cart.entities.ExtendResEntity;
import com.jallevio.client.common.constant.ApiUrls;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import java.util.Map;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 查询哪些商品有服务商品
 * 1.mFlag=0:查询后标记购物车中有服务商品的条目
 * 2.mFlag为其他值:只查询服务商品
 */
public class CartProductExtendRunnable extends BaseRunnable {
    private static final String TAG = "CartProductExtendRunnable";

    public CartProductExtendRunnable(Context context, List<String> itemIds, int mFlag, CartInfo mCartInfo) {
        super(context, ApiUrls.CART_EXTEND_URL);
        this.mainItemCodeList = itemIds;
        this.mFlag = mFlag;
        this.mCartInfo = mCartInfo;
    }

    private int mFlag;
    private List<String> mainItemCodeList;
    private CartInfo mCartInfo;

    /**
     * Every returned Extend is compared with every cart line, main SBOM code against item code, so
     * each line carrying a matching code is marked. A null cart or an empty reply returns early
     * and sends no CartEventEntity.
     */
    private void checkHasExtendAccident(List<Extend> data) {
        if (mCartInfo == null || BaseUtils.isListEmpty(data)) {
            return;
        }
        List<CartItemInfo> dataList = mCartInfo.getItemInfos();
        for (Extend entity : data) {
            for (CartItemInfo item : dataList) {
                if (entity.getMainSbomCode().equals(item.getItemCode())) {
                    item.setHasextendAccidentPrd(true);
                }
            }
        }
        // Sent once after the whole scan, not once per match, and even when no line matched.
        new CartEventEntity(2).sendToTarget();
    }

    private ExtendResEntity getHttpData() {
        String logTag = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context), String.class, logTag);
        LogMaker.info(TAG, "服务商品查询" + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                return gson.fromJson(result, ExtendResEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.info(TAG, "gson error");
            }
        }
        return null;
    }


    /**
     * http地址
     *
     * @return 地址
     */
    private String getHttpUrl() {
        Map<String, String> params = JallevioDataUtils
                .getCommonParams();
        // The whole list goes out as one query value holding its JSON form, for example
        // ["A1","B2"].
        params.put("mainSbomCodeList", gson.toJson(mainItemCodeList));
        return Utils.buildUrlWithParams(url,
                params);
    }

    /**
     * 后台请求购物车中哪些商品有服务商品
     */
    @Override
    public void getData() {
        ExtendResEntity data = getHttpData();

        // A failed or unparsable request still posts an event carrying an empty ExtendResEntity,
        // so subscribers always get a reply.
        if (data == null) {
            data = new ExtendResEntity();
        }
        if (mFlag == 0) {//购物车页面查询服务商品
            checkHasExtendAccident(data.getExtendList());
            data.setAllExtend(true);
        } else {
            data.setAllExtend(false);
        }
        EventBus.getDefault().post(data);
    }
}
