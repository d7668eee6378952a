/*
 * Gives the app one entry point for shopping cart operations. Most methods hand a task object to
 * BaseHttpManager.startThread; the recommendation, installment and session methods instead pass
 * the caller's callback to RequestSender or BindPhoneManager. No method returns a result directly.
 * The shared instance is a lazily built singleton holding the application context, which all but
 * one task receives. quitHandlerThread clears the instance, so the next getInstance call builds a
 * new one. Most edit methods forward the same ExtendResEntity, QuerySbomDIYPackageResp and
 * QuerySbomDIYGift objects into their tasks unchanged.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.huawei.jallevio.data.bean.CartInfo;
import com.jallevio.client.cart.entities.CartItem;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.ExtendResEntity;
import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.huawei.jallevio.data.requests.cart.PrdRecommendRequest;
import com.huawei.jallevio.data.bean.QuerySbomDIYGift;
import com.huawei.jallevio.data.bean.QuerySbomDIYPackageResp;
import com.huawei.jallevio.data.bean.SbomExtendInfo;
import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.InterestFreeInstallmentRequest;
import com.huawei.jallevio.data.runnable.CartAddRunnable;
import unnamed.DeleteCartTask;
import unnamed.DeselectCartItemTask;
import com.huawei.jallevio.data.runnable.CartInfoRunnable;
import com.huawei.jallevio.data.runnable.CartProductExtendRunnable;
import unnamed.SelectCartItemTask;
import unnamed.CouponCodeTask;
import unnamed.QueryCouponBySbomsTask;
import unnamed.UpdateNumTask;
import unnamed.QuerySbomDIYGiftTask;
import unnamed.QueryDiyPackageTask;
import unnamed.UpdateDiyPrdTask;
import unnamed.UpdateCartItemTask;
import unnamed.CommonUtils2;
import unnamed.Logger2;

/**
 * 购物车管理类
 */
public class CartManager {
    private static final String TAG = "CartManager";

    /**
     * Null until the first getInstance call, and null again after quitHandlerThread.
     */
    private static CartManager instance = null;

    /**
     * Always an application context, because only getInstance constructs this class, so the
     * singleton does not keep an Activity alive.
     */
    private Context mContext;

    private CartManager(Context context) {
        this.mContext = context;
    }

    /**
     * The context only matters on the call that creates the instance; later calls ignore it. It
     * must not be null on that first call, or getApplicationContext throws NullPointerException.
     */
    public static CartManager getInstance(Context context) {
        if (instance == null) {
            instance = new CartManager(context.getApplicationContext());
        }
        return instance;
    }

    private static void setInstanceNull() {
        instance = null;
    }

    /**
     * This task gets the caller's context rather than the stored application context, unlike every
     * other task started here.
     */
    public void addShoppingCart(Context context, CartItem cartItem) {
        BaseHttpManager.startThread(new CartAddRunnable(context, cartItem));
    }

    public void deleteCart(List<String> list, ExtendResEntity resEntity, QuerySbomDIYPackageResp querySbomDIYPackageResp,
                           QuerySbomDIYGift querySbomDIYGift) {
        BaseHttpManager.startThread(new DeleteCartTask(mContext, list, resEntity, querySbomDIYPackageResp, querySbomDIYGift));
    }

    public void deleteDiyGiftSubItem(CartItemInfo cartItemInfo, List<CartItemInfo> list,
        ExtendResEntity resEntity, QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        // A null item starts no task and reports nothing. The sibling list is passed on even if it
        // is null.
        if (cartItemInfo != null) {
            BaseHttpManager.startThread(new UpdateCartItemTask(mContext, list, cartItemInfo, resEntity, querySbomDIYPackageResp,
                querySbomDIYGift));
        }
    }

    public void deleteSubItem(CartItemInfo cartItemInfo, CartItemInfo subItemInfo, ExtendResEntity resEntity,
                              QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        // Both the parent item and the sub item are required; if either is null, nothing is sent.
        if (cartItemInfo != null && subItemInfo != null) {
            BaseHttpManager.startThread(new UpdateCartItemTask(mContext, cartItemInfo, subItemInfo, resEntity,
                querySbomDIYPackageResp, querySbomDIYGift));
        }
    }

    /**
     * Wraps the single id in a one-element list so that the single and batch paths run the same
     * task. A null id becomes a list that holds null.
     */
    public void disselectCartItemReq(String itemId, ExtendResEntity resEntity,
                                     QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        List<String> itemIds = new ArrayList<String>();
        itemIds.add(itemId);
        disselectCartItemReq(itemIds, resEntity, querySbomDIYPackageResp, querySbomDIYGift);
    }

    public void disselectCartItemReq(List<String> list, ExtendResEntity resEntity,
                                     QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        BaseHttpManager.startThread(new DeselectCartItemTask(mContext, list, resEntity, querySbomDIYPackageResp, querySbomDIYGift));
    }

    /**
     * If either code is null, a CouponCodeEntity built with 9201 is posted on the default EventBus
     * instead of starting a task. Empty strings are not caught here.
     */
    public void getCouponCode(String activityCode, String batchCode, boolean showLoading) {
        if (activityCode == null || batchCode == null) {
            EventBus.getDefault().post(new CouponCodeEntity(9201));
        } else {
            BaseHttpManager.startThread(new CouponCodeTask(mContext, activityCode, batchCode, 3, showLoading));
        }
    }

    /**
     * 获取商品推荐列表
     */
    public void getRecommendPrdList(Integer pageNum, Integer pageSize, String prdId, String accesory, String installmentId,
                                    Integer tagType, Integer sortType, boolean checkStock, RequestCallback<PrdRecommendResponse> callback) {
        // The parameters do not map to fields of the same name: prdId goes to tid, accesory to
        // sessionId, installmentId to deviceType, tagType to pageType, sortType to positionType,
        // and checkStock to recommended.
        PrdRecommendRequest request = new PrdRecommendRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.tid = prdId;
        request.setSessionId(accesory);
        request.deviceType = installmentId;
        request.setPageType(tagType);
        request.setPositionType(sortType);
        request.recommended = checkStock;
        RequestSender.sendAsync(request, callback);
    }

    /**
     * 获取相似商品推荐列表
     */
    public void getSearchSimilar(Integer pageNum, Integer pageSize, String prdId, String accesory, String installmentId,
                                 Integer tagType, Integer sortType, boolean checkStock, List<String> sboms, RequestCallback<PrdRecommendResponse> callback) {
        PrdRecommendRequest request = new PrdRecommendRequest();
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        request.tid = prdId;
        request.setSessionId(accesory);
        request.deviceType = installmentId;
        request.setPageType(tagType);
        request.setPositionType(sortType);
        request.recommended = checkStock;
        // Same field mapping as getRecommendPrdList, plus the SBOM list stored as skuCodes by
        // reference.
        request.skuCodes = sboms;
        RequestSender.sendAsync(request, callback);
    }

    public void getinterestfreeInstallment(List<String> sboms, RequestCallback callback) {
        // When CommonUtils2.isEmpty reports the list empty, no request is sent, nothing is logged
        // and the callback is never called.
        if (!CommonUtils2.isEmpty(sboms)) {
            InterestFreeInstallmentRequest interstFree = new InterestFreeInstallmentRequest();
            interstFree.setSbomCodes(sboms);
            // Uses send, whereas the recommendation queries use sendAsync.
            RequestSender.send(interstFree, callback);
            Logger2.logger.info(TAG, "getInterestfreeInstallment");
        }
    }

    /**
     * Delegates to a new BindPhoneManager on each call; this class keeps no session state.
     */
    public void isSessionOK(RequestCallback<BindPhoneSession> callback) {
        new BindPhoneManager().isSessionOK(callback);
    }

    public void queryCartInfo() {
        Logger2.logger.info(TAG, "查询购物车");
        BaseHttpManager.startThread(new CartInfoRunnable(mContext));
    }

    /**
     * 按每批50个sbom编码分批查询优惠券，最后一批标记为结束
     */
    public void queryCouponBySbomsList(List<String> list, boolean needRefresh) {
        // Each full batch is the end-exclusive range [i*50, (i+1)*50). With 100 codes, i=0 sends
        // [0,50) with the last flag false and i=1 sends [50,100) with it true, because 100 equals
        // the size. An empty list starts no task at all, and a null list throws. The sublists are
        // views of the caller's list, so that list must not change while the tasks may still read
        // them.
        for (int i = 0; i < list.size() / 50; i++) {
            int start = i * 50;
            BaseHttpManager.startThread(new QueryCouponBySbomsTask(mContext, 116, list.subList(start, (i + 1) * 50), 1, needRefresh,
                (i + 1) * 50 == list.size()));
        }
        // The leftover codes form a final batch started with the last flag true; without leftovers
        // the last full batch carries that flag instead. With 120 codes this is [100,120).
        if (list.size() % 50 > 0) {
            // The largest multiple of 50 not above the size, where the leftover batch begins; for
            // example, 120 codes give 100.
            int size = (list.size() / 50) * 50;
            BaseHttpManager.startThread(new QueryCouponBySbomsTask(mContext, 116, list.subList(size, list.size()), 1, needRefresh, true));
        }
    }

    /**
     * A null cart is ignored without notice, which is also true of querySbomDIYGift.
     */
    public void queryDiyPackage(CartInfo cartInfo) {
        if (cartInfo != null) {
            BaseHttpManager.startThread(new QueryDiyPackageTask(mContext, cartInfo));
        }
    }

    public void queryPrdExtends(CartInfo cartInfo) {
        // The task needs a non-empty main SBOM code list; it receives that list, the literal 0 and
        // the whole cart.
        if (cartInfo != null && !CommonUtils2.isEmpty(cartInfo.getMainSbomCodeList())) {
            BaseHttpManager.startThread(new CartProductExtendRunnable(mContext, cartInfo.getMainSbomCodeList(), 0, cartInfo));
        }
    }

    public void querySbomDIYGift(CartInfo cartInfo) {
        if (cartInfo != null) {
            BaseHttpManager.startThread(new QuerySbomDIYGiftTask(mContext, cartInfo));
        }
    }

    /**
     * Only drops the singleton reference; tasks already started keep running with the old context.
     */
    public void quitHandlerThread() {
        setInstanceNull();
    }

    /**
     * Same single-id wrapping as disselectCartItemReq, feeding the batch select path.
     */
    public void selectCartItemReq(String itemId, ExtendResEntity resEntity,
                                  QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        List<String> itemIds = new ArrayList<String>();
        itemIds.add(itemId);
        selectCartItemReq(itemIds, resEntity, querySbomDIYPackageResp, querySbomDIYGift);
    }

    public void selectCartItemReq(List<String> list, ExtendResEntity resEntity,
                                  QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        BaseHttpManager.startThread(new SelectCartItemTask(mContext, list, resEntity, querySbomDIYPackageResp, querySbomDIYGift));
    }

    public void updateDiyGiftSubItem(CartItemInfo cartItemInfo, String sbomCode, ExtendResEntity resEntity,
                                     QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        // Both the item and the new SBOM code must be non-null; an empty code string still goes
        // through.
        if (cartItemInfo != null && sbomCode != null) {
            BaseHttpManager.startThread(new UpdateCartItemTask(mContext, cartItemInfo, sbomCode, resEntity,
                querySbomDIYPackageResp, querySbomDIYGift));
        }
    }

    public void updateDiyPrd(CartItemInfo cartItemInfo, ExtendResEntity resEntity,
                             QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        // Uses UpdateDiyPrdTask, whereas updateDiyPrdNum sends the same arguments to
        // UpdateCartItemTask.
        if (cartItemInfo != null) {
            BaseHttpManager.startThread(new UpdateDiyPrdTask(mContext, cartItemInfo, resEntity,
                querySbomDIYPackageResp, querySbomDIYGift));
        }
    }

    public void updateDiyPrdNum(CartItemInfo cartItemInfo, ExtendResEntity resEntity,
                                QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        if (cartItemInfo != null) {
            BaseHttpManager.startThread(new UpdateCartItemTask(mContext, cartItemInfo, resEntity,
                querySbomDIYPackageResp, querySbomDIYGift));
        }
    }

    public void updateExtend(CartItemInfo cartItemInfo, List<SbomExtendInfo> list, ExtendResEntity resEntity,
                             QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        // Neither the item nor the extend list is null-checked before the task starts.
        BaseHttpManager.startThread(new UpdateCartItemTask(mContext, cartItemInfo, list,
            resEntity, querySbomDIYPackageResp, querySbomDIYGift));
    }

    public void updateNum(CartItemInfo cartItemInfo, int quantity, ExtendResEntity resEntity,
                          QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        // The quantity goes to the task as given; nothing here checks its range.
        BaseHttpManager.startThread(new UpdateNumTask(mContext, cartItemInfo, quantity, resEntity,
            querySbomDIYPackageResp, querySbomDIYGift));
    }

    public void updateSubItemDiy(CartItemInfo cartItemInfo, ExtendResEntity resEntity,
                                 QuerySbomDIYPackageResp querySbomDIYPackageResp, QuerySbomDIYGift querySbomDIYGift) {
        if (cartItemInfo != null) {
            // The package response comes before the item here, and Java picks the
            // UpdateCartItemTask constructor by argument types. Reordering arguments in any of
            // these calls can select a different update.
            BaseHttpManager.startThread(new UpdateCartItemTask(mContext, querySbomDIYPackageResp, cartItemInfo,
                resEntity, querySbomDIYGift));
        }
    }
}
