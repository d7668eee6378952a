/*
 * Dispatches a routing URL. invoke cleans and parses it, then sends the two native schemes to
 * invokeNative. Any other scheme goes to RouterUtil.jumpPage, falling back to a web page for
 * https. A native path must be /component/method. Component "page" becomes a VMPostcard opened
 * through VMRouter. Any other component is fetched from ARouter, and its annotated method matching
 * the method segment is invoked reflectively. Query parameters travel as a String map. Only a
 * VMRouteResponse result is returned, and every other outcome becomes null.
 */
package com.jallevio.client.framework.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.jallevio.client.framework.utils2.UriUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.sec.SafeUriWrapper;

/**
 * VMRouterProcess
 */
public class VMRouterProcess {
    private static final String TAG = "VMRouterProcess";
    private static final String VSHOP_SCHEME = "vshop";
    private static final String JALLEVIO_SCHEME = "jallevio";
    private static final String HTTPS_SCHEME = "https";

    /**
     * Chooses arguments from the generic parameter types: none, (Context), (Map), or (Context,
     * Map). Any other signature is never invoked and yields null. The raw type must be exactly
     * Map, so a HashMap parameter does not match. Reflection failures are logged, not rethrown.
     */
    private static VMRouteResponse getVmRouteResponse(Context context, Map<String, String> map, Method method,
                                                      Object component) {
        Object responseData = null;
        try {
            // 参数类型数组
            Type[] paramTypes = method.getGenericParameterTypes();

            if (paramTypes.length == 0) {
                LogManager.Companion.i(TAG, "invokeService parameter type is null.");
                responseData = method.invoke(component);
            } else if (paramTypes.length == 1) {
                Type paramType = paramTypes[0];
                if (isContextType(paramType)) {
                    LogManager.Companion.i(TAG, "invokeService parameter type is Context.class.");
                    responseData = method.invoke(component, context);
                } else if (isParameterizedType(paramType)) {
                    if (((ParameterizedType) paramType).getRawType().equals(Map.class)) {
                        LogManager.Companion.i(TAG, "invokeService parameter type is Map.class.");
                        responseData = method.invoke(component, map);
                    }
                } else {
                    LogManager.Companion.d("", "");
                }
            } else if (paramTypes.length == 2) {
                Type firstType = paramTypes[0];
                Type secondType = paramTypes[1];
                if (isContextType(firstType) && isParameterizedType(secondType) && ((ParameterizedType) secondType)
                    .getRawType()
                    .equals(Map.class)) {
                    LogManager.Companion.i(TAG, "invokeService parameter type is Context.class and Map.class.");
                    responseData = method.invoke(component, context, map);
                }
            } else {
                LogManager.Companion.d("", "");
            }
        } catch (IllegalAccessException e) {
            LogManager.Companion.i(TAG, "catch IllegalAccessException throw by invokeService.");
        } catch (InvocationTargetException e) {
            LogManager.Companion.i(TAG, "catch InvocationTargetException throw by invokeService.");
        }
        // judgeNull is true only for a non-null VMRouteResponse. A void method, which returns
        // null, or any other return type therefore gives null.
        if (judgeNull(responseData)) {
            return (VMRouteResponse) responseData;
        } else {
            return null;
        }
    }

    private static boolean isContextType(Type type) {
        // This is an exact class match, so a parameter declared as Activity or Application is not
        // treated as a Context parameter.
        return type.equals(Context.class);
    }

    private static boolean isParameterizedType(Type type) {
        return type instanceof ParameterizedType;
    }

    /**
     * invoke
     *
     * @param context Context
     * @param url     String
     * @return VMRouteResponse
     */
    public static VMRouteResponse invoke(Context context, String url) {
        // If parsing throws NullPointerException, uri stays null. isUrlValide then rejects it, and
        // it also rejects a URL with no scheme, so both return null before any dispatch.
        String formatUrl = UriUtils.sanitizeUrl(url);
        Uri uri = null;
        try {
            uri = Uri.parse(formatUrl);
        } catch (NullPointerException e) {
            LogManager.Companion.w(TAG, "catch Exception throw by invoke.");
        }
        if (!isUrlValide(uri)) {
            return null;
        }

        String scheme = uri.getScheme();

        try {
            if (JALLEVIO_SCHEME.equals(scheme) || VSHOP_SCHEME.equals(scheme)) {
                return invokeNative(context, uri);
            } else {
                if (RouterUtil.jumpPage(context, formatUrl)) {
                    LogManager.Companion.i(TAG, "VMRouteResponse invoke scheme[" + scheme + "] jump success!");
                } else {
                    if (HTTPS_SCHEME.equals(scheme)) {
                        return RouterUtil.navigationWeb(context, formatUrl);
                    }
                    LogManager.Companion.i(TAG, "invoke scheme[" + scheme + "] is not valid.");
                }
            }
        } catch (Exception e) {
            LogManager.Companion.w(TAG, "catch Exception throw by invoke(1).");
        }

        return null;
    }

    private static VMRouteResponse invokeNative(Context context, Uri uri) throws Exception {
        String invokeHost = UriUtils.getHostFromUri(uri);
        String invokePath = uri.getPath();
        // Both host and path must be non-empty. The host is only checked here and is not used
        // later.
        if (TextUtils.isEmpty(invokeHost) || TextUtils.isEmpty(invokePath)) {
            LogManager.Companion.i(TAG, "invokeNative isEmpty");
            return null;
        }
        try {
            Map<String, String> map = parseUrlParameters(uri, invokePath);
            VMRouteResponse responseData = null;
            try {
                responseData = invokeProcess(context, invokePath, map);
            } catch (Exception e) {
                LogManager.Companion.w(TAG, "catch Exception throw by invokeNative.");
            }
            // A null result, whether from an exception, a bad path or a method that returned
            // something other than a VMRouteResponse, calls RouterUtil.checkUpgradeDialog before
            // null is returned.
            if (responseData == null) {
                LogManager.Companion.i(TAG, "invokeNative failed");
                RouterUtil.checkUpgradeDialog(context);
            }
            return responseData;
        } catch (Exception e) {
            LogManager.Companion.e(TAG, "invokeNative=====");
        }
        return null;
    }

    private static VMRouteResponse invokeProcess(Context context, String invokePath, Map<String, String> map) {
        // invokePath是"/component/method"的格式,拆分invokePath
        String[] pathArray = invokePath.split("/");
        if (pathArray.length != 3) {
            LogManager.Companion.i(TAG, "invokeProcess pathArray.length != 3");
            return null;
        }
        String componentName = pathArray[1];
        String method = pathArray[2];

        // For page routes the whole path, such as /page/detail, is the ARouter path, and each
        // query parameter is copied into the postcard as a String extra.
        if ("page".equals(componentName)) {
            VMPostcard postcard = new VMPostcard(invokePath);
            if (map != null && map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    postcard.withString(entry.getKey(), entry.getValue());
                }
            }
            return VMRouter.navigation(context, postcard);
        } else {
            return invokeService(context, componentName, method, map);
        }
    }

    private static VMRouteResponse invokeService(Context context, String componentName, String method,
                                                 Map<String, String> map) {
        // 通过组件快照取得组件对象
        String snapshot = RouterUtil.createComponentSnapshot(componentName);
        // RouterUtil.createComponentSnapshot gives the ARouter path used to look up the component
        // object. A null lookup leaves tempMethod null, and the call returns null.
        Object component = ARouter.getInstance().build(snapshot).navigation();
        Method tempMethod = null;

        if (null != component) {
            // 得到方法，执行Invoke方法
            Method[] methods = component.getClass().getMethods();
            // getMethods covers public methods only, inherited ones included. Unannotated methods
            // compare with an empty snapshot. The first match wins, so if two methods share a
            // snapshot the pick follows getMethods order, which Java does not specify.
            for (Method candidate : methods) {
                ComponentMethod annotationMethod = candidate.getAnnotation(ComponentMethod.class);
                String methodSnapshot = "";
                if (null != annotationMethod) {
                    methodSnapshot = annotationMethod.snapshot();
                }
                if (method.equals(methodSnapshot)) {
                    // 通过该方法的快照和传递过来的快照相等来得到这个方法
                    tempMethod = candidate;
                    break;
                }
            }
        }

        if (tempMethod == null) {
            LogManager.Companion.i(TAG, "invokeService can't find the method.");
            return null;
        }
        VMRouteResponse mRouteResponse = getVmRouteResponse(context, map, tempMethod, component);
        if (mRouteResponse != null) {
            return mRouteResponse;
        } else {
            return null;
        }
    }

    private static boolean isUrlValide(Uri uri) {
        boolean isUrlValide = true;
        if (uri == null) {
            isUrlValide = false;
        } else {
            if (TextUtils.isEmpty(uri.getScheme())) {
                LogManager.Companion.i(TAG, "invoke jump scheme is null");
                isUrlValide = false;
            }
        }
        return isUrlValide;
    }

    private static boolean judgeNull(Object responseData) {
        if (responseData != null) {
            LogManager.Companion.i(TAG, "invokeService responseData");
            if (responseData instanceof VMRouteResponse) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies every query parameter into a String map, then adds a hostPath rebuilt from the client
     * host and the path with only pn or pageId. For /page/detail?pn=3&x=1, hostPath ends in
     * /page/detail?pn=3 and drops x.
     */
    private static Map<String, String> parseUrlParameters(Uri uri, String invokePath) {
        Map<String, String> map = new HashMap<>();

        // 取得uri中的所有参数
        Set<String> parameterNames = SafeUriWrapper.getQueryParameterNamesSafe(uri);
        if (parameterNames != null && parameterNames.size() > 0) {
            for (String parameterName : parameterNames) {
                map.put(parameterName, SafeUriWrapper.getQueryParameterSafe(uri, parameterName));
            }
        }

        String pnValue = map.get("pn");
        if (!TextUtils.isEmpty(pnValue)) {
            map.put("hostPath", "jallevio://com.jallevio.client" + invokePath + "?pn=" + pnValue);
        }

        // pageId is checked after pn, so when both are present the pageId form overwrites
        // hostPath.
        String pageId = map.get("pageId");
        if (!TextUtils.isEmpty(pageId)) {
            map.put("hostPath", "jallevio://com.jallevio.client" + invokePath + "?pageId=" + pageId);
        }

        return map;
    }
}
