/*
 * Singleton that launches every cart request and reacts to some of their results. Each public
 * request method wraps its arguments in a BaseRunnable subclass and hands it to the inherited
 * startThread. The runnables report back through the default EventBus, and onEvent handles
 * CartPostDataEntity on the main thread with toasts and cart refetches. The eight StringBuilder
 * fields are shared between appendParameter, which refills them from the cart lines, and
 * confirmOrder, which reads them, so appendParameter must run with the current selection before
 * confirmOrder. quitHandlerThread unregisters the instance and clears it, so the next getInstance
 * builds and registers a new one.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.R;
import com.jallevio.client.cart.helper.CartParamHelper;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.cart.entities.CartItem;
import com.jallevio.client.cart.entities.CartItemInfo;
import com.jallevio.client.cart.entities.CartPostDataEntity;
import com.jallevio.client.cart.entities.CartShowLoadingEvent;
import com.jallevio.client.cart.entities.ExtendResEntity;
import com.jallevio.client.cart.entities.HiAnalytcsCart;
import com.jallevio.client.cart.entities.PrefereBuyPrd;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.jallevio.client.cart.entities.SbomExtendInfo;
import com.jallevio.client.common.constants.AppConstants;
import com.jallevio.client.common.util.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.entities.CouponCodeEntity;
import com.jallevio.client.common.manager.BindPhoneRunnable;
import com.jallevio.client.common.manager.GetCouponRunnable;
import com.jallevio.client.product.manager.PrdQueryCouponRunnable;
import com.jallevio.client.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 该类主要管理购物车里面的CartService的指令和数据
 *
 */
public class CartManager extends BaseHttpManager {
    /**
     * 标记
     */
    private static final String TAG = "CartManager";
    /**
     * 静态CartManager实例
     */
    private static CartManager instance = null;
    /**
     * 改动的MainSkuId和Qty的键值
     */
    private StringBuilder skuIdAndQtys = new StringBuilder();
    /**
     * 改动的套服的BundlerID和Qty的键值
     */
    private StringBuilder bundlerIdAndQtys = new StringBuilder();
    /**
     * CartItemId键值
     */
    private StringBuilder cartItemIds = new StringBuilder();
    /**
     * 获赠礼品键值packagePrds
     */
    private StringBuilder packagePrds = new StringBuilder();
    /**
     * MainSkuId键值
     */
    private StringBuilder mainSkuIds = new StringBuilder();
    /**
     * type键值/
     */
    private StringBuilder types = new StringBuilder();
    /**
     * 赠品键值id
     */
    private StringBuilder gfs = new StringBuilder();
    /**
     * skuIdAndBundlerIds键值/
     */
    private StringBuilder skuIdAndBundlerIds = new StringBuilder();
    /**
     * 上下文环境
     */
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private CartManager(Context context) {
        //注册EvenBus上
        EventBus.getDefault().register(this);
        // Only getInstance calls this private constructor, and it passes the application context,
        // so the singleton never keeps an Activity.
        mContext = context;
    }

    /**
     * Used for failure code 100. After the toast, an online device refetches the cart, while an
     * offline one has a CartInfo built with 3 posted directly, so subscribers still receive a cart
     * event.
     */
    private void dealFailEvent() {
        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, R.string.operation_failed);
        if (BaseUtils.isNetworkAvailable(mContext)) {
            queryCartInfo();
        } else {
            final CartInfo cartInfo = new CartInfo(3);
            EventBus.getDefault().post(cartInfo);
        }
    }

    /**
     * 单实例CartManager
     *
     * @param context 上下文
     * @return 单实例CartManager
     */
    public static CartManager getInstance(Context context) {
        // Only the first call creates the instance; the context passed on later calls is ignored
        // until quitHandlerThread clears it.
        if (instance == null) {
            instance = new CartManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 解除注册并释放CartManager实例
     */
    private void release() {
        //EventBus上注销
        EventBus.getDefault().unregister(this);
        //释放CartManager实例
        instance = null;
    }

    public void addPrefereToCart() {
    }

    /**
     * 更新单件：加入购物车
     *
     * @param newSubItem
     * @param prefereBuyPrd
     */
    public void addPrefereToCart(CartItemInfo newSubItem, PrefereBuyPrd prefereBuyPrd, //
                                 ExtendResEntity extendResEntity, QueryPreferentialResp preferentialResp) {
        // Both items are required; if either is null, nothing starts and no event is posted.
        if (null != newSubItem && null != prefereBuyPrd) {
            startThread(new UpdateSubItemRunnable(mContext, newSubItem, prefereBuyPrd, //
                    extendResEntity, preferentialResp));
        }
    }

    /**
     * 加入购物车
     *
     * @param item
     */
    public void addShoppingCart(CartItem item) {
        // The outcome comes back to onEvent as case 101.
        startThread(new CartAddRunnable(mContext, item));
    }

    /**
     * 添加参数
     *
     * @param cartItemInfos 购物车子项
     * @return 统计数据，列表为空时返回null
     */
    public HiAnalytcsCart appendParameter(List<CartItemInfo> cartItemInfos) {
        // All eight builders are replaced first, so an empty list leaves them empty instead of
        // holding the previous selection, and the method returns null; confirmOrder then finds
        // nothing ticked.
        skuIdAndQtys = new StringBuilder();
        bundlerIdAndQtys = new StringBuilder();
        cartItemIds = new StringBuilder();
        packagePrds = new StringBuilder();
        mainSkuIds = new StringBuilder();
        types = new StringBuilder();
        gfs = new StringBuilder();
        skuIdAndBundlerIds = new StringBuilder();
        // The fresh builders are passed to CartParamHelper.appendParams, and its HiAnalytcsCart
        // result is returned to the caller.
        if (!BaseUtils.isListEmpty(cartItemInfos)) {
            //返回结果
            return CartParamHelper.appendParams(cartItemInfos, skuIdAndQtys, bundlerIdAndQtys,
                    cartItemIds, packagePrds, mainSkuIds, types, gfs, skuIdAndBundlerIds);
        }
        return null;
    }

    /**
     * 订单确认
     */
    public void confirmOrder() {
        //基础参数定义
        HashMap<String, String> param = new HashMap();
        //来自购物车
        param.put("state", "1");
        //是否有勾选的商品
        boolean botton1 = false;
        // Only items, bundles and package products count as a selection; cart item ids, main sku
        // ids, types or gifts alone do not enable checkout.
        if ((!skuIdAndQtys.toString().isEmpty()) || (!bundlerIdAndQtys.toString().isEmpty())//
                || (!packagePrds.toString().isEmpty())) {
            botton1 = true;
        }
        CommonUtils.putParam(param, "skuIdAndQtys", skuIdAndQtys.toString());
        CommonUtils.putParam(param, "bundlerIdAndQtys", bundlerIdAndQtys.toString());
        CommonUtils.putParam(param, "cartItemId", cartItemIds.toString());
        // Package products pass through CommonUtils.trimSeparator with "|" before they are added,
        // unlike the other builders.
        CommonUtils.putParam(param, "packagePrd", CommonUtils.trimSeparator(packagePrds.toString(), "|"));
        CommonUtils.putParam(param, "mainSkuIds", mainSkuIds.toString());
        CommonUtils.putParam(param, "types", types.toString());
        CommonUtils.putParam(param, "gifts", gfs.toString());
        // The address id comes from the stored shopAddressID, falling back to
        // AppConstants.DEFAULT_ADDRESS_ID when none is saved.
        CommonUtils.putParam(param, "shoppingCfgId",
                SharedPerformanceManager.newInstance(mContext).getLong(//
                        "shopAddressID", AppConstants.DEFAULT_ADDRESS_ID.longValue()));
        //只有勾选了才传送数据
        if (botton1) {
            // skuIdAndBundlerIds is concatenated after the built URL as raw text instead of going
            // through buildUrlWithParams.
            String url = Utils.buildUrlWithParams(//
                    "https://mw.shop.example/order/confirm", param) + skuIdAndBundlerIds.toString();
            UIUtils.startActivityByPrdUrl( mContext,url);
            LogMaker.info(TAG, "confirmOrder url:" + url);
        } else {
            // Nothing is opened without a selection; the user is told to pick at least one item.
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToastResId(mContext, R.string.select_one_at_least);
        }
    }

    /**
     * 删除购物车商品
     */
    public void deleteCart(List<String> mainItemIdList, ExtendResEntity eEventBusntendResEntity, //
                           QueryPreferentialResp queryPreferentialResp) {
        // The result arrives from CartDeleteRunnable as a CartInfo or CartShowLoadingEvent, not
        // through onEvent.
        startThread(new CartDeleteRunnable(mContext, mainItemIdList, //
                eEventBusntendResEntity, queryPreferentialResp));
    }

    /**
     * 更新单件：删除子商品
     *
     * @param newSubItem
     * @param oldSubItem
     */
    public void deleteSubItem(CartItemInfo newSubItem, CartItemInfo oldSubItem, //
                              ExtendResEntity extendResEntity, QueryPreferentialResp preferentialResp) {
        if (null != newSubItem && null != oldSubItem) {
            // The same UpdateSubItemRunnable class serves add, delete and extend updates; the
            // constructor overload is picked by the argument types passed.
            startThread(new UpdateSubItemRunnable(mContext, newSubItem, oldSubItem, //
                    extendResEntity, preferentialResp));
        }
    }

    /**
     * 取消勾选
     *
     * @param mainItemId list
     */
    public void disselectCartItemReq(String mainItemId, ExtendResEntity extendResEntity, QueryPreferentialResp resp) {
        List<String> mainItemIdList = new ArrayList<>();
        mainItemIdList.add(mainItemId);
        // The single id is wrapped in a one-element list, so both overloads send the same JSON
        // array form.
        disselectCartItemReq(mainItemIdList, extendResEntity, resp);
    }

    /**
     * 取消勾选
     *
     * @param mainItemIdList list
     */
    public void disselectCartItemReq(List<String> mainItemIdList, ExtendResEntity eEventBusntendResEntity, //
                                     QueryPreferentialResp queryPreferentialResp) {
        // Replies come back from CartDisSelectedItemRunnable as a CartInfo or
        // CartShowLoadingEvent, not through onEvent.
        startThread(new CartDisSelectedItemRunnable(mContext, mainItemIdList, //
                eEventBusntendResEntity, queryPreferentialResp));
    }

    /**
     * 获取ProductExtend
     *
     * @param mainSbomCode 商品ID
     */
    public void getCartProductExtend(String mainSbomCode) {
        List<String> mainSbomCodeList = new ArrayList<>();
        mainSbomCodeList.add(mainSbomCode);
        // Passes 1 and no CartInfo, whereas queryPrdExtends passes 0 with the current cart.
        startThread(new CartProductExtendRunnable(mContext, mainSbomCodeList, //
                1, null));
    }

    /**
     * @param prdSbomCode prdSbomCode
     * @param name        name
     */
    public void getCouponCode(String prdSbomCode, String name) {
        // A null code or name skips the request and posts CouponCodeEntity(9201), so subscribers
        // still get a reply.
        if (prdSbomCode != null && name != null) {
            startThread(new GetCouponRunnable(mContext, prdSbomCode, name, "3"));
        } else {
            EventBus.getDefault().post(new CouponCodeEntity(9201));
        }
    }

    /**
     * 获取推荐商品列表
     */
    public void getRecommendPrdList() {
        startThread(new CartRecommendRunnable(mContext));
    }

    /**
     * 判断会话是否失效
     */
    public void isSessionOK( ) {
        startThread(new BindPhoneRunnable(mContext));
    }

    /**
     * 合并购物车
     */
    public void marginShopCart() {
        LogMaker.debug(TAG, "addToHeader marginShopCart");
        // The merge result comes back to onEvent as case 102.
        startThread(new CartMarginRunnable(mContext));
    }

    /**
     * 处理数据
     *
     * @param event CartPostDataEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartPostDataEntity event) {
        // Events posted by the runnables started here arrive on the main thread, because the
        // constructor registered this instance on the default bus.
        switch (event.getWhat()) {
            //加入购物车结果
            case 101:
                // Success refetches the whole cart; failure tells the "TV0004" quota code apart
                // from every other code and then posts the loading-off event.
                if (event.isSuccess()) {
                    //加入购物车成功
                    //重新调取CART_INFO接口
                    queryCartInfo();
                    // The toast appears right after the refetch is started, not after it
                    // completes.
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToast(mContext, mContext.getString(R.string.add_prd_succ));
                } else {
                    if ("TV0004".equals(event.getCode())) {
                        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToast(mContext, mContext.getString(R.string.add_prd_too_full));
                    } else {
                        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showShortToast(mContext, mContext.getString(R.string.shop_cart_blocking));
                    }
                    // Posted for every failure code, including "TV0004".
                    CartShowLoadingEvent loadEvent = new CartShowLoadingEvent(false);
                    EventBus.getDefault().post(loadEvent);
                }
                break;
            //请求失败
            case 100:
                // Code 100 shows a toast and then either refetches or posts an offline CartInfo;
                // see dealFailEvent.
                dealFailEvent();
                break;
            //重新查询购物车
            case 8:
                //请求信息自动从服务器获取
                queryCartInfo();
                break;
            //合并购物车
            case 102:
                if (event.isSuccess()) {
                    // A successful merge refreshes the cart number through CartNumberManager.
                    CartNumberManager.getInstance().getShopCartNumber(mContext);
                }
                // The merged flag is set whether or not the merge succeeded.
                AppConstants.setCartMerged(true);
                break;
            default:
                break;
        }
    }

    /**
     * 查询购物车商品详细信息
     */
    public void queryCartInfo() {
        // Starts a new CartInfoRunnable each time; add success, case 8 and an online dealFailEvent
        // also call this.
        startThread(new CartInfoRunnable(mContext));
    }

    /**
     * @param bsbomCodeList bsbomCodeList
     */
    public void queryCouponBySbomsList(List<String> bsbomCodeList) {
        startThread(new PrdQueryCouponRunnable(mContext, 116, bsbomCodeList, 1));
    }

    /**
     * 组合卖点接口
     *
     * @param cartInfo CartInfo
     */
    public void queryPrdExtends(CartInfo cartInfo) {
        List<String> mainSbomCodeList = cartInfo.getMainSbomCodeList();
        // An empty list of main sbom codes starts no request.
        if (!BaseUtils.isListEmpty(mainSbomCodeList)) {
            startThread(new CartProductExtendRunnable(mContext, mainSbomCodeList, //
                    0, cartInfo));
        }
    }

    /**
     * 商品积分接口
     *
     * @param cartInfo 购物车里面所有的商品
     */
    public void queryPreferential(CartInfo cartInfo) {
        startThread(new QueryPreferentialRunnable(mContext, cartInfo));
    }

    /**
     * 查询推荐
     */
    public void queryRecommend() {
        startThread(new QueryRecommendRunnable(mContext));
    }

    /**
     * 释放CartManager
     */
    public void quitHandlerThread() {
        // Unregisters from EventBus and clears the singleton; a later getInstance creates and
        // registers a new instance.
        release();
    }

    /**
     * 勾选数据
     *
     * @param mainItemId              list
     * @param eEventBusntendResEntity extend 信息
     * @param queryPreferentialResp   积分信息
     */
    public void selectCartItemReq(String mainItemId, ExtendResEntity eEventBusntendResEntity , //
                                  QueryPreferentialResp queryPreferentialResp) {
        List<String> mainItemIdList = new ArrayList<>();
        mainItemIdList.add(mainItemId);
        selectCartItemReq(mainItemIdList, eEventBusntendResEntity, queryPreferentialResp);
    }

    /**
     * 勾选数据
     *
     * @param mainItemIdList          list
     * @param eEventBusntendResEntity extend 信息
     * @param queryPreferentialResp   积分信息
     */
    public void selectCartItemReq(List<String> mainItemIdList, ExtendResEntity eEventBusntendResEntity, //
                                  QueryPreferentialResp queryPreferentialResp) {
        startThread(new CartSelectedItemRunnable(mContext, mainItemIdList, //
                eEventBusntendResEntity, queryPreferentialResp));
    }

    /**
     * 更新扩展服务
     *
     * @param newSubItem
     * @param oldDelSbomList
     */
    public void updateExtend(CartItemInfo newSubItem, List<String> oldDelSbomList,//
                             List<SbomExtendInfo> sbomExtendInfoList, ExtendResEntity extendResEntity, QueryPreferentialResp preferentialResp) {
        // Only a non-empty list has its sbom codes removed through CommonUtils.removeSbomCode; the
        // update request starts in either case.
        if (BaseUtils.isListEmpty(oldDelSbomList)) {
        } else {
            for (String sbomCode : oldDelSbomList) {
                // 删除之前勾选过的扩展服务
                CommonUtils.removeSbomCode(mContext, sbomCode);
            }
        }
        startThread(new UpdateSubItemRunnable(mContext, newSubItem, sbomExtendInfoList, //
                extendResEntity, preferentialResp));
    }

    /**
     * 更新商品数量
     *
     * @param item                  item
     * @param num                   num
     * @param extendResEntity       ext信息
     * @param queryPreferentialResp 积分信息
     */
    public void updateNum(CartItemInfo item, int num, ExtendResEntity extendResEntity, //
                          QueryPreferentialResp queryPreferentialResp) {
        startThread(new PutQtyAndReturnRunnable(mContext, item, num, //
                extendResEntity, queryPreferentialResp));
    }
}
