package com.huawei.jallevio.data.bean;

import java.util.List;

/**
 * <pre>
 * 查询用户是否签名bean
 * </pre>
 */

public class QuearySignInfo {
    private List<AgrInfoBean> agrInfo;
    /**
     * obtainVersion defaults to false. Its getter is isObtainVersion, so bean tools see the
     * property as obtainVersion.
     */
    private boolean obtainVersion;

    /**
     * <pre> isObtainVersion<br>
     * </pre>
     *
     * @return Types: boolean
     */
    public boolean isObtainVersion() {
        return obtainVersion;
    }

    /**
     * <pre> setObtainVersion<br>
     * </pre>
     *
     * @param obtainVersion boolean
     */
    public void setObtainVersion(boolean obtainVersion) {
        this.obtainVersion = obtainVersion;
    }

    /**
     * <pre> getAgrInfo<br>
     * </pre>
     *
     * @return Types: List<AgrInfoBean>
     */
    public List<AgrInfoBean> getAgrInfo() {
        // Returns the stored list itself, or null if setAgrInfo was never called.
        return agrInfo;
    }

    /**
     * <pre> setAgrInfo<br>
     * </pre>
     *
     * @param agrInfo List<AgrInfoBean>
     */
    public void setAgrInfo(List<AgrInfoBean> agrInfo) {
        this.agrInfo = agrInfo;
    }
}
