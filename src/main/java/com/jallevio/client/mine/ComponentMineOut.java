/*
 * Static entry points that send share, feedback, comment, login and home-tab requests to other
 * components through VMRouter, without holding any state. The three share methods each look up the
 * "/component_share/share" route and act only if the result implements IComponentShare. If it does
 * not, they log and do nothing, and showShareWebView2 returns null. openFeedback and openComment
 * build a VMPostcard that carries the URL as the "url" extra, and openComment chooses the route
 * from the URL prefix.
 */
package com.jallevio.client.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

public class ComponentMineOut {
    /**
     * Wraps the caller's data-layer Callback in the framework Callback type that the share
     * component expects, and forwards only successful results.
     */
    public static void shareMoney2(Activity context, ShareEntity entity, int source, Callback<ShareMoneyConfigRsp> resultCallback) {
        LogMaker.Companion.info("ComponentMineOut", "shareMoney");
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).shareMoney(context, entity, source, new com.jallevio.client.framework.service.callback.Callback<ShareMoneyConfigRsp>() {

                @Override
                public void onSuccess(ShareMoneyConfigRsp response) {
                    LogMaker.Companion.error("ComponentMineOut", "onSuccess");
                    // A null resultCallback is allowed; the response is then dropped after
                    // logging.
                    if (resultCallback != null) {
                        resultCallback.onSuccess(response);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    // Failures are only logged with their code; resultCallback is never told, so a
                    // caller waiting on it gets no signal.
                    LogMaker.Companion.error("ComponentMineOut", "shareMoney onFail code:" + code);
                }
            });

        }
    }

    /**
     * Gives no return value or callback if the share component cannot be resolved, so the caller
     * cannot tell whether a dialog appeared.
     */
    public static void showShareMoneyDialog2(Activity context, ShareMoneyConfigRsp shareMoneyConfigRsp, ShareEntity entity, int source, IActivityDialogShowChangeListener changeListener) {
        LogMaker.Companion.info("ComponentMineOut", "showShareMoneyDialog");
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).showShareMoneyDialog(context, shareMoneyConfigRsp, entity, source, changeListener);
        }
    }

    public static Dialog showShareWebView2(Activity context, ShareEntity shareBean, IActivityDialogShowChangeListener changeListener) {
        LogMaker.Companion.info("ComponentMineOut", "showShareWebView");
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            return ((IComponentShare) component).showShareWebView(context, shareBean, changeListener);
        }
        // Reached when the route does not resolve to an IComponentShare, so callers must handle a
        // null dialog.
        return null;
    }

    public static void openFeedback(Context context, String url) {
        VMPostcard postcard = new VMPostcard("/feedback/h5");
        // The URL is passed on unchanged, null included.
        postcard.withString("url", url);
        VMRouter.navigation(context, postcard);
    }

    public static void openComment(Context context, String url) {
        // Only URLs that start with either comment prefix open the native comment page. Any other
        // URL, including null, falls to the generic single-page H5 route. For example, a null url
        // skips both startsWith checks and is routed to "/commonh5/singlepage" with a null "url"
        // extra.
        if (url != null && (url.startsWith(URLConstants.getCommentUrlPrefix()) || url.startsWith(URLConstants.getSecondaryCommentUrlPrefix()))) {
            VMPostcard postcard = new VMPostcard("/comment/index");
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);
        } else {
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);
        }

    }

    public static void login(Context context, int source) {
        // Passes straight through to the login utility with the caller's source code.
        ComponentLoginUtils.nativeLoginForResult(context, source);
    }

    public static VMRouteResponse openHomeMain(Context context) {
        // Opens the home screen through a deep link with tabIndex=4, and returns the router's
        // response so callers can inspect the result.
        return VMRouter.navigation(context, "jallevio://com.jallevio.client/home/main?tabIndex=4");
    }
}
