/*
 * Serves as the service component's entry point, whose two routing methods are tagged with the
 * snapshot keys "robot" and "getsn". Each routing method turns its string map into an explicit
 * Intent for a fixed activity, starts it from the given context and reports success. The other two
 * methods hand WebView release and the customer-service preload to the shared RobotPreloadHelper
 * instance. No state is kept here, and init does nothing.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.service.IComponentService;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.service.activity.BuyInsuranceGetSNActivity;
import com.jallevio.client.service.activity.RobotOnlineSeviceActivity;
import com.jallevio.client.service.utils.RobotPreloadHelper;

import java.util.Map;

/**
 * 服务组件对外提供的入口, 路由快照由注解{@link ComponentMethod}声明.
 */
public class ComponentServiceIn implements IComponentService {

    /**
     * 初始化.
     *
     * @param context 上下文
     */
    @Override
    public void init(Context context) {
        // 暂无初始化
    }

    /**
     * 跳转到robot界面.
     *
     * @param activity        上下文
     * @param robotRouterBean 路由参数
     * @return 路由结果
     */
    @Override
    @ComponentMethod(snapshot = "robot")
    public VMRouteResponse toRobotPage(Context activity, Map<String, String> robotRouterBean) {
        // Stays 0 when the key is missing or its value isn't an integer, because Integer.parseInt
        // throws on null or on text such as "abc".
        int whereFrom = 0;
        try {
            whereFrom = Integer.parseInt(robotRouterBean.get("whereFrom"));
        } catch (Exception e) {
            // 解析失败时保持默认值0
        }
        // These values are copied unchecked and may be null; isPriorityBuy goes on as a String
        // extra, not a boolean.
        String url = robotRouterBean.get("url");
        String lastUrl = robotRouterBean.get("lastUrl");
        String prdId = robotRouterBean.get("prdId");
        String skuId = robotRouterBean.get("skuId");
        String isPriorityBuy = robotRouterBean.get("isPriorityBuy");
        String skuCode = robotRouterBean.get("skuCode");
        Intent intent = new Intent(activity, RobotOnlineSeviceActivity.class);
        intent.putExtra("whereFrom", whereFrom);
        intent.putExtra("url", url);
        intent.putExtra("lastUrl", lastUrl);
        intent.putExtra("prdId", prdId);
        intent.putExtra("skuId", skuId);
        intent.putExtra("isPriorityBuy", isPriorityBuy);
        intent.putExtra("skuCode", skuCode);
        // The activity is started before the response is built, so the result only reports that
        // the launch was requested.
        activity.startActivity(intent);
        // Always reports success; no outcome from the started activity is checked.
        return new VMRouteResponse(true);
    }

    /**
     * 释放缓存的WebView.
     */
    @Override
    public void releaseCacheWebView() {
        // Works on the single helper instance, so any WebView it caches is shared with other
        // callers of that helper.
        RobotPreloadHelper.getInstance().releaseCacheWebView();
    }

    /**
     * 致电客服数据预请求.
     *
     * @param context 上下文
     */
    @Override
    public void preloadLevelRequest(Context context) {
        RobotPreloadHelper.getInstance().preloadLevelRequest(context);
    }

    /**
     * 跳转到购买保险获取sn码页面.
     *
     * @param context context
     * @param params  路由参数
     * @return 路由结果
     */
    @Override
    @ComponentMethod(snapshot = "getsn")
    public VMRouteResponse toBuyInsuranceGetSn(Context context, Map<String, String> params) {
        // The params map is not read; the activity opens with no extras.
        Intent intent = new Intent(context, BuyInsuranceGetSNActivity.class);
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }
}
