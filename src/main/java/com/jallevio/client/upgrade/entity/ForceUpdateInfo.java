/*
 * Serializable holder for forced-update data: image and download URLs, a typed list of
 * ForceUpdateVersion entries, a minimum version string, a description and a raw JSON string. Every
 * field is set and read through plain accessors except the raw string, which
 * getForceUpdateVersionListWithUrl parses into a Gson JsonObject on each call.
 */
package com.jallevio.client.upgrade.entity;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.List;

import com.huawei.jallevio.data.bean.ForceUpdateVersion;

import unnamed.LogManager;

public class ForceUpdateInfo implements Serializable {
    /**
     * Fixed so that serialized instances keep loading while the field set stays compatible;
     * changing it makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 8587857245499880149L;

    private String appImageUrl;

    private String downLoadUrl;

    /**
     * 强制更新的版本号列表
     */
    private List<ForceUpdateVersion> forceUpdateVersionList;

    /**
     * Raw JSON text stored as given; it is only ever exposed in parsed form.
     */
    private String forceUpdateVersionListWithUrl;

    /**
     * 最小强更版本号
     */
    private String minForceUpdateVersion;

    /**
     * 更新描述
     */
    private String updateDescription;

    /**
     * Parses on every call, so each caller gets a fresh JsonObject and edits to it never reach the
     * stored string. Null or empty text yields an empty object. Text that is not JSON, or JSON
     * whose root is not an object (getAsJsonObject throws IllegalStateException for "[1,2]"), is
     * logged and also yields an empty object, so callers never get null.
     */
    public JsonObject getForceUpdateVersionListWithUrl() {
        if (TextUtils.isEmpty(forceUpdateVersionListWithUrl)) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(forceUpdateVersionListWithUrl).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            LogManager.Logger.error("", "parse forceUpdateVersionListWithUrl error");
            return new JsonObject();
        }
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public List<ForceUpdateVersion> getForceUpdateVersionList() {
        return forceUpdateVersionList;
    }

    public String getMinForceUpdateVersion() {
        return minForceUpdateVersion;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setForceUpdateVersionList(List<ForceUpdateVersion> forceUpdateVersionList) {
        this.forceUpdateVersionList = forceUpdateVersionList;
    }

    public void setForceUpdateVersionListWithUrl(String forceUpdateVersionListWithUrl) {
        this.forceUpdateVersionListWithUrl = forceUpdateVersionListWithUrl;
    }

    public void setMinForceUpdateVersion(String minForceUpdateVersion) {
        this.minForceUpdateVersion = minForceUpdateVersion;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }
}
