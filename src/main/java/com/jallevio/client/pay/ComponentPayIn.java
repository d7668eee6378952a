/*
 * Implements the pay component interface: toHomePage routes to the /pay/index page, getPayAcivity
 * names PayActivity, and init and payQuick are native. The static helpers a and b forward to the
 * two dialog callbacks, one dismissing the dialog and the other opening the pay fallback URL in a
 * single H5 page when the dialog result was not handled.
 */
package com.jallevio.client.pay;

import android.content.Context;
import android.content.DialogInterface;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.pay.IComponentPay;
import com.jallevio.client.framework.service.component.in.pay.PayType;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

import unnamed.LogManager;

public class ComponentPayIn implements IComponentPay {

    private static final String TAG = "ComponentPayIn";

    // Dialog callbacks used by payQuick.
    private static void _lambda$payQuick$1(Context context, boolean handled, DialogInterface dialog) {
        // Only an unhandled result falls back to the web page; a handled one does nothing.
        if (!handled) {
            VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
            postcard.withString("url", URLConstants.getPayFallbackUrl());
            VMRouter.navigation(context, postcard);
        }
    }

    public static void a(Context context, boolean handled, DialogInterface dialog) {
        _lambda$payQuick$1(context, handled, dialog);
    }

    public static void b(DialogInterface dialog, int which) {
        _lambda$payQuick$0(dialog, which);
    }

    private static void _lambda$payQuick$0(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public native void init(Context applicationContext);

    @Override
    public native void payQuick(Context activity, PayType payType, String paymentList);

    @Override
    public Class<PayActivity> getPayAcivity() {
        return PayActivity.class;
    }

    @Override
    @ComponentMethod(snapshot = "index")
    public VMRouteResponse toHomePage(Context context, Map<String, String> extra) {
        LogManager.Companion.logInfo(TAG, "toHomePage");
        VMPostcard postcard = new VMPostcard("/pay/index");
        // A null extra map routes to /pay/index without a url, and a map lacking the key passes a
        // null url.
        if (extra != null) {
            String url = extra.get("url");
            postcard.withString("url", url);
        }
        VMRouter.navigation(context, postcard);
        // Reports success once navigation is requested; the outcome of navigation is not checked.
        return new VMRouteResponse(true);
    }

}
