/*
 * Generic serializable wrapper that pairs an upgrade payload of type T with a download URL, a
 * notify type, a target code and two flags for home display and route upgrade.
 */
package com.jallevio.client.upgrade.entity;

import java.io.Serializable;

/**
 * Upgrade request data
 *
 */
public class UpgradeDataInfo<T> implements Serializable {
    private static final long serialVersionUID = 3001359040984979965L;

    private String downUrl;

    private boolean isHomeShow;

    /**
     * Is route upgrade
     */
    private boolean isRouteUpdate = false;

    private int notifyType;

    private int target;

    /**
     * 新版本信息
     */
    public T upgradeInfo;

    public String getDownUrl() {
        return downUrl;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getTarget() {
        return target;
    }

    /**
     * upgradeInfo is also a public field, so it can be read or replaced without these accessors.
     * Serializing the wrapper succeeds only if the runtime object held there is serializable too,
     * because T carries no Serializable bound.
     */
    public T getUpgradeInfo() {
        return upgradeInfo;
    }

    public boolean isHomeShow() {
        return isHomeShow;
    }

    public boolean isRouteUpdate() {
        return isRouteUpdate;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setHomeShow(boolean homeShow) {
        isHomeShow = homeShow;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public void setRouteUpdate(boolean routeUpdate) {
        isRouteUpdate = routeUpdate;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setUpgradeInfo(T upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }
}
