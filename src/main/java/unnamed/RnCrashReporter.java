/*
 * Implements IRnCrashReport by passing each call on to the crash-reporting library. The
 * constructor prepares the connect instance and, in one preference state, sets crash collection
 * from the user's consent. The other methods forward reports, logs, custom keys, user ids and test
 * crashes.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.monitor.crash.AGConnectCrash;
import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.rn.react.crashrecord.IRnCrashReport;

import java.util.Map;

public class RnCrashReporter implements IRnCrashReport {

    public RnCrashReporter(Context context) {
        // Initialises the connect instance only when none exists yet, so repeated construction
        // does not initialise it again.
        if (AGConnectInstance.getInstance() == null) {
            AGConnectInstance.initialize(context);
        }
        SharedPerformanceManager prefs = SharedPerformanceManager.getInstance(context);
        // When isNotRemind is false, the collection setting is left as it was. When it is true,
        // missing UX-improvement consent turns collection off and returns before the user id is
        // set.
        if (prefs.isNotRemind()) {
            if (!BaseUtils.isUxImprovementAgreed(context)) {
                HiAnalyticsControl.getCrashReporter().setCrashCollection(false);
                return;
            }
            HiAnalyticsControl.getCrashReporter().setUserId(prefs.getEncryptString("uid", ""));
            HiAnalyticsControl.getCrashReporter().setCrashCollection(true);
        }
    }

    @Override
    public void report(Context context, Map<String, String> map) {
        LogManager.LogFacade.logInfo("ReactNativeCrashReport", "report ");
        HiAnalyticsControl.reportAgcCrash(context, map);
    }

    @Override
    public void enableCrashCollection(boolean enabled) {
        AGConnectCrash.getInstance().setCrashCollection(enabled);
    }

    @Override
    public void log(int priority, String msg) {
        AGConnectCrash.getInstance().setCustomLog(msg, priority);

    }

    @Override
    public void setCustomKey(String key, String value) {
        AGConnectCrash.getInstance().setCustomKey(key, value);
    }

    @Override
    public void setUserId(String userId) {
        AGConnectCrash.getInstance().setUserId(userId);
    }
    @Override
    public void testIt(Context context) {
        AGConnectCrash.getInstance().testJvmCrash(false);
    }
}
