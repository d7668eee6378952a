/*
 * Implements the feedback component's routing entry points by opening feedback pages through
 * PageUtils. Both routes ignore their params map and report success unconditionally.
 */
package com.jallevio.client.feedback;

import android.content.Context;

import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.feedback.IComponentFeedback;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

import unnamed.PageUtils;

/**
 * 反馈组件对外接口
 */
public class ComponentFeedbackIn implements IComponentFeedback {
    @Override
    @ComponentMethod(snapshot = "h5")
    public VMRouteResponse toH5Page(Context context, Map<String, String> params) {
        PageUtils.openFeedback(context);
        return new VMRouteResponse(true);
    }

    @Override
    @ComponentMethod(snapshot = "index")
    public VMRouteResponse toHomePage(Context context, Map<String, String> params) {
        PageUtils.openFeedbackEntry(context);
        return new VMRouteResponse(true);
    }

    /**
     * Nothing needs preparing, so init is empty, and the routes do not depend on it being called
     * first.
     */
    @Override
    public void init(Context context) {

    }
}
