/*
 * Serves as the message component's entry point. It opens the message index route and forwards
 * notification-dialog, pad-layout, release and switch-query calls to MessageNotifyManager's static
 * methods, which hold the shared dialog state. Only the dialog opening adds logic of its own: it
 * makes sure the manager is reached on the main thread.
 */
package com.jallevio.client.message;

import android.content.Context;
import android.os.Looper;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.CloseCallBack;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.message.IComponentMessage;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.message.manager.MessageNotifyManager;

import java.util.Map;

import com.huawei.jallevio.network.core.ThreadModeCallback;

public class ComponentMessageIn implements IComponentMessage {

    private static final String TAG = "ComponentMessageIn";

    @Override
    public void init(Context context) {
    }

    @ComponentMethod(snapshot = "index")
    @Override
    public VMRouteResponse toHomePage(Context context, Map<String, String> map) {
        VMPostcard postcard = new VMPostcard("/message/index");
        // Each flag is copied only when its key is present. Boolean.parseBoolean gives true only
        // for "true" in any case, so "TRUE" becomes true while "1" or "yes" become false.
        if (null != map.get("msgNeedLogin")) {
            postcard.withBoolean("msgNeedLogin", Boolean.parseBoolean(map.get("msgNeedLogin")));
        }
        if (null != map.get("isFromNotification")) {
            postcard.withBoolean("isFromNotification", Boolean.parseBoolean(map.get("isFromNotification")));
        }
        VMRouter.navigation(context, postcard);
        // Reports success as soon as navigation has been requested; the result of
        // VMRouter.navigation is not consulted.
        return new VMRouteResponse(true);
    }

    @Override
    public void adapterPad(Context context) {
        MessageNotifyManager.adapterPad(context);
    }

    @Override
    public void openMessageNotifyDialog(Context context, String msg, CloseCallBack closeListener) {
        // Dialogs are built on the UI thread, so a caller on another thread has the same call
        // posted to the main thread instead of running it in place.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            MessageNotifyManager.openMessageNotifyDialog(context, msg, closeListener);
        } else {
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    MessageNotifyManager.openMessageNotifyDialog(context, msg, closeListener);
                }
            });
        }
    }

    @Override
    public void releaseResource() {
        MessageNotifyManager.releaseResource();
    }

    @Override
    public void getNotificationSwitch(Context context, CallBackListener<String> callBack) {
        MessageNotifyManager.getNotificationSwitch(context, callBack);
    }
}
