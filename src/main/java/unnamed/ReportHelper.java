/*
 * Records the outcome of a location API call. Builder copies the transaction ID, package name,
 * that package's version code and the API name into a ReportBuilder. build() hands that same
 * ReportBuilder to a ReportHelper. reportSuccess or reportError then stamps a result or error code
 * and the cost time, and adds and sends the report through ReportManager.
 */
package unnamed;

import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.location.lite.common.report.ReportBuilder;

public final class ReportHelper {
    public static final class Builder {
        public ReportBuilder reportBuilder;

        public Builder() {
            reportBuilder = new ReportBuilder();
        }

        public final ReportHelper build() {
            // The helper shares the builder rather than a copy, so Builder setters called later
            // still change what gets reported.
            return new ReportHelper(reportBuilder);
        }

        public final void fillFromRequest(BaseLocationReq request) {
            if (request == null) {
                // A null request leaves transaction, package and version unset.
                return;
            }
            reportBuilder.setTransactionID(request.getLocTransactionId());
            reportBuilder.setPackage(request.getPackageName());
            // The version code looked up for the request's package is stored as its decimal
            // string.
            reportBuilder.setCpAppVersion(String.valueOf(PackageInfoUtils.getVersionCode(request.getPackageName())));
        }

        public final void setApiName(String str) {
            reportBuilder.setApiName(str);
        }
    }

    public ReportBuilder reportBuilder;

    public ReportHelper(ReportBuilder builder) {
        reportBuilder = builder;
    }

    public final void reportSuccess(String str) {
        reportBuilder.setResult(str);
        reportBuilder.setCostTime();
        ReportManager.getInstance().addReport(reportBuilder);
        ReportManager.getInstance().sendReport(reportBuilder);
        // Only the success path calls setCallTime after sending; reportError does not.
        reportBuilder.setCallTime();
    }

    public final void reportError(String errorCode) {
        reportBuilder.setErrorCode(errorCode);
        reportBuilder.setCostTime();
        ReportManager.getInstance().addReport(reportBuilder);
        ReportManager.getInstance().sendReport(reportBuilder);
    }

}
