package com.jallevio.client.rn.multibundle;

import java.util.Set;

/**
 * 获取rn多bundle
 *
 */
public class RnBundle {
    /**
     * Holds one bundle's component name, file name and dependency set, stored exactly as passed
     * in.
     */
    private String mComponentName;
    private String mBundleName;
    private Set<RnBundle> mDependencies;

    /**
     * 构造方法
     * @param componentName componentName
     * @param bundleName bundleName
     * @param dependencies dependencies
     */
    public RnBundle(String componentName, String bundleName, Set<RnBundle> dependencies) {
        this.mComponentName = componentName;
        this.mBundleName = bundleName;
        // The set is kept by reference, not copied, and may be null; every RnModule constant
        // passes null.
        this.mDependencies = dependencies;
    }

    /**
     * 获取bundle
     * @return mBundleName
     */
    public String getBundleName() {
        return mBundleName;
    }

    /**
     * 获取mComponentName
     * @return mComponentName
     */
    public String getComponentName() {
        return mComponentName;
    }

    /**
     * Set<RnBundle>
     * @return Set<RnBundle>
     */
    public Set<RnBundle> getDependencies() {
        // May return null, so callers must check before iterating.
        return mDependencies;
    }
}
