/*
 * Keeps one process-wide cached cart count, with a flag saying a count has been obtained, and
 * sends the count to listeners as ShopCartNumEventEntity events on the default EventBus. Callers
 * go through getCartNum(Context, boolean). A forced or first request starts a CartNumberRunnable,
 * and that runnable's CartNumberPostEntity comes back to onEvent to refresh the cache. A later
 * request replays the cached value at once. The cache can also be filled by parsing a response
 * string, or set directly through putCartNum. Every read and write of num and isSuccessBefore in
 * this class takes the lock on CartNumberManager.class, so the two values stay consistent.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartNumberPostEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.ShopCartNumEventEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现一个单例的类，管理购物车数量
 *
 */
public class CartNumberManager {
    private static final String TAG = "CartNumberManager";

    private static final String TOTALNUMBER = "totalNumber";
    /**
     * Created eagerly when the class loads. The constructor registers it on the default EventBus,
     * so it receives CartNumberPostEntity events until release is called.
     */
    private static CartNumberManager mGetCartNum = new CartNumberManager();
    /**
     * A single worker runs putCartNum updates in submission order, so two quick calls cannot apply
     * out of order.
     */
    private ExecutorService SINGLE_THREAD_POOL = Executors.newSingleThreadExecutor();

    private CartNumberManager() {
        EventBus.getDefault().register(this);
    }


    /**
     * 获得CartNumberManager对象
     *
     * @return CartNumberManager对象
     */
    public static CartNumberManager getInstance() {
        return mGetCartNum;
    }

    public static boolean isSuccessBefore = false;//是否已成功获取过购物车数量
    public static int num = 0;//保存当前购物车数量


    /**
     * 解析返回报文中的购物车数量
     */
    private void parserShopCartNum(JSONObject jObj) throws JSONException {
        // Expects the shape {"cartVO":{"totalNumber":n}}. If either key is absent, nothing changes
        // and no event is posted.
        if (jObj.has("cartVO")) {
            Object obj = jObj.get("cartVO");
            JSONObject jobject = (JSONObject) obj;
            if (jobject.has(TOTALNUMBER)) {
                int totalNumber = jobject.getInt(TOTALNUMBER);
                LogMaker.debug(TAG, "购物车个数：" + totalNumber);
                // The count and the flag are written together under the lock, so getCartNum never
                // copies a new count with an old flag. The event is posted after the lock is
                // released.
                synchronized (CartNumberManager.class) {
                    num = totalNumber;
                    isSuccessBefore = true;
                }
                EventBus.getDefault().post(new ShopCartNumEventEntity(totalNumber));
            }
        }
    }


    /**
     * 获取购物车数量
     *
     * @param isFrist 是否直接从后台获取
     */
    public void getCartNum(Context context, boolean isFrist) {
        LogMaker.debug(TAG, "doGet cart num");
        if (isFrist) { //直接从后台拉取
            LogMaker.debug(TAG, "do real Get");
            getShopCartNumber(context);

        } else { //如果上次获取不成功则 重新拉获取
            boolean successBefore;
            int cachedNum;
            synchronized (CartNumberManager.class) {
                successBefore = isSuccessBefore;
                cachedNum = num;
            }
            // The flag can be set by a parsed response, a CartNumberPostEntity or a nonzero
            // putCartNum. When it is set, the cached count is posted with no network call;
            // otherwise a fresh request starts.
            if (successBefore) {
                LogMaker.info(TAG, "getCartNum success before num = " + cachedNum);
                EventBus.getDefault().post(new ShopCartNumEventEntity(cachedNum));
            } else {
                getShopCartNumber(context);
            }
        }

    }

    /**
     * 解析传入报文中的购物车数量
     */
    public void getCartNum(String result) {
        // Empty input is ignored, and malformed JSON is only logged, so the cached count stays as
        // it was.
        if (!BaseUtils.isEmpty(result)) {
            LogMaker.debug(TAG, "getCartNum " + result);
            try {
                JSONObject jObj = new JSONObject(result);
                parserShopCartNum(jObj);


            } catch (JSONException e) {
                LogMaker.debug(TAG, "getCartNum error");
            }
        }
    }


    /**
     * 获取购物车数量
     *
     * @param context 上下文环境
     */
    public void getShopCartNumber(Context context) {
        CartNumberRunnable mShopCartNumberRunnable = new CartNumberRunnable(
                context);
        // Nothing is returned here. The count reaches callers only through the events that
        // CartNumberRunnable posts.
        BaseHttpManager.startThread(mShopCartNumberRunnable);
    }


    /**
     * Consumes the CartNumberPostEntity posted by CartNumberRunnable, delivered on the main
     * thread. It only updates the cache and posts no event of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartNumberPostEntity postEntity) {
        synchronized (CartNumberManager.class) {
            num = postEntity.getNum();//直接取后台返回结果
            isSuccessBefore = true;
        }
    }

    /**
     * 设置购物车数量
     *
     * @param number 购物车数量
     */
    public void putCartNum(final int number) {

        LogMaker.info(TAG, "number = for shopcart" + number);
        SINGLE_THREAD_POOL.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (CartNumberManager.class) {
                    num = number;
                    // A count of zero clears the flag, so the next non-forced getCartNum fetches
                    // from the server instead of replaying 0.
                    if (number != 0) {
                        isSuccessBefore = true;
                    } else {
                        isSuccessBefore = false;
                    }
                }
            }
        });

    }

    /**
     * 释放所有资源
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
