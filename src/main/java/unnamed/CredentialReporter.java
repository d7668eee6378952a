/*
 * Reports credential-service analytics events through one lazily created reporter handle that
 * every instance shares. The reporter tag and log tag returned here are the same strings passed
 * when that handle is created in onEvent.
 */
package unnamed;

import android.content.Context;

import com.huawei.wisesecurity.ucs.common.report.BaseReporter;
import com.huawei.wisesecurity.ucs.common.report.ReportOption;
import com.huawei.wisesecurity.ucs.credential.outer.HACapability;

public class CredentialReporter extends BaseReporter implements HACapability {
    public static ReporterHandle reporterInstance;

    public CredentialReporter(TextProvider textProvider, ReportOption option) {
        super(textProvider.getName(), option);
    }

    @Override
    public String getReporterTag() {
        return "UCS_CREDENTIAL";
    }

    @Override
    public String getLogTag() {
        return "Credential";
    }

    @Override
    public void onEvent(Context context, String eventTag, ParamsBuilder parameters) {
        // Locking on the class guards the shared static handle, so concurrent events create it at
        // most once. If getInstance returns null, the event is dropped and creation is tried again
        // on the next event.
        synchronized (CredentialReporter.class) {
            if (reporterInstance == null) {
                reporterInstance = getInstance(context, "UCS_CREDENTIAL", "Credential");
            }
            if (reporterInstance != null) {
                setOobeCheck(reporterInstance);
                reporterInstance.report(context, parameters);
            }
        }
    }
}
