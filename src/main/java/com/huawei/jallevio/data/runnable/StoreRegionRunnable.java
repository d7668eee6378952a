/*
 * Requests offline store region data with a blocking GET, strips the callback wrapper from the
 * reply, parses the rest into a Region with Gson and posts it on the default EventBus. getData
 * drives the run and getHttpData does the request and parsing. The type passed to the constructor
 * is copied onto the posted Region so subscribers can tell requests apart.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.store.honor.entities.Region;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取线下商家所在地区信息
 *
 */
public class StoreRegionRunnable extends BaseRunnable
{
    private Map<String, String> param;

    private int type;

    private static final String TAG = "StoreRegionRunnable";

    public StoreRegionRunnable(final Context ct, final int type, final Map<String, String> map)
    {

        super(ct, URLConstants.OFFLINESTORE_URL + "offlineshop/region.json");
        this.type = type;
        this.param = map;
    }

    @Override
    public void getData()
    {
        Region re = getHttpData();
        if (null == re)
        {
            // A failed request or parse still produces an event: an empty Region carrying the same
            // type, so a listener waiting on it gets an answer.
            re = new Region();
        }
        re.setType(this.type);
        EventBus.getDefault().post(re);
    }

    private Region getHttpData()
    {
        String caller = Utils.getCallerClazzName(TAG);
        String data = BaseHttpManager.synGet(Utils.buildUrlWithParams(url, param), String.class, caller);
        Region region = null;
        try
        {
            if (data != null)
            {
                // 去掉返回数据外层的回调括号
                int begin = data.indexOf("(") + 1;
                int end = data.lastIndexOf(")");
                // begin is 0 when the reply has no "(", so unwrapped replies are dropped; for
                // cb({"a":1}) begin is 3 and end is 10, leaving {"a":1}.
                if (begin > 0 && end > 0)
                {
                    data = data.substring(begin, end);
                    region = gson.fromJson(data, Region.class);
                }
            }
        }
        catch (JsonSyntaxException e)
        {
            Logger.e(TAG, e.toString());
        }

        return region;
    }
}
