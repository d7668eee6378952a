/*
 * Fetches the area that matches the request parameters from a remote address endpoint, stores it
 * locally and then announces completion. getData runs three steps in order. First, getHttpData
 * builds the URL from requestMap through getHttpUrl, runs a synchronous GET and parses the body
 * into MatchAreaInfos. Second, saveAddr writes a pipe-joined line to preferences under
 * "ipaddress". Third, an empty Addr event is posted on EventBus whether or not anything was saved,
 * so subscribers must read the stored preference themselves.
 */
package com.jallevio.client.product.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.huawei.jallevio.data.bean.Addr;
import com.jallevio.client.product.entities.MatchAreaInfos;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过ip获取地址
 *
 */
public class MatchAreaRunnable extends BaseRunnable<MatchAreaInfos> {

    /**
     * 打印标记.
     */
    private static final String TAG = "MatchAreaRunnable";

    /**
     * 请求参数, 用HashMap封装.
     */
    HashMap<String, String> requestMap;

    public MatchAreaRunnable(Context context, HashMap<String, String> requestMap) {
        super(context, "https://mw.shop.example/mall/address/matchAreaInfo.json");
        // Only the map reference is stored, and it is read when getData builds the URL, so any
        // change the caller makes to the map before then shows up in the request.
        this.requestMap = requestMap;
    }

    /**
     * 发送请求，获取服务器返回结果.
     *
     * @return MatchAreaInfos 地址信息实体类.
     */
    private MatchAreaInfos getHttpData() {
        MatchAreaInfos data = null;

        String reqTag = Utils.getCallerClazzName(TAG);
        String matchAreaJson = BaseHttpManager.synGet(getHttpUrl(), null, null, String.class, false, reqTag);

        // Only a body that BaseUtils.isEmpty accepts as non-empty is parsed; otherwise null is
        // returned and saveAddr does nothing.
        if (!BaseUtils.isEmpty(matchAreaJson)) {
            //获取JSON成功后，开始解析JSON
            try {
                // A JsonSyntaxException is caught and logged, leaving data null; the raw body is
                // logged only after a successful parse.
                data = gson.fromJson(matchAreaJson, MatchAreaInfos.class);

                LogMaker.debug(TAG, matchAreaJson);

            } catch (JsonSyntaxException e1) {

                LogMaker.error(TAG, "getMatchAreaInfo.JSONException = e" + e1.toString());

            }
        }
        return data;
    }

    /**
     * 方法功能：获取请求链接.
     *
     * @return String 请求接口加参数.
     */
    private String getHttpUrl() {
        //通过地址解析的MAP去请求数据, 得到“请求接口+参数”
        return Utils.buildUrlWithParams(url, requestMap);
    }

    /**
     * 方法功能：保存地址信息
     *
     * @param info 地址信息实体类.
     */
    private void saveAddr(MatchAreaInfos info) {
        if (info != null) {
            if (info.isSuccess()) {
                MatchAreaInfos.Data data = info.getData();
                if (data != null) {
                    MatchAreaInfos.MatchAreaInfo area = data.getMatchAreaInfo();
                    // A missing level aborts before writing, so any earlier "ipaddress" value
                    // stays in place.
                    if (area == null || area.getProvince() == null || area.getCity() == null
                        || area.getDistrict() == null) {
                        return;
                    }

                    // The fields are joined in a fixed order. Example: province A, city B,
                    // district C with code 123 gives "A|B|C|123".
                    String line = area.getProvince().getName() + "|"
                        + area.getCity().getName() + "|"
                        + area.getDistrict().getName() + "|"
                        + area.getDistrict().getCode();

                    spManager.saveString("ipaddress", line);
                }
            }
        }
    }

    /**
     * 方法功能：获取请求服务器数据
     */
    @Override
    public void getData() {
        //1.发送请求，获取服务器返回结果
        MatchAreaInfos info = getHttpData();
        //2.保存地址信息到本地
        saveAddr(info);
        //3.发送地址事件
        EventBus.getDefault().post(new Addr());
    }
}
