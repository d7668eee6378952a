/*
 * Collects the SKUs that coupons apply to and loads their display details in pages of up to 100
 * codes. queryCouponInfoByCodes starts a coupon lookup, and onSuccess routes each response to an
 * onEvent overload. The coupon overload queues the split SKU codes and fires one detail request
 * per page. Each detail response appends its items and starts a tag-photo query; once requestCount
 * reaches pageCount, infosEntity is posted on the EventBus. Lists, counters and the entity live on
 * the singleton and persist between queries until release drops it.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.jallevio.client.coupon.entities.CouponInfo;
import com.jallevio.client.coupon.entities.QueryCouponInfoByCodesResp;
import com.huawei.jallevio.data.bean.QueryCouponInfoError;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.SKUDetailDispInfo;
import com.huawei.jallevio.data.bean.SkuDetailDispInfosEntity;
import com.huawei.jallevio.data.requests.product.ExchangeCouponRequest;
import com.huawei.jallevio.data.requests.product.QueryCouponInfoByCodesRequest;
import com.huawei.jallevio.data.requests.product.QuerySkuDetailDispInfoRequest;
import com.huawei.jallevio.data.runnable2.QueryNewTagPhotoRunnable;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponProductsManager implements Callback {
    private static final String TAG = "CouponProductsManager";

    private static final int PAGE_SIZE = 100;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CouponProductsManager instance = null;

    private Context mContext;

    /**
     * Items gathered across all page responses, set on infosEntity when the last expected page
     * arrives.
     */
    private List<SKUDetailDispInfo> currentSkuDetailDispInfos;
    /**
     * 接口请求次数
     */
    private int requestCount = 0;
    private List<String> skuCodes;
    /**
     * 商品数量
     */
    private double listSize = 0;
    /**
     * 页码数
     */
    private int pageCount = 1;

    private SkuDetailDispInfosEntity infosEntity;

    private CouponProductsManager(Context context) {
        infosEntity = new SkuDetailDispInfosEntity();
        skuCodes = new ArrayList<>();
        currentSkuDetailDispInfos = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Keeps the application context from the first call; contexts passed in later calls are
     * ignored.
     */
    public static CouponProductsManager getInstance(Context mContext) {
        if (instance == null) {
            synchronized (CouponProductsManager.class) {
                if (instance == null) {
                    instance = new CouponProductsManager(mContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Items with null price info are skipped, so the id list can be shorter than the input.
     */
    private List<Long> getPidList(List<SKUDetailDispInfo> list) {
        List<Long> pids = new ArrayList<>();
        LogMaker.Companion.debug(TAG,"getPidList:currentSkuDetailDispInfos");
        for (SKUDetailDispInfo info : list) {
            if (info.getSkuPriceInfo() != null) {
                pids.add(info.getSkuPriceInfo().getDisPrdId());
            }
        }
        LogMaker.Companion.debug(TAG,"getPidList:productIds=");
        return pids;
    }

    /**
     * With more than 100 codes queued, it copies indices 99 down to 0, so the page is in reverse
     * order, and removes those 100 from the queue; otherwise it returns the queue list itself.
     * Example: 250 codes give 100, then 100, then the remaining list of 50.
     */
    private List<String> getSkuCodes() {
        LogMaker.Companion.info(TAG,"getSkuCodes:size=" + skuCodes.size() + "--code=");
        List<String> codes = new ArrayList<>();
        int size = skuCodes.size();
        if (size > 100) {
            for (int i = PAGE_SIZE - 1; i >= 0; i--) {
                codes.add(skuCodes.get(i));
            }
            skuCodes.subList(0, PAGE_SIZE).clear();
        } else {
            codes = skuCodes;
        }
        return codes;
    }

    /**
     * Splits each code string on '|', so "A|B" yields two codes, and skips "0". listSize counts
     * only this call's codes, while skuCodes keeps anything already queued.
     */
    private void handleSkuCodes(List<CouponInfo> list) {
        if (list != null) {
            List<String> codeList = new ArrayList<>();
            for (CouponInfo info : list) {
                String codes = info.getApplySbomCode();
                if (!"0".equals(codes)) {
                    codeList.addAll(Arrays.asList(codes.split("\\|")));
                }
            }
            listSize = codeList.size();
            skuCodes.addAll(codeList);
        }
    }

    /**
     * The response comes back to this object's onSuccess.
     */
    private void querySkuDetailDispInfo(List<String> codeList) {
        if (!Utils.isListEmpty(codeList)) {
            QuerySkuDetailDispInfoRequest format = new QuerySkuDetailDispInfoRequest();
            format.setCodes(codeList);
            format.setSoldOut(false);
            JallevioDataManager.startRequest(format, this);
        }
    }

    private void setSkuDetailDispInfo() {
        if (listSize > 0) {
            // Rounds up: 250 codes give ceil(2.5) = 3, the value onEvent compares requestCount
            // against. The requests go out without waiting for each other.
            pageCount = (int) Math.ceil(listSize / (double) PAGE_SIZE);
            infosEntity.setPageCount(pageCount);
            for (int i = 0; i < pageCount; i++) {
                List<String> skuCodeList = getSkuCodes();
                if (!Utils.isListEmpty(skuCodeList)) {
                    querySkuDetailDispInfo(skuCodeList);
                }
                LogMaker.Companion.info(TAG,"pageCount=" + pageCount + "--i=" + i + "--skuCodeList=" + skuCodeList.size());
            }
        }
    }

    /**
     * Success with at least one coupon starts the paged loading; success with no coupons posts
     * QueryCouponInfoError(true), while a failure or a null response posts it with false.
     */
    public void onEvent(QueryCouponInfoByCodesResp resp) {
        if (resp != null) {
            if (resp.isSuccess() && !Utils.isListEmpty(resp.getCouponInfos())) {
                handleSkuCodes(resp.getCouponInfos());
                setSkuDetailDispInfo();
            } else {
                EventBus.getDefault().post(new QueryCouponInfoError(resp.isSuccess()));
            }
        } else {
            EventBus.getDefault().post(new QueryCouponInfoError(false));
        }
    }

    /**
     * Dispatches by runtime type; other response types are only logged.
     */
    @Override
    public void onSuccess(Object response) {
        if (response instanceof QuerySkuDetailDispInfoResp) {
            QuerySkuDetailDispInfoResp resp = (QuerySkuDetailDispInfoResp) response;
            onEvent(resp);
        } else if (response instanceof QueryCouponInfoByCodesResp) {
            QueryCouponInfoByCodesResp resp = (QueryCouponInfoByCodesResp) response;
            onEvent(resp);
        }else{
            LogMaker.Companion.debug(TAG,"enter last branch");
        }
    }

    /**
     * Only logged: no event is posted, and requestCount does not advance for a failed page.
     */
    @Override
    public void onFail(int errorCode, String response) {
        LogMaker.Companion.error(TAG,"onFail code = "+errorCode);
    }

    /**
     * Returns early only when both values are empty; either value alone is enough to send the
     * request.
     */
    public void queryCouponInfoByCodes(String codes, String brandCodes) {
        if (TextUtils.isEmpty(brandCodes) && TextUtils.isEmpty(codes)) {
            return;
        }
        QueryCouponInfoByCodesRequest req = new QueryCouponInfoByCodesRequest();
        req.setBatchCode(brandCodes);
        req.setCouponCode(codes);
        JallevioDataManager.startRequest(req, this);
    }

    /**
     * 兑换券: the callback gets the ExchangeCouponResp.
     */
    public void exchangeCoupon(Callback callback, String exchangeCode) {
        ExchangeCouponRequest req = new ExchangeCouponRequest();
        req.setExchangeCode(exchangeCode);
        JallevioDataManager.cancelRequestWithCallback(req, callback);
    }

    /**
     * 查询商品标签图片
     */
    public void queryNewTagPhoto(List<Long> productIds, int pageCount, boolean addParams) {
        // Runs on a worker thread; onEvent passes its running requestCount as pageCount.
        BaseHttpManager.startThread(new QueryNewTagPhotoRunnable(mContext, productIds, pageCount, addParams, false, false));
    }

    public void onEvent(QuerySkuDetailDispInfoResp resp) {
        if (resp == null) {
            return;
        }
        // Counted before the success check, so a failed page also counts.
        requestCount++;
        LogMaker.Companion.info(TAG,"requestCount=" + requestCount + "--pageCount" + pageCount);
        infosEntity.setSuccess(resp.isSuccess());
        if (resp.isSuccess()) {
            if (!Utils.isListEmpty(resp.getDetailDispInfos())) {
                currentSkuDetailDispInfos.addAll(resp.getDetailDispInfos());
                List<Long> productIds = getPidList(resp.getDetailDispInfos());
                if (!Utils.isListEmpty(productIds)) {
                    queryNewTagPhoto(productIds, requestCount, true);
                }
            }
            // Each response adds one to requestCount. The collected list is posted only once
            // the count reaches pageCount; earlier pages only add to
            // currentSkuDetailDispInfos. An empty last page still posts the items collected so
            // far, so subscribers are not left waiting.
            if (requestCount == pageCount) {
                infosEntity.setCurrentSkuDetailDispInfos(currentSkuDetailDispInfos);
                EventBus.getDefault().post(infosEntity);
            }
        } else {
            // A failed page posts at once with success false and without the collected list set.
            EventBus.getDefault().post(infosEntity);
        }
    }

    private static void setInstanceNull() {
        instance = null;
    }

    /**
     * Only clears the static reference; the next getInstance builds a manager with empty lists and
     * fresh counters.
     */
    public void release() {
        setInstanceNull();
    }
}
