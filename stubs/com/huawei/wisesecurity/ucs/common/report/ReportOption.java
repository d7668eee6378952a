// Stand-in for the wisesecurity UCS SDK com.huawei.wisesecurity.ucs.common.report.ReportOption: the
// options a reporter is made with.
package com.huawei.wisesecurity.ucs.common.report;

public class ReportOption {
}
