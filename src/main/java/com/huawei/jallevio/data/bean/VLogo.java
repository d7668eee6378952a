/*
 * The flag is set once in the constructor and has no setter, so it cannot change afterwards.
 */
package com.huawei.jallevio.data.bean;

/**
 * 指定商品是否具有v标识
 */
public class VLogo {
    /**
     * 是否显示v标识
     */
    private boolean showV;

    public VLogo(boolean showV) {
        this.showV = showV;
    }

    public boolean isShowV() {
        return showV;
    }
}
