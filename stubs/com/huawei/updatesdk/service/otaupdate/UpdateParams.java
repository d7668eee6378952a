/*
 * Stand-in for the app-store update SDK's check request (com.huawei.updatesdk.service.otaupdate.
 * UpdateParams, Huawei SDK, not served): the package to check.
 */
package com.huawei.updatesdk.service.otaupdate;

public class UpdateParams {
    private final String targetPkgName;

    private UpdateParams(String targetPkgName) {
        this.targetPkgName = targetPkgName;
    }


    public static class Builder {
        private String targetPkgName;

        public Builder setTargetPkgName(String targetPkgName) {
            this.targetPkgName = targetPkgName;
            return this;
        }

        public UpdateParams build() {
            return new UpdateParams(targetPkgName);
        }
    }
}
