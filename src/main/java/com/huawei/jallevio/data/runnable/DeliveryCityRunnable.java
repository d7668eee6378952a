/*
 * Fetches the child regions of one region code and broadcasts them. getData calls getHttpdata,
 * which fills the code into the URL template, appends the given parameters, performs a blocking
 * GET and parses the body into a CitiesEntity. The result is then posted on the EventBus, so
 * subscribers get a CitiesEntity whether or not the request worked.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.CitiesEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeliveryCityRunnable extends BaseRunnable {
    /**
     * 日志标识
     */
    private static final String TAG = "DeliveryCityRunnable";

    /**
     * 需要重新获取的URL地址所拥有的参数
     */
    private Map<String, String> param = null;

    /**
     * 城市code
     */
    private String citycode = "";

    /**
     * 地址接口构造
     */
    public DeliveryCityRunnable(Context context, Map<String, String> mparam,String code) {
        // The %s placeholder is filled with citycode in getHttpdata, so a code of 110000 requests
        // .../data/region/children/110000.json.
        super(context, URLConstants.ADDRESS_URL + "data/region/children/%s.json");
        param = mparam;
        citycode = code;

    }

    @Override
    public void getData() {
        CitiesEntity citiesEntity = getHttpdata();
       // A null result from a failed request or bad JSON becomes an empty entity, so subscribers
       // are still notified.
       if (citiesEntity == null) {
            citiesEntity = new CitiesEntity();
        }
        EventBus.getDefault().post(citiesEntity);
    }

    private CitiesEntity getHttpdata() {
        CitiesEntity citiesEntity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        url = String.format(Locale.getDefault(), url, citycode);
        String requestUrl = Utils.buildUrlWithParams(url, param);
        String json = BaseHttpManager.synGet(requestUrl, String.class, callerClazzName);
        boolean isNullString = TextUtils.isEmpty(json);
        try {
            if (!isNullString) {
                citiesEntity = gson.fromJson(json, CitiesEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG,e.getMessage());
        }
        return citiesEntity;
    }
}
