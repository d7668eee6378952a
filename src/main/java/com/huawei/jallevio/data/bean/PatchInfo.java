/*
 * Serializable description of a patch: the version code it targets, the patch's own version code,
 * whether a patch is needed and the address of the patch file, all held in plain fields.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

@SuppressWarnings("all")
public class PatchInfo implements Serializable
{
    
    private int targetVersionCode;
    
    private int patchVersionCode;
    
    /**
     * The accessors drop the is prefix: setNeedPatch writes this field and isNeedPatch reads it,
     * with a default of false.
     */
    private boolean isNeedPatch;
    
    private String patchFileUrl;
    
    public int getTargetVersionCode() {
        return targetVersionCode;
    }
    
    public void setTargetVersionCode(int targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }
    
    public int getPatchVersionCode() {
        return patchVersionCode;
    }
    
    public void setPatchVersionCode(int patchVersionCode) {
        this.patchVersionCode = patchVersionCode;
    }
    
    public boolean isNeedPatch() {
        return isNeedPatch;
    }
    
    public void setNeedPatch(boolean needPatch) {
        isNeedPatch = needPatch;
    }
    
    public String getPatchFileUrl() {
        return patchFileUrl;
    }
    
    public void setPatchFileUrl(String patchFileUrl) {
        this.patchFileUrl = patchFileUrl;
    }
}
