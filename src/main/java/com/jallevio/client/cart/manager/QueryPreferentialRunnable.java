/*
 * Fetches the add-on purchase offers for the main products in a cart and attaches them to the cart
 * lines. getData first reads the main SBOM codes from the CartInfo given to the constructor, and
 * does nothing when there are none. Otherwise it sends the codes as a JSON array in a blocking GET
 * with the context's cookies and parses the reply. It then copies the first offer group for each
 * matching line through CartUtil.filterHasAddtoMainProduct and sends a CartEventEntity(2). Finally
 * it posts the QueryPreferentialResp on the default EventBus when one was parsed.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartEventEntity;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartItemInfo;
import com.jallevio.client.cart.entities.PrefereBuyInfo;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.jallevio.client.common.constant.ApiUrls;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  查询购物车中商品的加价购信息
 */
public class QueryPreferentialRunnable extends BaseRunnable {
  private static final String TAG = "QueryPreferentialRunnable";

  /**
   * Set in getData before getHttpUrl reads it, so the URL can be built only after that step.
   */
  private List<String> mainItemCodeList;
  private CartInfo mCartInfo;

  /**
   * The cart must not be null: getData reads its main SBOM codes with no check.
   */
  public QueryPreferentialRunnable(Context context,CartInfo mCartInfo) {
    super(context, ApiUrls.CART_PREFERENTIAL_URL);
    this.mCartInfo = mCartInfo;
  }

  private QueryPreferentialResp getHttpData() {
    String logTag = Utils.getCallerClazzName(TAG);
    String result = BaseHttpManager.synGet(getHttpUrl(),
        Utils.getCookies(context), String.class, logTag);
    LogMaker.info(TAG, "购物车加价购" + result);
    return parseData(result);
  }

  private String getHttpUrl() {
    Map<String, String> params = JallevioDataUtils
        .getCommonParams();
    params.put("sbomCodeList", gson.toJson(mainItemCodeList));
    return Utils.buildUrlWithParams(url,
        params);
  }

  /**
   * Empty input gives null. Any exception while parsing is logged and also gives null, so callers
   * see null for every failure.
   */
  private QueryPreferentialResp parseData(String result) {
    try {
      if (!TextUtils.isEmpty(result)) {
        QueryPreferentialResp qpr = gson.fromJson(result,
            QueryPreferentialResp.class);
        LogMaker.info(TAG, "gson error");
        return qpr;
      } else return null;
    } catch (Exception e) {
      LogMaker.info(TAG, "QueryPreferential paesr error");
    }
    return null;
  }


    /**
     * 设置加价购的商品列表
     */
    private void setPreferentList(QueryPreferentialResp queryPreferentialResp) {
        // The lines of mCartInfo are edited in place. It is the same object the caller passed in,
        // so that cart holds the offers without a new post.
        if (mCartInfo == null || queryPreferentialResp == null) {
            return;
        }
        Map<String, List<PrefereBuyInfo>> preferentialMap = queryPreferentialResp
                .getPrefereBuyInfoMap();
        if (preferentialMap != null) {

            for (CartItemInfo cartItemInfo : mCartInfo.getItemInfos()) {

                List<PrefereBuyInfo> list = preferentialMap.get(cartItemInfo.getItemCode());
                if (!BaseUtils.isListEmpty(list)) {
                    if (list.size() > 0) { //只取第一个
                        PrefereBuyInfo b = list.get(0);
                        cartItemInfo.setPrefereBuyPrdList(CartUtil.
                            filterHasAddtoMainProduct(cartItemInfo, b.getPrefereBuyPrdList()));
                    }
                }
            }
            // Sent once after the loop whenever the offer map exists, even if no line matched. A
            // null reply or a null map sends nothing.
            new CartEventEntity(2).sendToTarget();
        }
    }


    @Override
    public void getData() {
        // An empty code list skips the request and posts nothing at all.
        mainItemCodeList = mCartInfo.getMainSbomCodeList();
        if (!BaseUtils.isListEmpty(mainItemCodeList)) {
            QueryPreferentialResp queryPreferentialResp = getHttpData();
            setPreferentList(queryPreferentialResp);
            // Only a parsed reply is posted. A failed request leaves listeners with nothing,
            // unlike CartProductExtendRunnable, which posts an empty entity.
            if (queryPreferentialResp != null) {
                EventBus.getDefault().post(queryPreferentialResp);
            }
        }

    }
}
