package com.jallevio.client.cart.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.RecommendProducts;
import com.jallevio.client.common.constant.ApiUrls;
import com.jallevio.client.common.utils.CommonUtils;
import com.jallevio.client.common.utils.LogUtils;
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
        ArrayMap<String, String> postMap = CommonUtils.getBaseParams();
        
        return CommonUtils.buildUrl(url, postMap);
    }
    
    private RecommendProducts getHttpsData()
    {
        String token = CommonUtils.getRequestTag("QueryRecommendRunnable");
        String responseStr = BaseHttpManager.synGet(getHttpUrl(),
                CommonUtils.getHeaders(context),
                String.class,
                token);
        LogUtils.info(TAG, ("购物车搭配推荐" + responseStr));
        if (!CommonUtils.isEmpty(responseStr))
        {
            try
            {
                return gson.fromJson(responseStr, RecommendProducts.class);
            }
            catch (Exception e)
            {
                LogUtils.info(TAG, "CartMarginRunnable error");
            }
        }
        return null;
    }

    @Override
    public void getData()
    {
        RecommendProducts result = getHttpsData();
        if(result != null)
        {
            EventBus.getDefault().post(result);
        }
    }
}
