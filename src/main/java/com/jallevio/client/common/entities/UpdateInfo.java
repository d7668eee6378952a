/*
 * Carries the answer to an update check: download link, description, two int update types, version
 * name and code, a success flag and a list of ForceUpdateVersion entries. The download link,
 * description, target and notifyType each have a get and an obtain accessor returning the same
 * field, so callers can use either.
 */
package com.jallevio.client.common.entities;

import com.huawei.jallevio.data.bean.ForceUpdateVersion;

import java.util.List;

/**
 * 更新信息实体
 * 更新信息属性
 * 1、下载地址   2、更新描述    3、强制更新类型  4、软件更新类型
 */
public class UpdateInfo {
    private String downLoadUrl;
    private String updateDescription;
    /**
     * Both int types default to 0 when unset; this class gives no meaning to their values.
     */
    private int target;
    private int notifyType;
    private String versionName;
    /**
     * Stored as a String, so comparing versions numerically needs parsing by the caller.
     */
    private String versionCode;

    //去请求自动升级结果。
    private boolean success;

    /**
     * Null until setForceUpdateVersionList runs; the setter keeps the list reference it is given.
     */
    private List<ForceUpdateVersion> forceUpdateVersionList;

    /**
     * Starts false, so an instance never marked successful reports false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 从服务端获取的强制更新版本
     *
     * @return
     */
    public List<ForceUpdateVersion> getForceUpdateVersionList() {
        return forceUpdateVersionList;
    }

    public void setForceUpdateVersionList(List<ForceUpdateVersion> forceUpdateVersionList) {
        this.forceUpdateVersionList = forceUpdateVersionList;
    }

    /**
     * 下载地址
     * * @return
     */
    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * 下载地址
     * * @param downLoadUrl
     */
    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    /**
     * 更新描述
     * @return
     */
    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    /**
     * 强制更新类型
     * @return
     */
    public int getTarget() {
        return target;
    }

    /**
     * 强制更新类型
     * * @param target
     */
    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * 软件更新类型
     * @return
     */
    public int getNotifyType() {
        return notifyType;
    }

    /**
     * 软件更新类型
     * @param notifyType
     */
    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }


    /**
     * Same field as getDownLoadUrl; the obtain methods below mirror their get counterparts
     * exactly.
     */
    public String obtainDownLoadUrl(){
        return downLoadUrl;
    }


    public String obtainUpdateDescription(){
        return updateDescription;
    }

    public int obtainTarget(){
        return target;
    }
    public int obtainNotifyType(){
        return notifyType;
    }
}
