/*
 * Exposes AR features to other components through a routed component interface. Each annotated
 * method wraps its answer in a VMRouteResponse built with true; only toGodotApp can return false.
 * Capability queries hand the caller's buttonMode or context to XrUtils and put the result in the
 * response data. toGodotApp needs an Activity context and camera permission, then copies the
 * string parameters into an Intent and starts the GodotApp screen. No state is kept between calls,
 * so any call order works.
 */
package com.syvora.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.logmaker.LogMaker;
import com.didi.drouter.annotation.Service;
import com.syvora.game.bean.DisplayPrdArAttribute;
import com.syvora.game.page.GodotApp;
import com.syvora.game.utils.XrUtils;
import com.google.gson.JsonObject;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.ar.IComponentAr;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils2.PermissionUtils;

import java.util.Map;

/**
 *  AR组件接口
 */
@Service(alias = "/component_ar/ar", function = {IComponent.class})
public class ComponentArIn implements IComponentAr {
    @Override
    public void init(Context context) {
        //init method is null
    }

    // The route flag is always true here, so callers must read the boolean in data to learn
    // whether the AR preview is available for this buttonMode.
    @Override
    @ComponentMethod(snapshot = "deviceSupportArPreview")
    public VMRouteResponse deviceSupportArPreview(Context context, int buttonMode) {
        VMRouteResponse response = new VMRouteResponse(true);
        response.data = XrUtils.isArEngineAvailable(context, buttonMode);
        return response;
    }

    @Override
    @ComponentMethod(snapshot = "godotapp")
    public VMRouteResponse toGodotApp(Context context, Map<String, String> params) {
        // An Activity is needed for the permission request and to start GodotApp without a
        // new-task flag, so any other context fails the route before anything else runs.
        if (!(context instanceof Activity)) {
            LogMaker.Companion.info("ComponentArIn", "context not instanceof Activity");
            return new VMRouteResponse(false);
        }
        // The permission helper is called with request code 176. When it returns false the route
        // fails before any Intent is built, and this method does not retry the launch later.
        if (!PermissionUtils.checkAndRequestPermissions((Activity) context, 176, Manifest.permission.CAMERA)) {
            LogMaker.Companion.info("ComponentArIn", "checkPermissions CAMERA false");
            return new VMRouteResponse(false);
        }
        LogMaker.Companion.info("ComponentArIn", "toGodotApp");
        Intent intent = new Intent(context, GodotApp.class);
        // Every map entry becomes a String extra under its own key, so GodotApp must read the
        // values with getStringExtra.
        putExtrasFromMap(intent, params);
        // 拉起AR预览页
        context.startActivity(intent);
        return new VMRouteResponse(true);
    }

    // This route has no context parameter, so it uses the application context. It returns a JSON
    // string with two 0/1 flags. For example, an engine that is available but needs an update
    // gives {"supportGlassPreview":1,"isArEngineSupport":0}.
    @ComponentMethod(snapshot = "getIsArEngineSystemSupport")
    @Override
    public VMRouteResponse getIsArEngineSystemSupport(int buttonMode) {
        VMRouteResponse response = new VMRouteResponse(true);
        LogMaker.Companion.debug("ComponentArIn", "getIsArEngineSystemSupport");
        JsonObject jsonObject = new JsonObject();
        if (XrUtils.isArEngineAvailable(BaseApplication.getApplication(), buttonMode)) {
            jsonObject.addProperty("supportGlassPreview", 1);
        } else {
            jsonObject.addProperty("supportGlassPreview", 0);
        }
        // This flag is the inverse of needsArEngineUpdate: an engine that needs an update reports
        // 0.
        if (!XrUtils.needsArEngineUpdate(BaseApplication.getApplication(), buttonMode)) {
            jsonObject.addProperty("isArEngineSupport", 1);
        } else {
            jsonObject.addProperty("isArEngineSupport", 0);
        }
        response.data = jsonObject.toString();
        return response;
    }

    // A null or empty map leaves the Intent untouched. Entries are copied in the map's iteration
    // order.
    public final void putExtrasFromMap(Intent intent, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }

    @ComponentMethod(snapshot = "needUpdateArEngine")
    @Override
    public VMRouteResponse needUpdateArEngine(Context context, int buttonMode) {
        // Unlike getIsArEngineSystemSupport, this uses the caller's context and returns the raw
        // boolean, not a 0/1 flag.
        VMRouteResponse response = new VMRouteResponse(true);
        response.data = XrUtils.needsArEngineUpdate(context, buttonMode);
        return response;
    }

    @Override
    @ComponentMethod(snapshot = "getArDisplayType")
    public VMRouteResponse getArDisplayType(String ArAttribute) {
        // Parses the attribute string into a DisplayPrdArAttribute and returns its display type as
        // the data.
        VMRouteResponse response = new VMRouteResponse(true);
        response.data = DisplayPrdArAttribute.getDisplayPrdArAttributeFromString(ArAttribute).getArDisplayType();
        return response;
    }

    @Override
    @ComponentMethod(snapshot = "buttonModeSupportAr")
    public VMRouteResponse buttonModeSupportAr(int buttonMode) {
        // Decides from buttonMode alone, with no device check. isFxStateSupportArPreview below
        // does the reverse: it checks the device and ignores the mode.
        VMRouteResponse response = new VMRouteResponse(true);
        response.data = XrUtils.isSupportedModel(buttonMode);
        return response;
    }

    @Override
    @ComponentMethod(snapshot = "isFxStateSupportArPreview")
    public VMRouteResponse isFxStateSupportArPreview(Context context) {
        VMRouteResponse response = new VMRouteResponse(true);
        response.data = XrUtils.isSupportedDevice(context);
        return response;
    }
}
