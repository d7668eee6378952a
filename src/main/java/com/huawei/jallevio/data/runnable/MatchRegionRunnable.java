/*
 * Matches a province and city against the server's region data and publishes the result on the
 * default EventBus. getData calls loadMatchRegion, which builds a JSON request through the
 * overridden buildHttpRequest, executes it and copies the parsed MatchRegionBean and its
 * RegionInfoBean into a new MatchRegion. When loading yields nothing, getData posts an empty
 * MatchRegion instead, so each run posts exactly one MatchRegion event.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.MatchRegion;
import com.huawei.jallevio.data.bean.MatchRegionBean;
import com.huawei.jallevio.data.bean.RegionInfoBean;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import org.greenrobot.eventbus.EventBus;

public class MatchRegionRunnable extends BaseRunnable {
    public String provinceName;
    public String cityName;
    public String districtName;

    public MatchRegionRunnable(Context context, String province, String city) {
        super(context, URLConstants.rootUrl + "mcp/address/matchRegion");
        this.provinceName = province;
        this.cityName = city;
    }

    /**
     * Returns null for a null response, an empty body, malformed JSON, a null bean or a bean
     * without regionInfo. Otherwise the region ids, names and needL4Addr come from regionInfo, and
     * success, code and msg come from the outer bean.
     */
    public final MatchRegion loadMatchRegion() {
        HttpRequest httpRequest = buildHttpRequest(url);
        HttpResponse httpResponse = HttpManager.execute(httpRequest);
        String content = "";
        if (null != httpResponse) {
            content = httpResponse.getText();
        }

        // An empty body returns here, before Gson is given the text.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        MatchRegion matchRegion = null;

        try {
            MatchRegionBean matchRegionBean = gson.fromJson(content, MatchRegionBean.class);
            if (null != matchRegionBean) {
                RegionInfoBean regionInfo = matchRegionBean.getRegionInfo();
                if (null != regionInfo) {
                    matchRegion = new MatchRegion();
                    matchRegion.setSuccess(matchRegionBean.isSuccess());
                    matchRegion.setCityId(regionInfo.getCityId());
                    matchRegion.setCityName(regionInfo.getCityName());
                    matchRegion.setProvinceId(regionInfo.getProvinceId());
                    matchRegion.setProvinceName(regionInfo.getProvinceName());
                    matchRegion.setDistrictId(regionInfo.getDistrictId());
                    matchRegion.setDistrictName(regionInfo.getDistrictName());
                    matchRegion.setNeedL4Addr(regionInfo.isNeedL4Addr());
                    matchRegion.setCode(matchRegionBean.getCode());
                    matchRegion.setMsg(matchRegionBean.getMsg());
                }
            }
        } catch (JsonSyntaxException e) {
            // Parse failures are only logged, so matchRegion stays null and the caller sees the
            // same result as for an empty body.
            LogMaker.Companion.error("MatchRegionRunnable", "JsonSyntaxException");
        }
        return matchRegion;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        // The base call runs first and this override then configures mHttpRequest. It sets the
        // JSON MIME type, adds the common headers as params and adds the three name fields, then
        // returns that same request object.
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON).addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("provinceName", provinceName)
                .addParam("cityName", cityName)
                .addParam("districtName", districtName);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        MatchRegion matchRegion = loadMatchRegion();

        // A failed load still produces an event, so subscribers must tell failure apart by the
        // contents of a default MatchRegion.
        if (null == matchRegion) {
            matchRegion = new MatchRegion();
        }

        EventBus.getDefault().post(matchRegion);
    }
}
