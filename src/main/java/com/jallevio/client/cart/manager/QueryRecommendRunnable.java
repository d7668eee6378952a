/*
 * Fetches cart pairing recommendations with a synchronous GET request built only from the shared
 * base parameters. It parses the JSON body into RecommendProducts and posts it on the default
 * EventBus. getData drives the whole flow: getHttpUrl builds the request address, getHttpsData
 * performs the call and the parsing, and getData publishes the result.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.RecommendProducts;
import com.jallevio.client.common.constant.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import org.greenrobot.eventbus.EventBus;

/**
 * <购物车搭配推荐>
 */
public class QueryRecommendRunnable extends BaseRunnable
{
    private static final String TAG = "QueryRecommendRunnable";

    public QueryRecommendRunnable(Context context)
    {
        super(context, ApiUrls.QUERY_RECOMMEND_URL);
    }
    
    private String getHttpUrl()
    {
        Map<String, String> postMap = BaseUtils.getBaseParams();
        
        return Utils.buildUrlWithParams(url, postMap);
    }
    
    private RecommendProducts getHttpsData()
    {
        String token = Utils.getCallerClazzName("QueryRecommendRunnable");
        // The request blocks the calling thread, so getData has to run off the UI thread. The
        // caller's class name is passed as the token that identifies the request.
        String responseStr = BaseHttpManager.synGet(getHttpUrl(),
                Utils.getCookies(context),
                String.class,
                token);
        LogMaker.info(TAG, ("购物车搭配推荐" + responseStr));
        // An empty body and a JSON parse exception both end in the null return at the bottom, so
        // callers cannot tell these two failures apart.
        if (!BaseUtils.isEmpty(responseStr))
        {
            try
            {
                return gson.fromJson(responseStr, RecommendProducts.class);
            }
            catch (Exception e)
            {
                LogMaker.info(TAG, "CartMarginRunnable error");
            }
        }
        return null;
    }

    @Override
    public void getData()
    {
        RecommendProducts result = getHttpsData();
        // Only a successfully parsed result is posted; on any failure subscribers receive no event
        // at all.
        if(result != null)
        {
            EventBus.getDefault().post(result);
        }
    }
}
