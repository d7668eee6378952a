/*
 * Serializable update-check result for the app: a success flag, target and notify-type codes, the
 * version code and name as strings, title, description and footer texts, icon, popup and download
 * URLs, plus a nested ForceUpdateInfo, a PatchInfo and a forced-version list. All state lives in
 * plain fields written by setters. No method computes or validates anything, so nulls and zero
 * defaults pass straight through to readers.
 */
package com.jallevio.client.upgrade.entity;

import com.huawei.jallevio.data.bean.ForceUpdateVersion;

import java.io.Serializable;
import java.util.List;

/**
 * The class <code>UpdateInfo</code> UpdateInfo 是否更新的app相关信息
 *
 */
public class UpdateInfo implements Serializable {

    private static final long serialVersionUID = 1188545377375741742L;

    /**
     * App 图标
     */
    private String appImageUrl;

    /**
     * 升级弹框动态图
     */
    private String appPopupUrl;

    /**
     * 下载地址
     */
    private String downLoadUrl;

    /**
     * Nested forced-update data, null until set. It is serialized along with this object because
     * ForceUpdateInfo is itself Serializable.
     */
    private ForceUpdateInfo forceUpdateInfo;

    /**
     * 强制更新的版本号列表
     */
    private List<ForceUpdateVersion> forceUpdateVersionList;

    /**
     * 更新通知方式
     */
    private int notifyType;

    /**
     * Nested patch data, handled the same way as forceUpdateInfo. Its version codes are ints,
     * while versionCode here is a String, so comparing them needs a conversion.
     */
    private PatchInfo patchInfo;

    /**
     * 返回的结果是否成功
     */
    private boolean success;

    /**
     * 目标升级版本
     */
    private int target;

    /**
     * 更新描述
     */
    private String updateDescription;

    /**
     * 更新底部文字描述
     */
    private String updateFootDes;

    /**
     * 更新标题
     */
    private String updateTitleDes;

    /**
     * 唯一的版本好
     */
    private String versionCode;

    /**
     * Stored independently of versionCode; nothing here keeps the two consistent.
     */
    private String versionName;

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getAppPopupUrl() {
        return appPopupUrl;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public ForceUpdateInfo getForceUpdateInfo() {
        return forceUpdateInfo;
    }

    public List<ForceUpdateVersion> getForceUpdateVersionList() {
        return forceUpdateVersionList;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public PatchInfo getPatchInfo() {
        return patchInfo;
    }

    public int getTarget() {
        return target;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getUpdateFootDes() {
        return updateFootDes;
    }

    public String getUpdateTitleDes() {
        return updateTitleDes;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * False by default, so an instance never given setSuccess reads as unsuccessful.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same field as getDownLoadUrl. Each obtain method below mirrors its get
     * counterpart, so either name reads identical state.
     */
    public String obtainDownLoadUrl() {
        return downLoadUrl;
    }

    public int obtainNotifyType() {
        return notifyType;
    }

    public int obtainTarget() {
        return target;
    }

    public String obtainUpdateDescription() {
        return updateDescription;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setAppPopupUrl(String appPopupUrl) {
        this.appPopupUrl = appPopupUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setForceUpdateInfo(ForceUpdateInfo forceUpdateInfo) {
        this.forceUpdateInfo = forceUpdateInfo;
    }

    public void setForceUpdateVersionList(List<ForceUpdateVersion> forceUpdateVersionList) {
        this.forceUpdateVersionList = forceUpdateVersionList;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setPatchInfo(PatchInfo patchInfo) {
        this.patchInfo = patchInfo;
    }

    /**
     * 返回结果是否成功
     *
     * @param success 是否成功
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public void setUpdateFootDes(String updateFootDes) {
        this.updateFootDes = updateFootDes;
    }

    public void setUpdateTitleDes(String updateTitleDes) {
        this.updateTitleDes = updateTitleDes;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
