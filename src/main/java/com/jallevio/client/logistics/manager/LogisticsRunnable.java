/*
 * Fetches the delivery log for one order with a synchronous GET. Only when the reply reports
 * success does it post the LogisticsDetailEntity on the default EventBus. The constructor fixes
 * the full request URL once, by running makeUrl over the base URL the superclass stored. getData
 * then runs getHttpData, which sends the GET and hands the body to parseData. A failed request or
 * an unparsable body ends in an empty LogisticsEntity whose success is false, so nothing is
 * posted.
 */
package com.jallevio.client.logistics.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.jallevio.data.constant.URLConstants;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.PrivacyUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.logistics.entities.LogisticsEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 物流详情
 */
public class LogisticsRunnable extends BaseRunnable {
    /**
     * Instance field holding the fully qualified class name, used as the log tag.
     */
    private final String TAG = getClass().getName();

    /**
     * 获取物流信息
     *
     * @param context
     * @param orderCode
     */
    public LogisticsRunnable(Context context, String orderCode) {
        super(context, "https://mw.shop.example/order/logisticsLog.json");
        // Reads the url field that the super constructor just set and replaces it with the result
        // of makeUrl.
        this.url = makeUrl(url, orderCode);
    }

    @Override
    public void getData() {
        LogisticsEntity entity = getHttpData();
        if (entity.isSuccess()) {
            EventBus.getDefault().post(entity.getDetailEntity());
        }
    }

    /**
     * 从网络读取数据并转换成实体
     */
    private LogisticsEntity getHttpData() {
        LogisticsEntity entity = null;

        // 从网络读取数据并转换
        String tag = Utils.getCallerClazzName(TAG);

        String result;
        // With HTTPS_TEST on, the request carries the map from Utils.getCookies and no
        // SslParamsBuilder. Otherwise it carries no map and a new default SslParamsBuilder.
        if (URLConstants.HTTPS_TEST) {
            Map<String, String> trustAllHostsParam = Utils
                    .getCookies(context);
            result = BaseHttpManager.synGet(url, trustAllHostsParam, null,
                    String.class, false, tag);
        } else {
            SslParamsBuilder sslParamsBuilder = new SslParamsBuilder();
            result = BaseHttpManager.synGet(url, null, sslParamsBuilder,
                    String.class, false, tag);
        }
        entity = parseData(result);
        return entity;
    }

    /**
     * url拼接
     *
     * @param url
     * @param orderCode
     */
    private String makeUrl(String url, String orderCode) {
        Map<String, String> param = new HashMap<String, String>();

        String uid = spManager.getString("uid", "");
        // With a saved uid, the values for uid, st and siteID come from the account found for that
        // uid. With no uid saved, or no account found, all three are sent as empty strings.
        if (null != uid && !uid.isEmpty()) {
            CloudAccount account = CloudAccount.getCloudAccountByUserID(context,
                    uid);
            param.put("uid", account == null ? "" : account.getUserId());
            param.put("st", account == null ? "" : account.getServiceToken());
            param.put("siteID", account == null ? "" : String.valueOf(account.getSiteId()));
        } else {
            param.put("uid", "");
            param.put("st", "");
            param.put("siteID", "");
        }

        // 设备ID
        param.put("deviceID", PrivacyUtils.getDeviceIdentifier(context));
        param.put("deviceType", String.valueOf(0));

        // 商城订单号
        param.put("orderCode", orderCode);
        return Utils.buildUrlWithParams(url, param);
    }

    /**
     * 解析物流信息
     *
     * @param string
     */
    private LogisticsEntity parseData(String string) {
        // Gson returns null for null or empty input, and the catch leaves entity null. The
        // fallback below therefore covers an empty body as well as bad JSON.
        LogisticsEntity entity = null;

        try {
            entity = gson.fromJson(string, LogisticsEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, e.toString());
        }
        // 如果解析不成功，建立空对象，防止NullPointerException
        return entity == null ? new LogisticsEntity() : entity;
    }
}
