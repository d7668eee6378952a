/*
 * Requests the offline shop list with a blocking GET built from the given query parameters,
 * removes the callback wrapper, parses the body into Shops and posts it on the default EventBus.
 * getHttpData returns null on any failure, and getData then substitutes an empty Shops, so a run
 * still posts one event, marked with the request flag taken from the constructor's type.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.Shops;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取线下门店列表数据
 *
 */
public class StoreRunnable extends BaseRunnable
{
    private Map<String, String> param;
    private static final String TAG = "StoreRunnable";

    private int type;

    public StoreRunnable(final Context ct, final int type, final Map<String, String> map)
    {

        super(ct, URLConstants.OFFLINESTORE_URL + "offlineshop/getshoplist.json");
        this.type = type;
        this.param = map;
    }

    @Override
    public void getData()
    {
        Shops sh = getHttpData();
        if (null == sh)
        {
            // The empty result still gets the flag below, so the listener can match it to its
            // request.
            sh = new Shops();
        }
        sh.setRequestFlag(this.type);
        EventBus.getDefault().post(sh);
    }

    private Shops getHttpData()
    {
        String caller = Utils.getCallerClazzName(TAG);
        String data = BaseHttpManager.synGet(Utils.buildUrlWithParams(url,param), String.class, caller);
        Shops shops = null;
        try
        {
            if (data != null)
            {
                // 去掉返回数据外层的回调括号
                int begin = data.indexOf("(") + 1;
                int end = data.lastIndexOf(")");
                // Both brackets must be found; a reply without "(" or ")" leaves shops null and
                // takes the empty-result path in getData.
                if (begin > 0 && end > 0)
                {
                    data = data.substring(begin, end);
                    shops = gson.fromJson(data, Shops.class);
                }
            }
        }
        catch (JsonSyntaxException e)
        {
            Logger.e(TAG, e.toString());
        }

        return shops;
    }
}
