/*
 * Opens the shop pages for the component router. Each entry point builds an explicit Intent for
 * one of three React Native activities, copies every caller parameter into it as a string extra
 * through setIntentParams, and starts the activity from the caller's context. Each then returns a
 * successful VMRouteResponse. The @ComponentMethod snapshot values label the entry points, and
 * COMPONENT_SNAPSHOT names the component as a whole. The class keeps no state beyond its
 * constants, so calls may come in any order.
 */
package com.jallevio.client.shop;

import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.shop.IComponentShop;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.shop.activity.RnMemberActivity;
import com.jallevio.client.shop.activity.RnMessageActivity;
import com.jallevio.client.shop.activity.RnShopActivity;

import java.util.Map;

import unnamed.LogManager;

/**
 * 店铺内部组件，提供方法
 * 
 */
public class ComponentShopIn implements IComponentShop {
    private static final String TAG = "ComponentShopIn";

    /**
     * 店铺组件标识
     */
    public static final String COMPONENT_SNAPSHOT = "/shop";

    /**
     * 消息页面组件标识
     */
    public static final String METHOD_SNAPSHOT_MESSAGE = "message";

    /**
     * Nothing to set up: every entry point works only from its own arguments.
     */
    @Override
    public void init(Context context) {

    }

    private void setIntentParams(Intent intent, Map<String, String> params) {
        LogManager.LogMaster.logInfo(TAG, "setIntentParams");
        // params must be non-null because entrySet is called on it directly. An empty map adds no
        // extras, and the activity then sees only its defaults.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 店铺首页接口
     *
     * @return VMRouteResponse
     */
    @Override
    @ComponentMethod(snapshot = "home")
    public VMRouteResponse toHomePage(Context ctx, Map<String, String> params) {
        LogManager.LogMaster.logInfo(TAG, "toHomePage");
        Intent intent = new Intent(ctx, RnShopActivity.class);
        setIntentParams(intent, params);
        // The success response is built only after startActivity returns. Any exception thrown by
        // startActivity propagates to the caller instead of turning into a failed response.
        ctx.startActivity(intent);
        return new VMRouteResponse(true);
    }

    /**
     * 开店入口接口
     *
     * @return VMRouteResponse
     */
    @Override
    @ComponentMethod(snapshot = "member")
    public VMRouteResponse toMemberPage(Context ctx, Map<String, String> params) {
        LogManager.LogMaster.logInfo(TAG, "toShopAddPage");
        Intent intent = new Intent(ctx, RnMemberActivity.class);
        setIntentParams(intent, params);
        ctx.startActivity(intent);
        return new VMRouteResponse(true);
    }

    /**
     * 消息页面入口
     *
     * @return VMRouteResponse
     */
    @Override
    @ComponentMethod(snapshot = METHOD_SNAPSHOT_MESSAGE)
    public VMRouteResponse toMessagePage(Context ctx, Map<String, String> params) {
        LogManager.LogMaster.logInfo(TAG, "toMessagePage");
        Intent intent = new Intent(ctx, RnMessageActivity.class);
        setIntentParams(intent, params);
        ctx.startActivity(intent);
        return new VMRouteResponse(true);
    }

    /**
     * 关注页入口接口
     *
     * @return VMRouteResponse
     */
    @Override
    @ComponentMethod(snapshot = "follow")
    public VMRouteResponse toShopFollowPage(Context ctx, Map<String, String> params) {
        LogManager.LogMaster.logInfo(TAG, "toShopFollowPage");
        // The follow page opens the same activity as the home page, so only the extras passed in
        // params tell the two routes apart.
        Intent intent = new Intent(ctx, RnShopActivity.class);
        setIntentParams(intent, params);
        ctx.startActivity(intent);
        return new VMRouteResponse(true);
    }
}
