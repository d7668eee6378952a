/*
 * Manages consent to marketing notifications. It combines the system's notification permission
 * with a server-side opt-in flag, cached in an encrypted preference, to choose which prompt type
 * to show. manageMsgOpen then acts on that type by sending an enable-push request, opening the
 * system notification settings, or both. After login, the sale-info query either runs at once or
 * waits for a privacy component's callback. Which path is taken depends on a stored boolean flag.
 * All network calls are runnables started through BaseHttpManager.startThread, with the int codes
 * passed through unchanged.
 */
package com.jallevio.client.framework.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.SaleQueryInfo;
import com.jallevio.client.framework.bean.SetSaleInfoReq;
import com.jallevio.client.framework.bean.UserInfoReqVO;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;

import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import com.jallevio.client.framework.runnable.MarketQueryTemplateRunnable;
import com.jallevio.client.framework.runnable.QuerySaleInfoRunnable;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.runnable.SetSaleInfoRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.CommonUtils;

public class MarketMessageManager {

    /**
     * Sentinel meaning no result is wanted. With it, the settings page opens via startActivity
     * instead of startActivityForResult.
     */
    private static final int OPEN_SYS_NOTIFICATION_DEFAULT = -1;

    public static final String ON = "1";

    public static final String TYPE_APK = "1";

    public static final String TYPE_SYS = "2";

    public static final String TYPE_ALL = "3";

    /**
     * 打开系统设置中的消息状态设置页
     *
     * @param context
     */
    public static void openSysMsgSet(Context context, int requestCode) {
        Intent mIntent = new Intent();
        // This action with the package extra opens this app's notification settings page. Pinning
        // the settings package means a device without it throws ActivityNotFoundException, which
        // is caught below and only logged.
        mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        mIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        // NEW_TASK lets the plain startActivity branch run from a non-Activity context.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.setPackage("com.android.settings");
        try {
            if (requestCode != OPEN_SYS_NOTIFICATION_DEFAULT) {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(mIntent, requestCode);
                } else {
                    // A non-Activity context cannot receive a result, so the app's current
                    // activity starts the settings page instead.
                    Activity at = JallevioFrameworkApplication.getInstance2().getCurrentActivity();
                    at.startActivityForResult(mIntent, requestCode);
                }
            } else {
                context.startActivity(mIntent);
            }
        } catch (ActivityNotFoundException e) {
            LogManager.LoggerProx.logInfo("openSysMsgSet", "open sys msg find no aty");
        }
    }

    private void querySaleInfoAfterLogin(Context context) {
        String lastValue = SharedPerformanceManager.getInstance(context)
            .getEncryptString("market_message_system_notification", "");
        // Any cached server value, "1" or otherwise, skips the query. Only when nothing is cached
        // does it query, with code 1.
        if (!TextUtils.isEmpty(lastValue)) {
            return;
        }
        querySaleInfoCfg(context, 1);
    }

    private void setFlagForOpToTriggerSetPushStatus(Context context, boolean hasGotUserInfo) {
        // The privacy component is looked up through the router. If it is not the expected
        // interface, nothing runs and the flag below is not stored.
        IComponent privacyConpent = VMRouter.navigation("/component_privacy/privacy");
        if (privacyConpent instanceof IComponentPrivacy) {
            ((IComponentPrivacy) privacyConpent)
                    .setFlagForOpToTriggerSetPushStatus(hasGotUserInfo, new CallBackListener<Boolean>() {
                        @Override
                        public void listener(Boolean result) {
                            // A false callback result ends here without querying sale info.
                            if (!result) {
                                return;
                            }
                            querySaleInfoAfterLogin(context);
                        }
                    });
            // The flag is stored once the callback is registered, not when it fires. Later logins
            // then take the direct query branch in afterLoginSucceed.
            SharedPerformanceManager.getInstance(context)
                    .putBoolean("hasNotifyUpFlag", true);
        }
    }

    public void afterLoginSucceed(Context context) {
        boolean hasNotifyUpFlag = SharedPerformanceManager.getInstance(context)
                .getBoolean2("hasNotifyUpFlag", false);
        // The flag set by setFlagForOpToTriggerSetPushStatus decides the path. If it is unset,
        // user info is fetched first, and whether the account's consume year is valid goes to the
        // privacy component.
        if (hasNotifyUpFlag) {
            querySaleInfoAfterLogin(context);
        } else {
            LoginComponentUtils.queryUserInfo((account) -> setFlagForOpToTriggerSetPushStatus(
                    context, CommonUtils.isConsumeYearValid(account)));
        }
    }

    /**
     * 获得系统通知dialog的类型
     *
     * @param context
     * @return 系统通知dialog的类型
     */
    public String getSysNotifyDialogType(Context context) {
        NotificationManagerCompat mgnCompat = NotificationManagerCompat.from(context);
        boolean enableSys = mgnCompat.areNotificationsEnabled();
        // The server side counts as on only when the cached value is exactly "1". An empty or
        // missing value counts as off.
        boolean openServerMsg = ON.equals(SharedPerformanceManager.getInstance(context)
            .getEncryptString("market_message_system_notification", ""));
        // Both off gives "3", only the system off gives "2", and only the server off gives "1".
        // When both are on, "0" is returned, which manageMsgOpen ignores.
        if (!enableSys && !openServerMsg) {
            return TYPE_ALL;
        } else if (!enableSys) {
            return TYPE_SYS;
        } else if (!openServerMsg) {
            return TYPE_APK;
        }
        return "0";
    }

    /**
     * 消息打开开关管理
     *
     * @param context
     */
    public void manageMsgOpen(Context context, String type) {
        // "1" sends the enable request with code 8, "2" opens the system settings, and "3" does
        // both with code 9. Any other type, "0" included, does nothing.
        if (TYPE_APK.equals(type)) {
            setPushMsgOpen(context, 8);
        } else if (TYPE_SYS.equals(type)) {
            openSysMsgSet(context, OPEN_SYS_NOTIFICATION_DEFAULT);
        } else if (TYPE_ALL.equals(type)) {
            setPushMsgOpen(context, 9);
            openSysMsgSet(context, OPEN_SYS_NOTIFICATION_DEFAULT);
        }
    }

    public void querySaleInfoCfg(Context mContext, int ret) {
        UserInfoReqVO u = new UserInfoReqVO();
        // Requests records with status "1". The ret code is handed to the runnable unchanged.
        u.setStatus(ON);
        BaseHttpManager.startThread(new QuerySaleInfoRunnable(mContext, u, ret));
    }

    public void setPushMsgOpen(Context mContext, int ret) {
        SetSaleInfoReq s = new SetSaleInfoReq();
        s.setSaleinfoConfirm(ON);
        s.setSendPushMsg("1");
        // The enable request confirms sale info and turns push on. The result code passed is the
        // -1 sentinel.
        BaseHttpManager.startThread(new SetSaleInfoRunnable(mContext, ret, s,OPEN_SYS_NOTIFICATION_DEFAULT));
    }

    public void querySaleInfoCfg(Context mContext, int ret, CallBackInterface<SaleQueryInfo> callback) {
        UserInfoReqVO u = new UserInfoReqVO();
        u.setStatus(ON);
        // Same request as the two-argument form, but the result goes to the given callback.
        BaseHttpManager.startThread(new QuerySaleInfoRunnable(mContext, u, ret, callback));
    }

    public void quearyPLaceHodler(Context mContext) {
        BaseHttpManager.startThread(new MarketQueryTemplateRunnable(mContext));
    }

    /**
     * Unlike setPushMsgOpen, the caller supplies the whole request and its own result code.
     */
    public void setSaleInfoRcvCfg2(Context mContext, int ret, SetSaleInfoReq s, int resultCode) {
        BaseHttpManager.startThread(new SetSaleInfoRunnable(mContext, ret, s, resultCode));
    }
}
