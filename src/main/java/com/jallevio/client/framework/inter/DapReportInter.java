package com.jallevio.client.framework.inter;

/**
 * DapReportInter
 */
public interface DapReportInter {
    /**
     * report
     */
    void report();
}
