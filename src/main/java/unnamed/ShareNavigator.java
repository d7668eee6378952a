/*
 * Routes share and navigation actions through VMRouter. Each share method resolves the
 * "/component_share/share" component and calls it only when it implements IComponentShare;
 * otherwise it does nothing or returns null. openUrl chooses a comment page or a generic single H5
 * page by URL prefix. The remaining methods start native login for a result or open the home route
 * by deep link.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.share.IComponentShare;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.share.ShareEntity;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

public class ShareNavigator {
    private static final String TAG = "ComponentMineOut";

    public static void shareMoney2(final Activity activity, ShareEntity shareInfo, int showMode,
                                  RequestCallback<ShareMoneyConfigRsp> callback) {
        LogManager.LogFacade.info(TAG, "shareMoney");
        // Looked up again on every call; a component of any other type is ignored silently.
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).shareMoney(activity, shareInfo, showMode, new Callback<ShareMoneyConfigRsp>() {
                @Override
                public void onSuccess(ShareMoneyConfigRsp shareMoneyConfigRsp) {
                    LogManager.LogFacade.error(TAG, "onSuccess");
                    // callback may be null; success is forwarded only when one is given.
                    if (callback != null) {
                        callback.onSuccess(shareMoneyConfigRsp);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    // Failures are only logged and never reach the caller's callback.
                    LogManager.LogFacade.error(TAG, "shareMoney onFail code:" + code);
                }
            });
        }
    }

    public static void showShareMoneyDialog2(Activity activity, ShareMoneyConfigRsp shareInfo, ShareEntity shareEntity,
                                            int showMode, IActivityDialogShowChangeListener listener) {
        LogManager.LogFacade.info(TAG, "showShareMoneyDialog");
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            ((IComponentShare) component).showShareMoneyDialog(activity, shareInfo, shareEntity, showMode, listener);
        }
    }

    public static Dialog showShareWebView2(final Activity activity, ShareEntity shareInfo,
                                          final IActivityDialogShowChangeListener listener) {
        LogManager.LogFacade.info(TAG, "showShareWebView");
        IComponent component = VMRouter.navigation("/component_share/share");
        if (component instanceof IComponentShare) {
            return ((IComponentShare) component).showShareWebView(activity, shareInfo, listener);
        }
        // null when the share component is unavailable, so callers must check the returned dialog.
        return null;
    }

    public static void openUrl(Context context, String url) {
        // A URL starting with either evaluate prefix opens the comment page; anything else,
        // including a null url, goes to the single-page H5 route.
        if (url != null && (url.startsWith(URLConstants.getEvaluateUrl()) || url.startsWith(
                URLConstants.getEvaluateMallUrl()))) {
            VMPostcard postcard = new VMPostcard("/comment/index");
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);
        } else {
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", url);
            VMRouter.navigation(context, postcard);

        }
    }

    public static void navigateToTab(Context context, int requestCode) {
        // Starts native login and expects its result under the given requestCode.
        LoginComponentUtils.nativeLoginForResult(context, requestCode);
    }

    public static VMRouteResponse navigateToHomeTab(Context context) {
        // Navigates by deep link with tabIndex=4 as a query parameter and returns the router's
        // response.
        String url = "jallevio://com.jallevio.client/home/main?tabIndex=4";
        return VMRouter.navigation(context, url);

    }
}
