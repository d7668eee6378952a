/*
 * Serializable record of one incremental-update patch: whether a patch applies, the patch file
 * URL, the app version code the patch fits and the version code it upgrades to.
 */
package com.jallevio.client.upgrade.entity;

import java.io.Serializable;

public class PatchInfo implements Serializable {

    private static final long serialVersionUID = 5064728669166608371L;

    /**
     * 是否需要增量更新
     */
    private boolean isNeedPatch;

    /**
     * 补丁包下载地址
     */
    private String patchFileUrl;

    /**
     * 补丁适配app版本号
     */
    private int patchVersionCode;

    /**
     * 升级后目标app版本号
     */
    private int targetVersionCode;

    public String getPatchFileUrl() {
        return patchFileUrl;
    }

    public int getPatchVersionCode() {
        return patchVersionCode;
    }

    public int getTargetVersionCode() {
        return targetVersionCode;
    }

    /**
     * Until the setters run, this reads false and both int version codes read 0.
     */
    public boolean isNeedPatch() {
        return isNeedPatch;
    }

    public void setNeedPatch(boolean needPatch) {
        isNeedPatch = needPatch;
    }

    public void setPatchFileUrl(String patchFileUrl) {
        this.patchFileUrl = patchFileUrl;
    }

    public void setPatchVersionCode(int patchVersionCode) {
        this.patchVersionCode = patchVersionCode;
    }

    public void setTargetVersionCode(int targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }
}
