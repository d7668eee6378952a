/*
 * Keeps a cached count of the items in the shopping cart in one shared instance and posts it as a
 * ShopCartNumEventEntity on the default EventBus. Network queries and count updates are tasks on a
 * single-thread executor, so they run one at a time in the order they were submitted. A query
 * reads the cart first; a non-empty cart is then sent to a second endpoint, and the filtered list
 * it returns is summed. isSuccessBefore records whether num came from a successful query or a
 * nonzero putCartNum, and it decides whether getCartNum may answer from the cache.
 */
package com.jallevio.client.service;

import com.jallevio.client.storage.entities.ShopCartNumEventEntity;
import com.jallevio.client.utils.HttpClientUtils;
import com.jallevio.client.utils.JsonUtil;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShopCartNum {

	private static final String TAG = "GetShopCartNum";
	private static final String CART_EMPTY = "\"cart\":[]";
	private static GetShopCartNum mGetCartNum = new GetShopCartNum();
	/**
	 * Volatile because getCartNum reads it on the caller's thread while executor tasks write it.
	 */
	volatile int num = 0;
	boolean isSuccessBefore = false;
	private ExecutorService SINGLE_THREAD_POOL = Executors.newSingleThreadExecutor();

	public static GetShopCartNum getInstance() {
		return mGetCartNum;
	}

	private GetShopCartNum() {

	}

	final boolean queryShoppingCart() {
		boolean result = false;
		String url = "https://cart.store.example/cart/shoppingCart.json";
		HttpClientUtils httpUtilsImpl = new HttpClientUtils();
		StringBuffer desResponseSB = new StringBuffer();
		HashMap<String, String> mapheader = new HashMap<String, String>();
		int resCode = httpUtilsImpl.service("GET", url, null, null, desResponseSB, mapheader);
		// Any status other than 200 returns false and leaves num at its previous value.
		if (200 == resCode) {
			// A plain text match on the empty cart array skips the second request.
			if (desResponseSB.toString().contains(CART_EMPTY)) {
				Logger.i(TAG, "cart is empty");
				num = 0;
				result = true;
			} else {
				result = filterCartPrd(desResponseSB.toString());
			}
		}
		return result;
	}

	private boolean filterCartPrd(String cartPrdInfPut) {
		boolean result = false;
		try {
			String httpURL = "https://mw.store.example/shoppingCart/filterPrd.json";
			Map<String, String> mapheader = new HashMap<String, String>();
			// The whole cart response is passed as the cartPrdInfo query parameter.
			mapheader.put("cartPrdInfo", cartPrdInfPut);
			HttpClientUtils httpUtilsImpl = new HttpClientUtils();
			String desUrl = Utils.makeUrl(httpURL, mapheader);
			StringBuffer desResponseSB = new StringBuffer();
			HashMap<String, String> httpHeader = new HashMap<String, String>();
			int resCode = httpUtilsImpl.service("GET", desUrl, null, null, desResponseSB, httpHeader);
			if (200 == resCode) {
				List<Map> resultLst = new ArrayList<Map>();
				resultLst = (List) com.jallevio.client.utils.JsonUtil.getAsList(com.jallevio.client.utils.JsonUtil.toMap(new JSONObject(desResponseSB.toString())), "cart");
				if (null != resultLst && !resultLst.isEmpty()) {
					int total = 0;
					// only count main products, skipping items attached to another SKU
					for (Map detail : resultLst) {
						// A missing mainSkuId defaults to 0 and so counts. For example, entries
						// with quantity 2 and mainSkuId 0, quantity 1 and mainSkuId 55, and
						// quantity 3 with no mainSkuId sum to 5.
						int mainSkuId = JsonUtil.getAsInt(detail, "mainSkuId", 0);
						if (0 == mainSkuId) {
							total += JsonUtil.getAsInt(detail, "quantity", 0);
						}
					}
					num = total;
				} else {
					num = 0;
				}
				result = true;
			}
		} catch (JSONException e) {
			Logger.e(TAG, "JSONException: " + e.toString());
		}
		return result;
	}

    public void getCartNum(boolean isGetRealNum) {
        Logger.i(TAG, "doGet cart num");
        if (isGetRealNum) {
            Logger.i(TAG, "do real Get");
            SINGLE_THREAD_POOL.submit(new GetCartNumRunnable());
        } else {
            // With false, the cached count is posted at once on the caller's thread when it is
            // available; otherwise a query is queued, as with true.
            if (isSuccessBefore) {
                Logger.e(TAG, "getCartNum success before num = " + num);
                EventBus.getDefault().post(new ShopCartNumEventEntity(num));
            } else {
                SINGLE_THREAD_POOL.submit(new GetCartNumRunnable());
            }
        }
    }

    private class GetCartNumRunnable implements Runnable{
        @Override
        public void run() {
            synchronized (GetShopCartNum.class) {
                isSuccessBefore = queryShoppingCart();
                EventBus.getDefault().post(new ShopCartNumEventEntity(num));
            }
        }
    }

	public void putCartNum(final int number) {
		SINGLE_THREAD_POOL.submit(new Runnable() {
			@Override
			public void run() {
				num = number;
				// Zero clears isSuccessBefore, so the next getCartNum(false) queries the server
				// instead of posting 0 from the cache.
				if (number != 0) {
					isSuccessBefore = true;
				} else {
					isSuccessBefore = false;
				}
			}
		});
	}
	
}
