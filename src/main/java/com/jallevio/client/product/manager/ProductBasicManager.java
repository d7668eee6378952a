/*
 * Starts the product page's network requests, each by passing a runnable to
 * BaseHttpManager.startThread instead of returning a result. PrdQueryCouponRunnable and
 * ProductInventoryRunnable, for instance, post their results on EventBus. The constructor
 * registers this object on the default EventBus and release unregisters it, so every instance must
 * be released to stop receiving GetAddrByIp events. Some methods skip the request for empty input,
 * or answer at once by posting an event instead.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.utils.CommonUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.CouponCodeEntity;
import com.jallevio.client.common.manager.BindPhoneRunnable;
import com.jallevio.client.common.manager.GetCouponRunnable;
import com.jallevio.client.home.entities.GetAddrByIp;
import com.huawei.jallevio.data.bean.Addr;
import com.jallevio.client.product.entities.GiftBuyPrdInfo;
import com.jallevio.client.product.entities.ProductBasicInfoEntity;
import com.jallevio.client.product.entities.SkuInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductBasicManager {
    public static final int GET_AREA_CITY_BY_CODE = 10;
    public static final int GET_AREA_DISTRICT_BY_CODE = 11;
    public static final int GET_AREA_PROVINCE_BY_CODE = 9;
    private static final int LOCATION_BY_USER_IP = 6;
    private static final String TAG = "ProductBasicManager";
    private Context context;

    /**
     *创建管理器并注册事件总线
     * @param context 当前Activity上下文
     */
    public ProductBasicManager(Context context) {
        this.context = context;
        // Registering here means onEvent can fire as soon as construction ends; release must
        // balance this call.
        EventBus.getDefault().register(this);
    }

    /**
     *刷新回调类对象的列表
     */
    ArrayList<ProductInfoRunnable> runnableList = new ArrayList<ProductInfoRunnable>();

    /** 产品价格 */
    private String mPrice = "";

    public void setPrice(String price) {
        mPrice = price;
    }


    public void release() {
        // The list is nulled on the first release and skipped on later calls. Each runnable's
        // reference is released before the list is emptied.
        if (runnableList != null) {
            for (int i = 0; i < runnableList.size(); i++) {
                if (runnableList.get(i) != null) {
                    runnableList.get(i).release();
                }
            }
            runnableList.clear();
            runnableList = null;
        }
        EventBus.getDefault().unregister(this);
        
    }

    /**
     *获取产品基本数据
     */
    public void getProductBasicData(HashMap<String, String> hashMap) {
        String prdId = (String) hashMap.get("prdId");
        String skuCode = (String) hashMap.get("skuCode");
        LogMaker.debug(TAG, "ProductSkuImgEntity into getProductBasicData =" + prdId + "," + skuCode);
        //在(500毫秒内如果调用过了,就不再调用了)
        if (CommonUtils.isFastClick(500l)) {
            return;
        }
        if (!BaseUtils.isNetworkConnected(JallevioApplication.getInstance())) {
            // When offline, a placeholder entity built from the two ids is posted at once, yet
            // both requests below are still started.
            EventBus.getDefault().post(new ProductBasicInfoEntity(prdId, skuCode));
        }
        // Info and photos are fetched by two independent runnables, so their completion order is
        // not fixed.
        BaseHttpManager.startThread(new PrdInfoRunnable(context, hashMap));
        BaseHttpManager.startThread(new PrdPhotosRunnable(context, hashMap));
    }

    /**
     *获取产品的优惠券信息
     *
     * @param code sku编码
     * @param prdId 产品id
     */
    public void getCouponCode(String code, String prdId) {
        // A null code or product id posts a CouponCodeEntity with 9201 instead of starting a
        // request, so subscribers still get an answer.
        if (code == null || prdId == null) {
            EventBus.getDefault().post(new CouponCodeEntity(9201));
            return;
        }
        BaseHttpManager.startThread(new GetCouponRunnable(context, code, prdId, "2"));
    }

    /**
     *获取产品的到货时间
     *
     * @param distinctID 登录ID，没登录时ID=null。
     * @param skuID skuID
     * @param price 最低购买单价
     */
    public void getPrdArrivalEstimateTime(String distinctID, String skuID, String price) {
        HashMap<String, String> params = new HashMap<String, String>();
        // distinctId and price are sent only for a non-empty distinctID; skuId and version are
        // always sent.
        if (!BaseUtils.isEmpty(distinctID)) {
            params.put("distinctId", distinctID);
            params.put("price", price);
        }
        params.put("skuId", skuID);
        params.put("version", "310");
        BaseHttpManager.startThread(new ArrivalEstimateRunnable(context, params, skuID));
    }

    /**
     *获取产品的sku 礼包库存等信息
     */
    public void getPrdInventory(List<SkuInfo> skuInfos, List<GiftBuyPrdInfo> giftBuyPrdInfos, SkuInfo skuInfo) {
        // Skips the request for an empty sku list. giftBuyPrdInfos must be non-null, because
        // ProductInventoryRunnable iterates it.
        if (!BaseUtils.isListEmpty(skuInfos)) {
            BaseHttpManager.startThread(new ProductInventoryRunnable(context, skuInfos, giftBuyPrdInfos, skuInfo));
        }
    }

    /**
     *获取sbom的订金活动信息
     */
    public void getSbomDepositAcitivityInfo(String sbom, ProductBasicInfoLogic dataCenter) {
        // No request is started for an empty sbom.
        if (!BaseUtils.isEmpty(sbom)) {
            BaseHttpManager.startThread(new DepositActivityBySbomCodeRunnable(context, sbom, dataCenter));
        }
    }

    /**
     * skuID 获取等待人数
     *
     * @param skuIDs skuID
     * @param yyId yyId
     * @param swatTime 秒杀时间
     */
    public void isQueue(String skuIDs, long yyId, long swatTime) {
        BaseHttpManager.startThread(new SkuYYRunnable(context, yyId, swatTime, skuIDs));

    }

    /**
     * 获取sessionID
     */
    public void isSessionOK() {
        BaseHttpManager.startThread(new BindPhoneRunnable(context));
    }

    /**
     *获取用户地址
     *
     * @param context Activity上下文
     */
    public void getUserAddrs(Context context) {
        // Uses the context argument, not the field.
        BaseHttpManager.startThread(new AddressByUserRunnable(context));
    }

    private static final int QUERY_USER_ADDRS = 7;

    /**
     * 获取默认地址
     */
    public void getUserAddrByIp() {
        // An empty value from getExpireTime for "ipaddress" (called with 7200000) starts an IP
        // lookup; otherwise an empty Addr is posted.
        String ipaddress = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getExpireTime("ipaddress", 7200000);
        if(TextUtils.isEmpty(ipaddress)){
            BaseHttpManager.startThread(new AddressByIpRunnable(context));
        }else{
            EventBus.getDefault().post(new Addr());
        }
    }


    /**
     * Runs on an EventBus background thread and starts the IP lookup only when the event asks for
     * a request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GetAddrByIp getAddrByIp) {
            if (getAddrByIp != null && getAddrByIp.isSendRequest()) {
                getUserAddrByIp();
            }
    }

    /**
     * 根据名称获取地址列表
     *
     * @param type 区域类型
     * @param code 上一级区域code值
     * @param locationByUserIpType 根据用户IP获取地址（传入：LOCATION_BY_USER_IP）
     */
    public void getUserAddrByName(int type, long code, int locationByUserIpType) {
        HashMap<String, String> params = new HashMap<String, String>();
        // type and code are sent as decimal strings; locationByUserIpType is passed through to the
        // runnable.
        params.put("type", String.valueOf(type));
        params.put("code", String.valueOf(code));
        BaseHttpManager.startThread(new UserAddrByNameRunnable(context, params, locationByUserIpType));
    }

    /**
     *查询该单品可领取的优惠券
     *
     * @param skuCode skuCode
     */
    public void queryCouponBySboms(String skuCode) {
        List<String> sbom = new ArrayList<String>();
        sbom.add(skuCode);
         // 115 marks single-sku queries and 116 marks list queries. PrdQueryCouponRunnable copies
         // this value onto the posted entity's type, so subscribers can tell the two apart. Both
         // methods pass page 2.
         int prcdCoupon = 115;
        BaseHttpManager.startThread(new PrdQueryCouponRunnable(context, prcdCoupon, sbom, 2));
    }

    /**
     * 查询多个sbom可领取的优惠券
     *
     * @param sbom sbom
     */
    public void queryCouponBySbomsList(List<String> sbom) {
        int prcdCouponList = 116;
        BaseHttpManager.startThread(new PrdQueryCouponRunnable(context, prcdCouponList, sbom, 2));
    }

    /**
     * 获取秒杀开抢时间
     * @param skuCode  skuCode
     * @param isReRush  isReRush
     */
    public void querySkuRushbuyInfo(String skuCode, boolean isReRush) {
        // Skipped for an empty skuCode.
        if(!TextUtils.isEmpty(skuCode)) {
            BaseHttpManager.startThread(new SkuRushBuyRunnable(context, skuCode, isReRush));
        }
    }

}
