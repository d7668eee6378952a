/*
 * Runs one payment request on screen. On creation it checks the wallet app against the scene's
 * required level, then does one of four things: asks the user to install or update it, shows a
 * low-system-API notice, reports an inner error, or hands the launch extras to the shared
 * PayExecutor. The executor reports back through PayMessageHandler, whose message code picks a
 * request code. performPay then launches the wallet activity named in the returned sysInfo, or
 * re-executes the request up to twice. onActivityResult parses the wallet's JSON answer into the
 * result type that matches the request code, delivers it to PayManager under observerKey, and
 * finishes. sceneType, extras and observerKey are read in onCreate and reused by every later step.
 */
package com.huawei.petalpayprepaysdk.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.json.JsonSanitizer;
import com.huawei.petalpay.aidl.PayState;
import com.huawei.petalpayprepaysdk.PayBaseActivity;
import com.huawei.petalpayprepaysdk.PayDialog;
import com.huawei.petalpayprepaysdk.PayEventLogger;
import com.huawei.petalpayprepaysdk.PayExecutor;
import com.huawei.petalpayprepaysdk.PayHandlers;
import com.huawei.petalpayprepaysdk.PayLogger;
import com.huawei.petalpayprepaysdk.PayManager;
import com.huawei.petalpayprepaysdk.PayManager.WalletStatus;
import com.huawei.petalpayprepaysdk.R;
import com.huawei.petalpayprepaysdk.entity.InnerPayResult;
import com.huawei.petalpayprepaysdk.entity.PayResult;
import com.huawei.petalpayprepaysdk.entity.WithholdResult;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PayTaskActivity extends PayBaseActivity {

    public static final int BASE_CODE = 0x0000;

    private static final String TAG = "PayTaskActivity";

    /**
     * Built with the activity and set as the PayExecutor singleton's handler in onCreate, so
     * executor messages reach this instance. It holds the activity only through a weak reference.
     */
    public PayMessageHandler payHandler = new PayMessageHandler(this);

    /**
     * Taken from the launching intent. PayManager delivers the final result under this key, and
     * PayHandlers may hold a pending runnable under it.
     */
    public String observerKey;

    /**
     * Launch extras, passed unchanged to each PayExecutor.execute call, including retries and the
     * run after install. Also read for thirdPayType when the wallet activity is started.
     */
    public Bundle extras;

    /**
     * Counts the re-executions left after a failed PayState. With getAndDecrement the starting
     * value 2 allows two retries after the first attempt.
     */
    public volatile AtomicInteger retryCounter = new AtomicInteger(2);

    /**
     * Scene from the extras. It is normalised to empty when missing, because a switch on a null
     * String throws; empty falls to each switch's default branch.
     */
    public String sceneType;

    /**
     * Set when the user was sent to the web page instead of the app market. That path returns no
     * activity result, so onResume uses this flag to re-check the wallet once.
     */
    public boolean waitingForInstall = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayExecutor payExecutor;
        // The shared executor's handler is pointed at this activity before any execute call below.
        synchronized (PayExecutor.class) {
            payExecutor = PayExecutor.Holder.INSTANCE;
        }
        payExecutor.handler = payHandler;

        SafeIntent safeIntent = new SafeIntent(getIntent());
        extras = safeIntent.getExtras();
        observerKey = safeIntent.getStringExtra("observerKey");
        sceneType = extras.getString("sceneType");
        if (TextUtils.isEmpty(sceneType)) {
            sceneType = "";
        }

        // remove the pending runnable registered for this observer
        Handler pendingHandler = PayHandlers.handler;
        // Removing the entry from the map also returns the runnable, so that same instance can be
        // unscheduled from the shared handler. A null observerKey skips this step.
        if (observerKey != null) {
            Runnable runnable = PayHandlers.pendingRunnables.remove(observerKey);
            if (runnable != null) {
                pendingHandler.removeCallbacks(runnable);
            }
        }

        // indicates whether need to pop up installDialog or not
        PayManager payManager;
        synchronized (PayManager.class) {
            payManager = PayManager.Holder.INSTANCE;
        }
        // The status is checked against the scene's minimum level. For example, sceneType PRE_SIGN
        // needs 12, while an empty or unknown scene needs 2.
        WalletStatus isPayAvailableRet = payManager.checkWalletStatus(this, getRequireLevel());

        // If need to install or update, pop up dialog and return
        if (WalletStatus.NOT_INSTALLED.equals(isPayAvailableRet)
            || WalletStatus.NEED_UPDATE.equals(isPayAvailableRet)) {
            PayEventLogger.log(TAG, "wallet apk need install or update", null, false);
            // The activity stays open while the dialog shows; the dialog buttons decide whether
            // pay resumes or an error result is sent.
            showInstallDialog(isPayAvailableRet);
        } else if (WalletStatus.SDK_VERSION_LOW_ERROR.equals(isPayAvailableRet)) {
            PayEventLogger.log(TAG, "current sys api not support the wallet of target level", null, false);
            showLowApiDialog();
        } else if (WalletStatus.INNER_ERROR.equals(isPayAvailableRet)) {
            PayEventLogger.log(TAG, "inner error and pay failed", null, false);
            finishWithError("inner error and pay failed");
        } else {
            PayLogger.log(TAG, "isPayAvailable true and startPay", false);
            // start pay directly
            synchronized (PayExecutor.class) {
                payExecutor = PayExecutor.Holder.INSTANCE;
            }
            // getPayType gives the executor 100, 101 or 103 depending on the scene.
            payExecutor.execute(extras, getPayType(), payHandler);
        }
    }

    /**
     * NEED_UPDATE selects the upgrade message and button text, and any other status selects the
     * install texts. The negative button text is the same for both.
     */
    public final void showInstallDialog(WalletStatus status) {
        PayDialog payDialog = new PayDialog(this);
        PayLogger.log(TAG, "enter showDialog", false);
        boolean isUpdate = WalletStatus.NEED_UPDATE.equals(status);
        payDialog.message = payDialog.getContext().getResources().getString(
            isUpdate ? R.string.petalpaysdk_upgrade_dialog_desc : R.string.petalpaysdk_install_dialog_desc);
        payDialog.positiveText = payDialog.getContext().getResources().getString(
            isUpdate ? R.string.petalpaysdk_upgrade_dialog_positive : R.string.petalpaysdk_install_dialog_positive);
        payDialog.negativeText =
            payDialog.getContext().getResources().getString(R.string.petalpaysdk_upgrade_dialog_passive);
        payDialog.listener = new PayDialog.DialogListener() {
            @Override
            public void onPositiveClick() {
                payDialog.dismiss();
                PayLogger.log(TAG, "perform install", false);
                // When the app market is installed, its app-detail page for the wallet package is
                // opened for result with request code 5678. onActivityResult maps that code to
                // resumePayAfterInstall.
                if (PayLogger.isPackageInstalled(PayTaskActivity.this, "com.huawei.appmarket")) {
                    Intent intentInstall = new Intent();
                    intentInstall.setPackage("com.huawei.appmarket");
                    intentInstall.setAction("com.huawei.appmarket.intent.action.AppDetail");
                    intentInstall.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Bundle parameters = new Bundle();
                    parameters.putString("APP_PACKAGENAME", "com.huawei.wallet");
                    intentInstall.putExtras(parameters);
                    // A SecurityException is only logged. The activity then stays open and this
                    // branch delivers no result.
                    try {
                        IntentUtils.c(PayTaskActivity.this, intentInstall, 5678, null);
                    } catch (SecurityException e) {
                        PayEventLogger.log("SafeStartActivityUtil", "startActivityForResult SecurityException",
                            null, false);
                    }
                } else {
                    // app market not installed, open the web page
                    PayEventLogger.log(TAG, "not install app market, jump web page", null, false);
                    // Without the app market, the update URL from resources is opened for viewing
                    // instead.
                    Uri uri = Uri.parse(getResources().getString(R.string.petalpaysdk_wallet_update_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        IntentUtils.b(PayTaskActivity.this, intent, null);
                    } catch (SecurityException e) {
                        PayEventLogger.log("SafeStartActivityUtil", "startActivity SecurityException.", null, false);
                    }
                    // The flag is set even if starting the view failed, so the next onResume
                    // re-checks the wallet and shows the dialog again if it is still needed.
                    waitingForInstall = true;
                }

            }

            @Override
            public void onNegativeClick() {
                payDialog.dismiss();
                // Declining the install or update reports system error 30000, in the scene's
                // result type, and closes the activity.
                finishWithSystemError(PayTaskActivity.this, "user cancel upgrade wallet apk, return");
            }
        };
        payDialog.show();
    }

    /**
     * One-button notice: confirming reports system error 30000 with a low-API reason and finishes.
     * The negative handler is empty.
     */
    public final void showLowApiDialog() {
        PayDialog payDialog = new PayDialog(this);
        payDialog.message =
            payDialog.getContext().getResources().getString(R.string.petalpaysdk_wallet_low_error_dialog_desc);
        payDialog.positiveText = payDialog.getContext().getResources().getString(R.string.petalpaysdk_iknow);
        payDialog.listener = new PayDialog.DialogListener() {
            @Override
            public void onPositiveClick() {
                PayLogger.log(TAG, "Api is too low", false);
                finishWithSystemError(PayTaskActivity.this, "System api is too low, return");
            }

            @Override
            public void onNegativeClick() {}
        };
        payDialog.show();
    }

    /**
     * Maps the scene to the pay type passed to PayExecutor. AGMT_WITHHOLD, ISV_WITHHOLD and
     * PRE_SIGN give 101, WITHHOLD_ORDER gives 103, and any other scene, including the empty one,
     * gives 100. These are the same values PayMessageHandler turns into request codes 1235, 1236
     * and 1234.
     */
    public final int getPayType() {
        switch(sceneType) {
            case "AGMT_WITHHOLD":
            case "ISV_WITHHOLD":
            case "PRE_SIGN":
                return 101;
            case "WITHHOLD_ORDER":
                return 103;
            default:
                return 100;
        }
    }

    /**
     * Level passed to checkWalletStatus in onCreate and in resumePayAfterInstall. PRE_SIGN and
     * COMBINED_PAY share level 12.
     */
    public final int getRequireLevel() {
        PayLogger.log(TAG, "getRequireLevel sceneType is " + sceneType, false);
        // minimum wallet level required by each scene
        switch(sceneType) {
            case "AGMT_WITHHOLD":
                return 6;
            case "ISV_WITHHOLD":
                return 7;
            case "PRE_SIGN":
                return 12;
            case "COMBINED_PAY":
                return 12;
            case "COMBINED_THIRD_PAY":
                return 13;
            case "THIRD_PAY_COLLECTION":
                return 5;
            case "WITHHOLD_ORDER":
                return 11;
            default:
                return 2;
        }
    }

    @Override
    public void finish() {
        try {
            super.finish();
        } catch (Throwable e) {
            PayEventLogger.log(TAG, "exception or error occur : " + e.getClass().getSimpleName(), null, false);
        }

        // do not use default animation
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Appended to error reasons, for example " requestCode = 1234, resultCode = 0" when the
        // wallet returns a canceled result.
        String baseError = " requestCode = " + requestCode + ", resultCode = " + resultCode;

        String logPrefix = "onActivityResult, requestCode: " + requestCode;
        String logSuffix = ", resultCode is (-1 means ok): " + resultCode;
        if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(logSuffix)) {
            Log.i(TAG, PayEventLogger.formatMessage(logPrefix, logSuffix, null, false));
        }

        // Pay scenes: the JSON under the PayResult key is read as an InnerPayResult. A missing
        // bundle ends with a -1 error instead.
        if (1234 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data == null || data.getExtras() == null) {
                PayEventLogger.log(TAG, "data or bundle is null onActivityResult", null, false);
                finishWithError("data or bundle is null onActivityResult" + baseError);
                return;
            }

            SafeBundle safeBundle = new SafeBundle(data.getExtras());
            String payResultString = safeBundle.l("PayResult");

            // This default is kept when the string is empty or Gson throws, so notifyResult still
            // gets an object with no fields set in those cases.
            InnerPayResult payResult = new InnerPayResult();
            if (!TextUtils.isEmpty(payResultString)) {
                Gson gson = new Gson();
                try {
                    payResult = gson.fromJson(payResultString, InnerPayResult.class);
                } catch (JsonSyntaxException e) {
                    PayEventLogger.log(TAG, "payResult json JsonSyntaxException", null, false);
                }
            }

            PayManager payManager;
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            // The result goes to the observer registered under observerKey, and only then does the
            // activity close.
            payManager.notifyResult(observerKey, payResult);
            finish();
        } else if (1235 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data == null || data.getExtras() == null) {
                PayEventLogger.log(TAG, "data or bundle is null onActivityResult", null, false);
                finishWithError("data or bundle is null onActivityResult" + baseError);
                return;
            }

            SafeBundle safeBundle = new SafeBundle(data.getExtras());
            String payResultString = safeBundle.l("WithholdResult");

            WithholdResult withholdResult = new WithholdResult();
            if (!TextUtils.isEmpty(payResultString)) {
                Gson gson = new Gson();
                try {
                    withholdResult = gson.fromJson(payResultString, WithholdResult.class);
                } catch (JsonSyntaxException e) {
                    PayEventLogger.log(TAG, "withholdResult json JsonSyntaxException", null, false);
                }
            }

            PayManager payManager;
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(observerKey, withholdResult);
            finish();
        } else if (1236 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data == null || data.getExtras() == null) {
                PayEventLogger.log(TAG, "data or bundle is null onActivityResult", null, false);
                finishWithError("data or bundle is null onActivityResult" + baseError);
                return;
            }

            SafeBundle safeBundle = new SafeBundle(data.getExtras());
            String payResultString = safeBundle.l("PayResult");

            PayResult payResult = new PayResult();
            if (!TextUtils.isEmpty(payResultString)) {
                Gson gson = new Gson();
                try {
                    payResult = gson.fromJson(payResultString, PayResult.class);
                } catch (JsonSyntaxException e) {
                    PayEventLogger.log(TAG, "payResult json JsonSyntaxException", null, false);
                }
            }

            PayManager payManager;
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(observerKey, payResult);
            finish();
        } else if (5678 == requestCode) {
            PayLogger.log(TAG, "install return and pay continue", false);
            resumePayAfterInstall();
        } else {
            finishWithError("unknown scene onActivityResult" + baseError);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingForInstall) {
            waitingForInstall = false;
            PayLogger.log(TAG, "install return and pay continue", false);
            resumePayAfterInstall();
        }
    }

    /**
     * Repeats onCreate's status check with the scene's level and takes the same branches. A still
     * missing or outdated wallet brings the install dialog back, and a ready wallet starts the
     * executor with the original extras.
     */
    public final void resumePayAfterInstall() {
        int level = getRequireLevel();
        PayManager payManager;
        synchronized (PayManager.class) {
            payManager = PayManager.Holder.INSTANCE;
        }
        WalletStatus walletStatus = payManager.checkWalletStatus(this, level);
        switch(walletStatus) {
            case NOT_INSTALLED:
            case NEED_UPDATE:
                PayLogger.log(TAG, "wallet apk states is " + walletStatus, false);
                showInstallDialog(walletStatus);
                break;
            case SDK_VERSION_LOW_ERROR:
                PayLogger.log(TAG, "wallet apk states is " + walletStatus, false);
                showLowApiDialog();
                break;
            case INNER_ERROR:
                PayEventLogger.log(TAG, "inner error and pay failed", null, false);
                finishWithError("inner error and pay failed");
                break;
            default:
                PayLogger.log(TAG, "pay continue", false);
                // start pay directly
                PayExecutor payExecutor;
                synchronized (PayExecutor.class) {
                    payExecutor = PayExecutor.Holder.INSTANCE;
                }
                payExecutor.execute(extras, getPayType(), payHandler);
                break;
        }
    }

    /**
     * Receives executor messages. If the activity has already been collected, the message is
     * dropped after a log line.
     */
    public static class PayMessageHandler extends Handler {
        public WeakReference<PayTaskActivity> activityRef;

        public PayMessageHandler(PayTaskActivity act) {
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            PayTaskActivity payTaskActivity = activityRef.get();
            if (payTaskActivity == null) {
                PayLogger.log("activity is null", false);
                return;
            }
            // msg.what values 100, 101 and 103 become request codes 1234, 1235 and 1236 for
            // performPay. 102 is a service-disconnect notice, and any other value is ignored.
            int responseCode = msg.what;
            int requestCode;
            if (100 == responseCode) {
                // for hwpay scheme;
                requestCode = 1234;
            } else if (101 == responseCode) {
                requestCode = 1235;
            } else if (103 == responseCode) {
                requestCode = 1236;
            } else if (102 == responseCode) {
                // if payTaskActivity is not top activity, return
                int baseCode = BASE_CODE;
                // Checks the top task through getRunningTasks(1). A missing manager, task or top
                // activity, or an exception, leaves topActivity false, so the disconnect is
                // ignored.
                ActivityManager activityManager = (ActivityManager) payTaskActivity.getSystemService(Activity.ACTIVITY_SERVICE);
                boolean topActivity = false;
                if (activityManager == null) {
                    PayEventLogger.log(TAG, "can not find ActivityManager", null, false);
                } else {
                    try {
                        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
                        if (taskInfos == null || taskInfos.isEmpty()) {
                            PayEventLogger.log(TAG, "can not find runningTasks", null, false);
                        } else if (taskInfos.get(0) == null || taskInfos.get(0).topActivity == null) {
                            PayEventLogger.log(TAG, "can not find topActivity", null, false);
                        } else {
                            // Compares the top task's activity class name with this instance's
                            // runtime class name, ignoring case.
                            topActivity = taskInfos.get(0).topActivity.getClassName().equalsIgnoreCase(payTaskActivity.getClass().getName());
                        }
                    } catch (Exception e) {
                        PayEventLogger.log(TAG, "find topActivity Exception", null, false);
                    }
                }

                if (!topActivity) {
                    PayEventLogger.log(TAG, "payTaskActivity is not top activity, return", null, false);
                    return;
                }
                // A disconnect ends the flow only while this activity is in front, reporting
                // return code -1 with the reason "v2: service disconnected".
                payTaskActivity.finishWithError("service disconnected");
                return;
            } else {
                PayEventLogger.log(TAG, "unknown msg.what", null, false);
                return;
            }
            performPay(payTaskActivity, msg, requestCode);
        }
    }

    /**
     * Success needs status code "0" and a non-empty sysInfo whose JSON names an action and a
     * package to start for result under requestCode. Any other PayState uses up a retry or ends
     * the flow.
     */
    public static void performPay(PayTaskActivity payTaskActivity, Message msg, int requestCode) {
        PayLogger.log(TAG, "performPay", false);
        // A non-PayState obj, including null, ends with an error result and no retry.
        if (!(msg.obj instanceof PayState)) {
            PayEventLogger.log(TAG, "msg is null or return payStatus", null, false);
            payTaskActivity.finishWithError("msg is null or return payStatus");
            return;
        }

        PayState payState = (PayState) msg.obj;
        if (payState == null) {
            PayEventLogger.log(TAG, "PayState is null", null, false);
            payTaskActivity.finishWithError("PayState is null");
            return;
        }

        // For example, status code "0" with an empty sysInfo counts as a failure and takes the
        // retry branch.
        if ("0".equals(payState.getStatusCode()) && !TextUtils.isEmpty(payState.getSysInfo())) {
            PayLogger.log(TAG, "PayState success", false);
            // start wallet's activity
            String sysInfo = payState.getSysInfo();
            try {
                // parseSysInfo never returns null, so a missing key shows up as a null value and
                // is caught by the emptiness check below.
                Map<String, String> map = payTaskActivity.parseSysInfo(sysInfo);
                String actionName = map.get("action_name");
                String packageName = map.get("package_name");
                if (TextUtils.isEmpty(actionName) || TextUtils.isEmpty(packageName)) {
                    PayEventLogger.log(TAG, "actionName or packageName is null", null, false);
                    payTaskActivity.finishWithError("actionName or packageName is null");
                    return;
                }
                Intent intent = new Intent();
                intent.setPackage(packageName);
                intent.setAction(actionName);
                // thirdPayType comes from the original extras and key_cache_data from sysInfo. If
                // either is absent, it is put as a null extra.
                intent.putExtra("thirdPayType", payTaskActivity.extras.getString("thirdPayType"));
                intent.putExtra("key_cache_data", map.get("key_cache_data"));
                // The request code chosen by the handler decides how onActivityResult parses the
                // wallet's answer.
                payTaskActivity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                PayEventLogger.log(TAG, "startActivityForResult Exception", null, false);
                payTaskActivity.finishWithError("startActivityForResult Exception");
            }
        } else {
            PayEventLogger.log(TAG, "PayState failed", null, false);
            // Trace from 2: the first failure reads 2 and retries, the second reads 1 and retries,
            // and the third reads 0 and finishes with an error. The log line then shows the
            // decremented value, for example 1 after the first failure.
            if (payTaskActivity.retryCounter.getAndDecrement() > 0) {
                PayLogger.log(TAG, "retryCount " + payTaskActivity.retryCounter.get(), false);
                PayExecutor payExecutor;
                synchronized (PayExecutor.class) {
                    payExecutor = PayExecutor.Holder.INSTANCE;
                }
                payExecutor.execute(payTaskActivity.extras, payTaskActivity.getPayType(),
                    payTaskActivity.payHandler);
            } else {
                PayEventLogger.log(TAG, "retry failed and exit", null, false);
                payTaskActivity.finishWithError("retry failed and exit");
            }
        }
    }

    /**
     * Parses sysInfo as a flat JSON object of strings after sanitizing it. Empty input, any
     * exception or error while parsing, and a null Gson result all yield an empty map, so callers
     * never get null.
     */
    public final Map<String, String> parseSysInfo(String SysInfo) {
        Gson gson = new Gson();
        Map<String, String> parametersMap = new HashMap<>();
        if (TextUtils.isEmpty(SysInfo)) {
            PayEventLogger.log(TAG, "empty sysInfo", null, false);
            return parametersMap;
        }
        try {
            parametersMap = gson.fromJson(JsonSanitizer.sanitize(SysInfo), new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            PayEventLogger.log(TAG, "Exception occur", null, false);
        } catch (Throwable throwable) {
            PayEventLogger.log(TAG, "throwable occur", null, false);
        }

        if (parametersMap == null) {
            parametersMap = new HashMap<>();
        }

        return parametersMap;
    }

    /**
     * Delivers a failure in the type the scene's caller expects: WithholdResult for AGMT_WITHHOLD,
     * ISV_WITHHOLD and PRE_SIGN, PayResult for WITHHOLD_ORDER, and InnerPayResult otherwise. Each
     * carries return code "-1" and the reason prefixed with "v2: ", for example "v2: PayState is
     * null". The activity then finishes.
     */
    public final void finishWithError(String reason) {
        PayManager payManager;
        if ("AGMT_WITHHOLD".equals(sceneType) || "ISV_WITHHOLD".equals(sceneType)
            || "PRE_SIGN".equals(sceneType)) {
            WithholdResult withholdResult = new WithholdResult();
            withholdResult.setReturnCode("-1");
            withholdResult.setReturnMsg("v2: " + reason);
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(observerKey, withholdResult);
            finish();
        } else if ("WITHHOLD_ORDER".equals(sceneType)) {
            PayResult payResult = new PayResult();
            payResult.setReturnCode("-1");
            payResult.setReturnMsg("v2: " + reason);
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(observerKey, payResult);
            finish();
        } else {
            InnerPayResult innerPayResult = new InnerPayResult();
            innerPayResult.setReturnCode("-1");
            innerPayResult.setReturnMsg("v2: " + reason);
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(observerKey, innerPayResult);
            finish();
        }
    }

    /**
     * Same scene-to-type choice as finishWithError, but with return code "30000" and the reason
     * left unprefixed. It is used by the install and low-API dialogs and takes the activity as an
     * argument because it is static.
     */
    public static void finishWithSystemError(PayTaskActivity payTaskActivity, String reason) {
        PayManager payManager;
        if ("AGMT_WITHHOLD".equals(payTaskActivity.sceneType)
            || "ISV_WITHHOLD".equals(payTaskActivity.sceneType)
            || "PRE_SIGN".equals(payTaskActivity.sceneType)) {
            WithholdResult withholdResult = new WithholdResult();
            withholdResult.setReturnCode("30000");
            withholdResult.setReturnMsg(reason);
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(payTaskActivity.observerKey, withholdResult);
            payTaskActivity.finish();
        } else if ("WITHHOLD_ORDER".equals(payTaskActivity.sceneType)) {
            PayResult payResult = new PayResult();
            payResult.setReturnCode("30000");
            payResult.setReturnMsg(reason);
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(payTaskActivity.observerKey, payResult);
            payTaskActivity.finish();
        } else {
            InnerPayResult innerPayResult = new InnerPayResult();
            innerPayResult.setReturnCode("30000");
            innerPayResult.setReturnMsg(reason);
            synchronized (PayManager.class) {
                payManager = PayManager.Holder.INSTANCE;
            }
            payManager.notifyResult(payTaskActivity.observerKey, innerPayResult);
            payTaskActivity.finish();
        }
    }
}
