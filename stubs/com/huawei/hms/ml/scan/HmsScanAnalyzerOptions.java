/*
 * Stand-in for the HMS scan kit's options (com.huawei.hms.ml.scan.HmsScanAnalyzerOptions, Huawei SDK,
 * not served).
 */
package com.huawei.hms.ml.scan;

/**
 * Holds only the error-check flag, which ScanUtil sends as an extra.
 */
public class HmsScanAnalyzerOptions {
    public final boolean errorCheck;

    private HmsScanAnalyzerOptions(boolean errorCheck) {
        this.errorCheck = errorCheck;
    }

    public static class Creator {
        private boolean errorCheck;

        public Creator setErrorCheck(boolean errorCheck) {
            this.errorCheck = errorCheck;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(errorCheck);
        }
    }
}
