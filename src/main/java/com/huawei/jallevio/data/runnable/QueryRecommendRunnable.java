/*
 * Fetches recommended products for the cart and posts them on the EventBus. getHttpsData sends a
 * blocking GET with only the default parameters and the context's cookies, then parses the body.
 * An empty body or a parse exception yields null, and getData then posts nothing, so subscribers
 * get no failure signal.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.RecommendProducts;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class QueryRecommendRunnable extends BaseRunnable
{
	private static final String TAG = "QueryRecommendRunnable";
	
	public QueryRecommendRunnable(Context mcontext)
	{
		super(mcontext, URLConstants.MCP_URL + "mcp/queryRecommendProducts");
	}
	
	@Override
	public void getData()
	{
		RecommendProducts recommendProducts = getHttpsData();
		if (null == recommendProducts)
		{
			return;
		}
		EventBus.getDefault().post(recommendProducts);
	}
	
	private RecommendProducts getHttpsData()
	{
		String cancelName = Utils.getCallerClazzName("QueryRecommendRunnable");
		String result = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context), String.class, cancelName);
		Logger.e("QueryRecommendRunnable", "购物车搭配推荐" + result);
		boolean empty = TextUtils.isEmpty(result);
		RecommendProducts recommendProducts = null;
		
		// Any exception from parsing is caught and logged, leaving recommendProducts null.
		try
		{
			if (!empty)
			{
				recommendProducts = gson.fromJson(result, RecommendProducts.class);
			}
		}
		catch (Exception e)
		{
			Logger.e("QueryRecommendRunnable", "CartMarginRunnable error");
		}
		
		return recommendProducts;
	}
	
	private String getHttpUrl()
	{
		LinkedHashMap<String, String> requestMap = Utils.getDefaultParams();
		return Utils.buildUrlWithParams(url, requestMap);
	}
	
}
