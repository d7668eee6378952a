// Stand-in for HUAWEI AR Engine (com.huawei.hiar, Huawei SDK, not served): written from the app's callers.
package com.huawei.hiar;

public class ARWorldTrackingConfig extends ARConfigBase {
    private long enableItem;

    private ARAugmentedImageDatabase augmentedImageDatabase;

    public ARWorldTrackingConfig(ARSession session) {
    }

    public void setEnableItem(long enableItem) {
        this.enableItem = enableItem;
    }

    public void setAugmentedImageDatabase(ARAugmentedImageDatabase augmentedImageDatabase) {
        this.augmentedImageDatabase = augmentedImageDatabase;
    }
}
