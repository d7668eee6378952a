/*
 * Implements the privacy component interface as a thin facade with no state of its own, and init
 * does nothing. Protocol checks and agreement-version queries go to the PrivacyManager singleton.
 * The push-consent flag is sent by submitting a NotifyPushMsgRequest to HttpManager. Every
 * reminder-dialog operation goes to the RemindSecondDialog singleton. signResult records the
 * signing outcome into encrypted shared preferences.
 */
package com.jallevio.client.privacy;

import com.huawei.jallevio.network.HttpManager;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.privacy.manager.PrivacyManager;
import com.jallevio.client.privacy.request.NotifyPushMsgRequest;

import java.util.Map;

import unnamed.DateUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.privacy.dialog.RemindSecondDialog;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class ComponentPrivacyIn implements IComponentPrivacy {

    /**
     * log tag
     */
    private static final String TAG = "ComponentPrivacyIn";


    @Override
    public void init(Context context) {
    }

    @Override
    public void checkProtocol(String accessToken, CallBackListener<Boolean> callBackListener) {
        PrivacyManager.getInstance().checkPrivacy(accessToken, callBackListener);
    }

    @Override
    public void queryAgreementVersion(CallBackListener<Map<Integer, String>> callBackListener) {
        PrivacyManager.getInstance().queryAgreementVersion(callBackListener);
    }

    @Override
    public void setFlagForOpToTriggerSetPushStatus(boolean childAccount,
            CallBackListener<Boolean> callBack) {
        // The request object carries both the URL and parameter setup and the result handling. Its
        // listener gets false on transport failure or an empty response, otherwise the server's
        // success flag.
        BaseRequest baseRequest = new NotifyPushMsgRequest(childAccount, callBack);
        HttpManager.submit(baseRequest.getHttpRequest(),
                baseRequest.getHttpCallback());
    }

    @Override
    public boolean isPrivacyRemindDialogShowing() {
        return RemindSecondDialog.getInstance().isDialogShowing();
    }

    @Override
    public void disAbleBackKey() {
        RemindSecondDialog.getInstance().disAbleBackKey();
    }

    @Override
    public void adjustPadForPrivacyRemindDialog(Context context) {
        RemindSecondDialog.getInstance().adjustPad(context);
    }

    @Override
    public void privacyRemindDialogReleaseSource(Activity activity) {
        RemindSecondDialog.getInstance().release(activity);
    }

    @Override
    public void showPrivacyRemindDialog(Context context,
            CallBackListener<Boolean> callBackListener) {
        // Returns early so a second call while the dialog is up does not stack another one. The
        // listener is not called in that case.
        if (isPrivacyRemindDialogShowing()) {
            return;
        }

        // The dialog is shown on an Activity. A non-Activity context, such as the application,
        // falls back to the framework's current activity.
        if (context instanceof Activity) {
            RemindSecondDialog.getInstance().showPrivacyDialog(context, callBackListener);
        } else {
            Activity topActivity =
                    JallevioFrameworkApplication.getInstance2().getCurrentActivity();
            // Nothing is shown when there is no current activity or it is finishing or destroyed,
            // and the listener is then never invoked.
            if (topActivity != null && !topActivity.isFinishing()
                    && !topActivity.isDestroyed()) {
                RemindSecondDialog.getInstance().showPrivacyDialog(topActivity, callBackListener);
            }
        }
    }

    @Override
    public void signResult(boolean isSignOver, long... signTime) {
        try {
            SharedPerformanceManager sharedPerformanceManager =
                    SharedPerformanceManager.getInstance(
                            JallevioFrameworkApplication.getInstance2());
            long currentTime = System.currentTimeMillis();
            long timeMillis;
            // Only the first varargs value is used, and a missing or zero value means now. For
            // example, signResult(true) and signResult(true, 0L) both stamp the current time.
            if (signTime == null || signTime.length <= 0 || signTime[0] == 0L) {
                timeMillis = currentTime;
            } else {
                timeMillis = signTime[0];
            }
            // When signing is not over, all three keys are overwritten with empty strings, which
            // clears any earlier record instead of leaving it.
            String formatTime =
                    isSignOver ? DateUtils.formatTimestamp(timeMillis, "yyyyMMddHHmmssfff") : "";
            sharedPerformanceManager.putEncryptedString("signTime", formatTime);
            // The user id is read from the default preferences instance, while the results are
            // written to the instance bound to the application.
            String username =
                    SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "");
            sharedPerformanceManager.putEncryptedString("signUserId",
                    isSignOver ? username : "");
            String versionCode = isSignOver ? AppUtils.getVersionCode(JallevioFrameworkApplication.getInstance2()) : "";
            sharedPerformanceManager.putEncryptedString("signAppVersion",
                    versionCode);
        } catch (Exception e) {
            // The exception itself is not logged, and keys written before the failure keep their
            // new values.
            LogManager.logError(TAG, "signResult error");
        }
    }
}
