/*
 * Fetches preferential add-on offers for a cart's main items and writes them into that cart.
 * getData takes the main item codes from the CartInfo given to the constructor. When they are
 * empty it returns with no request and no event. Otherwise it sends a blocking GET carrying the
 * context's cookies. The parsed reply goes first to setPreferentList, which updates the cart's
 * items in place, and only then onto the EventBus, so subscribers receive it after the cart
 * already holds the offers.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.CartEventEntity;
import com.huawei.jallevio.data.bean.CartInfo;
import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.braderen.vmalldata.network.response.PrefereBuyInfo;
import com.jallevio.client.cart.entities.QueryPreferentialResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.ShopCartUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class QueryPreferentialRunnable extends BaseRunnable
{
	/**
	 * 主商品编码列表
	 */
	private List<String> mainItemCodeList;
	
	private CartInfo mCartInfo;
	
	
	public QueryPreferentialRunnable(Context context, CartInfo cartInfo)
	{
		super(context, URLConstants.MCP_URL + "mcp/queryPreferential");
		mCartInfo = cartInfo;
	}
	
	
	@Override
	public void getData()
	{
		mainItemCodeList = mCartInfo.getMainSbomCodeList();
		// Empty or null code list: nothing is requested, and neither the response nor the cart
		// event is sent.
		if (Utils.isListEmpty(mainItemCodeList))
		{
			return;
		}
		
		QueryPreferentialResp queryPreferentialResp = getHttpData();
		setPreferentList(queryPreferentialResp);
		if (queryPreferentialResp != null)
		{
			EventBus.getDefault().post(queryPreferentialResp);
		}
	}
	
	
	private QueryPreferentialResp getHttpData()
	{
		String cancelName = Utils.getCallerClazzName("QueryPreferentialRunnable");
		String result = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context), String.class, cancelName);
		Logger.e("QueryPreferentialRunnable", "购物车加价购" + result);
		return parseData(result);
	}
	
	
	private QueryPreferentialResp parseData(String result)
	{
	
		QueryPreferentialResp queryPreferentialResp = null;
		// An empty body or a parse exception leaves the result null, which setPreferentList and
		// getData treat as nothing to apply or post.
		try
		{
			if (!TextUtils.isEmpty(result))
			{
				queryPreferentialResp = gson.fromJson(result, QueryPreferentialResp.class);
				Logger.e("QueryPreferentialRunnable", "gson error");
			}
		}
		catch (Exception e)
		{
			Logger.e("QueryPreferentialRunnable", "QueryPreferential paesr error");
		}
		
		return queryPreferentialResp;
	}
	
	
	private String getHttpUrl()
	{
		LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
		// The codes travel as one JSON array string; e.g. codes A and B become ["A","B"] in the
		// sbomCodeList parameter.
		requestMap.put("sbomCodeList", gson.toJson(mainItemCodeList));
		return Utils.buildUrlWithParams(url, requestMap);
	}
	
	
	private void setPreferentList(QueryPreferentialResp queryPreferentialResp)
	{
		if (mCartInfo == null || queryPreferentialResp == null)
		{
			return;
		}
		
		Map<String, List<PrefereBuyInfo>> prefereBuyInfoMap = queryPreferentialResp.getPrefereBuyInfoMap();
		if (prefereBuyInfoMap == null)
		{
			return;
		}
		
		List<CartItemInfo> itemInfos = mCartInfo.getItemInfos();
		List<PrefereBuyInfo> prefereBuyPrdList = null;
		// The map is keyed by item code. Items without an entry keep their current offer list. For
		// a matched item only the first PrefereBuyInfo's product list is used, filtered by
		// ShopCartUtils against that item.
		for (CartItemInfo itemInfo : itemInfos)
		{
			prefereBuyPrdList = prefereBuyInfoMap.get(itemInfo.getItemCode());
			if (!Utils.isListEmpty(prefereBuyPrdList) && prefereBuyPrdList.size() > 0)
			{
				itemInfo.setPrefereBuyPrdList(ShopCartUtils.filterHasAddtoMainProduct(itemInfo, prefereBuyPrdList.get(0).getPrefereBuyPrdList()));
			}
		}
		
		// Sent only once the map was present; both early returns skip this event.
		// the framework's event, which the cart page (CartFragment) and the tab bar listen for
		new CartEventEntity(2).sendToTarget();
	}
	
}
