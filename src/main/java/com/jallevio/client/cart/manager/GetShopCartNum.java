/*
 * Keeps the shopping-cart item count in a process-wide singleton and broadcasts it on the default
 * EventBus as ShopCartNumEventEntity. A count arrives from a server GET whose reply reaches
 * dealShopCartNum through MyHandler, from a raw cartInfo string, or from putCartNum; only the
 * first two post an event. The volatile num and isSuccessBefore are shared by all callers, and
 * getCartNum uses isSuccessBefore to choose between reposting the cache and asking the server.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.service.callback.ProductHttpRequestWithCallBack;
import com.jallevio.client.storage.entities.ShopCartNumEventEntity;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GetShopCartNum {
	private static final String TAG = "GetShopCartNum";
	/**
	 * totalNumber
	 */
	private static final String TOTALNUMBER="totalNumber";
	/**
	 * mGetCartNum
	 */
	private static GetShopCartNum mGetCartNum = new GetShopCartNum();

	/**
	 * 个数
	 */
	private volatile int num = 0;
	/**
	 * 成功获取一次
	 */
	private volatile boolean isSuccessBefore = false;
	
	  /**
     * 内部handler类
     */
    private MyHandler mHandler = new MyHandler();

    private GetShopCartNum() {

    }

    /**
     * 获取单例类
     * 
     * @return
     */
    public static GetShopCartNum getInstance() {
        return mGetCartNum;
    }
    
    /**
     * When cartVO or totalNumber is absent, nothing changes and nothing is posted; otherwise the
     * count is cached, marked as a success and posted, e.g. {"cartVO":{"totalNumber":5}} stores
     * and posts 5.
     */
    private void parserShopCartNum(JSONObject cartInfo) throws JSONException{
        if(cartInfo.has("cartVO")){
            JSONObject cartVO = (JSONObject)cartInfo.get("cartVO");
            if(cartVO.has(TOTALNUMBER)){
                int totalNumber = cartVO.getInt(TOTALNUMBER);
                Logger.i(TAG, "购物车个数：" + totalNumber);
                num = totalNumber;
                isSuccessBefore =true;
                EventBus.getDefault().post(
						new ShopCartNumEventEntity(totalNumber));
            }
        }
    }
    
    
	/**
	 * Expects the full reply envelope: only msg "success" with retcode "0" and a cartInfo key
	 * leads to parsing. A missing msg or retcode makes get throw JSONException, which is logged
	 * and leaves the cache as it was.
	 */
	public void dealShopCartNum(String json) {
		if (Utils.isEmpty(json)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			String msg = (String) jsonObject.get("msg");
			String retcode = (String) jsonObject.get("retcode");
			if ("success".equals(msg) && "0".equals(retcode)) {
			    if(jsonObject.has("cartInfo")){
	                JSONObject cartInfo = (JSONObject)jsonObject.get("cartInfo");
	                parserShopCartNum(cartInfo);
                }
			}
		} catch (JSONException e) {
			Logger.e(TAG, "dealShopCartEvent :" + e.toString());
		}
	}

	/**
	 * 获取个数
	 */
	public void getCartNum(Context context, boolean isDoGet) {
		// isDoGet forces a request; otherwise the server is asked only while no non-zero count has
		// been parsed or set, and a cached count is reposted at once with no network use.
		Logger.i(TAG, "doGet cart num");
		// 判断是否需要向服务器请求个数
		if (isDoGet) {
			Logger.i(TAG, "do real Get");
			getShopCartNumber(context);
		} else if (!isSuccessBefore) {// 获取失败则重新再去服务器
			getShopCartNumber(context);
		} else {
			Logger.e(TAG, "getCartNum success before num = " + num);
			EventBus.getDefault().post(new ShopCartNumEventEntity(num));
		}
	}
	/**
	 * Unlike dealShopCartNum, this takes the cartInfo object itself with no msg/retcode check;
	 * empty input or bad JSON leaves the state untouched.
	 */
	public void getCartNum(String json) {
        if (Utils.isEmpty(json)) {
            return;
        }
        Logger.i(TAG, "getCartNum " + json);
        try { 
            JSONObject cartInfo = new JSONObject(json);
            parserShopCartNum(cartInfo);;
        } catch (JSONException e) {
            Logger.i(TAG, "getCartNum" + e.toString());
        }
    }

	/**
	 * 获取购物车数量
	 * 
	 * @param context
	 */
	public void getShopCartNumber(Context context) {
		// The request is asynchronous: the 3 given to the callback pairs with case 3 in MyHandler,
		// which hands msg.obj to dealShopCartNum.
		HashMap<String, String> http_param = new HashMap<String, String>();
		Utils.putParameter(http_param, "salePortal", "3");
		Utils.putParameter(http_param, "saleChannel", "1001");
		String url = Utils.makeUrl(
				"https://cart.shop.example/newcart/shoppingCart.json", http_param);
		RequestParams params = new RequestParams(url);
		Utils.initCookies(context, params);
		ProductHttpRequestWithCallBack proCallBack = new ProductHttpRequestWithCallBack(
				mHandler, 3);
		proCallBack.initContext(context);
		x.http().get(params, proCallBack);
	}

	/**
	 * 记录个数值
	 */
	public void putCartNum(final int number) {
		// Zero clears isSuccessBefore, so the next getCartNum(context, false) asks the server
		// instead of reposting 0; no event is posted here.
		Logger.e(TAG, "number = for shopcart" + number);
		// Updates run on the calling thread, so a following read sees them at once.
		num = number;
		if (number != 0) {
			isSuccessBefore = true;
		} else {
			isSuccessBefore = false;
		}

	}

	  /**
     * @see Handler
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler constructor binds it to the looper of the thread that first
            // creates the singleton; messages other than 3 are dropped.
            switch (msg.what) {
            case 3:
                Logger.i(TAG, "查询购物车个数" + msg.obj);
                dealShopCartNum((String) msg.obj);
                break;
            default:
                break;
            }
        }
    }

}
