/*
 * Loads the splash-screen advertisement from the MCP template service and posts it on the
 * EventBus, or posts an OpenTestRequest when none could be obtained. The GET asks for the
 * app_openTest template by name; the reply holds a map of templates whose app_openTest entry
 * carries its content as a JSON string, so it is parsed twice, first as OpentestAdvertiseEntity
 * and then that content as AdvertiseContent.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.AdvertiseContent;
import com.huawei.jallevio.data.bean.OpenTestRequest;
import com.huawei.jallevio.data.bean.OpentestAdvertiseEntity;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

/**
 * 
 * Description: APP开屏页广告<br>
 * 
 */
public class AdvertisementRunnable extends BaseRunnable {

    private static final String TAG = "AdvertisementRunnable";

    /**
     * Used both as the requested template name and as the key read back from the reply's template
     * mapping.
     */
    private static final String APP_OPENTEST = "app_openTest";

    private static final String PLACEHOLDER = "placeholder";

    public AdvertisementRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "mcp/queryTemplate");
    }

    @Override
    public void getData() {
        AdvertiseContent result = getHttpsData();
        if (result != null) {
            EventBus.getDefault().post(result);
        } else {
            // Every path that yields no AdvertiseContent, including a network failure, ends here.
            EventBus.getDefault().post(new OpenTestRequest("advtrisement", true));
        }
    }

    private AdvertiseContent getHttpsData() {
        String methodName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synRequest(HttpMethod.GET, getHttpsUrl(), null,
                new SaveCookieCallback(true, context), methodName);
        Logger.i(TAG, "查询广告商品 " + json);
        // Each step is null-checked and any exception is caught and logged, so a bad reply falls
        // through to the null return instead of throwing out of the runnable.
        try {
            if (!TextUtils.isEmpty(json)) {
                OpentestAdvertiseEntity opentestAdvertiseEntity = gson.fromJson(json, OpentestAdvertiseEntity.class);
                if (opentestAdvertiseEntity != null && opentestAdvertiseEntity.isSuccess()) {
                    Map<String, OpentestAdvertiseEntity.TemplateContent> templateMapping = opentestAdvertiseEntity
                            .getTemplateMapping();
                    if (templateMapping != null) {
                        OpentestAdvertiseEntity.TemplateContent templateContent = templateMapping.get(APP_OPENTEST);
                        if (templateContent != null && !TextUtils.isEmpty(templateContent.getContent())) {
                            AdvertiseContent advertiseContent = gson.fromJson(templateContent.getContent(),
                                    AdvertiseContent.class);
                            if (advertiseContent != null) {
                                return advertiseContent;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * 拼接请求地址
     * 
     * @return
     */
    private String getHttpsUrl() {
        LinkedHashMap<String, String> map = Utils.getDefaultParams();

        List<String> nameList = new ArrayList<String>();
        nameList.add(APP_OPENTEST);
        Logger.i(TAG, gson.toJson(nameList));

        // The placeholder parameter carries the template names as a JSON array, here
        // ["app_openTest"].
        map.put(PLACEHOLDER, gson.toJson(nameList));
        return Utils.buildUrlWithParams(url, map);
    }

}
