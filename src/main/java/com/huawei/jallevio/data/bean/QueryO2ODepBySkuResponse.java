/*
 * Wraps a success flag and a list of deposit activities. depActivityIsActiveBySkucode searches
 * that list to map a SKU code onto an O2O button status.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

public class QueryO2ODepBySkuResponse {
    private boolean success;
    private List<O2ODepositActivity> depositActivityList;

    /**
     * Returns NOACTIVITY for a null or empty code, a null list, or no match. Otherwise the first
     * entry whose sbomCode equals the code decides: ACTIVITYACTIVE if availableBook is true, else
     * ACTIVITYACTIVENOINVENTORY. For example, an entry ("A1", false) searched with "A1" gives
     * ACTIVITYACTIVENOINVENTORY.
     */
    public SkuInfo.O2OButtonStatus depActivityIsActiveBySkucode(String skuCodeStr) {
        if (skuCodeStr == null || skuCodeStr.length() == 0) {
            return SkuInfo.O2OButtonStatus.NOACTIVITY;
        }
        if (depositActivityList == null) {
            return SkuInfo.O2OButtonStatus.NOACTIVITY;
        }
        for (O2ODepositActivity deposit : depositActivityList) {
            // Only the first matching entry counts; a later duplicate with the same code is never
            // read.
            if (deposit.sbomCode.equals(skuCodeStr)) {
                if (deposit.availableBook) {
                    return SkuInfo.O2OButtonStatus.ACTIVITYACTIVE;
                } else {
                    return SkuInfo.O2OButtonStatus.ACTIVITYACTIVENOINVENTORY;
                }
            }
        }
        return SkuInfo.O2OButtonStatus.NOACTIVITY;
    }

    public List<O2ODepositActivity> getDepositActivityList() {
        return depositActivityList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDepositActivityList(List<O2ODepositActivity> depositActivityList) {
        this.depositActivityList = depositActivityList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class O2ODepositActivity {
        /**
         * Starts as an empty string, so an entry whose code is never assigned simply fails to
         * match an empty or real code instead of throwing on equals.
         */
        private String sbomCode = "";
        private boolean availableBook = false;
    }
}
