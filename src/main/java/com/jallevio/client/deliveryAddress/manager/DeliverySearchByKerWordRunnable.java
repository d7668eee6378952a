/*
 * Searches delivery addresses by keyword and posts the matches as a LocationVoListEntity on
 * EventBus. The caller's param map is sent unchanged as query parameters. After Gson parses the
 * reply, the runnable copies the keywords entry of that map onto the result. When the body is
 * empty or malformed, getData posts a new entity instead, with null data and keywords.
 */
package com.jallevio.client.deliveryAddress.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.deliveryAddress.entities.LocationVoListEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过关键字搜索地址
 */
public class DeliverySearchByKerWordRunnable extends BaseRunnable {
    private static final String TAG = "DeliverySearchByKerWordRunnable";
    /**
     * Any keywords entry the subscriber expects back must be here; a missing key leaves keywords
     * null on the result.
     */
    private Map<String, String> param;

    public DeliverySearchByKerWordRunnable(Context mContext, Map<String, String> param) {
        super(mContext, ApiUrls.SEARCH_BY_KEYWORDS_URL);
        this.param = param;
    }

    private LocationVoListEntity getHttpData() {
        LocationVoListEntity response = null;
        String token = Utils.getCallerClazzName(TAG);
        String s = BaseHttpManager.synGet(Utils.buildUrlWithParams(url, param), String.class,
                token);
        LogMaker.debug(TAG, "result=" + s);
        if (!TextUtils.isEmpty(s)) {
            try {
                response = gson.fromJson(s,
                        LocationVoListEntity.class);
                // Gson can return null for a body that holds no JSON value, so this guard keeps
                // setKeywords from being called on null.
                if (response != null) {
                    /*保存本轮搜索的关键字*/
                    response.setKeywords(param.get("keywords"));
                }
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        return response;
    }

    @Override
    public void getData() {
        LocationVoListEntity response = getHttpData();
        if (null == response) {
            response = new LocationVoListEntity();
        }
        EventBus.getDefault().post(response);
    }

}
