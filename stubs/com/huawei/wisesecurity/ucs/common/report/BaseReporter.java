// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.common.report.BaseReporter: the
// base of the SDK's event reporters, which name their report and log tags.
package com.huawei.wisesecurity.ucs.common.report;

public abstract class BaseReporter {
    private final String name;

    private final ReportOption option;

    public BaseReporter(String name, ReportOption option) {
        this.name = name;
        this.option = option;
    }

    public abstract String getReporterTag();

    public abstract String getLogTag();
}
