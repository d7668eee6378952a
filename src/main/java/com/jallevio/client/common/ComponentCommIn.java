/*
 * Serves three routed entry points, each taking a string map of parameters and reporting a true
 * response. The police and start handlers build a postcard for their page, parse integer
 * parameters themselves and log parse failures instead of failing, then navigate. The newprocess
 * handler passes the whole map on to NewProcessWebUtils. A true response is returned whatever the
 * navigation did.
 */
package com.jallevio.client.common;

import android.content.Context;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.common.IComponentComm;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.NewProcessWebUtils;

/**
 * common组件服务内部提供类
 */
public class ComponentCommIn implements IComponentComm {
    /**
     * No setup is done when the component is initialised.
     */
    @Override
    public void init(Context context) {
    }

    @ComponentMethod(snapshot = "police")
    @Override
    public VMRouteResponse toPolicyPage(Context context, Map<String, String> param) {
        VMPostcard vmPostcard = new VMPostcard("/common/police");
        if (param != null) {
            // A missing or non-numeric flag makes Integer.parseInt throw; the catch logs it and
            // navigation goes ahead without a flag extra.
            try {
                int flag = Integer.parseInt(param.get("flag"));
                vmPostcard.withInt("flag", flag);
            } catch (Exception e) {
                LogManager.Companion.i("ComponentCommIn", "Constants.FLAG 出现异常");
            }
        }
        VMRouter.navigation(context, vmPostcard);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "start")
    @Override
    public VMRouteResponse toStartPage(Context context, Map<String, String> param) {
        VMPostcard vmPostcard = new VMPostcard("/common/start");
        if (param != null) {
            try {
                int shortIndex = Integer.parseInt(param.get("short_index"));
                vmPostcard.withInt("short_index", shortIndex);
            } catch (Exception e) {
                LogManager.Companion.i("ComponentCommIn", "IndexConstants.SHORT_INDEX  出现异常");
            }
            // short_url is added even when short_index failed to parse, and it is null when the
            // map has no such key.
            vmPostcard.withString("short_url", param.get("short_url"));
        }
        VMRouter.navigation(context, vmPostcard);
        return new VMRouteResponse(true);
    }

    @Override
    @ComponentMethod(snapshot = "newprocess")
    public VMRouteResponse toNewProcessPage(Context context, Map<String, String> param) {
        NewProcessWebUtils.toWebProcess(context, param);
        return new VMRouteResponse(true);
    }
}
